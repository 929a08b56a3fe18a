/*
 * Lists the users returned by the recommend-users request, grouped under month headers, with a
 * masked phone and an effective or expired status on each row. init sets up the toolbar and title,
 * builds the adapter over the shared merchants list, then fetches the list once. The response
 * callback refills merchants in place, notifies the adapter that reads that same list, and moves
 * the seek bar to the entry count. In convert, a row shows a month header when its month differs
 * from that of the nearest earlier dated row.
 */
package com.teldalio.kid.market.app.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.warkiz.widget.IndicatorSeekBar;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.base.BaseActivity;
import com.teldalio.kid.market.app.entity.RecommendUsersModel;

import java.util.ArrayList;
import java.util.List;

import app.remote.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.util.DatePickerUtils;

/**
 * 邀请商家
 */
public class InviteMerchantActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    @BindView(R.id.indexBar)
    public IndicatorSeekBar indexBar;
    public BaseQuickAdapter<RecommendUsersModel, BaseViewHolder> adapter;
    /**
     * The list handed to the adapter. It is refilled in place rather than replaced, so the adapter
     * keeps reading the same object.
     */
    public List<RecommendUsersModel> merchants = new ArrayList<>();

    public static void start(Context context) {
        context.startActivity(new Intent(context, InviteMerchantActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_merchant;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        initToolbar();
        setTitle("邀请商家");

        initRecyclerView();
        getRecommendUsers();

    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // month and lastMonth live in the adapter; whether a row shows the month header depends
        // on the dated item just before it in the list.
        adapter = new BaseQuickAdapter<RecommendUsersModel, BaseViewHolder>(R.layout.item_invite_merchant, merchants) {

            public String month = "";
            public String lastMonth = "";

            @Override
            public void convert(BaseViewHolder helper, RecommendUsersModel item) {


                String fCreateTime = item.getFCreateTime();
                if (!TextUtils.isEmpty(fCreateTime)) {
                    // Characters 5 and 6 are taken as the month, which assumes a yyyy-MM-dd style
                    // time. The time must be at least 10 characters long for the date taken below.
                    month = fCreateTime.substring(5, 7);
                    lastMonth = "";
                    // Layout position minus the header count gives the index into getData().
                    int pos = helper.getLayoutPosition() - getHeaderLayoutCount();
                    // Walks back past rows without a time to the nearest earlier dated row. The
                    // size check keeps i inside the data. Example: for rows in months 03, 03 and
                    // 04, row 0 has no earlier row, so lastMonth stays empty and the header shows.
                    // Row 1 matches 03, so its header is hidden. Row 2 differs, so its header
                    // shows again.
                    for (int i = pos - 1; i >= 0 && i < getData().size(); i--) {
                        String prevTime = getData().get(i).getFCreateTime();
                        if (!TextUtils.isEmpty(prevTime)) {
                            lastMonth = prevTime.substring(5, 7);
                            break;
                        }
                    }
                    // setGone(id, true) shows a view and false removes it. A new month therefore
                    // shows tv_date_filter and hides view_di, and a repeated month does the
                    // opposite.
                    if (!lastMonth.equals(month)) {
                        lastMonth = month;
                        helper.setGone(R.id.tv_date_filter, true);
                        helper.setGone(R.id.view_di, false);
                    } else {
                        helper.setGone(R.id.tv_date_filter, false);
                        helper.setGone(R.id.view_di, true);
                    }
                    // The leading zero is dropped for display, so "09" becomes "9" before the
                    // month suffix. "10" to "12" do not start with 0 and pass through unchanged.
                    if (lastMonth.startsWith("0")) {
                        helper.setText(R.id.tv_date_filter, lastMonth.replace("0", "") + "月");
                    } else {
                        helper.setText(R.id.tv_date_filter, lastMonth + "月");
                    }

                    // The first 10 characters of the time are shown as the date.
                    String date = fCreateTime.substring(0, 10);
                    helper.setText(R.id.tv_date, date);

                }

                // The user name is passed through phoneHintMiddle before display. Rows without a
                // time still get this line and the status.
                helper.setText(R.id.tv_mobile, DatePickerUtils.phoneHintMiddle(item.getFUserName()));
                //0生效，否则失效
                if (item.getFIsDel() == 0) {
                    helper.setText(R.id.tv_status, "生效");
                    helper.setTextColor(R.id.tv_status, ContextCompat.getColor(InviteMerchantActivity.this, R.color.color_FFCC00));
                } else {

                    helper.setText(R.id.tv_status, "失效");
                    helper.setTextColor(R.id.tv_status, ContextCompat.getColor(InviteMerchantActivity.this, R.color.color_9E9E9E));
                }
            }
        };
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    public void getRecommendUsers() {

        // The request runs asynchronously, so both callbacks fire after init has returned.
        ApiClient.get().appNetService().getRecommendUsers().enqueue(new Callback<ApiResult<List<RecommendUsersModel>>>() {
            @Override
            public void onFailure(Call<ApiResult<List<RecommendUsersModel>>> call, Throwable t) {
                // On a network failure only a toast is shown, and the list stays as it was.
                ToastUtils.showShort(R.string.toast_system_error);
            }

            @Override
            public void onResponse(Call<ApiResult<List<RecommendUsersModel>>> call, Response<ApiResult<List<RecommendUsersModel>>> response) {
                ApiResult<List<RecommendUsersModel>> expressModelApiResult = response.body();
                if (expressModelApiResult != null && expressModelApiResult.success) {
                    List<RecommendUsersModel> expressModel = expressModelApiResult.result;
                    // A null or empty list keeps the previous entries, but the adapter is still
                    // notified below.
                    if (expressModel != null && expressModel.size() > 0) {
                        merchants.clear();
                        merchants.addAll(expressModel);
                        // The seek bar's progress is set to the entry count, so 12 entries set
                        // progress 12.
                        indexBar.setProgress(expressModel.size());

                    }
                    adapter.notifyDataSetChanged();
                }

            }
        });
    }
}
