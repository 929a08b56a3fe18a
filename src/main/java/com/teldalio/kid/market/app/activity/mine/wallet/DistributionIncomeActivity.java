/*
 * Shows one month's distribution commission records, split into an income list and a refund list,
 * with totals at the top. init sets up the clicks and pull-to-refresh, then calls getOrderRecords
 * for the month in selectedYearMonth. Each successful response rebuilds recordsByType, which the
 * type popup later reads to swap the list without a new request. Picking a date in
 * showMonthChoosePopup replaces selectedYearMonth and fetches again. The button on the empty list
 * checks whether the user has a shop and opens either the shop screen or the apply screen.
 */
package com.teldalio.kid.market.app.activity.mine.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.CommissionRecordAdapter;
import app.adapter2.IncomeRecordAdapter;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.activity.order.popupwindow.LoadingPopupView;
import com.teldalio.kid.market.app.activity.shop.ApplyOpenShopActivity;
import com.teldalio.kid.market.app.activity.shop.MyWXShopDetailActivity;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.base.BaseActivity;
import com.teldalio.kid.market.app.entity.AccountModel;
import com.teldalio.kid.market.app.entity.CommissionRecordModelNewVersion;
import com.teldalio.kid.market.app.entity.MyShopDetailInfo;
import com.teldalio.kid.market.app.utils.popuwindow.SharePopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.remote.ApiClient;

import retrofit2.Call;
import retrofit2.Response;

import app.util.ApiRequestDialog;
import app.util.DatePickerUtils;
import app.util.DateUtils;

import app.util.UserManager;

public class DistributionIncomeActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_choose_mouth)
    TextView tvChooseMouth;//选择月份
    @BindView(R.id.ll_choose_month)
    LinearLayout llChooseMonth;

    @BindView(R.id.tv_choose_type)
    TextView tvChooseType;//选择类型（收入，退款）
    @BindView(R.id.ll_choose_type)
    LinearLayout llChooseType;

    @BindView(R.id.tv_total_income)
    TextView tvTotalIncome;//总收入
    @BindView(R.id.tv_total_refund)
    TextView tvTotalRefund;//总退款
    @BindView(R.id.tv_frozen_amount)
    TextView tvFrozenAmount;//冻结收入

    @BindView(R.id.rv_income_list)
    RecyclerView rvIncomeList;
    @BindView(R.id.srl_income_refresh)
    SmartRefreshLayout srlIncomeRefresh;

    /**
     * These are the keys of recordsByType, with refundType 0 and incomeType 1. The type popup maps
     * its two labels onto them.
     */
    private static final int incomeType = 1;
    private static final int refundType = 0;
    /**
     * Only getOrderRecords fills this map, and it is cleared at the start of each successful
     * response that carries data. A key exists only when at least one record of that kind came
     * back, so get can return null.
     */
    private Map<Integer, List<CommissionRecordModelNewVersion.DetailsDTO.RecordsDTO>> recordsByType = new HashMap<>();
    /**
     * Declared as IncomeRecordAdapter but holds the CommissionRecordAdapter created in init, so it
     * must not be touched before init runs.
     */
    private IncomeRecordAdapter adapter;

    /**
     * Year and month joined by a dash. getOrderRecords removes every dash before sending it.
     */
    private String selectedYearMonth;
    /**
     * year and month only seed the date picker and the month label. The request itself uses
     * selectedYearMonth.
     */
    private int year;
    private int month;
    /**
     * Kept in a field so the share click listener can dismiss the popup that owns it.
     */
    private XPopup sharePopup;

    @Override
    public int getLayoutId() {
        return R.layout.activity_distribution_income;
    }

    /**
     * Starts the screen with no extras, since init loads everything it shows.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, DistributionIncomeActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        llChooseMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMonthChoosePopup();
            }
        });
        llChooseType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onSelect matches on these label strings, not on the position.
                String[] data = new String[]{"收入", "退款"};
                XPopup.get(v.getContext()).asAttachList(data,
                        null, new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                List<CommissionRecordModelNewVersion.DetailsDTO.RecordsDTO> items;
                                // Any label other than income falls through to the refund list.
                                // items is null before the first successful load, or when the
                                // month has no records of the chosen kind.
                                if ("收入".equals(text)) {
                                    items = recordsByType.get(incomeType);
                                } else {
                                    items = recordsByType.get(refundType);
                                }
                                // Swaps the list from the cached split without sending a new
                                // request.
                                adapter.setNewData(items);
                                tvChooseType.setText(text);
                            }
                        })
                        .atView(v)
                        .show();
            }
        });

        srlIncomeRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getOrderRecords();
            }
        });
        // A month's records arrive in one request, so paging is off and only pull-to-refresh
        // reloads.
        srlIncomeRefresh.setEnableLoadMore(false);
        rvIncomeList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommissionRecordAdapter();
        rvIncomeList.setAdapter(adapter);
        // Shown when the adapter has no rows. Its button leads to the shop check.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_commission_record_distribution, null);
        emptyView.findViewById(R.id.btn_empty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkShopInfo();
            }
        });
        adapter.setEmptyView(emptyView);
        // Must be set before getOrderRecords, which reads it when the request is built.
        selectedYearMonth = DateUtils.getCurrentYear() + "-" + DateUtils.getCurrentMonth();
        getOrderRecords();
        // Only the label uses month here. The picker re-reads the current month each time it
        // opens.
        month = DateUtils.getCurrentMonthInt();
        tvChooseMouth.setText(String.format("%d月", month));
    }

    /**
     * Fetches the records for selectedYearMonth, then fills the totals, the split lists and the
     * adapter. It runs on first show, on pull-to-refresh and after a date is picked.
     */
    public void getOrderRecords() {
        int recordType = 2;
        new ApiRequestDialog<ApiResult<CommissionRecordModelNewVersion>>(this, new retrofit2.Callback<ApiResult<CommissionRecordModelNewVersion>>() {
            @Override
            public void onFailure(Call<ApiResult<CommissionRecordModelNewVersion>> call, Throwable t) {
                // A failed request only shows the error text and leaves the totals and lists as
                // they were.
                ToastUtils.showLong(t.getMessage());
            }

            @Override
            public void onResponse(Call<ApiResult<CommissionRecordModelNewVersion>> call, Response<ApiResult<CommissionRecordModelNewVersion>> response) {
                ApiResult<CommissionRecordModelNewVersion> body = response.body();
                // A null body, or one with success false, is ignored and changes nothing on
                // screen.
                if (body != null && body.success) {
                    // Stops the pull-to-refresh animation once the server reports success, before
                    // the null check on the result.
                    srlIncomeRefresh.finishRefresh();
                    CommissionRecordModelNewVersion data = body.result;
                    // With no result the previous lists and totals stay in place, because the map
                    // is cleared only after this check.
                    if (data == null) {
                        return;
                    }
                    // Cleared so that records from the previous month or refresh do not mix into
                    // the new split.
                    recordsByType.clear();
                    Double totalInCome = data.getTotalInCome();
                    tvTotalIncome.setText(String.format("收入：%.2f", totalInCome));
                    List<CommissionRecordModelNewVersion.DetailsDTO.RecordsDTO> records = data.getDetails().getRecords();
                    // Only refund records add their outCommission. For example, outCommission
                    // values 0, 3.5, 1.5 and -2 give a refund total of 5.00.
                    double refundTotal = 0;
                    // 有支出佣金的记录归为退款，其余归为收入
                    for (int i = 0; i < records.size(); i++) {
                        // Records with outCommission of 0 or below count as income. With the
                        // values in the example above, the 0 and -2 records go to the income list
                        // and the 3.5 and 1.5 records go to the refund list.
                        if (records.get(i).getOutCommission() > 0) {
                            refundTotal += records.get(i).getOutCommission();
                            // Each list is created on its first record, so an absent key means
                            // that kind has no records this month.
                            if (recordsByType.containsKey(refundType)) {
                                recordsByType.get(refundType).add(records.get(i));
                            } else {
                                List<CommissionRecordModelNewVersion.DetailsDTO.RecordsDTO> items = new ArrayList<>();
                                items.add(records.get(i));
                                recordsByType.put(refundType, items);
                            }
                        } else {
                            if (recordsByType.containsKey(incomeType)) {
                                recordsByType.get(incomeType).add(records.get(i));
                            } else {
                                List<CommissionRecordModelNewVersion.DetailsDTO.RecordsDTO> items = new ArrayList<>();
                                items.add(records.get(i));
                                recordsByType.put(incomeType, items);
                            }
                        }
                    }
                    tvTotalRefund.setText(String.format("退款：%.2f", refundTotal));
                    // Shows every record of both kinds. The type popup narrows it afterwards from
                    // recordsByType.
                    adapter.setNewData(records);

                }

            }
        }) {
            @Override
            public Call<ApiResult<CommissionRecordModelNewVersion>> createCall() {
                // The year-month string is sent with all its dashes removed. The other arguments
                // are the same on every call.
                return ApiClient.get().appNetService()
                        .getOrderRecordsNewVersionWithOrderType(1, 5000, selectedYearMonth.replaceAll("-", ""), recordType);
            }
        }.show();
    }

    /**
     * Opens the year-month picker, always starting at the current month rather than the last
     * choice. The label is reset to that month before the user picks.
     */
    public void showMonthChoosePopup() {
        year = DateUtils.getCurrentYear();
        month = DateUtils.getCurrentMonthInt();
        tvChooseMouth.setText(String.format("%d月", month));
        DatePickerUtils.onYearMonthDayPicker(this, year, month,
                new DatePickerUtils.DatePickerListener() {
                    @Override
                    public void datePickerM(String mouth) {
                        try {
                            // A month string that is not a number falls back to the current month,
                            // but the label still shows the raw string.
                            month = Integer.valueOf(mouth);
                        } catch (Exception ex) {
                            month = DateUtils.getCurrentMonthInt();
                        }
                        tvChooseMouth.setText(mouth + "月");
                    }

                    @Override
                    public void datePickerY(String years) {
                        try {
                            // year only seeds the picker. The request uses the full string
                            // delivered to datePickerYMD.
                            year = Integer.valueOf(years);
                        } catch (Exception ex) {
                            year = DateUtils.getCurrentYear();
                        }
                    }

                    @Override
                    public void datePickerYMD(String date) {
                        Logger.i(date);
                        DateUtils.getPreMonth(date);
                        // The picked string replaces selectedYearMonth, and a new fetch starts
                        // with it.
                        selectedYearMonth = date;
                        getOrderRecords();
                    }
                });
    }

    /**
     * Decides where the empty-list button leads. Users with a shop get its details stored and the
     * shop detail screen; everyone else gets the apply screen.
     */
    private void checkShopInfo() {
        // The loading popup stays up until one of the callbacks below dismisses it. The back key
        // does not close it.
        XPopup dialog = XPopup.get(DistributionIncomeActivity.this)
                .asCustom(new LoadingPopupView(this, "加载店铺信息中，请稍后..."))
                .dismissOnBackPressed(false)
                .dismissOnBackPressed(false);
        dialog.show();
        new ApiRequestDialog<ApiResult<MyShopDetailInfo>>(DistributionIncomeActivity.this,
                new ApiRequestDialog.ApiCallback<MyShopDetailInfo>() {
                    @Override
                    public void onFailure(Call<ApiResult<MyShopDetailInfo>> call, Throwable t) {
                        // Any failure is treated as having no shop, after the base callback's own
                        // handling runs.
                        super.onFailure(call, t);
                        ToastUtils.showShort("您还未开店，请先申请开通微信小店");
                        dialog.dismiss();
                        ApplyOpenShopActivity.start(DistributionIncomeActivity.this);
                    }

                    @Override
                    public void success(ApiResult<MyShopDetailInfo> apiResult) {
                        dialog.dismiss();
                        MyShopDetailInfo myShopInfo = apiResult.result;
                        // A successful call with no result also means no shop, so it takes the
                        // same path as a failure.
                        if (myShopInfo == null) {
                            ToastUtils.showShort("您还未开店，请先申请开通微信小店");
                            ApplyOpenShopActivity.start(DistributionIncomeActivity.this);
                        } else {
                            // Stored in UserManager before the detail screen starts.
                            UserManager.setShopInfo(myShopInfo);
                            MyWXShopDetailActivity.startIntent(DistributionIncomeActivity.this);
                        }
                    }
                }) {
            @Override
            public Call<ApiResult<MyShopDetailInfo>> createCall() {
                return ApiClient.get().appNetService().getMyshopInfo();
            }
        }.show();
    }

    /**
     * Reports how a share ended as a toast naming the platform. Starting a share shows nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtils.showShort(share_media + " 分享成功啦");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils.showShort(share_media + " 分享失败啦");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.showShort(share_media + " 分享取消了");
        }
    };

    /**
     * Opens the share sheet. A tap on one of its targets dismisses the sheet and, if WeChat is
     * installed, shares a download page link to WeChat moments or to a WeChat friend.
     */
    private void showSharePopup() {
        sharePopup = XPopup.get(this)
                .asCustom(new SharePopupWindow(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sharePopup.dismiss();
                        boolean install = UMShareAPI.get(DistributionIncomeActivity.this).isInstall(DistributionIncomeActivity.this, SHARE_MEDIA.WEIXIN);
                        if (install) {
                            String url = "http://down.shop.example/";
                            AccountModel accountModel = UserManager.getAccountModel();
                            // The referral code is added as a userid query parameter only when an
                            // account exists and its code is non-empty. Otherwise the bare link is
                            // shared.
                            if (accountModel != null && !TextUtils.isEmpty(accountModel.getReferralCode())) {
                                url += "?userid=" + accountModel.getReferralCode();
                            }
                            UMWeb web = new UMWeb(url);
                            web.setTitle(getString(R.string.share_download_title));
                            web.setDescription(getString(R.string.share_download_desc));
                            web.setThumb(new UMImage(
                                    DistributionIncomeActivity.this,
                                    R.mipmap.icon_share_download));

                            // The clicked view's id picks the platform. A tap on any other view
                            // builds the link but shares nothing.
                            switch (v.getId()) {
                                case R.id.pengyouquan:
                                    new ShareAction(DistributionIncomeActivity.this).withMedia(web)
                                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                            .setCallback(shareListener).share();
                                    break;
                                case R.id.weixinghaoyou:
                                    new ShareAction(DistributionIncomeActivity.this).withMedia(web)
                                            .setPlatform(SHARE_MEDIA.WEIXIN)
                                            .setCallback(shareListener).share();
                                    break;
                            }
                        } else {
                            ToastUtils.showShort(R.string.toast_uninstall_wx);
                        }
                    }
                }));
        sharePopup.show();
    }
}
