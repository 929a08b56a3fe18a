/*
 * Lists the user's saved Alipay and bank-card entries and lets them be added or deleted, or picked
 * in mode 31. init registers with EventBus, builds the adapter and loads the list; each load asks
 * for page 1 with up to 5000 entries and refills the shared list. Saving on the add-Alipay screen
 * posts AlipayRefreshEvent, which reloads the list here, and a successful delete reloads it too.
 * Selecting an entry in mode 31 posts AlipaySelectEvent and closes the screen.
 */
package com.teldalio.kid.market.app.activity.mine.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.base.BaseActivity;
import com.teldalio.kid.market.app.entity.AlipayListModel;

import app.event.AlipayRefreshEvent;
import app.event.AlipaySelectEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import app.remote.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.util.ActivityStack;
import app.util.NumberUtils;

import com.blankj.utilcode.util.ToastUtils;

public class AlipayListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @Override
    public int getLayoutId() {
        return R.layout.activity_alipay_list;
    }

    public BaseQuickAdapter<AlipayListModel, BaseViewHolder> adapter;
    /**
     * Read from the EXTRA_ARG1 extra, and 0 when absent; only 31 turns item taps into a selection.
     */
    public int mode;
    /**
     * The adapter's backing data. Loads clear and refill this same list rather than swapping in a
     * new one.
     */
    public List<AlipayListModel> list = new ArrayList<>();
    /**
     * page only decides how an empty or failed result is shown. pageSize is the row count needed
     * before a load-more request fetches again.
     */
    public int page = 1, pageSize = 6;

    /**
     * Passes mode through the EXTRA_ARG1 extra.
     */
    public static void start(Context context, int mode) {
        Intent starter = new Intent(context, AlipayListActivity.class);
        starter.putExtra("EXTRA_ARG1", mode);
        context.startActivity(starter);
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        ActivityStack.addActivity(this, "AlipayListActivity");
        EventBus.getDefault().register(this);

        initToolbar();
        setTitle("绑定账号");

        mode = getIntent().getIntExtra("EXTRA_ARG1", 0);
        setupRecycler();


        // Resetting page to 1 makes an empty first result clear the list instead of ending
        // load-more.
        page = 1;
        cardList(page);

    }

    /**
     * Fetches page 1 with up to 5000 entries in one request. With data, it replaces the list;
     * otherwise page decides between clearing the list and ending load-more. A failed request
     * changes nothing.
     */
    public void cardList(int page) {
        ApiClient.get().appNetService().cardList(1, 5000).enqueue(new Callback<ApiResult<List<AlipayListModel>>>() {
            @Override
            public void onResponse(Call<ApiResult<List<AlipayListModel>>> call, Response<ApiResult<List<AlipayListModel>>> response) {
                ApiResult<List<AlipayListModel>> result = response.body();
                if (result != null) {
                    if (result.success) {
                        List<AlipayListModel> ms = result.result;
                        // A non-empty result replaces every current entry, so rows already shown
                        // are not duplicated.
                        if (ms != null && ms.size() > 0) {
                            list.clear();
                            list.addAll(ms);
                            refreshList(list);
                        } else {
                            // For example, with page at 1 and an empty result, the list is cleared
                            // and the add-Alipay row reappears; with page at 2, the adapter only
                            // stops loading more.
                            if (AlipayListActivity.this.page == 1) {
                                list.clear();
                                refreshList(list);
                            } else {
                                adapter.loadMoreEnd();
                            }
                        }
                    } else {
                        if (adapter != null) {
                            adapter.loadMoreEnd();
                        }
                        // This path clears entries without calling refreshList, so the add-Alipay
                        // row keeps its current visibility.
                        if (AlipayListActivity.this.page == 1 && list != null) {
                            list.clear();
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<List<AlipayListModel>>> call, Throwable t) {
            }
        });
    }

    /**
     * An existing Alipay entry (type 2) hides the add-Alipay row. The row is shown again when
     * no such entry remains.
     */
    private void refreshList(List<AlipayListModel> list) {
        findViewById(R.id.ll_add_zfb).setVisibility(View.VISIBLE);
        for (int i = 0; i < list.size(); i++) {
            // For example, with a bank card (type 1) followed by an Alipay entry (type 2), the
            // loop stops at the second item and hides the row.
            if (list.get(i).getFType() == 2) {
                findViewById(R.id.ll_add_zfb).setVisibility(View.GONE);
                break;
            }
        }
        // Hands the same list instance back to the adapter so it redraws from it.
        adapter.setNewData(list);
    }

    @OnClick({R.id.ll_add_zfb, R.id.ll_add_yhk})
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the add screen, whose save posts AlipayRefreshEvent back here.
            case R.id.ll_add_zfb:
                AddAlipayActivity.start(this);
                break;
            case R.id.ll_add_yhk:
                BindYHKActivity.start(this);
                break;
        }
    }

    /**
     * Reloads the whole list when the add-Alipay screen reports a save; each load fetches every
     * entry regardless of the argument.
     */
    @Subscribe
    public void onRefreshAlipayEvent(AlipayRefreshEvent event) {
        cardList(0);
    }

    private void setupRecycler() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Rows with type 1 are bank cards and show the bank name and masked card number. Any other
        // type is shown as Alipay with the masked account.
        adapter = new BaseQuickAdapter<AlipayListModel, BaseViewHolder>(R.layout.item_alipay_list, list) {
            @Override
            public void convert(BaseViewHolder helper, AlipayListModel item) {
                if (item.getFType() == 1) {
                    helper.setText(R.id.tv_name, item.getBankName());
                    helper.setText(R.id.tv_content, NumberUtils.numberHide(item.getBankno()));
                } else {
                    helper.setText(R.id.tv_content, NumberUtils.numberHide(item.getAlipay()));
                    helper.setText(R.id.tv_name, "支付宝");
                }
                // The listener is set again on each bind, so a recycled row deletes the entry it
                // currently shows.
                helper.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteReceiveAddress(item.getFCardID());
                    }
                });

            }
        };

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                AlipayListModel model = (AlipayListModel) adapter.getItem(position);
                // Guards against a position that has no item.
                if (model == null) {
                    return;
                }
                // In selection mode the picked account is handed back and the list closes
                if (mode == 31) {
                    EventBus.getDefault().post(new AlipaySelectEvent(model));
                    finish();
                }

            }
        });


        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Deletes the entry with this id and reloads the list on success. The server's message is
     * toasted whether or not the delete succeeded, and a failed request shows nothing.
     */
    public void deleteReceiveAddress(String id) {
        ApiClient.get().appNetService().cardDelete(id).enqueue(new Callback<ApiResult<String>>() {
            @Override
            public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
                ApiResult<String> result = response.body();
                if (result != null) {
                    if (result.success) {
                        cardList(page);
                    }
                    ToastUtils.showShort(result.message);
                }


            }

            @Override
            public void onFailure(Call<ApiResult<String>> call, Throwable t) {

            }
        });
    }

    /**
     * Same flow as delete, but calls the default-address endpoint with this id.
     */
    public void updateDefaultAddress(String id) {
        ApiClient.get().appNetService().updateDefaultAddress(id).enqueue(new Callback<ApiResult<String>>() {
            @Override
            public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
                ApiResult<String> result = response.body();
                if (result != null) {
                    if (result.success) {
                        cardList(page);
                    }
                    ToastUtils.showShort(result.message);
                }


            }

            @Override
            public void onFailure(Call<ApiResult<String>> call, Throwable t) {

            }
        });
    }


    @Override
    public void onDestroy() {
        // Unregisters here to match the register call in init, so events stop reaching a
        // destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * For example, with 6 or more rows, page goes up by one before cardList runs; with 5 rows,
     * load-more ends.
     */
    @Override
    public void onLoadMoreRequested() {
        if (adapter.getData().size() >= pageSize) {
            cardList(++page);
        } else {
            adapter.loadMoreEnd();
        }
    }

    /**
     * Disables load-more, resets page to 1, and reloads after a one-second delay on the calling
     * thread's looper.
     */
    @Override
    public void onRefresh() {
        adapter.setEnableLoadMore(false);
        page = 1;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.setEnableLoadMore(false);
                cardList(page);
            }
        }, 1000);
    }

}
