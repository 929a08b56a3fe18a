/*
 * Shows one month's commission records split into income and refund groups, with totals at the top
 * and a share prompt when the list is empty. init wires the toolbar, month picker, type menu,
 * pull-to-refresh and the list, then loads the current month. getOrderRecords fetches the month
 * held in yearMonth, fills both totals, rebuilds recordsByType and shows all records. The type
 * menu then swaps the list to one group from that map. The month picker writes yearMonth and
 * reloads, so yearMonth, recordsByType and the adapter are the state these paths share.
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

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.UserManager;

import app.adapter2.CommissionRecordAdapter;
import app.adapter2.IncomeRecordAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.base.BaseActivity;
import com.teldalio.kid.market.app.entity.AccountModel;
import com.teldalio.kid.market.app.entity.CommissionRecordModelNewVersion;
import com.teldalio.kid.market.app.utils.popuwindow.SharePopupWindow;

import com.blankj.utilcode.util.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.orhanobut.logger.Logger;

import app.remote.ApiClient;

import com.lxj.xpopup.XPopup;

import com.lxj.xpopup.interfaces.OnSelectListener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.util.ApiRequestDialog;
import app.util.DatePickerUtils;
import app.util.DateUtils;

public class PFIncomeActivity extends BaseActivity {

    /**
     * Keys into recordsByType: TYPE_INCOME groups records whose outCommission is zero or below,
     * and TYPE_REFUND groups those above zero.
     */
    public static final int TYPE_INCOME = 1;
    public static final int TYPE_REFUND = 0;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.tv_choose_mouth)
    public TextView tvChooseMouth;
    @BindView(R.id.ll_choose_month)
    public LinearLayout llChooseMonth;
    @BindView(R.id.tv_choose_type)
    public TextView tvChooseType;
    @BindView(R.id.ll_choose_type)
    public LinearLayout llChooseType;
    @BindView(R.id.tv_total_income)
    public TextView tvTotalIncome;
    @BindView(R.id.tv_total_refund)
    public TextView tvTotalRefund;
    @BindView(R.id.tv_frozen_amount)
    public TextView tvFrozenAmount;
    @BindView(R.id.rv_income_list)
    public RecyclerView rvIncomeList;
    @BindView(R.id.srl_income_refresh)
    public SmartRefreshLayout srlIncomeRefresh;

    /**
     * Holds whatever list is on screen: all records after a load, or one group after a type
     * choice.
     */
    public IncomeRecordAdapter adapter;
    /**
     * Month to load, as year, dash, month; the dashes are stripped before the request is built.
     */
    public String yearMonth;


    /**
     * Rebuilt on each load that returns a result; before the first such load it is empty, so get
     * returns null for either key.
     */
    public Map<Integer, List<CommissionRecordModelNewVersion.DetailsDTO.RecordsDTO>> recordsByType = new HashMap<>();
    /**
     * Picker state: reset to the current year and month each time the picker opens, then
     * overwritten by the picker callbacks.
     */
    public int year;
    public int month;

    /**
     * Opens the screen with no extras; it always starts on the current month.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PFIncomeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pf_income;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        toolbar.setNavigationOnClickListener(v -> finish());
        llChooseMonth.setOnClickListener(v -> {
            showMonthChoosePopup();
        });

        // The chosen label maps to a key: the first label to TYPE_INCOME (1) and any other to
        // TYPE_REFUND (0). The list is replaced with that group from the last load.
        llChooseType.setOnClickListener(v -> {
            String[] types = {"收入", "退款"};
            XPopup.get(v.getContext()).asAttachList(types, null, new OnSelectListener() {
                @Override
                public void onSelect(int position, String text) {
                    List<CommissionRecordModelNewVersion.DetailsDTO.RecordsDTO> records;
                    if ("收入".equals(text)) {
                        records = recordsByType.get(1);
                    } else {
                        records = recordsByType.get(0);
                    }
                    adapter.setNewData(records);
                }
            }).atView(v).show();
        });

        // Pulling down reloads the same yearMonth; the spinner is stopped in both request
        // callbacks.
        srlIncomeRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getOrderRecords();
            }
        });
        // One request already asks for up to 5000 records on page 1, so there is no paging to
        // load.
        srlIncomeRefresh.setEnableLoadMore(false);

        rvIncomeList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommissionRecordAdapter();
        rvIncomeList.setAdapter(adapter);

        // Shown while the adapter has no rows; its button opens the share popup.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_commission_record_pf, null);
        View btnEmpty = emptyView.findViewById(R.id.btn_empty);
        btnEmpty.setOnClickListener(v -> {
            showSharePopup();
        });
        adapter.setEmptyView(emptyView);

        // Set before the first getOrderRecords, because the request uses yearMonth.
        yearMonth = DateUtils.getCurrentYear() + "-" + DateUtils.getCurrentMonth();
        getOrderRecords();
        month = DateUtils.getCurrentMonthInt();
        tvChooseMouth.setText(String.format("%d月",month));
    }

    /**
     * Loads records for yearMonth behind a request dialog. On success with a result, it sets the
     * income total from the server and sums the refund total locally. It then regroups the records
     * and shows the full list. A failure stops the spinner and toasts the error message.
     */
    public void getOrderRecords() {
        new ApiRequestDialog<ApiResult<CommissionRecordModelNewVersion>>(this, new Callback<ApiResult<CommissionRecordModelNewVersion>>() {
            @Override
            public void onFailure(Call<ApiResult<CommissionRecordModelNewVersion>> call, Throwable t) {
                srlIncomeRefresh.finishRefresh();
                ToastUtils.showLong(t.getMessage());
            }

            @Override
            public void onResponse(Call<ApiResult<CommissionRecordModelNewVersion>> call, Response<ApiResult<CommissionRecordModelNewVersion>> response) {
                ApiResult<CommissionRecordModelNewVersion> data = response.body();
                // The spinner stops on every response, successful or not.
                srlIncomeRefresh.finishRefresh();
                if (data != null) {
                    if (data.success) {
                        CommissionRecordModelNewVersion result = data.result;
                        // A successful reply with no result returns before clearing, so the
                        // previous groups, totals and list stay on screen.
                        if (result == null) {
                            return;
                        }
                        recordsByType.clear();

                        Double totalInCome = result.getTotalInCome();

                        tvTotalIncome.setText(String.format("收入：%.2f", totalInCome));

                        List<CommissionRecordModelNewVersion.DetailsDTO.RecordsDTO> records = result.getDetails().getRecords();

                        double totalRefund = 0;

                        // Records with an outgoing commission are grouped as refunds, the rest as income
                        for (int i = 0; i < records.size(); i++) {
                            // totalRefund adds each record's outCommission, including zero or
                            // negative ones. For example, values 2.5, 0 and 1.0 give 3.5, with two
                            // records under TYPE_REFUND and one under TYPE_INCOME.
                            totalRefund = totalRefund + records.get(i).getOutCommission();
                            if (records.get(i).getOutCommission() > 0) {
                                // The first record of a group creates its list; later ones append
                                // to it.
                                if (recordsByType.containsKey(TYPE_REFUND)) {
                                    recordsByType.get(TYPE_REFUND)
                                            .add(records.get(i));
                                } else {
                                    ArrayList<CommissionRecordModelNewVersion.DetailsDTO.RecordsDTO> temp = new ArrayList<>();
                                    temp.add(records.get(i));
                                    recordsByType.put(TYPE_REFUND, temp);
                                }
                            } else {
                                if (recordsByType.containsKey(TYPE_INCOME)) {
                                    recordsByType.get(TYPE_INCOME)
                                            .add(records.get(i));
                                } else {
                                    ArrayList<CommissionRecordModelNewVersion.DetailsDTO.RecordsDTO> temp = new ArrayList<>();
                                    temp.add(records.get(i));
                                    recordsByType.put(TYPE_INCOME, temp);
                                }
                            }

                        }

                        tvTotalRefund.setText(String.format("退款：%.2f", totalRefund));
                        // The list shows every record, whatever type label was last chosen.
                        adapter.setNewData(records);

                    }

                }
            }
        }) {
            @Override
            public Call<ApiResult<CommissionRecordModelNewVersion>> createCall() {
                // Page 1 with page size 5000, and yearMonth with all dashes removed so year and
                // month are sent joined.
                return ApiClient.get().appNetService().getOrderRecordsNewVersion(
                        1,
                        5000,
                        yearMonth.replaceAll("-", "")
                );
            }

        }.show();
    }

    /**
     * Opens the picker at the current year and month and resets the label to that month, even if
     * another month was picked before. Only the final full-date callback changes yearMonth and
     * reloads.
     */
    public void showMonthChoosePopup() {
        year = DateUtils.getCurrentYear();
        month = DateUtils.getCurrentMonthInt();
        tvChooseMouth.setText(String.format("%d月",month));
        DatePickerUtils.onYearMonthDayPicker(this, year, month,  new DatePickerUtils.DatePickerListener() {
            @Override
            public void datePickerM(String month) {
                try {
                    // The parameter month shadows the field, hence the qualified name; text that
                    // is not a number falls back to the current month.
                    PFIncomeActivity.this.month = Integer.valueOf(month);
                } catch (Exception e) {
                    PFIncomeActivity.this.month = DateUtils.getCurrentMonthInt();
                }
                // The label uses the raw picker text, not the parsed field.
                tvChooseMouth.setText(month+"月");


            }

            @Override
            public void datePickerY(String year) {
                try {
                    // Text that is not a number falls back to the current year; the year field
                    // does not change the label or the request.
                    PFIncomeActivity.this.year = Integer.valueOf(year);
                } catch (Exception e) {
                    PFIncomeActivity.this.year = DateUtils.getCurrentYear();
                }

            }

            @Override
            public void datePickerYMD(String result) {
                Logger.i(result);
                // result becomes yearMonth as given, and the list reloads for it.
                String preMonth = DateUtils.getPreMonth(result);
                yearMonth = result;
                getOrderRecords();
            }



        });

    }

    public XPopup sharePopup;
    /**
     * Used by both share targets; it only reports the outcome with a toast, and onStart does
     * nothing.
     */
    public UMShareListener shareListener = new UMShareListener() {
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

    private void showSharePopup() {
        // The popup is stored in sharePopup before it is shown, so the click handler can dismiss
        // it.
        sharePopup = XPopup.get(PFIncomeActivity.this).asCustom(new SharePopupWindow(PFIncomeActivity.this, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sharePopup.dismiss();
                // Sharing needs the WEIXIN app; without it, only a toast appears.
                if (UMShareAPI.get(PFIncomeActivity.this).isInstall(PFIncomeActivity.this, SHARE_MEDIA.WEIXIN)) {
                    AccountModel accountModel = UserManager.getAccountModel();
                    String sharePath = "http://down.appstore.example/";
                    // A referral code, when present and not empty, is appended as the userid query
                    // parameter; otherwise the bare download page is shared.
                    if (accountModel != null && !TextUtils.isEmpty(accountModel.getReferralCode())) {
                        sharePath = "http://down.appstore.example/?userid=" + accountModel.getReferralCode();
                    }
                    UMWeb umWeb = new UMWeb(sharePath);
                    umWeb.setTitle(getString(R.string.share_download_title));
                    umWeb.setDescription(getString(R.string.share_download_desc));
                    umWeb.setThumb(new UMImage(PFIncomeActivity.this, R.mipmap.icon_share_download));
                    // A click id other than the two share buttons dismisses the popup and shares
                    // nothing.
                    switch (v.getId()) {
                        case R.id.weixinghaoyou:
                            new ShareAction(PFIncomeActivity.this).withMedia(umWeb)
                                    .setPlatform(SHARE_MEDIA.WEIXIN)
                                    .setCallback(shareListener).share();
                            break;
                        case R.id.pengyouquan:
                            new ShareAction(PFIncomeActivity.this).withMedia(umWeb)
                                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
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
