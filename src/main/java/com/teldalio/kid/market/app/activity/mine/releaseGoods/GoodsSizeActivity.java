/*
 * Shows a single-choice list of entries from getMeasureList, lets the user add an entry from a low
 * and a high value, and reports the one picked. init reads an optional preselected id from the
 * intent, builds the adapter over sizeList and loads it. Row taps keep one row checked and record
 * its fMeasureID and fMeasureName. The bottom button posts those in a ColorSelectEvent and closes
 * the screen. After a successful add the list reloads, re-checking the row picked this session or
 * else the launch id, and brandCall holds the one list request that a reload or onDestroy cancels.
 */
package com.teldalio.kid.market.app.activity.mine.releaseGoods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.base.BaseActivity;
import com.teldalio.kid.market.app.entity.BrandModel;
import com.teldalio.kid.market.app.entity.BrandPageModel;
import com.teldalio.kid.market.app.entity.MyWalletPageModel;

import app.remote.ApiClient;
import app.util.ActivityStack;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

import com.blankj.utilcode.util.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.event.ColorSelectEvent;

import androidx.core.content.ContextCompat;

import org.greenrobot.eventbus.EventBus;

public class GoodsSizeActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.et_low)
    public EditText etLow;
    @BindView(R.id.et_hight)
    public EditText etHight;

    public int measureFlag;
    public BaseQuickAdapter<BrandModel, BaseViewHolder> brandAdapter;
    /**
     * The adapter is built over this exact instance, so loads clear and refill it in place.
     */
    public List<BrandModel> sizeList = new ArrayList<>();
    public int pageNum = 1;
    public int pageSize = 6;
    /**
     * The picked row's fMeasureID and fMeasureName; both are null until a tap, and the id also
     * steers which row is re-checked after a reload.
     */
    public String selectedId;
    public String selectedName;
    public Call<ApiResult<MyWalletPageModel>> walletCall;
    /**
     * Id passed to start under EXTRA_ID; it is used for checking rows only while nothing has been
     * tapped.
     */
    public String initialId;

    /**
     * The id is stored under EXTRA_ID and read back in init as initialId.
     */
    public static void start(Context context, String salaryId) {
        Intent intent = new Intent(context, GoodsSizeActivity.class);
        intent.putExtra("EXTRA_ID", salaryId);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_release_goods_size;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        ActivityStack.addActivity(this, "GoodsSizeActivity");
        initToolbar();
        initialId = getIntent().getStringExtra("EXTRA_ID");
        setTitle("选择码段");
        // setupRecyclerView must run first, because the load callback calls
        // brandAdapter.notifyDataSetChanged.
        setupRecyclerView();
        getMeasureList();
    }

    private void setupRecyclerView() {//获取列表布局管理器
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        //初始化Adapter
        brandAdapter = new BaseQuickAdapter<BrandModel, BaseViewHolder>
                (R.layout.item_release_goods_brand_size, sizeList) {
            @Override
            public void convert(BaseViewHolder helper, BrandModel item) {
                // Rows show fMeasureName, and the tick and text colour follow the model's
                // isChecked on every rebind.
                helper.setText(R.id.tv_brand, item.getfMeasureName());
                if (item.isChecked()) {
                    helper.setBackgroundRes(R.id.check_box, R.drawable.ic_cart_gou);
                    helper.setTextColor(R.id.tv_brand,
                            ContextCompat.getColor(GoodsSizeActivity.this, R.color.colorAccentPicker));
                } else {
                    helper.setBackgroundRes(R.id.check_box, R.drawable.ic_cart_no_gou);
                    helper.setTextColor(R.id.tv_brand,
                            ContextCompat.getColor(GoodsSizeActivity.this, R.color.gray_333));
                }
            }
        };
        brandAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The null check skips taps for which getItem yields no model.
                BrandModel itemData = (BrandModel) adapter.getItem(position);
                if (itemData != null) {
                    // Unchecks all rows before checking the tapped one, so at most one row is
                    // checked at a time.
                    for (BrandModel model : sizeList) {
                        model.setChecked(false);
                    }
                    selectedId = itemData.getfMeasureID();
                    selectedName = itemData.getfMeasureName();
                    itemData.setChecked(true);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        // Inflated against the list's parent without attaching it; the adapter shows it while
        // sizeList is empty.
        View inflate = getLayoutInflater().inflate(R.layout.empty_order, (ViewGroup) mRecyclerView.getParent(), false);
        brandAdapter.setEmptyView(inflate);
        mRecyclerView.setAdapter(brandAdapter);
    }


    @OnClick({R.id.tv_bottom, R.id.tv_add_brand})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_bottom:
                // Without a tapped row there is nothing to report, so a toast is shown and the
                // screen stays open.
                if (TextUtils.isEmpty(selectedId)) {
                    ToastUtils.showLong("请先选择码段");
                    return;
                }
                // Posted before finish, so EventBus subscribers receive the picked id and name
                // before this screen closes.
                EventBus.getDefault().post(new ColorSelectEvent(1, selectedId, selectedName));
                finish();
                break;
            case R.id.tv_add_brand:
                addSize();
                break;
        }
    }

    public void getMeasureList() {
        // Cancels an unfinished load so a stale response cannot refill the list after a newer
        // request.
        if (brandCall != null && !brandCall.isCanceled()) {
            brandCall.cancel();
        }
        // Page 1 with size 5000 and a null third argument; up to 5000 entries come back in one
        // request.
        brandCall = ApiClient.get().appNetService().getMeasureList(1, 5000, null);

        brandCall.enqueue(new Callback<ApiResult<BrandPageModel>>() {
            @Override
            public void onResponse(Call<ApiResult<BrandPageModel>> call, Response<ApiResult<BrandPageModel>> response) {

                ApiResult<BrandPageModel> body = response.body();

                // A missing body, a failed result or a null page leaves the current list as it
                // was.
                if (body != null && body.success) {
                    BrandPageModel brandPage = body.result;

                    if (brandPage != null) {

                        // Cleared first, so a successful page with null or empty records leaves
                        // the list empty and shows the empty view.
                        sizeList.clear();
                        List<BrandModel> records = brandPage.records;
                        if (records != null && records.size() > 0) {
                            sizeList.addAll(records);
                            // Prefers the row tapped this session over the launch id. With
                            // initialId "a" and a tap on "b" followed by an add, the reload
                            // re-checks "b"; with no tap yet, "a" is checked.
                            String checkedId = TextUtils.isEmpty(selectedId) ? initialId : selectedId;
                            if (!TextUtils.isEmpty(checkedId)) {
                                for (BrandModel model : sizeList) {
                                    if (checkedId.equals(model.getfMeasureID())) {
                                        model.setChecked(true);
                                    }
                                }
                            }
                        }
                        brandAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<BrandPageModel>> call, Throwable t) {

            }
        });
    }

    public Call<ApiResult<BrandPageModel>> brandCall;

    @Override
    public void onDestroy() {
        // Cancelling here keeps a late list response from updating the adapter of a destroyed
        // screen.
        if (brandCall != null && !brandCall.isCanceled()) {
            brandCall.cancel();
        }
        super.onDestroy();
    }


    private void addSize() {
        // Both bounds are trimmed and required, with the low bound checked first. They are sent as
        // typed text; this method does not compare them or check that they are numbers.
        String fMeasureSizeLow = etLow.getText().toString().trim();
        if (TextUtils.isEmpty(fMeasureSizeLow)) {
            ToastUtils.showShort("请输入最小尺码");
            return;
        }
        String fMeasureSizeHigh = etHight.getText().toString().trim();
        if (TextUtils.isEmpty(fMeasureSizeHigh)) {
            ToastUtils.showShort("请输入最大尺码");
            return;
        }
        KeyboardUtils.hideSoftInput(this);
        // The reload runs only on success; a server refusal shows body.message and keeps both
        // inputs for editing.
        ApiClient.get().appNetService().getMeasureAdd(fMeasureSizeLow, fMeasureSizeHigh)
                .enqueue(new Callback<ApiResult<String>>() {
                    @Override
                    public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {

                        ApiResult<String> body = response.body();
                        if (body != null) {
                            if (body.success) {
                                String result = body.result;
                                // Both fields are cleared, and the reload then shows the new entry
                                // while keeping the current selection checked.
                                etLow.setText("");
                                etHight.setText("");
                                getMeasureList();
                            } else {
                                ToastUtils.showShort(body.message);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResult<String>> call, Throwable t) {

                    }
                });
    }

}
