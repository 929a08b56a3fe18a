/*
 * Shows the orders of one billing record passed in as a BillingModel, fetched page by page from
 * the server with an optional search key, and lets the user print any order on a connected
 * Bluetooth printer. initData reads the billing ID, wires the search box and the list, then loads
 * page 1. The search button, the keyboard search action and onRefresh all reset pageIndex to 1
 * before calling getKDOrderList, while onLoadMoreRequested advances it. Each order row nests its
 * own list of goods, and each goods row opens that item's detail screen. The row's print button
 * hands the order to BtService.
 */
package com.teldalio.kid.market.app.activity.shop.order;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.print.BluetoothInfo;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.activity.goods.GoodsDetailActivity;
import com.teldalio.kid.market.app.activity.print.BluetoothActivity;
import com.teldalio.kid.market.app.activity.print.BtService;
import com.teldalio.kid.market.app.activity.print.SearchBluetoothActivity;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.entity.BillingModel;
import com.teldalio.kid.market.app.entity.KDOrderModel;
import com.teldalio.kid.market.app.entity.KDOrderPageModel;

import java.util.ArrayList;
import java.util.List;

import app.remote.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.blankj.utilcode.util.ToastUtils;

import app.util.ActivityStack;
import app.util.MoneyFormat;

import com.lxj.xpopup.XPopup;

/**
 * 开单详情
 *
 */
public class ShopOrderDetailActivity extends BluetoothActivity implements BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.listView)
    public RecyclerView mRecyclerView;
    /**
     * Backing list handed to the outer adapter; getKDOrderList clears and appends to this same
     * list and then notifies the adapter.
     */
    public List<KDOrderModel> orderList = new ArrayList<>();
    public BaseQuickAdapter<KDOrderModel, BaseViewHolder> adapter;
    public XPopup dialog;
    @BindView(R.id.et_search_key)
    public EditText etSearchKey;
    /**
     * 1-based page number sent with each request; reset to 1 for every new search or refresh, and
     * incremented only by onLoadMoreRequested.
     */
    public int pageIndex = 1;
    /**
     * Threshold in onLoadMoreRequested: when fewer rows than this are loaded, no further page is
     * requested.
     */
    public int pageSize = 6;
    /**
     * Trimmed text of the search box at the last search, sent with every page request so later
     * pages keep the same filter.
     */
    public String searchKey = "";
    public BillingModel billingModel;
    /**
     * Billing ID sent with each request; stays empty when the activity is started without an
     * EXTRA_MODEL.
     */
    public String userBillingId = "";
    public BluetoothAdapter bluetoothAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_order_detail;
    }

    /**
     * Order matters here: userBillingId and the adapter must be set before the first
     * getKDOrderList call, because the request uses the ID and its response updates the adapter.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ActivityStack.addActivity(this, "ShopOrderDetailActivity");

        initToolbar();
        setTitle("开单详情");

        Intent intent = getIntent();

        // Same key that start() writes, so launching through start() supplies the billing record.
        billingModel = (BillingModel) intent.getSerializableExtra("EXTRA_MODEL");
        if (null != billingModel) {
            userBillingId = billingModel.getfUserBillingID();
        }

        etSearchKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 附加软键盘触发事件
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE||
                (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // Runs on the keyboard's search or done action, or on an Enter key press. The
                    // search then restarts at page 1 with the trimmed text, and returning true
                    // consumes the event.
                    KeyboardUtils.hideSoftInput(v);
                    pageIndex = 1;
                    searchKey = etSearchKey.getText().toString().trim();
                    getKDOrderList();
                    return true;
                }
                return false;
            }
        });
        initRecyclerView();
        pageIndex = 1;
        getKDOrderList();
    }

    @OnClick({R.id.tv_search})
    public void btnClick(View v) {
        // Only the search text view is bound to this handler; it runs the same page-1 search as
        // the keyboard action.
        switch(v.getId()){
            case R.id.tv_search:
                KeyboardUtils.hideSoftInput(this);
                pageIndex = 1;
                searchKey = etSearchKey.getText().toString().trim();
                getKDOrderList();
                break;
        }
    }

    private void initRecyclerView() {

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each order row binds a print button, the order code and creation time, a nested goods
        // list and a summary line.
        adapter = new BaseQuickAdapter<KDOrderModel, BaseViewHolder>(R.layout.item_kd_order, orderList) {
            @Override
            public void convert(BaseViewHolder helper, final KDOrderModel item) {
                helper.setOnClickListener(R.id.btn_left, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Printing needs a known printer address. Without one, the user is sent to
                        // the Bluetooth search screen instead and nothing is printed.
                        if (TextUtils.isEmpty(BluetoothInfo.connectedAddress)) {
                            ToastUtils.showShort("请连接蓝牙...");
                            startActivity(new Intent(ShopOrderDetailActivity.this, SearchBluetoothActivity.class));
                            return;
                        }
                        printKdOrder(item, item.getFKOrderCode());
                    }
                });
                helper.setText(R.id.tv_order_no, item.getFKOrderCode());
                helper.setText(R.id.tv_date, item.getfCreateTime());
                List<KDOrderModel.OrderDetailsBean> detailsBeans = item.getOrderDetails();
                RecyclerView recyclerView = helper.getView(R.id.recycler_view);
                // A new layout manager and inner adapter are built every time the row is bound, so
                // a recycled row shows the goods of the order it now holds.
                recyclerView.setLayoutManager(new LinearLayoutManager(ShopOrderDetailActivity.this));
                BaseQuickAdapter<KDOrderModel.OrderDetailsBean, BaseViewHolder> mAdapter = new BaseQuickAdapter<KDOrderModel.OrderDetailsBean, BaseViewHolder>(R.layout.item_kd_order_goods, detailsBeans) {
                    @Override
                    public void convert(BaseViewHolder helper, KDOrderModel.OrderDetailsBean item) {
                        RoundedImageView imageView = helper.getView(R.id.iv_goods_img);
                        Glide.with(ShopOrderDetailActivity.this).load(item.getfMainUrl())
                                .apply(new RequestOptions().placeholder(R.drawable.img_default_list)
                                        .error(R.drawable.img_default_list))
                                .into(imageView);
                        helper.setText(R.id.tv_name, item.getFMatName());
                        helper.setText(R.id.tv_size, item.getFMeasureName());
                        helper.setText(R.id.tv_price, MoneyFormat.doubleProcess(item.getFPrice()));
                        List<KDOrderModel.OrderDetailsBean.ColorsBean> colorsBeans = item.getColors();
                        // colorNum joins every color as two spaces, the name, a space and the
                        // count; for colors A with 2 and B with 3 it becomes "  A 2  B 3".
                        String colorNum = "";
                        int total = 0;
                        if (null != colorsBeans && colorsBeans.size() > 0) {
                            for (KDOrderModel.OrderDetailsBean.ColorsBean colorsBean :
                                    colorsBeans) {
                                colorNum += "  " + colorsBean.getFColorName() + " " + colorsBean.getFNum();
                                total += colorsBean.getFNum();
                            }
                        }
                        helper.setText(R.id.tv_color, colorNum);
                    }
                };
                mAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The null check guards a position with no item. A goods tap opens its
                        // detail screen with the material ID and name.
                        KDOrderModel.OrderDetailsBean orderDetailsBean = (KDOrderModel.OrderDetailsBean) adapter.getItem(position);
                        if (null != orderDetailsBean) {
                            GoodsDetailActivity.start(ShopOrderDetailActivity.this,
                                    orderDetailsBean.getFMatID(), orderDetailsBean.getFMatName(), true);
                        }
                    }
                });
                recyclerView.setAdapter(mAdapter);
                // For 3 goods lines and 10 pieces the summary starts 共3款,10件, followed by the
                // order total formatted by MoneyFormat.doubleProcess.
                helper.setText(R.id.tv_order_amount, "共" + item.getOrderDetails().size() + "款," + item.getFMatNum()
                        + "件,合计 ¥ " + MoneyFormat.doubleProcess(item.getFTotalAmount()));

            }
        };

        // Shown when orderList is empty; its button opens the goods screen for the same billing
        // record with an amount of 0.00 and closes this screen.
        View emptyView = initEmptyView(mRecyclerView, R.drawable.bg_empty_collect,
                "暂无开单", "还没有开单也，快去逛逛吧~", "去逛逛", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShopGoodsActivity.start(ShopOrderDetailActivity.this, billingModel, 0.00);
                        finish();
                    }
                });
        adapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * The Bluetooth adapter is looked up once and cached. If Bluetooth is off, this only asks to
     * enable it and shows a toast, so the user must tap print again once it is on. Otherwise the
     * order, its code as title and the customer name from billingModel go to BtService with the
     * print action.
     */
    private void printKdOrder(KDOrderModel order, String code) {

        if (bluetoothAdapter == null) {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        if (bluetoothAdapter.getState() == BluetoothAdapter.STATE_OFF) {
            bluetoothAdapter.enable();
            ToastUtils.showShort("蓝牙被关闭请打开...");
        } else {

            Intent intent1 = new Intent(getApplicationContext(), BtService.class);
            intent1.setAction("action_print_test_kd");
            intent1.putExtra("EXTRA_MODEL", order);
            intent1.putExtra("EXTRA_TITLE", code);
            intent1.putExtra(BtService.EXTRA_CUSTOMER_NAME, billingModel.getfCustomerName());
            startService(intent1);
        }
    }

    /**
     * Launches this screen with the billing record under EXTRA_MODEL, the key initData reads back.
     */
    public static void start(Context context, BillingModel billingModel) {
        Intent starter = new Intent(context, ShopOrderDetailActivity.class);
        starter.putExtra("EXTRA_MODEL", billingModel);
        context.startActivity(starter);
    }

    /**
     * A non-empty first page replaces the whole list, and each later non-empty page is appended
     * to it.
     */
    public void getKDOrderList() {
        // Always asks for 6 rows of pageIndex with the current userBillingId and searchKey. A null
        // body or a null result page leaves the list unchanged.
        ApiClient.get().appNetService().getKDOrderList(userBillingId, String.valueOf(pageIndex), String.valueOf(6), searchKey).enqueue(new Callback<ApiResult<KDOrderPageModel>>() {
            @Override
            public void onResponse(Call<ApiResult<KDOrderPageModel>> call, Response<ApiResult<KDOrderPageModel>> response) {
                ApiResult<KDOrderPageModel> result = response.body();
                if (null != result) {
                    if (result.success) {

                        KDOrderPageModel data = result.result;
                        if (null == data) return;
                        List<KDOrderModel> tmp = data.records;
                        if (tmp != null && tmp.size() > 0) {
                            if (pageIndex == 1) orderList.clear();
                            orderList.addAll(tmp);
                            adapter.notifyDataSetChanged();
                            adapter.loadMoreComplete();
                        } else {
                            // An empty page 1 clears the list so the empty view appears; an empty
                            // later page tells the adapter there is nothing more to load.
                            if (pageIndex == 1) {
                                orderList.clear();
                                adapter.notifyDataSetChanged();
                            } else adapter.loadMoreEnd();
                        }
                    } else {
                        // A server-side failure also stops load-more, and on page 1 it clears the
                        // list, so a failed new search shows the empty view rather than earlier
                        // results.
                        if (null != adapter) adapter.loadMoreEnd();
                        if (pageIndex == 1 && null != orderList) {
                            orderList.clear();
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<KDOrderPageModel>> call, Throwable t) {

            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the next page only when at least pageSize rows are loaded: with 4 rows loading
        // ends, while with 6 rows pageIndex goes from 1 to 2.
        if (adapter.getData().size() >= pageSize) {
            pageIndex++;
            getKDOrderList();
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onRefresh() {
        // Load-more is switched off so it is not triggered while page 1 is pending. The reload
        // runs 1000 ms later through a Handler on this thread.
        adapter.setEnableLoadMore(false);
        pageIndex = 1;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.setEnableLoadMore(false);
                getKDOrderList();
            }
        }, 1000);
    }
}
