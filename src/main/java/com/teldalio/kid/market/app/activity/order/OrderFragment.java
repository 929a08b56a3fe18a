/*
 * Shows one tab of orders as a paged list filtered by the status string given to newInstance, and
 * gives each row only the buttons its status allows. onLazyInitView registers for events, builds
 * the adapter over the shared orders list and loads page 1. Pull-to-refresh, load-more, becoming
 * visible and every OrderChangedEvent reload through getOrderList, whose callback merges pages in
 * updateOrderList. pageNumber and pageSize are shared between the load-more check and the request.
 * The single dialog field holds whichever popup was opened last. Confirming receipt or deleting an
 * order posts OrderChangedEvent, so every subscribed instance reloads its first page.
 */
package com.teldalio.kid.market.app.activity.order;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teldalio.kid.market.app.base.BaseFragment;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.entity.OrderDetailModelNewVersion;
import com.teldalio.kid.market.app.entity.OrderListModelNewVersion;
import com.teldalio.kid.market.app.entity.OrderListPageModel;
import com.teldalio.kid.market.app.entity.OrderListPageModelNewVersion;
import com.teldalio.kid.market.app.utils.popuwindow.CenterServicePop;
import com.teldalio.kid.market.app.utils.popuwindow.CenterTwoBtnPop;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.event.CartEvent;
import app.event.OrderChangedEvent;

import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ToastUtils;

import app.util.PermissionCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.google.gson.Gson;

import app.remote.ApiClient;

import app.util.ActivityStack;
import app.util.ApiRequestDialog;
import app.util.MoneyFormat;
import app.util.OrderNumberUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.GsonBuilder;
import com.lxj.xpopup.XPopup;
import com.tbruyelle.rxpermissions2.Permission;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderFragment extends BaseFragment {

    /**
     * Bundle key for this tab's status filter string.
     */
    public static final String ARG_ORDER_STATE = "ARG_ORDER_STATE";
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout mRefreshLayout;
    /**
     * Backing list of the outer adapter. updateOrderList and the empty-result paths change it in
     * place and then notify the adapter, so it must stay this same list object.
     */
    public List<OrderListModelNewVersion> orders = new ArrayList<>();
    public BaseQuickAdapter<OrderListModelNewVersion, BaseViewHolder> adapter;
    /**
     * 1-based page that the next list request fetches. OrderListRequest.createCall reads this
     * field, so it is set before getOrderList runs, and a network failure rolls it back by one.
     */
    public int pageNumber = 1;
    /**
     * Status filter sent with every list request. onLazyInitView replaces it with the argument
     * value, or "" when there are no arguments.
     */
    public String orderStatus = "1";
    public Call<ApiResult<OrderListPageModel>> listCall;
    /**
     * Delete request still in flight, if any. deleteOrder cancels it before it starts another.
     */
    public Call<ApiResult<String>> deleteCall;
    /**
     * Not the request's page size but the row count expected if every page loaded so far was full:
     * 6 after page 1 and pageNumber * 6 after later pages. onLoadMore compares the loaded rows
     * with it. For example, after page 2 it is 12: with 12 rows page 3 is requested, and with 10
     * rows loading stops.
     */
    public int pageSize = 6;
    /**
     * Page count from the last successful list response.
     */
    public int totalPages = 1;
    /**
     * One slot shared by the service, confirm-receipt and delete popups. Inner callbacks read it
     * when clicked, so they dismiss whatever popup it holds at that moment.
     */
    public XPopup dialog;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    public void initView(View parentView, @Nullable Bundle savedInstanceState) {

    }


    /**
     * Builds the outer adapter, its row click routing and its empty view. It must run before any
     * load, because getOrderList's callbacks use adapter.
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);

        // Rows are bound by convert(). Each row builds its own nested image grid and sets its buttons
        // from the order status.
        adapter = new BaseQuickAdapter<OrderListModelNewVersion, BaseViewHolder>(R.layout.item_order_layout, orders) {
            @Override
            public void convert(BaseViewHolder helper, OrderListModelNewVersion item) {
                // Order number is a prefix derived from the code, followed by the code itself.
                helper.setText(R.id.tv_order_no, OrderNumberUtils.getOrderIdPrefix(item.getFOrderCode()) + item.getFOrderCode());
                helper.setText(R.id.tv_order_amount, "共" + item.getFBrandNum() + "个品牌，"
                        + item.getTotalCount() + "件商品，合计 ¥" + MoneyFormat.doubleProcess(item.getActualPrice()));
                List<String> productUrls = item.getProductUrls();
                List<String> stringList = productUrls;
                // Only the first three image URLs are kept, to fill the three-column grid. subList
                // returns a view of the item's list, so nothing is copied, and a null list is
                // passed on unchanged.
                if (productUrls != null && stringList.size() > 3) {
                    stringList = stringList.subList(0, 3);
                }
                RecyclerView recyclerView = helper.getView(R.id.recycler_view_img);
                // A new layout manager and inner adapter are made on every bind, so a recycled row
                // never shows images from its previous order.
                recyclerView.setLayoutManager(new GridLayoutManager(OrderFragment.this.getContext(), 3));
                BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_order_list_img, stringList) {
                    @Override
                    public void convert(BaseViewHolder helper, String item) {
                        RoundedImageView ivGoodsImg = helper.getView(R.id.iv_goods_img);
                        Glide.with(OrderFragment.this.getContext())
                                .load(item)
                                .apply(new RequestOptions()
                                        .placeholder(R.drawable.img_default_list)
                                        .error(R.drawable.img_default_list)).into(ivGoodsImg);
                    }

                };
                // Image taps open the order detail like a row tap, except for status 5 orders,
                // where nothing happens.
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        if (item.getFOrderStatus() != 5) {
                            OrderDetailActivity.actionStart(OrderFragment.this.getActivity(), item.getFOrderID(), item.getFOrderStatus() + "");
                        }
                    }
                });
                recyclerView.setAdapter(adapter);
                // Status goes in as a string to match the string cases in bindOrderView's switch.
                bindOrderView(item, item.getFOrderID(), helper, item.getFOrderStatus() + "");
            }

        };
        // Row tap opens the after-sale detail for a status 5 order, using the code of the first
        // entry in getAfterServices(). Any other status opens the order detail with its id and
        // status string.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            OrderListModelNewVersion item = (OrderListModelNewVersion) adapter.getItem(position);
            if (item != null) {
                if (item.getFOrderStatus() == 5) {
                    AfterSellServiceDetailInfoActivity.startIntent(getActivity(),
                            item.getAfterServices().get(0).getAfterCode());
                } else {
                    OrderDetailActivity.actionStart(getActivity(), item.getFOrderID(), item.getFOrderStatus() + "");
                }
            }
        });

        // Shown when orders is empty. Its button clears every activity in ActivityStack and posts
        // CartEvent(0).
        View emptyView = initEmptyView(mRecyclerView, R.mipmap.empty_order, "您还没有相关的订单", "可以去看看哪些想买的", "去看看", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStack.removeAllActivity();
                EventBus.getDefault().post(new CartEvent(0));
            }
        });
        adapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Sets one row's status label, bottom bar and buttons. All listeners are rebound on every call
     * so they capture this row's item and id, not those of a recycled row's earlier order.
     */
    private void bindOrderView(OrderListModelNewVersion item, String fOrderID, BaseViewHolder holder, String status) {
        TextView orderDataResult = holder.getView(R.id.btn_status);
        TextView orderlist = holder.getView(R.id.btn_pay_order);
        TextView cancelOrder = holder.getView(R.id.btn_cancle_order);
        TextView status_text = holder.getView(R.id.tv_order_status);
        TextView service = holder.getView(R.id.btn_customer_service);
        TextView confirmView = holder.getView(R.id.btn_comfirm_receive);
        TextView inquiry_view = holder.getView(R.id.btn_open_express_progress_or_list);
        TextView wait_send_product = holder.getView(R.id.btn_wait_send);
        TextView buy_agin = holder.getView(R.id.btn_add_order_again);
        TextView after_sell = holder.getView(R.id.btn_after_sell_service);
        TextView order_create_time = holder.getView(R.id.tv_order_create_time);
        LinearLayout operate_layout = holder.getView(R.id.ll_order_bottom_func_layout);
        View operate_layout_divider = holder.getView(R.id.v_operate_layout_divider);


        // Reset done before the switch so a recycled row never keeps buttons or the bottom bar
        // from its previous order.
        operate_layout.setVisibility(View.VISIBLE);
        operate_layout_divider.setVisibility(View.VISIBLE);
        orderDataResult.setVisibility(View.GONE);
        orderlist.setVisibility(View.GONE);
        cancelOrder.setVisibility(View.GONE);
        service.setVisibility(View.GONE);
        confirmView.setVisibility(View.GONE);
        inquiry_view.setVisibility(View.GONE);
        wait_send_product.setVisibility(View.GONE);
        buy_agin.setVisibility(View.GONE);
        after_sell.setVisibility(View.GONE);

        order_create_time.setVisibility(View.GONE);


        buy_agin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        after_sell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After-sale button starts an after-sale request for this order id.
                AfterSellServiceActivity.startIntent(getActivity(), fOrderID);
            }
        });

        wait_send_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //待发货 表现为并未全部发货
                OrderStatusDetailDataActivity.startIntent(getActivity(), fOrderID, 2);
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Receipt is confirmed only after the popup in showConfirmReceiveDialog is
                // accepted.
                showConfirmReceiveDialog(item);
            }
        });

        // 点击查看物流
        inquiry_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When getTwoOrderStatus() is 1, the single tracking screen opens with the order
                // id. Any other value opens the shipment list, which also gets the order code.
                if (item.getTwoOrderStatus() == 1) {
                    ExpressShowActivity.actionStart(getActivity(), item.getFOrderID());
                } else {
                    OrderExpressListAcvivity.startIntent(getActivity(), item.getFOrderID(), item.getFOrderCode());
                }
            }
        });
        service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any popup still held in dialog is closed first, so only one is open at a time.
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                dialog = XPopup.get(getContext()).asCustom(new CenterServicePop(getContext(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Placing a call needs CALL_PHONE. The popup is dismissed however the
                        // permission prompt ends, and the number is dialled only in granted.
                        requirePermissions(new PermissionCallback() {
                            @Override
                            @SuppressLint("MissingPermission")
                            public void granted(Permission result) {
                                dialog.dismiss();
                                PhoneUtils.call("10000000000");
                            }

                            @Override
                            public void refused(Permission result) {
                                dialog.dismiss();
                            }

                            @Override
                            public void shouldShowRequestPermissionRationale(Permission result) {
                                dialog.dismiss();
                            }
                        }, Manifest.permission.CALL_PHONE);
                    }
                }));
                dialog.dismissOnTouchOutside(false);
                dialog.dismissOnBackPressed(false);
                dialog.show();
            }
        });

        orderDataResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Badge opens detail mode 0 for an unpaid order with a discount, otherwise mode 1
                // when a refund exists; with neither, the tap does nothing. For example, status 2
                // with a refund of 5 gives mode 1.
                if (v.getId() == R.id.btn_status) {
                    if (item.getFOrderStatus() == 1 && item.getTotalYouhui() > 0) {
                        OrderStatusDetailDataActivity.startIntent(getActivity(), fOrderID, 0);
                    } else if (item.getRefundPrice() > 0) {
                        OrderStatusDetailDataActivity.startIntent(getActivity(), fOrderID, 1);
                    }
                }
            }
        });

        // Pay button opens the payment confirmation popup for this item and order id.
        orderlist.setOnClickListener(new ConfirmPayClickListener(this, item, fOrderID));


        // Cancel on an unpaid row goes through the same confirm-and-delete flow as deleteOrder.
        cancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteOrder(item.getFOrderID());
            }
        });

        status_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status label reacts only for rows with undelivered items and status below 4. It
                // opens the same detail mode 2 as the wait-send button.
                if (item.getHasNotDeliver() == 1 && item.getFOrderStatus() < 4) {
                    OrderStatusDetailDataActivity.startIntent(getActivity(), fOrderID, 2);
                }
            }
        });

        confirmView.setVisibility(View.GONE);
        inquiry_view.setVisibility(View.GONE);

        // Each case turns on only the controls its status needs. An unmatched status falls to
        // default and keeps the buttons hidden by the reset above.
        switch (status) {
            case "1":
                //待付款
                if (item.getTotalYouhui() > 0) {
                    // Discount badge appears only on unpaid orders whose discount total is above
                    // zero.
                    orderDataResult.setVisibility(View.VISIBLE);
                    orderDataResult.setText(getString(R.string.order_has_discount));
                } else {
                    orderDataResult.setVisibility(View.GONE);
                }
                status_text.setText(R.string.order_state_wait_pay);
                orderlist.setVisibility(View.VISIBLE);
                orderlist.setText(R.string.order_btn_pay);
                orderlist.setId(R.id.wait_pay);
                cancelOrder.setVisibility(View.VISIBLE);
                cancelOrder.setText(R.string.order_btn_cancel);
                cancelOrder.setId(R.id.cancel_order);
                service.setVisibility(View.GONE);
                break;
            case "2":
                //待发货
                if (item.getRefundPrice() > 0) {
                    orderDataResult.setVisibility(View.VISIBLE);
                    orderDataResult.setText(getString(R.string.order_has_refund));
                } else {
                    orderDataResult.setVisibility(View.GONE);
                }
                // Awaiting-shipment rows show the customer service button, plus the refund badge
                // when a refund exists.
                service.setVisibility(View.VISIBLE);
                break;
            case "3":
                //待收货 未全部发货时显示为部分待发
                if (item.getHasNotDeliver() == 1) {
                    status_text.setText("部分待发");
                } else {
                    status_text.setText(R.string.titlewaitReceive);
                }
                if (item.getRefundPrice() > 0) {
                    orderDataResult.setVisibility(View.VISIBLE);
                    orderDataResult.setText(getString(R.string.order_has_refund));
                } else {
                    orderDataResult.setVisibility(View.GONE);
                }
                // Awaiting-receipt rows always offer confirm receipt and tracking, whether or not
                // part of the order is still unshipped.
                confirmView.setVisibility(View.VISIBLE);
                inquiry_view.setVisibility(View.VISIBLE);
                break;
            case "5":
                status_text.setText("");

                // Status 5 rows show the creation time in place of a status label.
                order_create_time.setVisibility(View.VISIBLE);
                order_create_time.setText(item.getfCreateTime());
                break;
            case "4":
                //已完成
                inquiry_view.setVisibility(View.GONE);
                buy_agin.setVisibility(View.GONE);
                // With fIsAfterService 0, the row reads finished and hides the whole bottom bar
                // and its divider. Any other value shows the received label and the after-sale
                // button.
                if (item.getfIsAfterService() == 0) {
                    status_text.setText(R.string.title_finished);
                    operate_layout.setVisibility(View.GONE);
                    operate_layout_divider.setVisibility(View.GONE);
                } else {
                    status_text.setText(R.string.titleReceived);
                    after_sell.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Asks for confirmation, then sends ConfirmOrderRequest. A successful response posts
     * OrderChangedEvent, which reloads page 1. The server message is toasted whenever a body
     * arrives, and a network failure shows the generic error toast.
     */
    private void showConfirmReceiveDialog(OrderListModelNewVersion item) {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        dialog = XPopup.get(getActivity()).asCustom(new CenterTwoBtnPop(getActivity(), "提示", "立即确认该订单吗？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The prompt is closed before the request is built and shown.
                dialog.dismiss();
                new ConfirmOrderRequest(getActivity(), item, new Callback<ApiResult<String>>() {
                    @Override
                    public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
                        ApiResult<String> body = response.body();
                        if (body != null && body.success) {
                            EventBus.getDefault().post(new OrderChangedEvent());
                        }
                        if (body != null) {
                            ToastUtils.showShort(body.message);
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResult<String>> call, Throwable t) {
                        ToastUtils.showShort(R.string.toast_system_error);
                    }
                }).show();
            }
        }));
        dialog.show();
    }


    /**
     * Request whose call confirms receipt using the item's order id and delivery id. The text
     * handed to super carries the order id.
     */
    public class ConfirmOrderRequest extends ApiRequestDialog<ApiResult<String>> {
        public final OrderListModelNewVersion item;

        public ConfirmOrderRequest(Context context, OrderListModelNewVersion item, Callback<ApiResult<String>> callback) {
            super(context, "订单ID：" + item.getFOrderID(), callback);
            this.item = item;
        }

        @Override
        public Call<ApiResult<String>> createCall() {
            return ApiClient.get().appNetService().confirmOrder(item.getFOrderID(), item.getFDeliveryID(), 1);
        }
    }


    public void confirmOrder(String orderId) {
    }


    /**
     * Shows a delete confirmation. On confirm it cancels any pending delete, enqueues a new one
     * and closes the popup at once, without waiting for the response.
     */
    public void deleteOrder(String orderId) {
        dialog = XPopup.get(getContext()).asCustom(new CenterTwoBtnPop(getContext(), "删除", "确认删除该订单吗？", "取消", "删除", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (deleteCall != null && !deleteCall.isCanceled()) {
                    deleteCall.cancel();
                }
                deleteCall = ApiClient.get().appNetService().deleteOrder(orderId);
                deleteCall.enqueue(new Callback<ApiResult<String>>() {


                    @Override
                    public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
                        ApiResult<String> body = response.body();
                        if (body != null) {
                            // Success reloads through OrderChangedEvent. An unsuccessful response
                            // stops load-more, a null body changes nothing, and a network failure
                            // is ignored.
                            if (body.success) {
                                EventBus.getDefault().post(new OrderChangedEvent());
                            } else {
                                if (adapter != null) {
                                    adapter.loadMoreEnd();
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResult<String>> call, Throwable t) {

                    }
                });

                dialog.dismiss();
            }
        }));
        dialog.show();
    }

    /**
     * The request is built by OrderListRequest.createCall from the fields orderStatus and
     * pageNumber with a page size of 6, so callers set pageNumber before calling.
     */
    public void getOrderList(int pageNumber, String orderType) {
        // The map holds the same three values. Gson writes it as JSON text for the request
        // dialog's constructor.
        Map<String, Object> map = new HashMap<>();
        map.put("orderStatus", orderStatus);
        map.put("pageNumber", this.pageNumber);
        map.put("pageSize", 6);
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        OrderListRequest orderListRequest = new OrderListRequest(getActivity(), gson.toJson(map), new Callback<ApiResult<OrderListPageModelNewVersion>>() {
            @Override
            public void onResponse(Call<ApiResult<OrderListPageModelNewVersion>> call, Response<ApiResult<OrderListPageModelNewVersion>> response) {
                ApiResult<OrderListPageModelNewVersion> result = response.body();
                // A null body leaves the list and the paging state unchanged.
                if (result != null) {
                    if (result.success) {
                        OrderListPageModelNewVersion orderPageData = result.result;
                        totalPages = orderPageData.pages;
                        List<OrderListModelNewVersion> productList = orderPageData.records;
                        // A non-empty page merges through updateOrderList. An empty first page
                        // clears the rows so the empty view appears; an empty later page marks
                        // that no more data exists.
                        if (productList != null && productList.size() > 0) {
                            //更新订单列表
                            updateOrderList(productList);
                        } else {
                            if (OrderFragment.this.pageNumber == 1) {
                                OrderFragment.this.orders.clear();
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter.loadMoreEnd();
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    } else {
                        // An unsuccessful response stops load-more, and on page 1 it also drops
                        // the rows shown before.
                        if (OrderFragment.this.adapter != null) {
                            OrderFragment.this.adapter.loadMoreEnd();
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        if (OrderFragment.this.pageNumber == 1) {
                            if (OrderFragment.this.orders != null) {
                                OrderFragment.this.orders.clear();
                                OrderFragment.this.adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<ApiResult<OrderListPageModelNewVersion>> call, Throwable t) {
                // A network failure rolls back the page so the next load-more asks for the same
                // page again. For example, if page 3 fails, pageNumber goes back to 2; with 12
                // rows loaded, the next load-more requests page 3 again.
                if (OrderFragment.this.pageNumber > 1) {
                    OrderFragment.this.pageNumber--;
                }
            }
        });
        orderListRequest.show();
    }

    /**
     * Page 1 replaces all rows and enables load-more only if it came back full. The adapter's data
     * is orders, so 4 rows turns load-more off and 6 turns it on. Later pages append and raise
     * pageSize to pageNumber * 6.
     */
    private void updateOrderList(List<OrderListModelNewVersion> result) {
        if (pageNumber == 1) {
            pageSize = 6;
            orders.clear();
            orders.addAll(result);
            if (adapter.getData().size() >= pageSize) {
                mRefreshLayout.setEnableLoadMore(true);
            } else {
                mRefreshLayout.setEnableLoadMore(false);
            }
        } else {
            pageSize = pageNumber * 6;
            orders.addAll(result);
            adapter.loadMoreComplete();
        }
        adapter.notifyDataSetChanged();
    }

    public class OrderListRequest extends ApiRequestDialog<ApiResult<OrderListPageModelNewVersion>> {

        public OrderListRequest(Context context, String objectString, Callback<ApiResult<OrderListPageModelNewVersion>> orderListPageModelApiResultCallback) {
            super(context, objectString, orderListPageModelApiResultCallback);
        }

        public OrderListRequest(Context context, Callback<ApiResult<OrderListPageModelNewVersion>> orderListPageModelApiResultCallback) {
            super(context, orderListPageModelApiResultCallback);
        }

        @Override
        public Call<ApiResult<OrderListPageModelNewVersion>> createCall() {
            // Field values are read when the call is created. The page size of 6 must match the
            // multiples of 6 used for pageSize.
            return ApiClient.get().appNetService().getOrderListNewVersion(orderStatus, pageNumber, 6);
        }
    }


    @Override
    public void onDestroy() {
        // Cancels listCall if it is still pending before the fragment is destroyed.
        if (listCall != null && !listCall.isCanceled()) {
            listCall.cancel();
        }
        super.onDestroy();
    }

    public static OrderFragment newInstance(String orderType) {
        Bundle args = new Bundle();
        OrderFragment fragment = new OrderFragment();
        // Stores the value under ARG_ORDER_STATE, which onLazyInitView reads.
        args.putString(ARG_ORDER_STATE, orderType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in onLazyInitView, so order-change events stop once the
        // view is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        EventBus.getDefault().register(this);
        // Adapter is built before the first load because the response callback uses it.
        initRecyclerView();
        Bundle arguments = getArguments();
        if (arguments != null) {
            orderStatus = arguments.getString(ARG_ORDER_STATE);
        } else {
            orderStatus = "";
        }
        //获取订单列表
        getOrderList(pageNumber, orderStatus);

        mRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh header closes after 1500 ms whether or not the response has arrived.
                refreshLayout.finishRefresh(1500);
                OrderFragment.this.pageNumber = 1;
                getOrderList(OrderFragment.this.pageNumber, orderStatus);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // More is requested only when loaded rows reach pageSize, meaning every page so
                // far was full. The page number moves forward before the request, and onFailure
                // moves it back.
                if (adapter.getData().size() >= pageSize) {
                    OrderFragment.this.pageNumber++;
                    refreshLayout.finishLoadMore(1000);
                    getOrderList(OrderFragment.this.pageNumber, orderStatus);
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    adapter.loadMoreEnd();
                }
            }
        });
    }

    @Subscribe
    public void onOrderStateChangeEvent(OrderChangedEvent event) {
        // Any order change restarts from page 1, replacing all loaded rows.
        pageNumber = 1;
        getOrderList(pageNumber, orderStatus);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // autoRefresh runs the onRefresh listener, so page 1 reloads each time this tab becomes
        // visible.
        mRefreshLayout.autoRefresh();
    }
}
