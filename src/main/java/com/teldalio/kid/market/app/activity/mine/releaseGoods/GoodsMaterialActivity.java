/*
 * Shows a single-choice list of entries from getMaterialList, lets the user add a new entry, and
 * reports the one picked. init reads an optional preselected id from the launch intent, builds the
 * adapter over brandList and then loads. getMeasureList refills brandList in place, and a row tap
 * keeps one row checked and records its id and title. The bottom button posts those in a
 * ColorSelectEvent and closes the screen. A successful add clears the input and reloads the list,
 * and brandCall holds the one list request that a reload or onDestroy cancels.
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

public class GoodsMaterialActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.et_name)
    public EditText etName;

    public int measureFlag;
    public BaseQuickAdapter<BrandModel, BaseViewHolder> brandAdapter;
    /**
     * The adapter holds this exact list instance, so loads must clear and refill it rather than
     * assign a new list.
     */
    public List<BrandModel> brandList = new ArrayList<>();
    public int pageNum = 1;
    public int pageSize = 6;
    /**
     * Id and title of the row last tapped; both stay null until a tap, and the bottom button will
     * not finish while the id is empty.
     */
    public String selectedId;
    public String selectedName;
    public Call<ApiResult<MyWalletPageModel>> walletCall;
    /**
     * Id passed to start under EXTRA_ID; when it is null or empty, no row starts checked.
     */
    public String initialId;

    /**
     * The id is stored under EXTRA_ID and read back in init as initialId.
     */
    public static void start(Context context, String salaryId) {
        Intent intent = new Intent(context, GoodsMaterialActivity.class);
        intent.putExtra("EXTRA_ID", salaryId);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_release_goods_material;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        ActivityStack.addActivity(this, "GoodsMaterialActivity");
        initToolbar();
        initialId = getIntent().getStringExtra("EXTRA_ID");
        setTitle("选择工艺材质");
        // The adapter must exist before getMeasureList runs, because its callback calls
        // brandAdapter.notifyDataSetChanged.
        setupRecyclerView();
        getMeasureList();
    }

    private void setupRecyclerView() {//获取列表布局管理器
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        //初始化Adapter
        brandAdapter = new BaseQuickAdapter<BrandModel, BaseViewHolder>
                (R.layout.item_release_goods_brand_size, brandList) {
            @Override
            public void convert(BaseViewHolder helper, BrandModel item) {
                // Check state lives on the model, so each rebind, including of recycled rows,
                // redraws the tick and text colour from isChecked.
                helper.setText(R.id.tv_brand, item.getTitle());
                if (item.isChecked()) {
                    helper.setBackgroundRes(R.id.check_box, R.drawable.ic_cart_gou);
                    helper.setTextColor(R.id.tv_brand,
                            ContextCompat.getColor(GoodsMaterialActivity.this, R.color.colorAccentPicker));
                } else {
                    helper.setBackgroundRes(R.id.check_box, R.drawable.ic_cart_no_gou);
                    helper.setTextColor(R.id.tv_brand,
                            ContextCompat.getColor(GoodsMaterialActivity.this, R.color.gray_333));
                }
            }
        };
        brandAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The null check skips taps for which getItem yields no model.
                BrandModel itemData = (BrandModel) adapter.getItem(position);
                if (itemData != null) {
                    // Unchecks every row first, so at most one stays checked. For example, tapping
                    // row 2 after row 0 leaves only row 2 checked, with selectedId set to row 2's
                    // id.
                    for (BrandModel model : brandList) {
                        model.setChecked(false);
                    }
                    selectedId = itemData.getId();
                    selectedName = itemData.getTitle();
                    itemData.setChecked(true);
                    // A full refresh is used because the row that was checked before may be
                    // anywhere in the list.
                    adapter.notifyDataSetChanged();
                }
            }
        });

        // Inflated against the list's parent without attaching it; the adapter shows it while
        // brandList is empty.
        View inflate = getLayoutInflater().inflate(R.layout.empty_order, (ViewGroup) mRecyclerView.getParent(), false);
        brandAdapter.setEmptyView(inflate);
        mRecyclerView.setAdapter(brandAdapter);
    }


    @OnClick({R.id.tv_bottom, R.id.tv_add_brand})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_bottom:
                // An empty id means no row has been tapped, so a toast is shown and the screen
                // stays open.
                if (TextUtils.isEmpty(selectedId)) {
                    ToastUtils.showLong("请先选择工艺或材质");
                    return;
                }
                // Posted before finish, so EventBus subscribers get the chosen id and title before
                // this screen goes away.
                EventBus.getDefault().post(new ColorSelectEvent(3, selectedId, selectedName));
                finish();
                break;
            case R.id.tv_add_brand:
                addMaterial();
                break;
        }
    }

    public void getMeasureList() {
        // Cancels a load that is still running, so an older response cannot refill the list after
        // a newer request; brandCall always refers to the latest request.
        if (brandCall != null && !brandCall.isCanceled()) {
            brandCall.cancel();
        }
        // Requests page 1 with a page size of 5000, so up to 5000 entries arrive in one request
        // and no further pages are fetched.
        brandCall = ApiClient.get().appNetService().getMaterialList(1, 5000);

        brandCall.enqueue(new Callback<ApiResult<BrandPageModel>>() {
            @Override
            public void onResponse(Call<ApiResult<BrandPageModel>> call, Response<ApiResult<BrandPageModel>> response) {

                ApiResult<BrandPageModel> body = response.body();

                // A missing body, a failed result or a null page leaves the current list
                // unchanged.
                if (body != null && body.success) {
                    BrandPageModel brandPage = body.result;

                    if (brandPage != null) {

                        // Cleared before records are checked, so a successful page with null or
                        // empty records empties the list and shows the empty view.
                        brandList.clear();
                        List<BrandModel> records = brandPage.records;
                        if (records != null && records.size() > 0) {
                            brandList.addAll(records);

                            // Rows are marked from initialId alone; selectedId is not consulted
                            // here.
                            if (!TextUtils.isEmpty(initialId)) {
                                for (BrandModel model : brandList) {
                                    if (initialId.equals(model.getId())) {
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


    private void addMaterial() {
        // Trimmed, so input made only of spaces counts as empty and is rejected with a toast.
        String material = etName.getText().toString().trim();
        if (TextUtils.isEmpty(material)) {
            ToastUtils.showShort("请输入工艺或材质");
            return;
        }
        KeyboardUtils.hideSoftInput(this);
        // The reload runs only on success. When the server refuses, body.message is shown and the
        // typed text stays for editing.
        ApiClient.get().appNetService().getMaterialAdd(material)
                .enqueue(new Callback<ApiResult<String>>() {
                    @Override
                    public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {

                        ApiResult<String> body = response.body();
                        if (body != null) {
                            if (body.success) {
                                String result = body.result;
                                // Clearing the field and reloading makes the new entry appear in
                                // the list.
                                etName.setText("");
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
