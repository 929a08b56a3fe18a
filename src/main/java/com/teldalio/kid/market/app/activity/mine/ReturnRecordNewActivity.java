/*
 * Shows a searchable, paged list of the user's return records loaded from the server. init wires
 * the search box's keyboard action, builds the adapter over the shared returnRecords list, then
 * loads page 1. The search actions, pull-to-refresh and load-more only set the searchKey, pageNum
 * and pageSize fields and then call getReturnList. That call's response handler reads pageNum when
 * the reply arrives: page 1 replaces the list, and later pages are appended or end the paging.
 */
package com.teldalio.kid.market.app.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lxj.xpopup.XPopup;
import app.event.CartEvent;
import app.remote.ApiClient;
import app.util.ActivityStack;
import app.util.MoneyFormat;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.activity.shop.order.ShopOrderDetailActivity;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.base.BaseActivity;
import com.teldalio.kid.market.app.entity.BillingModel;
import com.teldalio.kid.market.app.entity.ReturnRecordNewModel;
import com.teldalio.kid.market.app.entity.ReturnRecordNewPageModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的退货记录
 */
public class ReturnRecordNewActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.listView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.et_search_key)
    public EditText etSearchKey;
    public BaseQuickAdapter<ReturnRecordNewModel, BaseViewHolder> adapter;
    /**
     * Backing list handed to the adapter in initRecyclerView; the response handler changes it in
     * place and then notifies the adapter, so it must not be reassigned.
     */
    public List<ReturnRecordNewModel> returnRecords = new ArrayList<>();
    /**
     * One-based page index sent to the server: reset to 1 by each search or refresh, raised by
     * onLoadMoreRequested, and stepped back after a failed request.
     */
    public int pageNum = 1;
    public int pageSize = 6;
    /**
     * Trimmed search text last submitted, empty until the user searches; it is sent with every
     * later page so paging stays within the same search.
     */
    public String searchKey = "";
    public XPopup pendingLoader;

    @Override
    public int getLayoutId() {
        return R.layout.activity_return_record_new;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        // Registers this screen with ActivityStack under the key "MyStockActivity".
        ActivityStack.addActivity(this, "MyStockActivity");
        initToolbar();
        setTitle("退货记录");

        etSearchKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the keyboard's Search or Done action, or an Enter key-down from a
                // hardware keyboard; event can be null for soft-keyboard actions, hence the null
                // check before reading it.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.ACTION_DOWN == event.getAction() && KeyEvent.KEYCODE_ENTER == event.getKeyCode())) {
                    KeyboardUtils.hideSoftInput(v);
                    pageNum = 1;
                    searchKey = etSearchKey.getText().toString().trim();
                    getReturnList();
                    // Returning true consumes the action; any other key returns false so the
                    // editor's default handling still runs.
                    return true;
                } else {
                    return false;
                }
            }
        });

        // The adapter must exist before the first request, because the success path calls adapter
        // methods without a null check.
        initRecyclerView();
        pageNum = 1;
        getReturnList();
    }

    @OnClick({R.id.tv_search})
    public void btnClick(View v) {
        // A new search starts again at page 1, so its response clears the old results before
        // adding new ones.
        if (v.getId() == R.id.tv_search) {
            KeyboardUtils.hideSoftInput(this);  // 收起键盘
            pageNum = 1;
            searchKey = etSearchKey.getText().toString().trim();
            getReturnList();
        }
    }

    /**
     * Requests page pageNum for searchKey asynchronously; the callback reads pageNum on arrival,
     * not on sending. For example, after load-more has reached page 3, a new search sets pageNum
     * to 1, and its response then clears the list instead of appending.
     */
    public void getReturnList() {
        ApiClient.get().appNetService().getReturnList(searchKey, pageNum, pageSize).enqueue(new Callback<ApiResult<ReturnRecordNewPageModel>>() {
            @Override
            public void onResponse(Call<ApiResult<ReturnRecordNewPageModel>> call, Response<ApiResult<ReturnRecordNewPageModel>> response) {
                ApiResult<ReturnRecordNewPageModel> res = response.body();
                // A null body, which Retrofit returns for a non-2xx status, leaves the list and
                // the load-more state unchanged.
                if (res != null) {
                    if (res.success) {
                        ReturnRecordNewPageModel pageModel = res.result;
                        if (pageModel == null) {
                            return;
                        }
                        List<ReturnRecordNewModel> records = pageModel.records;
                        if (records != null && records.size() > 0) {
                            // A non-empty first page replaces the whole list; later pages are
                            // appended to the records already shown.
                            if (pageNum == 1) {
                                returnRecords.clear();
                            }
                            returnRecords.addAll(records);
                            adapter.notifyDataSetChanged();
                            adapter.loadMoreComplete();
                        } else {
                            // An empty page 1 means no matches, so the list is cleared and the
                            // adapter shows its empty view; an empty later page means the end was
                            // reached, and loadMoreEnd stops further requests.
                            if (pageNum == 1) {
                                returnRecords.clear();
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter.loadMoreEnd();
                            }
                        }
                    } else {
                        // When the server reports failure, paging stops; if this was page 1, the
                        // old results are also cleared.
                        if (adapter != null) {
                            adapter.loadMoreEnd();
                        }
                        if (pageNum == 1) {
                            if (returnRecords != null) {
                                returnRecords.clear();
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<ReturnRecordNewPageModel>> call, Throwable t) {
                // Undoes the increment from onLoadMoreRequested, so a retry asks for the same page
                // again; page 1 is never lowered to 0.
                if (pageNum > 1) {
                    pageNum--;
                }
                if (adapter != null) {
                    adapter.loadMoreFail();
                }
                ToastUtils.showShort(R.string.toast_system_error);
            }
        });
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Binds each record to the item layout; the adapter reads from returnRecords directly.
        adapter = new BaseQuickAdapter<ReturnRecordNewModel, BaseViewHolder>(R.layout.item_return_record_new, returnRecords) {

            @Override
            public void convert(BaseViewHolder helper, ReturnRecordNewModel item) {
                // 单号
                helper.setText(R.id.tv_order_no, item.getFOrderReturnCode());
                // 订单时间
                helper.setText(R.id.tv_date, item.getFCreateTime());
                // 价格
                helper.setText(R.id.tv_order_amount, "共退" + item.getFNum() + "件," + "合计 ¥ " + MoneyFormat.doubleProcess(item.getFAmount()));
                // 图片
                RoundedImageView view = helper.getView(R.id.iv_goods_img);
                // The same default drawable serves as placeholder and error image, so a missing or
                // failed URL still shows a picture; the load is tied to this activity.
                Glide.with(ReturnRecordNewActivity.this).load(item.getfMainUrl())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.img_default_list)
                                .error(R.drawable.img_default_list))
                        .into(view);
                // 品名
                helper.setText(R.id.tv_name, item.getFMatName());
                // 规格
                helper.setText(R.id.tv_size, item.getFMeasureName());
                // 单价
                helper.setText(R.id.tv_price, "¥ " + MoneyFormat.doubleProcess(item.getFPrice()));
                // 颜色
                helper.setText(R.id.tv_color, item.getFMatColorName() + " " + item.getFNum());
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ReturnRecordNewModel model = (ReturnRecordNewModel) adapter.getItem(position);
            }
        });
        // The adapter shows this view when returnRecords is empty; its button calls
        // ActivityStack.removeAllActivity and posts CartEvent(0) on the default EventBus.
        View view = initEmptyView(mRecyclerView, R.drawable.bg_empty_collect, "暂无退货记录", "", "去逛逛",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ActivityStack.removeAllActivity();
                        EventBus.getDefault().post(new CartEvent(0));
                    }
                });
        adapter.setEmptyView(view);
        mRecyclerView.setAdapter(adapter);
    }


    @Override
    public void onLoadMoreRequested() {
        // Asks for the next page only once at least one full page is loaded. With pageSize 6, a
        // list of 4 means the last page was short, so paging ends without a request; a list of 12
        // after two pages moves pageNum to 3.
        if (adapter.getData().size() >= pageSize) {
            pageNum++;
            getReturnList();
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onRefresh() {
        // Load-more stays off during the 1000 ms delay, so a scroll cannot raise pageNum after the
        // refresh has reset it to 1; it is turned back on just before the fetch.
        adapter.setEnableLoadMore(false);
        pageNum = 1;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.setEnableLoadMore(true);
                getReturnList();
            }
        }, 1000);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ReturnRecordNewActivity.class);
        context.startActivity(intent);
    }

    /**
     * This overload opens ShopOrderDetailActivity, not this screen, and passes billingModel under
     * the extra key "EXTRA_MODEL".
     */
    public static void start(Context context, BillingModel billingModel) {
        Intent intent = new Intent(context, ShopOrderDetailActivity.class);
        intent.putExtra("EXTRA_MODEL", billingModel);
        context.startActivity(intent);
    }
}
