/*
 * Shows one month's income records and lets the user switch between two lists that share one
 * RecyclerView: commission entries with the month's total, or income and refund entries for the
 * same month. init builds the commission list, sets orderMonth to the current month in
 * year-hyphen-month form and requests that month's commissions; reloadRecords then fetches the
 * income list and its amount only when recordType is TYPE_REFRESH. The date filter rewrites
 * orderMonth and reruns both loads, so orderMonth and recordType are the state every reload reads.
 * An empty list offers a share popup that posts a download link through the Umeng share SDK. The
 * withdraw button calls the withdraw endpoint and opens WalletActivity on success.
 */
package com.teldalio.kid.market.app.activity.shop.withdrawal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.UserManager;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
import com.lxj.xpopup.XPopup;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.activity.mine.wallet.WalletActivity;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.base.BaseActivity;
import com.teldalio.kid.market.app.entity.AccountModel;
import com.teldalio.kid.market.app.entity.CommissionRecordModelNewVersion;
import com.teldalio.kid.market.app.entity.WithdrawRecordsModel;
import com.teldalio.kid.market.app.entity.WithdrawRecordsPageModel;
import com.teldalio.kid.market.app.utils.popuwindow.CenterTwoBtnPop;
import com.teldalio.kid.market.app.utils.popuwindow.SharePopupWindow;

import java.util.ArrayList;
import java.util.List;

import com.orhanobut.logger.Logger;

import app.remote.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.util.ActivityStack;
import app.util.ApiRequestDialog;
import app.util.ColorUtils;
import app.util.DatePickerUtils;
import app.util.DateUtils;
import app.util.MoneyFormat;

/**
 * The callbacks given to Retrofit's enqueue run on the Android main thread, which is why they
 * update views and the adapters' backing lists directly.
 */
public class CommissionRecordActivity extends BaseActivity {
    /**
     * TYPE_DEFAULT leaves the commission adapter on screen; TYPE_REFRESH makes reloadRecords swap
     * in the income adapter and fetch its data.
     */
    public static final int TYPE_DEFAULT =1;
    public static final int TYPE_REFRESH =2;
    /**
     * Intent key that init reads for the starting recordType; a missing extra falls back to
     * TYPE_DEFAULT.
     */
    public static  final String EXTRA_TYPE="EXTRA_TYPE";
    public static final String EXTRA_BALANCE = "EXTRA_BALABCE";

    @BindView(R.id.view_statusbar)
    View viewStatusbar;

    @BindView(R.id.tv_date_filter)
    TextView tvDateFilter;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.tv_price_tx)
    TextView tvPriceTx;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.rl_toolbar_title)
    RelativeLayout mRlBg;

    /**
     * Created lazily by reloadRecords the first time TYPE_REFRESH is active, then reused for every
     * later month.
     */
    private BaseQuickAdapter<WithdrawRecordsModel, BaseViewHolder> withdrawAdapter;
    private BaseQuickAdapter<CommissionRecordModelNewVersion.DetailsDTO.RecordsDTO, BaseViewHolder> commissionAdapter;
    /**
     * These two lists are the very objects handed to the adapters, so callbacks must clear and
     * addAll rather than assign a new list, or the adapters would keep showing the old contents.
     */
    List<CommissionRecordModelNewVersion.DetailsDTO.RecordsDTO> commissionRecords = new ArrayList<>();
    List<WithdrawRecordsModel> withdrawRecords = new ArrayList<>();
    private Call<ApiResult<CommissionRecordModelNewVersion>> orderRecordsCall;
    /**
     * Calls kept in fields let a newer request cancel one still pending, and let onDestroy cancel
     * them.
     */
    private Call<ApiResult<WithdrawRecordsPageModel>> withdrawRecordsCall;
    private Call<ApiResult<String>> withdrawCall;
    private Call<ApiResult<Double>> orderAmountCall;


    private int recordType = TYPE_DEFAULT;

    private String selectedMonthText,selectedYearText;
    /**
     * Year and month last picked, used to seed the picker the next time it opens; a value that
     * fails to parse is replaced by the current one.
     */
    private int selectedYear, selectedMonth;
    private double withdrawAmountValue;
    /**
     * orderMonth is the month every load reads, in year-hyphen-month form; preMonth is derived
     * from it with DateUtils.getPreMonth.
     */
    private String orderMonth,preMonth;
    private XPopup sharePopup;
    private XPopup tipPopup;

    /**
     * Share outcome callbacks; each toast starts with the platform's name. They only fire because
     * onActivityResult forwards results to UMShareAPI.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.showShort(platform + " 分享成功啦");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showShort(platform + " 分享失败啦");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showShort(platform + " 分享取消了");
        }
    };


    /**
     * Launcher: type is stored under EXTRA_TYPE, so passing TYPE_REFRESH opens straight onto the
     * income list.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, CommissionRecordActivity.class);
        intent.putExtra(EXTRA_TYPE,type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_commission_record;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        ActivityStack.addActivity(this,"CommissionRecordActivity");
        recordType = getIntent().getIntExtra(EXTRA_TYPE,TYPE_DEFAULT);
        toolbarTitle.setText("预估收入");
        getOrderAmount();

        String currentMonth = DateUtils.getCurrentMonth();
        tvDateFilter.setText(currentMonth + "月");

        // Must run before reloadRecords, as this is where the RecyclerView gets its layout
        // manager.
        initCommissionList();

        selectedYear = DateUtils.getCurrentYear();
        selectedMonth = DateUtils.getCurrentMonthInt();
        // Built from the same DateUtils values as the label, so orderMonth starts as the current
        // month; getOrderRecords strips its hyphen and reloadRecords appends a day to it.
        orderMonth = DateUtils.getCurrentYear() + "-" + DateUtils.getCurrentMonth();
        preMonth = DateUtils.getPreMonth(orderMonth);
        // Commission records load in either mode; when started with TYPE_REFRESH, reloadRecords
        // right after swaps the displayed adapter, while tvPriceTx still receives this request's
        // total.
        getOrderRecords(orderMonth,preMonth,recordType);

        reloadRecords();
    }

    private void reloadRecords(){
        // 提现记录: the chosen month's income entries take the place of the commission list.
        if (recordType == TYPE_REFRESH) {
            if (withdrawAdapter == null) {
                initWithdrawList();
            }
            recyclerView.setAdapter(withdrawAdapter);
            // Month bounds for the range queries: a yyyy-MM orderMonth becomes yyyy-MM-01 for the
            // start, and DateUtils.getMonthLastDay supplies the matching end.
            String start = orderMonth + "-01";
            String end = DateUtils.getMonthLastDay(orderMonth);
            // The amount and the list are separate requests, so their responses may arrive in
            // either order.
            getWithdrawAmount(start, end);
            getWithdrawRecords(start, end, recordType);
        }
    }

    private void initWithdrawList(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        withdrawAdapter = new BaseQuickAdapter<WithdrawRecordsModel, BaseViewHolder>
                (R.layout.item_commission_record, withdrawRecords) {
            @Override
            public void convert(BaseViewHolder helper, WithdrawRecordsModel item) {
                // Rows reuse item_commission_record from the commission list, but here tv_num
                // shows the item count and fCode the user name.
                double fAmount = item.getFAmount();
                helper.setGone(R.id.tv_status,true);
                RoundTextView textView = helper.getView(R.id.tv_status);
                // Default amount text and colour, overwritten below only for code 4.
                helper.setText(R.id.fAmount, "¥ " + MoneyFormat.doubleProcess(fAmount));
                helper.setTextColor(R.id.fAmount, ColorUtils.getColor(CommissionRecordActivity.this,R.color.color_FFCF07));
                // Codes 1, 2, 3, 5 and any unlisted code render identically as yellow income; only
                // code 4 greys the row and prefixes a minus, e.g. fAmount 12.5 with code 4 shows
                // "-¥ " followed by MoneyFormat's rendering of 12.5.
                switch (item.getFTypeCode()) {
                    case "1":
                    case "2":
                    case "3":
                    case "5":
                        textView.getDelegate().setBackgroundColor(ColorUtils.getColor(CommissionRecordActivity.this, R.color.color_ffd903));
                        textView.setText("收入");
                        break;
                    case "4":
                        textView.getDelegate().setBackgroundColor(ColorUtils.getColor(CommissionRecordActivity.this, R.color.color_DDDDDD));
                        helper.setTextColor(R.id.fAmount, ColorUtils.getColor(CommissionRecordActivity.this,R.color.color_DDDDDD));
                        helper.setText(R.id.fAmount, "-¥ " + MoneyFormat.doubleProcess(fAmount));
                        textView.setText("退收入");
                        break;
                    default:
                        textView.getDelegate().setBackgroundColor(ColorUtils.getColor(CommissionRecordActivity.this, R.color.color_ffd903));
                        textView.setText("收入");
                        break;

                }
                helper.setText(R.id.tv_create_time, item.getFCreateTime());
                helper.setText(R.id.fCode, item.getFUserName());
                helper.setText(R.id.tv_num, item.getfNum() + "件");
            }
        };

        // Each adapter inflates its own empty view because a View can have only one parent; the
        // adapter shows it once its list is empty and notifyDataSetChanged runs.
        View inflate = LayoutInflater.from(CommissionRecordActivity.this)
                .inflate(R.layout.empty_commission_record, null);
        inflate.findViewById(R.id.btn_empty)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showSharePopup();
                    }
                });

        withdrawAdapter.setEmptyView(inflate);
    }

    /**
     * The popup is kept in sharePopup before show so the click listener can dismiss it; each call
     * replaces the stored popup.
     */
    private void showSharePopup(){
        sharePopup = XPopup.get(this).asCustom(new SharePopupWindow(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the install check, so the popup closes even when sharing cannot
                // go ahead.
                sharePopup.dismiss();
                // Both share targets are WEIXIN platforms, so one install check guards them;
                // without the client only a toast appears.
                boolean installWx = UMShareAPI.get(CommissionRecordActivity.this)
                        .isInstall(CommissionRecordActivity.this, SHARE_MEDIA.WEIXIN);
                if (installWx) {
                    String url = "http://down.shop.example/";
                    AccountModel accountModel = UserManager.getAccountModel();
                    // With no account or an empty referral code the bare download link is shared;
                    // otherwise the code is appended as the userid query parameter.
                    if (accountModel != null && !TextUtils.isEmpty(accountModel.getReferralCode())) {
                        url = "http://down.shop.example/?userid=" + accountModel.getReferralCode();
                    }

                    UMWeb web = new UMWeb(url);
                    web.setTitle(getString(R.string.share_download_title));
                    web.setDescription(getString(R.string.share_download_desc));
                    web.setThumb(new UMImage(CommissionRecordActivity.this, R.mipmap.icon_share_download));

                    // Only the two share buttons act; a click on any other view id builds the link
                    // and then does nothing.
                    switch (v.getId()){
                        case R.id.weixinghaoyou:
                            new ShareAction(CommissionRecordActivity.this)
                                    .withMedia(web)
                                    .setPlatform(SHARE_MEDIA.WEIXIN)
                                    .setCallback(shareListener)
                                    .share();
                            break;
                        case R.id.pengyouquan:
                            new ShareAction(CommissionRecordActivity.this)
                                    .withMedia(web)
                                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                    .setCallback(shareListener)
                                    .share();
                            break;
                    }
                } else {
                    ToastUtils.showShort(R.string.toast_uninstall_wx);
                }
            }
        }));
        sharePopup.show();
    }

    private void initCommissionList(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        commissionAdapter = new BaseQuickAdapter<CommissionRecordModelNewVersion.DetailsDTO.RecordsDTO, BaseViewHolder>
                (R.layout.item_commission_record, commissionRecords) {
            @Override
            public void convert(BaseViewHolder helper, CommissionRecordModelNewVersion.DetailsDTO.RecordsDTO item) {
                helper.setGone(R.id.tv_status,true);

                // Any positive outCommission shows as a red refund of that amount; zero or less
                // falls to the pending style with totalCommission, e.g. outCommission 0 and
                // totalCommission 8 show "¥ " plus the formatted 8 with the green badge.
                if (item.getOutCommission()>0){//退款
                    helper.setText(R.id.fAmount, "¥ " + MoneyFormat.doubleProcess(item.getOutCommission()));
                    helper.setBackgroundRes(R.id.iv_img, R.mipmap.iv_tk);
                    helper.setText(R.id.tv_status, "退款");
                    helper.getView(R.id.tv_status).setBackgroundResource(R.drawable.income_bg_red_bg_11);
                    helper.setTextColor(R.id.fAmount, ColorUtils.getColor(CommissionRecordActivity.this,R.color.color_FF3B30));
                }else {
                    helper.setText(R.id.fAmount, "¥ " + MoneyFormat.doubleProcess(item.getTotalCommission()));
                    helper.setBackgroundRes(R.id.iv_img,  R.drawable.ic_yj_qb);
                    helper.setText(R.id.tv_status, "待收入");
                    helper.getView(R.id.tv_status).setBackgroundResource(R.drawable.income_bg_green_bg_11);
                    helper.setTextColor(R.id.fAmount, ColorUtils.getColor(CommissionRecordActivity.this,R.color.color_FFCF07));
                }
                // tv_order_total_num gets the item count, and tv_num, which the income list uses
                // for the count, carries the order code here.
                helper.setText(R.id.tv_order_total_num,String.format("%d件",item.getFNum()));
                helper.setText(R.id.tv_create_time, item.getfCreateTime());
                helper.setText(R.id.fCode, item.getFUserNickName());
                helper.setText(R.id.tv_num, item.getFOrderCode());//订单单号
            }
        };

        View inflate = LayoutInflater.from(CommissionRecordActivity.this)
                .inflate(R.layout.empty_commission_record, null);
        inflate.findViewById(R.id.btn_empty)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showSharePopup();
                    }
                });

        commissionAdapter.setEmptyView(inflate);
        // With nested scrolling off, the RecyclerView does not pass its scroll deltas to a
        // nested-scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(commissionAdapter);
    }

    /**
     * Cancels any earlier amount request still pending so only the latest response counts;
     * failures are ignored.
     */
    public void getOrderAmount() {
        if (orderAmountCall != null && !orderAmountCall.isCanceled()) {
            orderAmountCall.cancel();
        }
        orderAmountCall = ApiClient.get().appNetService().getOrderAmount();
        orderAmountCall.enqueue(new Callback<ApiResult<Double>>() {
            @Override
            public void onResponse(Call<ApiResult<Double>> call, Response<ApiResult<Double>> response) {
                ApiResult<Double> result = response.body();
                if (result != null && result.success) {
                    double balance = result.result;
                }
            }

            @Override
            public void onFailure(Call<ApiResult<Double>> call, Throwable t) {
            }
        });
    }

    /**
     * Goes through ApiRequestDialog, whose createCall override below supplies the request; on
     * success the month's total goes to tvPriceTx and its records replace commissionRecords.
     */
    public void getOrderRecords(final String orderMonth, final String preMonth, final int type) {

        new ApiRequestDialog<ApiResult<CommissionRecordModelNewVersion>>(CommissionRecordActivity.this, new Callback<ApiResult<CommissionRecordModelNewVersion>>() {
            @Override
            public void onResponse(Call<ApiResult<CommissionRecordModelNewVersion>> call, Response<ApiResult<CommissionRecordModelNewVersion>> response) {
                ApiResult<CommissionRecordModelNewVersion> result = response.body();
                if (result != null && result.success) {
                    CommissionRecordModelNewVersion result1 = result.result;
                    // A successful response without a payload returns early, leaving the previous
                    // month's total and list on screen.
                    if (result1==null){
                        return;
                    }
                    Double totalInCome = result1.getTotalInCome();
                    // %.2f rounds to two places in the default locale, e.g. 12.5 shows as 12.50
                    // where the separator is a dot.
                    tvPriceTx.setText(String.format("%.2f",totalInCome));
                    CommissionRecordModelNewVersion.DetailsDTO details = result1.getDetails();
                    List<CommissionRecordModelNewVersion.DetailsDTO.RecordsDTO> records = details.getRecords();
                    // Cleared before the size check, so an empty or null record list empties the
                    // screen and lets the empty view appear.
                    commissionRecords.clear();
                    if (records!=null && records.size()>0){
                        commissionRecords.addAll(records);
                        onRecordsUpdated();
                    }
                    commissionAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<ApiResult<CommissionRecordModelNewVersion>> call, Throwable t) {
                // Failures surface as a long toast of the throwable's message.
                ToastUtils.showLong(t.getMessage());
            }
        }) {
            @Override
            public Call<ApiResult<CommissionRecordModelNewVersion>> createCall() {
                // Page 1 with size 5000 fetches the month in one request; the month is sent
                // without its hyphen, so year-hyphen-month becomes year followed directly by
                // month.
                return ApiClient.get().appNetService().getOrderRecordsNewVersion(1,5000,orderMonth.replaceAll("-",""));
            }
        }.show();
    }

    /**
     * Stores the month's amount in withdrawAmountValue on success; this call is not kept in a
     * field, and failures are ignored.
     */
    public void getWithdrawAmount(String fCreateTimeStart, String fCreateTimeEnd) {
        ApiClient.get().appNetService().getWithdrawAmount(fCreateTimeStart,fCreateTimeEnd).enqueue(new Callback<ApiResult<Double>>() {
            @Override
            public void onResponse(Call<ApiResult<Double>> call, Response<ApiResult<Double>> response) {
                ApiResult<Double> result = response.body();
                if (result != null && result.success) {
                    withdrawAmountValue = result.result;
                }
            }

            @Override
            public void onFailure(Call<ApiResult<Double>> call, Throwable t) {

            }
        });
    }

    /**
     * Cancels the previous list request so a slow response for an older month cannot overwrite a
     * newer one, then asks for page 0 of up to 5000 entries in the date range.
     */
    public void getWithdrawRecords(String fCreateTimeStart, String fCreateTimeEnd, int type) {
        if (withdrawRecordsCall != null && !withdrawRecordsCall.isCanceled()) {
            withdrawRecordsCall.cancel();
        }
        withdrawRecordsCall = ApiClient.get().appNetService().getWithdrawRecords(fCreateTimeStart,fCreateTimeEnd,0,5000);
        withdrawRecordsCall.enqueue(new Callback<ApiResult<WithdrawRecordsPageModel>>() {
            @Override
            public void onResponse(Call<ApiResult<WithdrawRecordsPageModel>> call, Response<ApiResult<WithdrawRecordsPageModel>> response) {
                ApiResult<WithdrawRecordsPageModel> result = response.body();
                if (result != null && result.success) {
                    WithdrawRecordsPageModel result1 = result.result;
                    if (result1==null){
                        return;
                    }
                    List<WithdrawRecordsModel> records = result1.records;
                    // Same clear-then-fill rule as the commission list; onRecordsUpdated runs only
                    // for a non-empty result when type is TYPE_REFRESH.
                    withdrawRecords.clear();
                    if (records!=null && records.size()>0){
                        withdrawRecords.addAll(records);
                        if (type == TYPE_REFRESH){
                            onRecordsUpdated();
                        }
                    }
                    // withdrawAdapter is non-null here because reloadRecords, the only caller,
                    // builds it before sending the request.
                    withdrawAdapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onFailure(Call<ApiResult<WithdrawRecordsPageModel>> call, Throwable t) {
            }
        });
    }

    /**
     * One handler bound to four views; the branch is chosen by the clicked view's id.
     */
    @OnClick({R.id.iv_back, R.id.rl_date_filter, R.id.ll_txjl, R.id.tv_tx_to_wallet})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.ll_txjl) {
            // Switching to the income list is one-way: nothing in this class sets recordType back
            // to TYPE_DEFAULT.
            recordType = TYPE_REFRESH;
            reloadRecords();
        } else if (id == R.id.tv_tx_to_wallet) {
            withdraw();
        } else if (id == R.id.rl_date_filter) {
            // The picker opens on the last chosen year and month.
            DatePickerUtils.onYearMonthDayPicker(CommissionRecordActivity.this,
                    selectedYear, selectedMonth, new DatePickerUtils.DatePickerListener() {
                        @Override
                        public void datePickerM(String s) {
                            selectedMonthText = s;

                            // A numeric month string such as "07" parses to 7; text that is not a
                            // number falls back to the current month.
                            try {
                                selectedMonth = Integer.valueOf(s);
                            }catch (Exception e){
                                selectedMonth = DateUtils.getCurrentMonthInt();
                            }

                            tvDateFilter.setText(s + "月");
                        }

                        @Override
                        public void datePickerY(String s) {
                            selectedYearText = s;
                            try {
                                selectedYear = Integer.valueOf(s);
                            }catch (Exception e){
                                selectedYear = DateUtils.getCurrentYear();
                            }
                        }

                        @Override
                        public void datePickerYMD(String s) {
                            Logger.i(s);
                           // The local preMonth shadows the field, so it is copied in explicitly;
                           // orderMonth below reads the field that has just been set to s.
                           String preMonth = DateUtils.getPreMonth(s);
                            // s becomes orderMonth unchanged, so it is later stripped of hyphens
                            // and given a first-day suffix just like the month built in init.
                            CommissionRecordActivity.this.orderMonth = s;
                            CommissionRecordActivity.this.preMonth = preMonth;
                            getOrderRecords(orderMonth,preMonth,recordType);
                            // Commission records reload for the new month, then the income list
                            // too when recordType is TYPE_REFRESH.
                            reloadRecords();
                        }
                    });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result to UMShareAPI is what lets the share SDK report back to
        // shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Cancels any pending withdraw request before sending a new one; a null body or a failure
     * changes nothing on screen.
     */
    public void withdraw() {
        if (withdrawCall != null && !withdrawCall.isCanceled()) {
            withdrawCall.cancel();
        }
        withdrawCall = ApiClient.get().appNetService().withdraw();
        withdrawCall.enqueue(new Callback<ApiResult<String>>() {
            @Override
            public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
                ApiResult<String> result = response.body();
                if (result != null) {
                    if (result.success) {
                        // On success the wallet screen opens and this one finishes.
                        WalletActivity.start(CommissionRecordActivity.this);
                        finish();
                    } else {
                        // On refusal the two-button popup is kept in tipPopup so its listener can
                        // dismiss it, and that listener also finishes this screen.
                        tipPopup = XPopup.get(CommissionRecordActivity.this).asCustom(new CenterTwoBtnPop(CommissionRecordActivity.this,
                                "未达标用户，还不能提取收入\u301c", "取消", "确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tipPopup.dismiss();
                                finish();
                            }
                        }));
                        tipPopup.show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<String>> call, Throwable t) {
            }
        });
    }

    /**
     * Cancels the calls kept in fields before the base teardown; Retrofit reports a cancelled call
     * through onFailure, which these callbacks leave empty, so no view is touched afterwards.
     */
    @Override
    public void onDestroy() {
        if (orderRecordsCall != null && !orderRecordsCall.isCanceled()) {
            orderRecordsCall.cancel();
        }
        if (withdrawRecordsCall != null && !withdrawRecordsCall.isCanceled()) {
            withdrawRecordsCall.cancel();
        }
        if (withdrawCall != null && !withdrawCall.isCanceled()) {
            withdrawCall.cancel();
        }
        super.onDestroy();
    }

    /**
     * Called after commissionRecords gains entries, and after withdrawRecords gains entries in
     * TYPE_REFRESH mode; it does nothing.
     */
    private void onRecordsUpdated() {
    }
}
