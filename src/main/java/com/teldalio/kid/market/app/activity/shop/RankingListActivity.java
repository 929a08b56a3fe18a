/*
 * Shows the income ranking. init styles the toolbar, sets up the list and sends a single request
 * for page 0 with 50 records. A successful response replaces the list contents with every record,
 * and the first three records are also stored in firstModel, secondModel and thirdModel, which
 * bindTopThree writes into the podium TextViews. The pending call is held in rankRecordsCall so
 * that a repeated request or onDestroy can cancel it. onDestroy also posts RankingListClosedEvent
 * on the default EventBus.
 */
package com.teldalio.kid.market.app.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.base.BaseActivity;
import com.teldalio.kid.market.app.entity.RankingListModel;
import com.teldalio.kid.market.app.entity.RankingListPageModel;

import java.util.ArrayList;
import java.util.List;

import app.remote.ApiClient;

import org.greenrobot.eventbus.EventBus;

import com.teldalio.kid.market.app.api.PageData;

import app.event.RankingListClosedEvent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//收入排行榜
public class RankingListActivity extends BaseActivity {
    public static final String TAG = "RankingListActivity";

    /**
     * Renders rankingList itself, so the list is changed in place and notifyDataSetChanged redraws
     * the rows.
     */
    public BaseQuickAdapter<RankingListModel, BaseViewHolder> adapter;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.rl_toolbar)
    public LinearLayout mRlBg;
    @BindView(R.id.iv_right_action)
    public ImageView ivRightAction;
    @BindView(R.id.iv_back)
    public ImageView ivLeftAction;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.tv_name2)
    public TextView tvName2;
    @BindView(R.id.tv_num2)
    public TextView tvNum2;
    @BindView(R.id.tv_price2)
    public TextView tvPrice2;
    @BindView(R.id.tv_name1)
    public TextView tvName1;
    @BindView(R.id.tv_num1)
    public TextView tvNum1;
    @BindView(R.id.tv_price1)
    public TextView tvPrice1;
    @BindView(R.id.tv_name3)
    public TextView tvName3;
    @BindView(R.id.tv_num3)
    public TextView tvNum3;
    @BindView(R.id.tv_price3)
    public TextView tvPrice3;
    /**
     * Shared with the adapter; reassigning it instead of clearing it would leave the adapter
     * showing the old list.
     */
    public List<RankingListModel> rankingList = new ArrayList<>();
    /**
     * Each slot is set only when the response has a record for it. A slot without a record keeps
     * its earlier value, or stays null, and bindTopThree skips it.
     */
    public RankingListModel firstModel;
    public RankingListModel secondModel;
    public RankingListModel thirdModel;

    public static void start(Context context) {
        Intent intent = new Intent(context, RankingListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ranking_list;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        initToolbar();
        setTitle("收入排行榜");
        toolbarTitle.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));

        // The listener opens MyShopCodeActivity, but while the icon stays GONE it receives no
        // taps.
        ivRightAction.setVisibility(View.GONE);
        ivRightAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyShopCodeActivity.start(RankingListActivity.this);
            }
        });
        mRlBg.setBackgroundResource(android.R.color.transparent);
        ivLeftAction.setImageResource(R.drawable.ic_white_back);

        initRecyclerView();
        getUCRankRecords();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<RankingListModel, BaseViewHolder>(R.layout.item_ranking_list, rankingList) {
            @Override
            public void convert(BaseViewHolder helper, RankingListModel item) {
                // The rank is the adapter position plus one, and the list holds the top three too,
                // so the fourth row shows 4.
                helper.setText(R.id.tv_index, String.valueOf(helper.getAdapterPosition() + 1));
                helper.setText(R.id.tv_mobile, String.valueOf(item.getFUserName()));
                helper.setText(R.id.tv_num, String.valueOf(item.getFTotalNum()));
                helper.setText(R.id.tv_price, item.getFTotalAmount());
            }
        };
        // With nested scrolling off, the RecyclerView does not pass its scrolling to a
        // nested-scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The request currently in flight, kept so it can be cancelled.
     */
    public Call<ApiResult<RankingListPageModel>> rankRecordsCall;

    public void getUCRankRecords() {

        // Cancels any earlier request so only the latest one can fill the screen. Retrofit reports
        // a cancelled call through onFailure, which does nothing here.
        if (rankRecordsCall != null && !rankRecordsCall.isCanceled()) rankRecordsCall.cancel();

        // Only this one page of at most 50 entries is ever requested; no further pages are loaded.
        int pageNum = 0;//从0页开始
        int pageSize = 50;//每页显示条目50

        rankRecordsCall = ApiClient.get().appNetService().getUCRankRecords(pageNum, pageSize);
        // Retrofit on Android delivers these callbacks on the main thread, so onResponse can
        // update views directly.
        rankRecordsCall.enqueue(new Callback<ApiResult<RankingListPageModel>>() {

            @Override
            public void onResponse(Call<ApiResult<RankingListPageModel>> call, Response<ApiResult<RankingListPageModel>> response) {
                ApiResult<RankingListPageModel> apiResult = response.body();

                // Retrofit returns a null body for a non-2xx response. Either that or success ==
                // false leaves the screen as it was.
                if (apiResult == null || !apiResult.success) {
                    return;
                }

                RankingListPageModel result = apiResult.result;
                if (result == null) {
                    return;
                }
                // The page model is read through its PageData type to reach records.
                PageData data = result;
                List<RankingListModel> pageObjs = data.records;

                // The list is cleared once the result is valid, so a null records list empties the
                // rows while the podium keeps its earlier values.
                rankingList.clear();
                Log.i("RankingListActivity", "缓存的数量为：");

                if (pageObjs != null) {
                    int size = pageObjs.size();
                    // More than three records and exactly three fill the same three slots. For
                    // example, 50 records set slots 0 to 2, 2 records set only the first and
                    // second, and 0 records fall to default and set nothing.
                    if (size > 3) {
                        firstModel = pageObjs.get(0);
                        secondModel = pageObjs.get(1);
                        thirdModel = pageObjs.get(2);
                    } else {
                        switch (size) {
                            case 1:
                                firstModel = pageObjs.get(0);
                                break;
                            case 2:
                                firstModel = pageObjs.get(0);
                                secondModel = pageObjs.get(1);
                                break;
                            case 3:
                                firstModel = pageObjs.get(0);
                                secondModel = pageObjs.get(1);
                                thirdModel = pageObjs.get(2);
                                break;
                            default:
                                break;
                        }
                    }
                    // Every record, including the top three, also goes into the scrolling list.
                    rankingList.addAll(pageObjs);
                }

                adapter.notifyDataSetChanged();
                // Runs after the model fields are set, so the podium shows this response's
                // leaders.
                bindTopThree();
            }

            @Override
            public void onFailure(Call<ApiResult<RankingListPageModel>> call, Throwable t) {

            }
        });


    }

    private void bindTopThree() {
        if (firstModel != null) {
            tvName1.setText(firstModel.getFUserName());
            // Appends the unit 件 to the count; for example, a total of 12 displays as "12件".
            tvNum1.setText(firstModel.getFTotalNum()+"件");
            tvPrice1.setText(firstModel.getFTotalAmount());
        }
        if (secondModel != null) {tvName2.setText(secondModel.getFUserName());
            tvNum2.setText(secondModel.getFTotalNum()+"件");
            tvPrice2.setText(secondModel.getFTotalAmount());
        }
        if (thirdModel != null) {
            tvName3.setText(thirdModel.getFUserName());
            tvNum3.setText(thirdModel.getFTotalNum()+"件");
            tvPrice3.setText(thirdModel.getFTotalAmount());
        }

    }
    @Override
    public void onDestroy() {
        // Cancelling stops a late response from reaching the views after the screen is destroyed.
        if (rankRecordsCall != null && !rankRecordsCall.isCanceled()) rankRecordsCall.cancel();
        // Posted before super.onDestroy, so subscribers hear of the close while this activity is
        // still finishing.
        EventBus.getDefault().post(new RankingListClosedEvent());
        super.onDestroy();
    }

}
