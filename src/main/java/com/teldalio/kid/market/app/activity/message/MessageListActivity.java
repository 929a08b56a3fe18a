/*
 * Lists the user's messages six at a time, with load-more paging and an empty view, and opens the
 * detail screen on tap. Without a login it opens the login screen and finishes. getMessageList
 * requests one page, and applyMessages either replaces the shared list for page 1 or appends to it
 * for later pages. page tracks the last requested page and pageSize the item count a full run of
 * pages would hold. onLoadMore compares the adapter's item count with pageSize to decide whether
 * another page can exist, and a failed request rolls page back.
 */
package com.teldalio.kid.market.app.activity.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.activity.account.LoginActivity;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.base.BaseActivity;
import com.teldalio.kid.market.app.entity.MessageModel;
import com.teldalio.kid.market.app.entity.MessagePageModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.event.CartEvent;

import org.greenrobot.eventbus.EventBus;

import app.util.ActivityStack;

import app.remote.ApiClient;

import app.util.UserManager;

public class MessageListActivity extends BaseActivity {
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    /**
     * This is a threshold, not the request size. It is always 6 times the number of pages applied
     * so far: after page 2, for example, it is 12.
     */
    public int pageSize = 6;
    public int page = 1;
    public int totalPages = 1;
    public BaseQuickAdapter<MessageModel, BaseViewHolder> adapter;
    /**
     * Handed to the adapter at construction. It is the list this class clears and fills before
     * calling notifyDataSetChanged.
     */
    public List<MessageModel> messages = new ArrayList<>();
    public Call<ApiResult<MessagePageModel>> call;


    private void applyMessages(List<MessageModel> records) {
        // Page 1 replaces everything. A later page appends, so after pages 1 and 2 of six each the
        // list holds 12 items and pageSize is 12.
        if (page == 1) {
            pageSize = 6;
            messages.clear();
            messages.addAll(records);
        } else {
            pageSize = 6 * page;
            messages.addAll(records);
            // Ends the adapter's loading state so it can ask for more again.
            adapter.loadMoreComplete();
        }
        adapter.notifyDataSetChanged();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        (adapter = new BaseQuickAdapter<MessageModel, BaseViewHolder>(R.layout.item_message_list, messages) {
            @Override
            public void convert(BaseViewHolder holder, MessageModel item) {
                holder.setText(R.id.tv_name, item.getFMsgTitle());
                holder.setText(R.id.tv_content, item.getFSummary());
                holder.setText(R.id.tv_date, item.getFDatetime());
            }
        })
                .setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                        MessageModel messageModel = (MessageModel) baseQuickAdapter.getItem(i);
                        if (messageModel != null) {
                            MessageDetailActivity.start(MessageListActivity.this, messageModel);
                        }
                    }
                });
        // Shown while the list is empty. Its button clears the activity stack and posts
        // CartEvent(0) on the default EventBus.
        View emptyView = initEmptyView(mRecyclerView, R.drawable.bg_empty_collect, "暂无消息", "", "去逛逛", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStack.removeAllActivity();
                EventBus.getDefault().post(new CartEvent(0));
            }
        });
        adapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(adapter);
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, MessageListActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        ActivityStack.addActivity(this, "MessageListActivity");
        initToolbar();
        setTitle("消息通知");
        initRecyclerView();
        // Turns off pull-to-refresh, leaving load-more as the paging gesture.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // A full set of loaded pages means another page may exist. With 12 items and
                // pageSize 12, page 3 is requested. With 10 items, loading stops with no more
                // data.
                if (adapter.getData().size() >= pageSize) {
                    page++;
                    // The spinner closes after one second whether or not the response has come in.
                    refreshLayout.finishLoadMore(1000);
                    getMessageList(page);
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    adapter.loadMoreEnd();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(1500);
                page = 1;
                getMessageList(page);
            }
        });
        // Login is checked only after the list and listener are set up, and the first page is
        // loaded only for a logged-in user.
        if (UserManager.isLogined()) {
            page = 1;
            getMessageList(page);
        } else {
            LoginActivity.start(MessageListActivity.this);
            MessageListActivity.this.finish();
        }
    }

    public void getMessageList(int i) {
        // Only the newest request is kept. A cancelled one skips the page rollback in onFailure.
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
        call = ApiClient.get().appNetService().getMessageList(
                String.valueOf(i),
                String.valueOf(6));
        call.enqueue(new Callback<ApiResult<MessagePageModel>>() {
            @Override
            public void onResponse(Call<ApiResult<MessagePageModel>> call, Response<ApiResult<MessagePageModel>> response) {
                ApiResult<MessagePageModel> body = response.body();
                if (body != null) {
                    if (body.success) {
                        MessagePageModel result = body.result;
                        // A missing result leaves the list and page untouched.
                        if (result == null) {
                            return;
                        }
                        totalPages = result.pages;
                        List<MessageModel> records = result.records;
                        if (records != null && records.size() > 0) {
                            applyMessages(records);
                        } else {
                            // An empty first page clears the list, which brings up the empty view.
                            // An empty later page ends load-more, and page stays at the number
                            // just requested.
                            if (page == 1) {
                                messages.clear();
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter.loadMoreEnd();
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    } else {
                        // An unsuccessful body ends load-more on any page. On page 1 it also
                        // clears the list.
                        if (adapter != null) {
                            adapter.loadMoreEnd();
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        if (page == 1) {
                            if (messages != null) {
                                messages.clear();
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<MessagePageModel>> call, Throwable t) {
                // Rolls back a failed later page only if no newer request has moved page. For
                // example, if page 3 fails while page is still 3, page returns to 2, so the next
                // load-more asks for page 3 again. Page 1 is never rolled back.
                if (!call.isCanceled() && i > 1 && page == i) {
                    page--;
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_list;
    }

    @Override
    public void onDestroy() {
        // Cancelling here keeps a response from arriving after the activity is destroyed.
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
        super.onDestroy();
    }
}
