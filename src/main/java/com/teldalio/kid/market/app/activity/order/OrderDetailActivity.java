/*
 * Shows the details of one order. The activity reads an order id and an owner flag from its launch
 * intent, fetches the order from the server, and fills the header text, money rows, timestamp rows
 * and a two-level list of goods grouped by brand. setOrderStatus maps the numeric status to
 * labels, icons and ids for two reusable bottom buttons, and onClick picks an action from those
 * ids: pay, cancel, confirm receipt or view logistics. Confirm and delete share one call field and
 * post an order-changed event on success. The activity subscribes to that event itself and reloads
 * the detail, so any state change refreshes the screen.
 */
package com.teldalio.kid.market.app.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.activity.goods.GoodsDetailActivity;
import com.teldalio.kid.market.app.activity.shop.withdrawal.CommissionRecordActivity;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.base.BaseActivity;
import com.teldalio.kid.market.app.entity.BrandsBean;
import com.teldalio.kid.market.app.entity.BrandsBeanNewVersion;
import com.teldalio.kid.market.app.entity.OrderDetailModelNewVersion;
import com.teldalio.kid.market.app.utils.popuwindow.CenterTwoBtnPop;
import com.teldalio.kid.market.app.utils.popuwindow.PopPay;

import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.blankj.utilcode.util.ToastUtils;

import com.chad.library.adapter.base.BaseViewHolder;

import app.util.ActivityStack;
import app.util.DatePickerUtils;
import app.util.DpUtils;
import app.util.MoneyFormat;
import app.util.ApiRequestDialog;
import app.remote.ApiClient;
import app.cart.decoration.LeftRightBottomSpaceDecoration;

import app.event.OrderStateChangeEvent;

import androidx.core.content.ContextCompat;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * desc   : 订单详情界面
 */

public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra for the owner flag. When it is absent, init falls back to true, so the
     * three-argument actionStart always opens the owner view.
     */
    public static final String EXTRA_IS_OWNER = "IS_OWNNER"; //是否是拥有者
    @BindView(R.id.ll_transaction_number)
    public LinearLayout llTransactionNumber; //交易流水号
    @BindView(R.id.tv_transaction_number)
    public TextView tvTransactionNumber; //交易流水号
    @BindView(R.id.ll_pay_time)
    public LinearLayout llPayTime;
    @BindView(R.id.ll_shipping_time_layout)
    public LinearLayout llShippingTimeLayout; //发货布局
    @BindView(R.id.ll_pay_time_layout)
    public LinearLayout llPayTimeLayout; //支付时间布局
    @BindView(R.id.ll_receive_time_layout)
    public LinearLayout llReceiveTimeLayout; //收货时间布局
    @BindView(R.id.ll_close_time_layout)
    public LinearLayout llCloseTimeLayout; //关闭时间布局
    @BindView(R.id.tv_time)
    public TextView tvTime; //时间
    @BindView(R.id.tv_shipping_time)
    public TextView tvShippingTime; //发货时间
    @BindView(R.id.tv_order_pay_time)
    public TextView tvOrderPayTime; //支付时间
    @BindView(R.id.tv_receive_goods_time)
    public TextView tvReceiveGoodsTime;//收货时间
    @BindView(R.id.tv_order_close_time)
    public TextView tvOrderCloseTime; //关闭时间
    @BindView(R.id.tv_pay_time)
    public TextView tvPayTime; //支付时间

    @BindView(R.id.tv_refund_price)
    public TextView reFundPrice;//退款金额
    @BindView(R.id.iv_refound_info)
    public ImageView refountPriceInfoRArrow;//退款详情箭头
    @BindView(R.id.iv_back)
    public ImageView mBack;
    @BindView(R.id.toolbar_title)
    public TextView mToolbarTitle;
    @BindView(R.id.rl_toolbar_title)
    public RelativeLayout mRlBg;
    @BindView(R.id.view_statusbar)
    public View viewStatusbar;
    @BindView(R.id.scrollView)
    public NestedScrollView scrollView;
    public List<BrandsBean> brandList = new ArrayList<>();
    /**
     * Outer adapter with one row per brand. buildBrandList replaces its whole data set after every
     * successful load.
     */
    public BaseQuickAdapter<BrandsBeanNewVersion, BaseViewHolder> brandAdapter;
    public LinearLayout llLogistics;
    public LinearLayout llBottomLayout; //底部布局
    public TextView tvConsignee; //收货人
    public TextView tvOrderTips; //提示文本
    public TextView tvAddress;   //收货地址
    public TextView tvOrderNo;   //订单编号
    public ImageView ivStatus;   //状态
    public TextView tvShippingPrice;   //运费
    public TextView tvTotalPrice;      //合计金额
    public TextView tvGoodsPrice;      //总合
    public TextView tvPrice;           //优惠
    public TextView tvLogisticsName;   //物流名
    public TextView tvLogisticsContent;    //物流内容
    public TextView tvState;           //状态
    /**
     * setOrderStatus reassigns the ids of these two buttons, and onClick uses those ids to tell
     * the actions apart.
     */
    public TextView btnFirst;          //按钮1
    public TextView btnSecond;          //按钮2
    public String orderId;
    /**
     * Shared by confirmOrder and deleteOrder. Before either enqueues a new request, any pending
     * call held here is cancelled, so the field always refers to the latest action.
     */
    public Call<ApiResult<String>> orderCall;
    /**
     * Holds the confirmation popup that is showing, so its button handler can dismiss it after the
     * request is enqueued.
     */
    public XPopup loadingDialog;
    /**
     * Null until the first successful fetch, which is why btnClick and the pay branch of onClick
     * check it. Each reload replaces it.
     */
    public OrderDetailModelNewVersion orderDetail;
    /**
     * When false, setOrderStatus switches to a reduced view that hides the address and offers
     * income and express buttons instead of order actions.
     */
    public boolean isOwner;
    public String orderState;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    /**
     * Opens the detail without an owner flag, so init treats the viewer as the owner.
     */
    public static void actionStart(Context context, String orderId, String orderStatus) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("key_order_id", orderId);
        intent.putExtra("key_order_state", orderStatus);
        context.startActivity(intent);
    }

    /**
     * Same as the other actionStart, but it passes isOwner, so callers can open the non-owner view
     * by passing false.
     */
    public static void actionStart(Context context, String order_Id, String stateName, boolean isOwner) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("key_order_id", order_Id);
        intent.putExtra("key_order_state", stateName);
        intent.putExtra(EXTRA_IS_OWNER, isOwner);
        context.startActivity(intent);
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        initToolbar();
        setTitle("订单详情");
        ActivityStack.addActivity(this, "OrderDetailActivity");
        // The extras must be read before initViews, because initViews starts the fetch with
        // orderId. With a missing or empty id no request is made and the screen keeps its layout
        // defaults.
        Intent intent = getIntent();
        orderId = intent.getStringExtra("key_order_id");
        orderState = intent.getStringExtra("key_order_state");
        isOwner = intent.getBooleanExtra(EXTRA_IS_OWNER, true);
        initViews();
    }

    @OnClick(R.id.copy_id)
    public void btnClick() {
        // The serial comes from the loaded detail, so a tap before the first successful load does
        // nothing.
        if (orderDetail != null) {
            DatePickerUtils.copy(orderDetail.getOrderSerial(), this);
            ToastUtils.showShort("成功复制订单编号");
        }
    }

    /**
     * Finds the views that are not bound by annotation, routes both bottom buttons to this
     * activity's onClick, sets up the goods list and the toolbar fade, and then starts the first
     * load.
     */
    private void initViews() {
        llLogistics = findViewById(R.id.ll_logistics);
        llBottomLayout = findViewById(R.id.ll_bottom_layout);
        btnFirst = findViewById(R.id.btn_first);
        btnSecond = findViewById(R.id.btn_second);
        tvConsignee = findViewById(R.id.tv_consignee);
        tvOrderTips = findViewById(R.id.tv_order_tips);
        tvAddress = findViewById(R.id.tv_address);
        tvOrderNo = findViewById(R.id.tv_order_no);
        ivStatus = findViewById(R.id.iv_status);
        tvShippingPrice = findViewById(R.id.tv_shipping_price);
        tvTotalPrice = findViewById(R.id.tv_total_price);
        tvPrice = findViewById(R.id.tv_price);
        tvGoodsPrice = findViewById(R.id.tv_goods_price);
        tvLogisticsName = findViewById(R.id.tv_logistics_name);
        tvLogisticsContent = findViewById(R.id.tv_logistics_content);
        tvState = findViewById(R.id.tv_state);
        // These listeners stay in place until setOrderStatus replaces them for a non-owner viewer.
        btnFirst.setOnClickListener(this);
        btnSecond.setOnClickListener(this);
        initRecyclerView();
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The toolbar switches between two fixed styles at a 60dp scroll offset. At or
                // below it, the bar is transparent with a white title and white back icon over the
                // header. Past it, the bar is white with a dark title and a dark back icon. For
                // example, where 60dp is 180px, scrollY 181 gives the white bar and scrollY 180
                // keeps it transparent.
                if (scrollY > DpUtils.dp2px(OrderDetailActivity.this, 60f)) {
                    mRlBg.setBackgroundResource(R.color.white);
                    viewStatusbar.setBackgroundResource(R.color.white);
                    mToolbarTitle.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.gray_000));
                    mBack.setImageResource(R.drawable.btn_back);
                } else {
                    mRlBg.setBackgroundResource(android.R.color.transparent);
                    viewStatusbar.setBackgroundResource(android.R.color.transparent);
                    mToolbarTitle.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                    mBack.setImageResource(R.drawable.ic_white_back);
                }
            }
        });
        if (!TextUtils.isEmpty(orderId)) {
            getOrderDetailInfo(orderId);
        }
    }

    private void initRecyclerView() {
        RecyclerView brandRecyclerView = findViewById(R.id.recycler_view);
        brandRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each brand row holds its own nested RecyclerView of that brand's goods. The outer
        // adapter starts empty and is filled by buildBrandList.
        brandRecyclerView.setAdapter(brandAdapter = new BaseQuickAdapter<BrandsBeanNewVersion, BaseViewHolder>(R.layout.item_order_detail) {

            @Override
            public void convert(BaseViewHolder helper, BrandsBeanNewVersion item) {
                helper.setText(R.id.tv_brand, item.getfBrandName());
                RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recycler_view);
                final List<OrderDetailModelNewVersion.ProductListBean> detailList = item.getDetailList();
                // Rows are recycled, so the layout manager and the spacing decoration are attached
                // only the first time a nested list is bound. Adding the decoration on every bind
                // would stack another 10dp of spacing each time, because RecyclerView keeps every
                // decoration it is given.
                if (recyclerView.getLayoutManager() == null) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(OrderDetailActivity.this));
                }
                if (recyclerView.getItemDecorationCount() == 0) {
                    // mContext is the context held by the adapter
                    recyclerView.addItemDecoration(new LeftRightBottomSpaceDecoration(DpUtils
                            .dipToPixel(mContext, 10f)));
                }
                // A new inner adapter is built on every bind from the current brand's products, so
                // a recycled row shows only the goods of the brand it is now bound to.
                BaseQuickAdapter<OrderDetailModelNewVersion.ProductListBean, BaseViewHolder>
                        adapter = new
                        BaseQuickAdapter<OrderDetailModelNewVersion.ProductListBean, BaseViewHolder>(R.layout.item_order_detail_goods_new_version, detailList) {
                            @Override
                            public void convert(BaseViewHolder helper, OrderDetailModelNewVersion.ProductListBean item) {
                                helper.setText(R.id.tv_name, item.getTitle());
                                helper.setText(R.id.tv_size_code, item.getSizeGroup());
                                helper.setText(R.id.tv_mat_code, item.getMatCode());
                                helper.setText(R.id.tv_price, getString(R.string.app_money_mark_plus, MoneyFormat.doubleProcess(item.getPrice())));
                                int totalCount = 0;
                                List<OrderDetailModelNewVersion.ProductListBean.ColorsBean> colorList = item.getColors();
                                StringBuilder stringBuilder = new StringBuilder();
                                // Only colours with a positive count are listed and summed. For
                                // colours red 2, blue 0 and white 3, the size line reads "redX2
                                // whiteX3 " with a trailing space and the count line reads "x5".
                                for (int i = 0; i < colorList.size(); i++) {
                                    OrderDetailModelNewVersion.ProductListBean.ColorsBean colorsBean = colorList.get(i);
                                    if (colorsBean.getCount() > 0) {
                                        stringBuilder.append(String.format("%sX%d", colorsBean.getColor(), colorsBean.getCount()) + " ");
                                        totalCount += colorsBean.getCount();
                                    }

                                }
                                helper.setText(R.id.tv_size, stringBuilder.toString());
                                helper.setText(R.id.tv_num, "x" + String.valueOf(totalCount));
                                RoundedImageView imageView = (RoundedImageView) helper.getView(R.id.iv_goods_img);
                                // The same default image serves as the placeholder while loading
                                // and as the error image when the load fails.
                                Glide.with(OrderDetailActivity.this)
                                        .load(item.getUrl())
                                        .apply(new RequestOptions().placeholder(R.drawable.img_default_list).error(R.drawable.img_default_list))
                                        .into(imageView);
                            }
                        };
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Tapping a product opens its goods page by material id and title.
                        // Positions with no item are skipped.
                        OrderDetailModelNewVersion.ProductListBean data = (OrderDetailModelNewVersion.ProductListBean) adapter.getItem(position);
                        if (data != null) {
                            GoodsDetailActivity.start(OrderDetailActivity.this, data.getMatId(), data.getTitle());
                        }
                    }
                });
                recyclerView.setAdapter(adapter);
            }
        });
    }

    /**
     * 设置订单状态
     */
    private void setOrderStatus(int status) {
        // Statuses 1 to 5 each set a label, a tip and a button layout, and any other value leaves
        // those views as they were. setId gives each bottom button an id that onClick switches on,
        // so the same two views perform different actions in each status.
        if (status == 1) { //等待买家付款
            tvState.setText(getString(R.string.order_state_wait_pay));
            tvOrderTips.setText("可以直接付款");
            ivStatus.setBackgroundResource(R.mipmap.ic_unpaid);
            llPayTime.setVisibility(View.GONE);
            llTransactionNumber.setVisibility(View.GONE);
            llBottomLayout.setVisibility(View.VISIBLE);
            btnFirst.setVisibility(View.VISIBLE);
            btnFirst.setText(R.string.order_btn_pay);
            // In status 1 the first button pays and the second cancels. The cancel id leads to
            // deleteOrder in onClick.
            btnFirst.setId(R.id.wait_pay);
            btnSecond.setVisibility(View.VISIBLE);
            btnSecond.setText(R.string.order_btn_cancel);
            btnSecond.setId(R.id.cancel_order);
        } else if (status == 2) { //待发货
            tvState.setText(getString(R.string.order_state_wait_send));
            tvOrderTips.setText("收货信息已提交，请耐心等待");
            ivStatus.setBackgroundResource(R.mipmap.ic_undelivery);
            llPayTime.setVisibility(View.GONE);
            llTransactionNumber.setVisibility(View.GONE);
            // In status 2 the whole bar and both buttons are hidden. btnFirst still receives the
            // notify id, which reaches the default branch of onClick.
            llBottomLayout.setVisibility(View.GONE);
            btnFirst.setVisibility(View.GONE);
            btnFirst.setText(R.string.order_btn_merchant);
            btnFirst.setId(R.id.notify_merchant);
            btnSecond.setVisibility(View.GONE);
        } else if (status == 3) { //待收货
            tvState.setText(getString(R.string.order_state_wait_receive));
            tvOrderTips.setText("请等待收货");
            ivStatus.setBackgroundResource(R.mipmap.ic_unreceive);
            llPayTime.setVisibility(View.GONE);
            llTransactionNumber.setVisibility(View.GONE);
            llBottomLayout.setVisibility(View.VISIBLE);
            btnFirst.setVisibility(View.VISIBLE);
            btnFirst.setText(R.string.order_btn_confirm_receipt);
            btnFirst.setId(R.id.confirm_receipt);
            btnSecond.setVisibility(View.VISIBLE);
            btnSecond.setText(R.string.order_btn_check_logistics);
            btnSecond.setId(R.id.check_logistics);
        } else if (status == 4) {
            // Status 4 only changes the label and tip and hides the bar. The icon, the pay and
            // transaction rows, and the button ids keep whatever an earlier call set.
            tvState.setText(getString(R.string.titleReceived));
            tvOrderTips.setText("期待您的下次光临");
            llBottomLayout.setVisibility(View.GONE);
        } else if (status == 5) { //已经完成
            tvState.setText(getString(R.string.order_state_comment));
            tvOrderTips.setText("卖家将收到您的货款");
            ivStatus.setBackgroundResource(R.mipmap.ic_order_finish);
            llPayTime.setVisibility(View.GONE);
            llTransactionNumber.setVisibility(View.GONE);
            llBottomLayout.setVisibility(View.VISIBLE);
            // Status 5 keeps the evaluate button hidden, so only the logistics button shows in the
            // visible bar.
            btnFirst.setVisibility(View.GONE);
            btnFirst.setText(R.string.order_btn_evaluate);
            btnFirst.setId(R.id.order_evaluate);
            btnSecond.setVisibility(View.VISIBLE);
            btnSecond.setText(R.string.order_btn_check_logistics);
            btnSecond.setId(R.id.check_logistics);
        }
        // Owners stop here. For other viewers the rest rebuilds the bar: the address is hidden and
        // the buttons become income and express links, each shown from a status threshold.
        if (isOwner) return;
        tvAddress.setVisibility(View.GONE);
        llBottomLayout.setVisibility(View.VISIBLE);
        btnFirst.setText("查看收入");
        btnSecond.setText("查看快递");
        // Express needs status 3 or above and income needs status 2 or above. So status 1 hides
        // both buttons and the bar, status 2 shows only income, and statuses 3 to 5 show both.
        if (status >= 3) {
            btnSecond.setVisibility(View.VISIBLE);
        } else {
            btnSecond.setVisibility(View.GONE);
        }
        if (status >= 2) {
            btnFirst.setVisibility(View.VISIBLE);
        } else {
            btnFirst.setVisibility(View.GONE);
        }
        if (btnFirst.getVisibility() == View.GONE && btnSecond.getVisibility() == View.GONE) {
            llBottomLayout.setVisibility(View.GONE);
        }
        // These listeners replace the activity as click handler, so the ids set above no longer
        // matter for a non-owner. The express link reads the delivery code from orderDetail, which
        // is already set because this method is called only after a detail has been stored.
        btnFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommissionRecordActivity.start(OrderDetailActivity.this, 1);
            }
        });
        btnSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExpressShowActivity.actionStart(OrderDetailActivity.this, orderId, orderDetail.getShippingInfo().getDeliverydCode());
            }
        });
    }

    private void buildBrandList() {
        // Groups products by brand name in a HashMap. Each brand keeps its products in their
        // original order, but brands come out in the map's iteration order, not the order in which
        // they first appeared. For example, products A (brand X), B (brand Y) and C (brand X) give
        // an X row with A then C and a Y row with B. A null brand name is a valid HashMap key and
        // forms its own group.
        List<OrderDetailModelNewVersion.ProductListBean> brandsBeanList = orderDetail.getProductList();
        Map<String, List<OrderDetailModelNewVersion.ProductListBean>> map = new HashMap<>();
        List<BrandsBeanNewVersion> brandsBeans = new ArrayList<>();
        for (int i = 0; i < brandsBeanList.size(); i++) {
            OrderDetailModelNewVersion.ProductListBean tempContent = brandsBeanList.get(i);
            String key = tempContent.getBrandName();
            if (!map.containsKey(key)) {
                List<OrderDetailModelNewVersion.ProductListBean> goodsList = new ArrayList<>();
                goodsList.add(tempContent);
                map.put(key, goodsList);
            } else {
                map.get(key).add(tempContent);
            }
        }
        // With no products the map is empty and the adapter receives an empty list, which clears
        // any rows from an earlier load.
        if (map.size() > 0) {
            //遍历map集合
            for (Map.Entry<String, List<OrderDetailModelNewVersion.ProductListBean>> entry : map
                    .entrySet()) {
                BrandsBeanNewVersion brandsBean = new BrandsBeanNewVersion();
                brandsBean.setfBrandName(entry.getKey());
                brandsBean.setDetailList(entry.getValue());
                brandsBeans.add(brandsBean);
            }
        }
        brandAdapter.setNewData(brandsBeans);
    }

    public void confirmOrder(final String orderId) {
        // Asks for confirmation first. The request is sent only when the popup's confirm button is
        // pressed.
        loadingDialog = XPopup.get(this).asCustom(new CenterTwoBtnPop(this,
                "提示",
                "立即确认该订单吗？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels a confirm or delete request that is still pending before the shared
                // field is replaced.
                if (orderCall != null && !orderCall.isCanceled()) orderCall.cancel();
                // Sends the order id together with the delivery id taken from the loaded shipping
                // info.
                orderCall = ApiClient.get().appNetService().confirmOrder(orderId, orderDetail.getShippingInfo().getDeliverydId(), 1);
                orderCall.enqueue(new Callback<ApiResult<String>>() {
                    @Override
                    public void onResponse(Call<ApiResult<String>> call,
                                           Response<ApiResult<String>> response) {
                        ApiResult<String> result = response.body();
                        if (result != null) {
                            if (result.success) {
                                // Success is signalled only through the event. This activity's own
                                // subscriber then reloads the detail, and the screen moves to the
                                // next status. A response without success is ignored silently.
                                EventBus.getDefault().post(new OrderStateChangeEvent());
                                // 确认收货
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResult<String>> call, Throwable t) {
                        ToastUtils.showShort(R.string.toast_system_error);
                    }
                });
                // The popup closes right after the request is enqueued, without waiting for the
                // server's answer.
                loadingDialog.dismiss();
            }
        }));
        loadingDialog.show();
    }


    /**
     * Reached from the cancel button of an unpaid order. After confirmation it asks the server to
     * delete the order and closes this screen on success.
     */
    public void deleteOrder(final String orderId) {
        loadingDialog = XPopup.get(this).asCustom(new CenterTwoBtnPop(this,
                "删除",
                "确认删除该订单吗？",
                "取消",
                "删除",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (orderCall != null && !orderCall.isCanceled()) {
                            orderCall.cancel();
                        }
                        orderCall = ApiClient.get().appNetService().deleteOrder(orderId);
                        orderCall.enqueue(new Callback<ApiResult<String>>() {
                            @Override
                            public void onResponse(Call<ApiResult<String>> call,
                                                   Response<ApiResult<String>> response) {
                                ApiResult<String> result = response.body();
                                if (result != null) {
                                    if (result.success) {
                                        // EventBus's default delivery runs subscribers
                                        // synchronously on the posting thread. So this activity's
                                        // own subscriber starts a reload before finish closes the
                                        // screen, and other subscribers can refresh their lists.
                                        EventBus.getDefault().post(new OrderStateChangeEvent());
                                        OrderDetailActivity.this.finish();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<ApiResult<String>> call, Throwable t) {
                                ToastUtils.showShort(R.string.toast_system_error);
                            }
                        });
                        loadingDialog.dismiss();
                    }
                }));
        loadingDialog.show();
    }

    /**
     * Loads the order through ApiRequestDialog, which receives the id as its tip text and builds
     * the call through createCall. A successful response repopulates every field on the screen.
     */
    public void getOrderDetailInfo(final String orderId) {
        String tips = "订单ID：" + orderId;
        new ApiRequestDialog<ApiResult<OrderDetailModelNewVersion>>(this, tips, new Callback<ApiResult<OrderDetailModelNewVersion>>() {

            @Override
            public void onResponse(Call<ApiResult<OrderDetailModelNewVersion>> call,
                                   Response<ApiResult<OrderDetailModelNewVersion>> response) {
                ApiResult<OrderDetailModelNewVersion> result = response.body();
                if (result != null) {
                    if (result.success) {
                        OrderDetailModelNewVersion orderDetailModelNewVersion = result.result;
                        if (orderDetailModelNewVersion != null) {
                            // Stored before setOrderStatus, because the non-owner express listener
                            // and later clicks read it from this field.
                            orderDetail = orderDetailModelNewVersion;
                            setOrderStatus(orderDetail.getOrderStatus());
                            tvOrderNo.setText(orderDetail.getOrderSerial());
                            // Name and phone share one line, separated by four spaces.
                            tvConsignee.setText(orderDetail.getReceiveUser().getName() + "    " + orderDetail.getReceiveUser().getTel());
                            tvAddress.setText(orderDetail.getReceiveUser().getAddress());
                            tvLogisticsName.setText("卖家发货物流   " + orderDetail.getShippingInfo().getShipType());
                            tvLogisticsContent.setText("物流单号：" + orderDetail.getShippingInfo().getDeliverydCode());
                            tvTime.setText(orderDetail.getOrderCreateTime());
                            tvShippingPrice.setText(getString(R.string.app_money_mark_plus,
                                    MoneyFormat.doubleProcess(orderDetail.getShippingInfo().getFreight())));
                            /** 支付时间布局显示*/
                            if (TextUtils.isEmpty(orderDetail.getfPayTime())) {
                                // Each timestamp row is shown only when its string is non-empty. A
                                // null or empty time hides the whole row, label included.
                                llPayTimeLayout.setVisibility(View.GONE);
                            } else {
                                llPayTimeLayout.setVisibility(View.VISIBLE);
                                tvOrderPayTime.setText(orderDetail.getfPayTime());
                            }
                            /** 发货时间布局显示*/
                            if (TextUtils.isEmpty(orderDetail.getfDeliveryTime())) {
                                llShippingTimeLayout.setVisibility(View.GONE);
                            } else {
                                llShippingTimeLayout.setVisibility(View.VISIBLE);
                                tvShippingTime.setText(orderDetail.getfDeliveryTime());
                            }
                            /** 收货时间布局显示*/
                            if (TextUtils.isEmpty(orderDetail.getfReceiveTime())) {
                                llReceiveTimeLayout.setVisibility(View.GONE);
                            } else {
                                llReceiveTimeLayout.setVisibility(View.VISIBLE);
                                tvReceiveGoodsTime.setText(orderDetail.getfReceiveTime());
                            }
                            /** 关闭时间布局显示*/
                            if (TextUtils.isEmpty(orderDetail.getOrderCloseTime())) {
                                llCloseTimeLayout.setVisibility(View.GONE);
                            } else {
                                llCloseTimeLayout.setVisibility(View.VISIBLE);
                                tvOrderCloseTime.setText(orderDetail.getOrderCloseTime());
                            }

                            // 是否有退款详情  有的话才显示箭头，并且可以点击
                            if (orderDetailModelNewVersion.getRefundPrice() > 0) {
                                refountPriceInfoRArrow.setVisibility(View.VISIBLE);
                                reFundPrice.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Opens the refund detail for this order. The listener
                                        // reads orderDetail when it is clicked, so it follows the
                                        // latest load.
                                        OrderStatusDetailDataActivity.startIntent(v.getContext(), orderDetail.getOrderId() ,1);
                                    }
                                });
                            } else {
                                refountPriceInfoRArrow.setVisibility(View.GONE);
                            }
                            // Refund and discount are formatted from the String.valueOf text of
                            // their doubles. Actual price, goods total and freight go through the
                            // double formatter.
                            reFundPrice.setText(getString(R.string.app_money_mark_plus,
                                    MoneyFormat.doubleProcessStr(String.valueOf(orderDetailModelNewVersion.getRefundPrice()))));//退款金额
                            tvPrice.setText(getString(R.string.app_money_mark_plus,
                                    MoneyFormat.doubleProcessStr(String.valueOf(orderDetail.getTotalYouhui())))); //优惠金额
                            tvTotalPrice.setText(getString(R.string.app_money_mark_plus,
                                    MoneyFormat.doubleProcess(orderDetail.getActualPrice()))); //实付款金额
                            tvGoodsPrice.setText(getString(R.string.app_money_mark_plus,
                                    MoneyFormat.doubleProcess(orderDetail.getTotalAmount()))); //商品总价
                            // The goods list is rebuilt last, after all header fields are set.
                            brandList.clear();
                            buildBrandList();
                        }
                    } else {
                        // A result without success shows the server's message. A null body shows
                        // nothing at all.
                        ToastUtils.showShort(result.message);
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<OrderDetailModelNewVersion>> call, Throwable t) {
                ToastUtils.showShort(R.string.toast_system_error);
            }
        }) {
            @Override
            public Call<ApiResult<OrderDetailModelNewVersion>> createCall() {
                return ApiClient.get().appNetService()
                        .detailOrderNewVersion(orderId);
            }
        }.show();
    }

    /**
     * ----------------------------------点击事件-----------------------------------------
     * <p>
     * * @param v
     */

    @Override
    public void onClick(View v) {
        // The ids checked here are the ones setOrderStatus gave the two bottom buttons. Status 2's
        // notify id and status 5's evaluate id fall through to default.
        switch (v.getId()) {
            case R.id.cancel_order:
                deleteOrder(orderId);
                break;
            case R.id.confirm_receipt:
                confirmOrder(orderId);
                break;
            case R.id.check_logistics:
                // Opens logistics by order id only, unlike the non-owner express link, which also
                // passes the delivery code.
                ExpressShowActivity.actionStart(OrderDetailActivity.this, orderId);
                break;
            case R.id.wait_pay:
                if (orderDetail != null) {
                    // The pay popup receives the intent's order id, the loaded detail's order id
                    // and the actual price as text.
                    XPopup.get(this).asCustom(new PopPay(OrderDetailActivity.this, orderId, orderDetail.getOrderId(), String.valueOf(orderDetail.getActualPrice()), 2)).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the subscriber stays active for the
        // whole life of the screen, including while other screens cover it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onOrderStateChangeEvent(OrderStateChangeEvent event) {
        // Reloads with the id from the launch intent. Every OrderStateChangeEvent triggers the
        // same full refresh, whether it comes from this activity's confirm and delete or from
        // anywhere else.
        getOrderDetailInfo(orderId);
    }

}
