/*
 * Shows the current user's sample requests in a refreshable list and lets the user start a new
 * request. initView registers for EventBus, builds the adapter over the samples list and requests
 * page 1. sampleList fetches records and, in its callback, replaces or appends to samples
 * according to pageNo. convert renders each record's status and retargets one action button by
 * changing its view id, which its click listener switches on. A SampleAddedEvent or a
 * pull-to-refresh resets pageNo to 1 and reloads. The add button opens a type picker that launches
 * SampleAddActivity with true or false.
 */
package com.teldalio.kid.market.app.activity.shop.release;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
import com.lxj.xpopup.XPopup;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.activity.goods.GoodsDetailActivity;
import com.teldalio.kid.market.app.activity.shop.withdrawal.ApplyFailActivity;
import com.teldalio.kid.market.app.activity.shop.withdrawal.UnderReviewActivity;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.entity.SampleListModel;
import com.teldalio.kid.market.app.entity.SampleListPageModel;
import com.teldalio.kid.market.app.utils.popuwindow.PopPay;
import com.teldalio.kid.market.app.utils.popuwindow.PopReleaseType;

import com.teldalio.kid.market.app.base.BaseFragment;

import app.event.SampleAddedEvent;

import java.util.ArrayList;
import java.util.List;

import app.remote.ApiClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.blankj.utilcode.util.ToastUtils;

import app.util.UserManager;

import app.util.MoneyFormat;

public class SampleFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    @BindView(R.id.tv_cart_price)
    public TextView tvCartPrice;
    @BindView(R.id.cb_cart_all)
    public CheckBox cbCartAll;
    @BindView(R.id.tv_cart_num)
    public TextView tvCartNum;

    public BaseQuickAdapter<SampleListModel, BaseViewHolder> adapter;

    public double cartTotal;
    public int loadCount;

    public List<SampleListModel> samples = new ArrayList<>();

    @BindView(R.id.ll_bottom)
    public LinearLayout llBottom;

    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;

    /**
     * pageNo is read by the network callback as well as the refresh handlers. pageSize is not sent
     * to the server; it is only the threshold that onLoadMore compares against the adapter's row
     * count.
     */
    public int pageNo = 1;
    public int pageSize = 6;

    public XPopup popup;

    public static SampleFragment newInstance() {
        return new SampleFragment();
    }

    /**
     * Starts false, so the deposit submit button only shows the waiting toast unless something
     * sets this flag.
     */
    public boolean canSubmitDeposit = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sample;
    }

    @Override
    public void initView(View view, @Nullable Bundle savedInstanceState) {
        // Paired with unregister in onDestroyView; registering the same subscriber twice makes
        // EventBus throw, so this must not run again without the view being destroyed in between.
        EventBus.getDefault().register(this);
        initList();
        // Load-more starts disabled, so the onLoadMore branch below runs only if load-more is
        // enabled again.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

                // More pages are requested only when the list already holds at least pageSize
                // rows. For example, after page 3 pageSize is 18; with 18 or more rows pageNo
                // becomes 4, with fewer the footer switches to no-more-data.
                if (adapter.getData().size() >= pageSize) {
                    pageNo++;
                    refreshlayout.finishLoadMore(1000);
                    sampleList(pageNo);
                } else {
                    refreshlayout.finishLoadMoreWithNoMoreData();
                    adapter.loadMoreEnd();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The refresh indicator closes after 1500 ms whether or not the request has
                // finished.
                refreshlayout.finishRefresh(1500);
                pageNo = 1;
                sampleList(pageNo);
            }
        });
        // The initial load sets pageNo explicitly, because the response handler branches on the
        // field pageNo rather than on the requested page.
        pageNo = 1;
        sampleList(1);

    }


    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Fired when a sample is added elsewhere; it reloads from page 1, which clears the current
     * rows once a response arrives.
     */
    @Subscribe
    public void onRefreshSampleAddEvent(SampleAddedEvent event) {
        pageNo = 1;
        sampleList(pageNo);
    }

    private void initList() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // The adapter is given the samples field itself, and the response handler mutates that
        // list in place before calling notifyDataSetChanged.
        adapter = new BaseQuickAdapter<SampleListModel, BaseViewHolder>(R.layout.item_sample_layout, samples) {
            @Override
            public void convert(BaseViewHolder holder, final SampleListModel models) {
                // The price and the deposit are both formatted through MoneyFormat.doubleProcess.
                holder.setText(R.id.tv_price, "售价  ¥ " + MoneyFormat.doubleProcess(models.getFPrice()));
                holder.setText(R.id.tv_sale_num, "销量 " + models.getFSaleNum());
                holder.setText(R.id.tv_num_xg, models.getFIsPublish() + "件相关商品");
                holder.setText(R.id.tv_bzj_price, "保证金  ¥ " + MoneyFormat.doubleProcess(models.getFCashDeposit()));
                RoundTextView btnRight = holder.getView(R.id.btn_right);
                // the button's id is switched below to select the action taken on click
                btnRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The cases match the ids assigned to btnRight further down, not the id it
                        // was inflated with. A click on a row whose status hits the default case
                        // matches none of them and does nothing.
                        switch (view.getId()) {
                            case R.id.ty_show_shwtg:
                                ApplyFailActivity.start(getContext(), true, models.getfReason());
                                break;
                            case R.id.ty_show_shz:
                                UnderReviewActivity.start(getContext(), true);
                                break;
                            case R.id.ty_show_zfbzj:
                                double fCashDeposit = models.getFCashDeposit();
                                // A deposit of zero or less opens no payment popup and shows only
                                // a toast.
                                if (fCashDeposit > 0)
                                    XPopup.get(getContext()).asCustom(new PopPay(getContext(), models.getFMatSampleID(), models.getFMatCode(), String.valueOf(fCashDeposit), 1)).show();
                                else
                                    ToastUtils.showShort("等待管理员设置保证金后在支付");
                                break;
                        }
                    }
                });
                RoundTextView tvStatus = holder.getView(R.id.tv_status);
                // A paid sample takes precedence over its check status: the action button is
                // hidden and fIsCheck is not consulted.
                if (models.getFIsPay() == 1) {
                    holder.setText(R.id.tv_status, "已支付保证金");
                    btnRight.setVisibility(View.GONE);
                    tvStatus.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_ffd903));
                    holder.setGone(R.id.tv_bzj_price, true);
                } else {
                    holder.setGone(R.id.tv_bzj_price, false);
                    // -1 shows the failure screen, 0 and 1 both count as under review, and 2
                    // offers payment. Any other value leaves the status text, button and id as a
                    // recycled holder last set them.
                    switch (models.getfIsCheck()) {
                        case -1:
                            holder.setText(R.id.tv_status, "审核未通过");
                            btnRight.setVisibility(View.VISIBLE);
                            // Changing the view id of a recycled button is what selects the branch
                            // in the click listener above; the id set for an earlier row is
                            // overwritten here.
                            btnRight.setId(R.id.ty_show_shwtg);
                            tvStatus.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_DDDDDD));
                            holder.setText(R.id.btn_right, "查看审核状态");
                            break;
                        case 0:
                        case 1:
                            holder.setText(R.id.tv_status, "审核中");
                            holder.setText(R.id.btn_right, "查看审核状态");
                            tvStatus.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_ffd903));
                            btnRight.setVisibility(View.VISIBLE);
                            btnRight.setId(R.id.ty_show_shz);
                            break;
                        case 2:
                            holder.setText(R.id.tv_status, "已审核");
                            btnRight.setVisibility(View.VISIBLE);
                            btnRight.setId(R.id.ty_show_zfbzj);
                            tvStatus.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_ffd903));
                            holder.setText(R.id.btn_right, "支付保证金");
                            holder.setGone(R.id.tv_bzj_price, true);
                            break;
                        default:
                            break;
                    }
                }
                RoundedImageView mainImg = holder.getView(R.id.main_img);
                // The same default drawable is used while loading and on a load error.
                Glide.with(getContext())
                        .load(models.getFUrl())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.img_default_list)
                                .error(R.drawable.img_default_list)).into(mainImg);

                holder.setOnClickListener(R.id.tv_num_xg, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String items = models.getfMatID();
                        // An empty or null material id leaves the click without effect, rather
                        // than opening a detail page with no id.
                        if (!TextUtils.isEmpty(items)) {
                            GoodsDetailActivity.start(getContext(), items, "");
                        }
                    }
                });
            }
        };

        // The empty view replaces the rows when samples has no items, for example after a page-1
        // response with no records.
        View emptyView = initEmptyView(mRecyclerView, R.drawable.bg_empty_collect, "没有提样记录", "", true, R.color.background_color);
        adapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(adapter);

    }

    public void sampleList(int page) {
        // The request always asks for 5000 records per page, whatever pageSize holds. A null body
        // or a failed call leaves the list exactly as it was.
        ApiClient.get().appNetService().sampleList(page, 5000).enqueue(new Callback<ApiResult<SampleListPageModel>>() {
            @Override
            public void onResponse(Call<ApiResult<SampleListPageModel>> call, Response<ApiResult<SampleListPageModel>> response) {
                ApiResult body = response.body();
                if (body != null) {
                    if (body.success) {
                        // The raw ApiResult type forces a cast of result to SampleListPageModel.
                        List<SampleListModel> records = ((SampleListPageModel) body.result).records;
                        if (records != null && records.size() > 0) {
                            // Page 1 replaces the list and resets pageSize to 6. Later pages
                            // append and set pageSize to pageNo × 6, so page 2 gives a threshold
                            // of 12.
                            if (pageNo == 1) {
                                pageSize = 6;
                                samples.clear();
                            } else pageSize = pageNo * 6;
                            samples.addAll(records);
                            adapter.notifyDataSetChanged();
                            setBottomViewData();
                        } else {
                            // An empty page 1 clears old rows so the empty view shows; an empty
                            // later page only ends load-more.
                            if (pageNo == 1) {
                                pageSize = 6;
                                samples.clear();
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter.loadMoreEnd();
                            }
                        }
                    } else {
                        // A response marked unsuccessful ends load-more, and on page 1 it also
                        // clears the list.
                        if (adapter != null)
                            adapter.loadMoreEnd();
                        if (pageNo == 1) {
                            pageSize = 6;
                            if (samples != null){
                                samples.clear();
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<SampleListPageModel>> call, Throwable t) {

            }
        });
    }
    public void setBottomViewData() {
    }

    @OnClick({R.id.rrl_add,
            R.id.btn_cart_pay})
    public void btnClick(View v) {
        switch (v.getId()) {
            case R.id.rrl_add:
                // Without a logged-in user the add button does nothing.
                if (!UserManager.isLogined()) return;
                // popup is stored in a field so the picker's own listener can dismiss it before
                // launching SampleAddActivity with true or false.
                popup = XPopup.get(getContext()).asCustom(new PopReleaseType(getContext(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_yifu:
                                popup.dismiss();
                                SampleAddActivity.start(getContext(), true);
                                break;
                            case R.id.tv_kuzhi:
                                popup.dismiss();
                                SampleAddActivity.start(getContext(), false);
                                break;
                        }
                    }
                }));
                popup.show();
                break;
            case R.id.btn_cart_pay:
                // Submitting only hides the keyboard and shows a toast; no request is sent from
                // here.
                if (canSubmitDeposit) {
                    KeyboardUtils.hideSoftInput(getActivity());
                    ToastUtils.showLong("提交保证金");
                } else
                    ToastUtils.showShort("等待审核通过后在提交保证金");
                break;
        }
    }
}
