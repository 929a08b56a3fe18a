/*
 * Builds a merchant and agent home screen that reloads every time it becomes visible, filling one
 * vertical list and two four-column grids from three network requests. The account request sets
 * the toolbar title, the apply-agent button and the agent grid, and posts the account's check
 * value on the EventBus. The shop-detail request stores shopStatus and rebuilds the application
 * list, and only then requests the WeChat user info. That response may append an anchor entry and
 * finally builds the shop grid, so the grid always sees both statuses. A separate request fills
 * today's order and income counters.
 */
package com.teldalio.kid.market.app.activity.shop;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ApplyFunctionAdapter;
import app.adapter.FutureItemAdapter;

import com.teldalio.kid.market.app.base.BaseFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.activity.account.LoginActivity;
import com.teldalio.kid.market.app.activity.mine.releaseGoods.ReleaseGoodsActivity;
import com.teldalio.kid.market.app.activity.search.GoodsListActivity;
import com.teldalio.kid.market.app.activity.shop.contact.ContactActivity;
import com.teldalio.kid.market.app.activity.shop.liveRoom.MyLiveRoomListActivity;
import com.teldalio.kid.market.app.activity.shop.order.CheckSubordinateAgentOrderActivity;
import com.teldalio.kid.market.app.activity.shop.order.ShopOrderActivity;
import com.teldalio.kid.market.app.activity.shop.withdrawal.CommissionRecordActivity;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.api.WXApiResult;
import com.teldalio.kid.market.app.entity.AccountModel;
import com.teldalio.kid.market.app.entity.MyShopDetailInfo;
import com.teldalio.kid.market.app.entity.TodayUCRModel;
import com.teldalio.kid.market.app.entity.WXUserInfo;

import app.cart.decoration.TopSpaceDecoration;

import app.event.ShopStatusEvent;

import app.item.ApplyAgentItem;
import app.item.ApplyAnchorItem;
import app.item.ApplyItem;
import app.item.ApplyShopItem;
import app.item.FutureItem;
import app.item.SimpleFutureItem;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import app.remote.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.util.UserManager;

import app.util.ApiRequestDialog;
import app.util.DpUtils;
import app.util.MoneyFormat;
import app.util.WxLauncher;

public class ShopFragmentV2 extends BaseFragment {

    @BindView(R.id.iv_back)
    public ImageView back;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.right_action)
    public ImageView rightAction;

    @BindView(R.id.scrollView)
    public NestedScrollView scrollView;

    @BindView(R.id.tv_apply_salls_agent)
    public TextView applyAgentBtn;

    @BindView(R.id.iv_open_shop_ad)
    public ImageView openShowAD;
    @BindView(R.id.rv_apply_futures_list)
    public RecyclerView applyAgentFuture_list;
    /**
     * Backs the vertical application list. Each shop-detail response rebuilds its contents, and
     * the WeChat response may add an anchor entry.
     */
    public ApplyFunctionAdapter applyAgentAdapter;
    /**
     * Shop function grid, filled by buildShopItems once both shopStatus and anchorStatus are
     * known.
     */
    public FutureItemAdapter shopAdapter;
    /**
     * Agent function grid, rebuilt by buildAgentItems after each successful account response that
     * carries a model.
     */
    public FutureItemAdapter agentAdapter;

    /**
     * Latest account from fetchUserIndex. A check value of 2 marks an agent, which switches the
     * title and enables every agent grid item.
     */
    public AccountModel accountModel;

    @BindView(R.id.cv_future_list)
    public CardView futureListLayout;
    @BindView(R.id.rl_toolbar)
    public LinearLayout mRlBg;
    @BindView(R.id.rv_shop_futures_list)
    public RecyclerView shopFuture_list;
    @BindView(R.id.ll_shop_future_layout)
    public View shopFurueLayout;
    @BindView(R.id.tv_today_income)
    public TextView tvTodayIncome;
    @BindView(R.id.tv_today_sall_income)
    public TextView tvTodaySallIncome;
    @BindView(R.id.tv_today_order)
    public TextView tvTodayOrder;
    @BindView(R.id.ll_today_data)
    public View llTodayData;
    @BindView(R.id.rv_agent_futures_list)
    public RecyclerView agentFuture_list;


    /**
     * Shop status from the last shop-detail response. Only 1 unlocks shop features, and -1 is
     * stored when the response has no shop info.
     */
    public int shopStatus;
    /**
     * Anchor flag from the WeChat user info. It stays null until that response arrives, and 1
     * unlocks the two live-room items.
     */
    public Integer anchorStatus;

    /**
     * Creates the fragment with an empty argument bundle; no arguments are read back in the code
     * shown.
     */
    public static ShopFragmentV2 newInstance() {

        Bundle args = new Bundle();

        ShopFragmentV2 fragment = new ShopFragmentV2();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Loads the shop detail through ApiRequestDialog, which gets its call from createCall. The
     * success callback starts the chain that ends in buildShopItems.
     */
    private void fetchShopDetail() {
        ApiRequestDialog<ApiResult<MyShopDetailInfo>> requestDialog = new ApiRequestDialog<ApiResult<MyShopDetailInfo>>(getContext(), new ApiRequestDialog.ApiCallback<MyShopDetailInfo>() {
            @Override
            public void success(ApiResult<MyShopDetailInfo> result) {
                MyShopDetailInfo shopInfo = result.result;
                // The shop info goes to UserManager as received, including when it is null.
                UserManager.setShopInfo(shopInfo);
                // Reset to -1 first, so a missing shop info never leaves the previous response's
                // status in place.
                shopStatus = -1;
                if (shopInfo != null) shopStatus = shopInfo.getStatus();
                // Any status other than 1 shows the open-shop banner and forces the function card
                // visible. For an open shop only the banner is hidden, and fetchWxUserInfo decides
                // the card's visibility.
                if (shopStatus != 1) {
                    futureListLayout.setVisibility(View.VISIBLE);
                    openShowAD.setVisibility(View.VISIBLE);
                } else {
                    openShowAD.setVisibility(View.GONE);
                }
                // Clearing before rebuilding stops repeated visits from stacking duplicates. For
                // example, shopStatus 0 yields [shop, agent] and status 1 yields only [agent].
                applyAgentAdapter.getData().clear();
                buildApplyItems();
                applyAgentAdapter.notifyDataSetChanged();
                // Chained here instead of from onSupportVisible, so shopStatus is already set when
                // the WeChat response compares it with the anchor flag.
                fetchWxUserInfo();

            }
        }) {
            @Override
            public Call<ApiResult<MyShopDetailInfo>> createCall() {
                return ApiClient.get().appNetService().getMyshopInfo();
            }
        };
        requestDialog.show();
    }

    /**
     * Fills today's counters. The section is made visible only after a successful response that
     * carries a model; failures are ignored and show no message.
     */
    private void fetchTodayUcr() {
        ApiClient.get().appNetService().getTodayUCR().enqueue(new Callback<ApiResult<TodayUCRModel>>() {
            @Override
            public void onResponse(Call<ApiResult<TodayUCRModel>> call, Response<ApiResult<TodayUCRModel>> response) {
                ApiResult<TodayUCRModel> result = response.body();
                if (result != null && result.success) {
                    TodayUCRModel model = result.result;
                    if (model != null) {
                        llTodayData.setVisibility(View.VISIBLE);
                        tvTodayOrder.setText(String.valueOf(model.getFOrderNum()));
                        // Both amounts go through MoneyFormat, while the order count is shown as a
                        // plain integer.
                        tvTodayIncome.setText(MoneyFormat.doubleProcessStr(model.getFUCRAmount()));
                        tvTodaySallIncome.setText(MoneyFormat.doubleProcessStr(model.getFOrderAmount()));
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<TodayUCRModel>> call, Throwable t) {

            }
        });
    }

    /**
     * Holds the account request so that a later fetchUserIndex can cancel it while it is still
     * pending.
     */
    public Call<ApiResult<AccountModel>> accountCall;

    private void fetchUserIndex() {
        // Cancels a still-pending earlier request before starting a new one, so a stale account is
        // not applied after a newer request has been made.
        if (accountCall != null && !accountCall.isCanceled()) {
            accountCall.cancel();
        }
        accountCall = ApiClient.get().appNetService().userIndex();
        accountCall.enqueue(new Callback<ApiResult<AccountModel>>() {
            @Override
            public void onResponse(Call<ApiResult<AccountModel>> call, Response<ApiResult<AccountModel>> response) {
                ApiResult<AccountModel> result = response.body();
                if (result != null) {
                    if (result.success) {
                        accountModel = result.result;
                        // A successful reply without a model leaves the title, button and agent
                        // grid unchanged and posts no event.
                        if (accountModel == null) return;
                        // Check value 2 is handled as an agent: the title switches and the
                        // apply-agent button hides. Any other value shows the merchant title and
                        // keeps the button visible.
                        if (accountModel.getIscheck() == 2) {
                            toolbarTitle.setText("代理商");
                            applyAgentBtn.setVisibility(View.GONE);
                        } else {
                            toolbarTitle.setText("商家");
                            applyAgentBtn.setVisibility(View.VISIBLE);
                        }
                        buildAgentItems();
                        // Subscribers receive the raw check value only after the title, button and
                        // agent grid have been updated from it.
                        EventBus.getDefault().post(new ShopStatusEvent(accountModel.getIscheck()));
                    } else {
                        // An unsuccessful reply is handled as a lost session: the server message
                        // is shown, the stored token is set to an empty string and the logged-in
                        // flag is cleared. The login screen is not opened here.
                        ToastUtils.showShort(result.message);
                        UserManager.setToken("");
                        UserManager.setLogined(false);
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<AccountModel>> call, Throwable t) {
                // A network failure only shows a toast; the previous account and views stay as
                // they were.
                ToastUtils.showShort(R.string.toast_system_error);
            }
        });
    }

    /**
     * Loads the WeChat profile with a plain Retrofit callback inside ApiRequestDialog. Only code
     * 200 counts as success, and a null body shows an error toast.
     */
    private void fetchWxUserInfo() {
        new ApiRequestDialog<WXApiResult<WXUserInfo>>(getActivity(), new Callback<WXApiResult<WXUserInfo>>() {
            @Override
            public void onResponse(Call<WXApiResult<WXUserInfo>> call, Response<WXApiResult<WXUserInfo>> response) {
                WXApiResult<WXUserInfo> result = response.body();
                if (result != null) {
                    if (result.code == 200) {
                        anchorStatus = result.data.getIsAnchor();
                        // The card is hidden only when both the anchor flag and the shop status
                        // are 1. Otherwise it is shown, and an anchor-application entry is
                        // appended when the anchor flag is not 1; for example, shop 1 and anchor 0
                        // gives [agent, anchor].
                        if (anchorStatus == 1 && shopStatus == 1) {
                            futureListLayout.setVisibility(View.GONE);
                        } else {
                            futureListLayout.setVisibility(View.VISIBLE);
                            if (anchorStatus != 1) {
                                applyAgentAdapter.getData().add(new ApplyAnchorItem(getActivity()));
                            }
                        }
                        // A second notify is needed because the anchor entry is added after the
                        // shop-detail callback has already refreshed the list.
                        applyAgentAdapter.notifyDataSetChanged();
                        // Called last, so both shopStatus and anchorStatus feed the enabled flags
                        // of the grid items.
                        buildShopItems();
                    } else {
                        ToastUtils.showLong(result.msg);
                        // Codes above 400 open the login screen after the message; other codes
                        // that are not 200 only show the message.
                        if (result.code > 400) {
                            LoginActivity.start(getActivity(), LoginActivity.TYPE_MAIN);
                        }
                    }
                } else ToastUtils.showLong("获取微信用户信息失败");

            }

            @Override
            public void onFailure(Call<WXApiResult<WXUserInfo>> call, Throwable t) {

            }
        }) {
            @Override
            public Call createCall() {
                return ApiClient.get().wxApiNetService().getWXUserInfo();
            }
        }.show();
    }

    /**
     * Appends to the application list without clearing it; the caller clears it first. The shop
     * entry is added only while the shop is not open and receives the current status; the agent
     * entry is always added.
     */
    private void buildApplyItems() {
        if (shopStatus != 1) {
            applyAgentAdapter.getData().add(new ApplyShopItem(getActivity(), shopStatus));
        }
        applyAgentAdapter.getData().add(new ApplyAgentItem(getActivity()));
    }

    /**
     * Rebuilds the shop grid from scratch: it empties the data, replaces the click listener and
     * appends seven items in a fixed order. The listener's position checks depend on that order.
     */
    private void buildShopItems() {
        shopFurueLayout.setVisibility(View.VISIBLE);
        shopAdapter.setNewData(new ArrayList<FutureItem>());
        shopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FutureItem item = (FutureItem) adapter.getItem(position);
                // Enabled items run their action. For a disabled item at position 1 or 2 (the two
                // live-room items), the toast names the missing shop first and then the missing
                // anchor. At other positions a toast appears only when the shop is not open.
                if (item.isFuntureEnable()) {
                    item.futureClick();
                } else {
                    if (position == 1 || position == 2) {
                        if (shopStatus != 1) {
                            ToastUtils.showLong("还未申请开店，去开通店铺解锁功能");
                        } else if (anchorStatus != 1) {
                            ToastUtils.showLong("还未开通直播，去开通直播解锁功能");
                        }
                    } else {
                        if (shopStatus != 1) {
                            ToastUtils.showLong("还未申请开店，去开通店铺解锁功能");
                        }
                    }
                }
            }
        });
        //添加功能item
        SimpleFutureItem item1 = new SimpleFutureItem(shopStatus == 1, "我的店铺", R.mipmap.open_shop_future_icon, DpUtils.dipToPixel(getContext(), 25), DpUtils.dipToPixel(getContext(), 24)) {
            @Override
            public void futureClick() {
                MyWXShopDetailActivity.startIntent(getActivity());
            }
        };
        shopAdapter.addData(item1);
        // Each live-room item needs shopStatus and anchorStatus both equal to 1, while the
        // shop-only items need just shopStatus 1. Icon width and height are converted from dp to
        // pixels for each item.
        SimpleFutureItem item2 = new SimpleFutureItem(shopStatus == 1 && anchorStatus == 1, "创建直播间", R.mipmap.create_live_room, DpUtils.dipToPixel(getContext(), 23), DpUtils.dipToPixel(getContext(), 24)) {
            @Override
            public void futureClick() {
                WxLauncher.wx_createLiveRoom(getContext());
            }
        };
        shopAdapter.addData(item2);
        SimpleFutureItem item3 = new SimpleFutureItem(shopStatus == 1 && anchorStatus == 1, "我的直播间", R.mipmap.my_live_room, DpUtils.dipToPixel(getContext(), 25), DpUtils.dipToPixel(getContext(), 24)) {
            @Override
            public void futureClick() {
                MyLiveRoomListActivity.start(getContext());
            }
        };
        shopAdapter.addData(item3);
        SimpleFutureItem item4 = new SimpleFutureItem(shopStatus == 1, "我的会员", R.mipmap.my_vip, DpUtils.dipToPixel(getContext(), 25), DpUtils.dipToPixel(getContext(), 24)) {
            @Override
            public void futureClick() {
                MyShopVipListActivity.startIntent(getActivity());
            }
        };
        shopAdapter.addData(item4);
        SimpleFutureItem item5 = new SimpleFutureItem(shopStatus == 1, "一键销售", R.mipmap.shop_future_share_goods_icon, DpUtils.dipToPixel(getContext(), 20), DpUtils.dipToPixel(getContext(), 24)) {
            @Override
            public void futureClick() {
                ShareShopGoodsActivity.startIntent(getActivity());
            }
        };
        shopAdapter.addData(item5);
        SimpleFutureItem item6 = new SimpleFutureItem(shopStatus == 1, "订单查看", R.mipmap.shop_future_check_order_list, DpUtils.dipToPixel(getContext(), 20), DpUtils.dipToPixel(getContext(), 24)) {
            @Override
            public void futureClick() {
                DistributionsActivity.startIntent(getActivity());
            }
        };
        shopAdapter.addData(item6);
        SimpleFutureItem item7 = new SimpleFutureItem(false, "报表中心", R.mipmap.data_report_center, DpUtils.dipToPixel(getContext(), 24), DpUtils.dipToPixel(getContext(), 24)) {
            @Override
            public void futureClick() {
                ToastUtils.showLong("功能暂未实现，敬请期待");
            }
        };
        shopAdapter.addData(item7);
    }

    /**
     * Rebuilds the agent grid with every item enabled only when the account's check value is 2.
     * Taps on disabled items are ignored without a message. It reads accountModel and is called
     * only after fetchUserIndex has stored a non-null model.
     */
    private void buildAgentItems() {
        agentAdapter.setNewData(new ArrayList<FutureItem>());
        agentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FutureItem item = (FutureItem) adapter.getItem(position);
                if (item.isFuntureEnable()) {
                    item.futureClick();
                }
            }
        });
        //添加功能item
        SimpleFutureItem item1 = new SimpleFutureItem(accountModel.getIscheck() == 2, "接单", R.mipmap.agent_future_jd, DpUtils.dipToPixel(getContext(), 24), DpUtils.dipToPixel(getContext(), 24)) {
            @Override
            public void futureClick() {
                CheckSubordinateAgentOrderActivity.start(getContext());
            }
        };
        agentAdapter.addData(item1);
        SimpleFutureItem item2 = new SimpleFutureItem(accountModel.getIscheck() == 2, "发布", R.mipmap.agent_future_publish_goods_icon, DpUtils.dipToPixel(getContext(), 27), DpUtils.dipToPixel(getContext(), 24)) {
            @Override
            public void futureClick() {
                //发布商品
                ReleaseGoodsActivity.start(getActivity());
            }
        };
        agentAdapter.addData(item2);
        SimpleFutureItem item3 = new SimpleFutureItem(accountModel.getIscheck() == 2, "收入", R.mipmap.agent_future_income_icon, DpUtils.dipToPixel(getContext(), 24), DpUtils.dipToPixel(getContext(), 24)) {
            @Override
            public void futureClick() {
                //收入
                CommissionRecordActivity.start(getContext(), 1);
            }
        };
        agentAdapter.addData(item3);
        SimpleFutureItem item4 = new SimpleFutureItem(accountModel.getIscheck() == 2, "邀请商家", R.mipmap.agent_invite_icon, DpUtils.dipToPixel(getContext(), 23), DpUtils.dipToPixel(getContext(), 24)) {
            @Override
            public void futureClick() {
                InviteMerchantActivity.start(getContext());
            }
        };
        agentAdapter.addData(item4);
        SimpleFutureItem item5 = new SimpleFutureItem(accountModel.getIscheck() == 2, "商家优选", R.mipmap.agent_future_recomend_icon, DpUtils.dipToPixel(getContext(), 24), DpUtils.dipToPixel(getContext(), 24)) {
            @Override
            public void futureClick() {
                GoodsListActivity.start(getContext(), "商家优选", "", "", "", true);
            }
        };
        agentAdapter.addData(item5);
        SimpleFutureItem item6 = new SimpleFutureItem(accountModel.getIscheck() == 2, "客户管理", R.mipmap.agent_future_curstomer_manage_icon, DpUtils.dipToPixel(getContext(), 33), DpUtils.dipToPixel(getContext(), 24)) {
            @Override
            public void futureClick() {
                CustomerManageActivity.start(getContext());
            }
        };
        agentAdapter.addData(item6);
        SimpleFutureItem item7 = new SimpleFutureItem(accountModel.getIscheck() == 2, "联系我们", R.mipmap.agent_future_contact_us_icon, DpUtils.dipToPixel(getContext(), 24), DpUtils.dipToPixel(getContext(), 24)) {
            @Override
            public void futureClick() {
                ContactActivity.start(getContext());
            }
        };
        agentAdapter.addData(item7);

    }

    /**
     * A fragment needs a public no-argument constructor so the framework can recreate it; code
     * elsewhere should use newInstance.
     */
    public ShopFragmentV2() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop_v2;
    }

    /**
     * Sets up view behaviour and creates all three adapters; no data is loaded here.
     */
    @Override
    public void initView(View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        back.setVisibility(View.GONE);
        // Past 30dp of scroll the toolbar turns solid white with a dark title; at 30dp or less it
        // is transparent with a white title. For example, scrollY of 20dp stays transparent.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY > DpUtils.dp2px(getActivity(), 30)) {
                    mRlBg.setBackgroundResource(R.color.white);
                    back.setImageResource(R.mipmap.black_back_icon);
                    toolbarTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_000));
                } else {
                    mRlBg.setBackgroundResource(android.R.color.transparent);
                    back.setImageResource(R.mipmap.white_icon_back);
                    toolbarTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                }

            }
        });

        applyAgentFuture_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Adds 20dp of top spacing between application entries.
        applyAgentFuture_list.addItemDecoration(new TopSpaceDecoration(DpUtils.dipToPixel(getActivity(), 20)));
        applyAgentAdapter = new ApplyFunctionAdapter();
        // Each application entry handles its own click through ItemClick, so the list needs no
        // position logic.
        applyAgentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ((ApplyItem) adapter.getItem(position)).ItemClick();
            }
        });
        applyAgentFuture_list.setAdapter(applyAgentAdapter);

        /*
         *开店中心
         */
        shopFuture_list.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // Items in the first row get no top gap, and every later row gets 20dp. For example,
        // positions 0 to 3 give 0 when divided by 4, while position 5 gives 1 and is spaced.
        shopFuture_list.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                if (parent.getChildLayoutPosition(view) / 4 == 0) {
                    outRect.top = 0;
                } else {
                    outRect.top = DpUtils.dipToPixel(view.getContext(), 20);
                }
            }

        });
        shopAdapter = new FutureItemAdapter();
        shopFuture_list.setAdapter(shopAdapter);
        /*
         * 开平台中心
         */
        agentFuture_list.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // Uses the same row spacing as the shop grid: no gap on the first row of four and 20dp
        // above every later row.
        agentFuture_list.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                if (parent.getChildLayoutPosition(view) / 4 == 0) {
                    outRect.top = 0;
                } else {
                    outRect.top = DpUtils.dipToPixel(view.getContext(), 20);
                }
            }

        });
        agentAdapter = new FutureItemAdapter();
        agentFuture_list.setAdapter(agentAdapter);
    }

    /**
     * Runs each time the fragment becomes visible, so all three requests repeat on every return to
     * this screen. The account and today requests run on their own, while the shop detail starts
     * the chain to the WeChat info.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        fetchUserIndex();
        fetchShopDetail();
        fetchTodayUcr();
    }

    /**
     * Routes the bound header buttons to their screens. The apply-agent button is visible only for
     * accounts whose check value is not 2.
     */
    @OnClick({R.id.tv_apply_salls_agent, R.id.rl_check_range_btn, R.id.rl_genrate_order_btn, R.id.iv_back})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rl_genrate_order_btn:
                ShopOrderActivity.start(getContext());
                break;
            case R.id.rl_check_range_btn:
                RankingListActivity.start(getContext());
                break;
            case R.id.tv_apply_salls_agent: {
                ApplyAgentNewVersion.start(getContext());
                break;
            }
        }
    }
}
