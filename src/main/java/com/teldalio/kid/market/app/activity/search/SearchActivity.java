/*
 * Runs the product search screen, which has three views: a cloud of hot keywords, a two-column
 * grid of as-you-type matches, and a paged list of full results. Typing sends each non-empty text
 * to searchAssociative; an empty box brings the keyword cloud back. Full results come from
 * searchList, which reads the shared page, keyword and searchQueue state. Load-more calls it again
 * for the next page. The filter popup and FilterChangedEvent events rebuild searchQueue in
 * searchWithFilters and restart at page 1. In choose mode, opened through startR, tapping a
 * product returns it to the caller instead of opening its detail page.
 */
package com.teldalio.kid.market.app.activity.search;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.activity.goods.GoodsDetailActivity;
import com.teldalio.kid.market.app.activity.home.ScanActivity;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.base.BaseActivity;
import com.teldalio.kid.market.app.entity.BaseGoodsModelListResult;
import com.teldalio.kid.market.app.entity.FilterKeyModel;
import com.teldalio.kid.market.app.entity.FilterKeyValueModel;
import com.teldalio.kid.market.app.entity.GoodsModel;
import com.teldalio.kid.market.app.entity.GoodsPageModel;
import com.teldalio.kid.market.app.entity.PopCartModel2;
import com.teldalio.kid.market.app.entity.SearchQueueModel;
import com.teldalio.kid.market.app.utils.popuwindow.FilterPopupWindow;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import app.adapter.SearchGoodsAdapter;

import app.util.PermissionCallback;

import app.cart.decoration.GridSpacingDecoration;

import app.event.FilterChangedEvent;

import home.goods.GoodsCartPopups;

import java.util.ArrayList;
import java.util.List;

import app.remote.ApiClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.tbruyelle.rxpermissions2.Permission;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.util.ActivityStack;
import app.util.DpUtils;

/**
 * The main flow calls searchList with page, keyword and searchQueue. The load-more listener reuses
 * all three, so whatever set them last decides what the next page queries.
 */
public class SearchActivity extends BaseActivity  {

    /**
     * Hot-word titles that back the tag cloud. A tag click looks up its word here by position, so
     * this list must stay in the same order as the cloud.
     */
    List<String> keywords=new ArrayList<>();
    private TagAdapter<String> tagAdapter;

    /**
     * pageSize is the row count a full run of pages would have produced; load-more compares the
     * list size with it. itemCount caps the position shown in tvCurrentPage.
     */
    int pageSize=6,page=1,totalPages=1,itemCount=0,firstVisible=0,visibleCount=0;

    /**
     * Filter values sent with every searchList call. searchWithFilters replaces the whole object,
     * and load-more passes the current one on, so later pages keep the same filters.
     */
    SearchQueueModel searchQueue=new SearchQueueModel();
    /**
     * Keyword reused by load-more and refresh. A tag click, the launch extra, the search key and a
     * filtered search set it; ordinary typing does not.
     */
    String keyword="";

    public final static String EXTRA_SEARCH_KEY="extra_search_key";
    /**
     * Request code that startR uses. The chosen product comes back with RESULT_OK under the
     * "goods" extra.
     */
    public final static int REQUEST_CODE_CHOOSE=10025;

    public final static String TAG="SearchActivity";

    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.associative_recycler_view) RecyclerView mAssociativeRecyclerView;
    @BindView(R.id.et_search_key) EditText etSearchKey;
    @BindView(R.id.id_flowlayout) TagFlowLayout mFlowLayout;
    @BindView(R.id.refresh_layout)SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_history) LinearLayout llHistory;
    @BindView(R.id.tv_tjss)  TextView tvTJSS;
    @BindView(R.id.tv_current_page) TextView tvCurrentPage;
    @BindView(R.id.tv_total_page) TextView tvTotalPage;
    @BindView(R.id.ll_page) LinearLayout llPage;

    /**
     * Rows shown by goodsAdapter. Page 1 replaces them and later pages append; the list is changed
     * in place and then the adapter is notified.
     */
    List<GoodsModel> goodsList=new ArrayList<>();

    List<GoodsModel> associativeList=new ArrayList<>();
    /**
     * Handed to GoodsCartPopups.initAdapter together with goodsList; nothing in this class changes
     * it afterwards.
     */
    private List<PopCartModel2> popCartList=new ArrayList<>();
    BaseQuickAdapter<GoodsModel, BaseViewHolder> goodsAdapter,associativeAdapter;

    /**
     * Each field holds the latest request its method started, so the next call of that method, or
     * onDestroy, can cancel it.
     */
    private Call<ApiResult<GoodsPageModel>> searchCall;
    private Call<ApiResult<List<FilterKeyValueModel>>> hotWordsCall;
    private Call<ApiResult<FilterKeyModel>> filterKeyCall;
    private Call<ApiResult<BaseGoodsModelListResult>> associativeCall;
    /**
     * Filter options from the server; null until getFilterKeyList succeeds. searchWithFilters
     * reads the checked flag on each of its items.
     */
    FilterKeyModel filterModel;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * posted work runs on the UI thread.
     */
    private Handler handler=new Handler();
    /**
     * Read in init from the "isForChoose" extra that startR sets; it decides what both item-click
     * listeners do.
     */
    private boolean isForChoose;
    FilterPopupWindow filterPopupWindow;
    private XPopup filterDialog;

    /**
     * Posted events run the same filtered search as the popup's confirm button, so the same
     * preconditions apply: nothing happens until filterModel is loaded, and filterPopupWindow
     * must already be set.
     */
    @Subscribe
    public void onSearchFilterEvent(FilterChangedEvent event) {
        searchWithFilters();
    }

    /**
     * The key is put into the search box by init. That starts an as-you-type search but does not
     * load the full result list.
     */
    public static void start(Context context,String key) {
        Intent starter = new Intent(context, SearchActivity.class);
        starter.putExtra(EXTRA_SEARCH_KEY,key);
        context.startActivity(starter);
    }


    /**
     * The context is cast to Activity, so a non-Activity context throws ClassCastException here.
     */
    public static void startR(Context context) {
        Intent starter = new Intent(context, SearchActivity.class);
        starter.putExtra("isForChoose",true);
        ((Activity) context).startActivityForResult(starter,REQUEST_CODE_CHOOSE);
    }


    @OnClick({R.id.tv_filter,R.id.iv_back_search,R.id.btn_scan})
    public void onViewClicked(View view) {
        // The keyboard is hidden before any of the three actions.
        KeyboardUtils.hideSoftInput(this);
        switch (view.getId()){
            case R.id.btn_scan:
                // Camera permission goes through BaseActivity's helper. The scan screen opens only
                // when the permission is granted; a rationale or a refusal does nothing.
                requirePermissions(new PermissionCallback() {
                    @Override
                    public void shouldShowRequestPermissionRationale(Permission permissionResult) {

                    }

                    @Override
                    public void granted(Permission permissionResult) {
                        ScanActivity.start(SearchActivity.this);
                    }

                    @Override
                    public void refused(Permission permissionResult) {

                    }
                }, Manifest.permission.CAMERA);

                break;
            case R.id.tv_filter:
                // A new popup is built on every tap from the current filterModel, which is null
                // until getFilterKeyList succeeds; until then a tap asks for the options again.
                // searchWithFilters later reads this same filterPopupWindow for the typed price
                // bounds.
                if (filterModel == null) {
                    getFilterKeyList();
                    break;
                }
                // The listener reacts only to tv_sure: it dismisses the dialog, then searches.
                // filterDialog is assigned below, before show, so it is set by the time the button
                // can be tapped.
                filterPopupWindow=new FilterPopupWindow(SearchActivity.this, filterModel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (view.getId() == R.id.tv_sure) {
                            filterDialog.dismiss();
                            searchWithFilters();
                        }
                    }
                });

                filterDialog = XPopup.get(this).asCustom(filterPopupWindow);
                filterDialog.show();
                break;
            case R.id.iv_back_search:
                finish();
                break;
        }
    }

    public void getFilterKeyList() {
        // A still-pending options request is cancelled first, so only one is in flight at a time.
        if (filterKeyCall != null && !filterKeyCall.isCanceled()) {
            filterKeyCall.cancel();
        }
        final Call<ApiResult<FilterKeyModel>> apiCall = ApiClient
                .get()
                .appNetService()
                .getFilterKeyList();
        filterKeyCall = apiCall;

        apiCall.enqueue(new Callback<ApiResult<FilterKeyModel>>() {
            @Override
            public void onResponse(Call<ApiResult<FilterKeyModel>> call, Response<ApiResult<FilterKeyModel>> response) {
                ApiResult<FilterKeyModel> body = response.body();
                // A null body or a false success flag leaves filterModel as it was, so the next
                // filter tap asks again. Only a transport failure shows a toast.
                if (body != null) {
                    if (body.success) {
                        filterModel=body.result;
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<FilterKeyModel>> call, Throwable t) {
                ToastUtils.showShort(R.string.toast_system_error);
            }
        });
    }

    /**
     * Loads hot words into keywords and shows them as tags. It is called once from init.
     */
    public void hotWordsList() {
        if (hotWordsCall != null && !hotWordsCall.isCanceled()) {
            hotWordsCall.cancel();
        }
        final Call<ApiResult<List<FilterKeyValueModel>>> apiCall = ApiClient
                .get()
                .appNetService()
                .hotWordsList();
        hotWordsCall = apiCall;

        apiCall.enqueue(new Callback<ApiResult<List<FilterKeyValueModel>>>() {
            @Override
            public void onResponse(Call<ApiResult<List<FilterKeyValueModel>>> call, Response<ApiResult<List<FilterKeyValueModel>>> response) {
                ApiResult<List<FilterKeyValueModel>> body = response.body();
                if (body != null) {
                    if (body.success) {

                        List<FilterKeyValueModel> result1 = body.result;

                        // A non-empty result replaces keywords and shows the cloud. A null or
                        // empty result hides the cloud through hideResults and leaves keywords
                        // unchanged.
                        if(result1!=null&&result1.size()>0){
                            keywords.clear();

                            for (FilterKeyValueModel item:result1) {
                                keywords.add(item.getTitle());
                            }
                            showHistory();
                        }else{
                            hideResults();
                        }

                        // The tag adapter and click listener are built only on the first
                        // successful response, over the keywords list. Later responses refill
                        // keywords without rebuilding them.
                        if(tagAdapter==null){
                            tagAdapter = new TagAdapter<String>(keywords) {
                                @Override
                                public View getView(FlowLayout flowLayout, int i, String keyword) {
                                    TextView tv = (TextView) LayoutInflater
                                            .from(SearchActivity.this)
                                            .inflate(R.layout.item_search_keyword, mFlowLayout, false);
                                    tv.setText(keyword);
                                    return tv;
                                }
                            };

                            mFlowLayout.setAdapter(tagAdapter);
                            mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                                @Override
                                public boolean onTagClick(View view, int i, FlowLayout flowLayout) {
                                    // A tag click fills the box, which fires the text watcher and
                                    // so an as-you-type search, and puts the cursor at the end. It
                                    // resets page and keyword so a later load-more uses this word,
                                    // but it does not call searchList. Returning true marks the
                                    // click as handled.
                                    String key = keywords.get(i);
                                    etSearchKey.setText(key);
                                    etSearchKey.setSelection(key.length());
                                    page=1;
                                    keyword=key;
                                    return true;
                                }
                            });
                        }


                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<List<FilterKeyValueModel>>> call, Throwable t) {
                ToastUtils.showShort(R.string.toast_system_error);
            }
        });
    }


    private void initRecyclerViews() {
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);

        // Built by GoodsCartPopups from goodsList and popCartList. searchList and updateGoodsList
        // later change goodsList and then notify this adapter.
        goodsAdapter= GoodsCartPopups.initAdapter(this,goodsList,popCartList);

        goodsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsModel goodsModel=(GoodsModel)adapter.getItem(position);
                if(goodsModel!=null){
                    // In choose mode the tapped product goes back to the caller as the "goods"
                    // extra with RESULT_OK, and the screen closes. Otherwise its detail page opens
                    // with its id and name.
                    if(isForChoose){
                        Intent intent=new Intent();
                        intent.putExtra("goods",goodsModel);
                        setResult(RESULT_OK,intent);
                        finish();
                    }else{
                        GoodsDetailActivity.start(SearchActivity.this,goodsModel.getFMatID(),goodsModel.getFMatName());
                    }
                }
            }
        });

        View emptyView  = initEmptyView(mRecyclerView,R.mipmap.empty_order,"没有搜索到相关商品！","换个关键词或筛选条件吧！",true);

        goodsAdapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(goodsAdapter);

        // Runs only when scrolling stops. It shows the last visible adapter position, capped at
        // itemCount. Example: last visible 8 with itemCount 12 shows "8"; last visible 15 with
        // itemCount 12 shows "12".
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    firstVisible = manager.findFirstVisibleItemPosition();
                    int lastItemPosition = manager.findLastVisibleItemPosition();
                    visibleCount=lastItemPosition-firstVisible;
                    int visibleItemCount=lastItemPosition>itemCount?itemCount:lastItemPosition;
                    tvCurrentPage.setText(String.valueOf(visibleItemCount));
                }
            }
        });




        View emptyViewAssociative  = initEmptyView(mAssociativeRecyclerView,R.mipmap.empty_order,"没有搜索到相关商品！","换个关键词或筛选条件吧！",true);
        // Two-column grid; the 10 dp gap is converted to pixels before it is passed to the
        // decoration.
        mAssociativeRecyclerView.setLayoutManager(new GridLayoutManager(this,2));

        mAssociativeRecyclerView.addItemDecoration(new GridSpacingDecoration(2, DpUtils.dp2px(this,10.0F)));


        // Unlike goodsAdapter, this adapter gets its rows through setNewData on each as-you-type
        // response, not from a list field.
        associativeAdapter=new SearchGoodsAdapter(R.layout.adapter_item_search_result_goods_list);

        associativeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same choose-or-detail handling as the result list, applied to the as-you-type
                // grid.
                GoodsModel goodsModel=(GoodsModel)adapter.getItem(position);
                if(goodsModel!=null){
                    if(isForChoose){
                        Intent intent=new Intent();
                        intent.putExtra("goods",goodsModel);
                        setResult(RESULT_OK,intent);
                        finish();
                    }else{
                        GoodsDetailActivity.start(SearchActivity.this,goodsModel.getFMatID(),goodsModel.getFMatName());
                    }
                }
            }
        });


        associativeAdapter.setEmptyView(emptyViewAssociative);
        mAssociativeRecyclerView.setAdapter(associativeAdapter);

    }


    /**
     * The watcher also fires on setText, so filling the box from code starts an as-you-type search
     * too.
     */
    private void initSearchInput(){
        etSearchKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence key, int i, int i1, int i2) {

                // Trimming makes a whitespace-only box count as empty. Each non-empty change sends
                // one request; an empty box hides the grid and shows the keyword cloud.
                String newKey=key.toString().trim();
                if(newKey.length()>0){
                    searchAssociative(newKey);
                }else{
                    mAssociativeRecyclerView.setVisibility(View.GONE);
                    showHistory();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    private void searchAssociative(String key){
        // Any earlier as-you-type request still pending is cancelled before the new one is sent.
        if (associativeCall != null && !associativeCall.isCanceled()) {
            associativeCall.cancel();
        }
        final Call<ApiResult<BaseGoodsModelListResult>> apiCall = ApiClient
                .get()
                .appNetService()
                .searchGoods(key);
        associativeCall = apiCall;
        apiCall.enqueue(new Callback<ApiResult<BaseGoodsModelListResult>>() {
            @Override
            public void onResponse(Call<ApiResult<BaseGoodsModelListResult>> call, Response<ApiResult<BaseGoodsModelListResult>> response) {
                ApiResult<BaseGoodsModelListResult> body = response.body();
                if (body != null) {
                    if (body.success) {
                        // On success the grid shows the returned records, and hideResults hides
                        // both the cloud and the result list.
                        mAssociativeRecyclerView.setVisibility(View.VISIBLE);
                        List<GoodsModel> goodsList=body.result.getRecords();
                        associativeAdapter.setNewData(goodsList);
                        associativeAdapter.notifyDataSetChanged();
                        hideResults();
                    } else {
                        // A false success flag shows the server's message as a toast.
                        ToastUtils.showShort(body.message);
                    }
                }
                // This runs for every response, including a null body or a false flag, so any
                // reply hides the cloud. A transport failure is only logged.
                hideResults();
            }

            @Override
            public void onFailure(Call<ApiResult<BaseGoodsModelListResult>> call, Throwable t) {
                Log.i(TAG,t.getMessage());
            }
        });
    }

    /**
     * Focuses the box and opens the keyboard after 500 ms. Both focus flags are set first because
     * requestFocus has no effect on a view that is not focusable.
     */
    private void showKeyboardDelayed(){
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                etSearchKey.setFocusable(true);
                etSearchKey.setFocusableInTouchMode(true);
                etSearchKey.requestFocus();
                KeyboardUtils.showSoftInput(SearchActivity.this);
            }
        },500);
    }

    /**
     * Shows the keyword cloud and its labels and hides the result list. It leaves the as-you-type
     * grid as it is.
     */
    private void showHistory(){
        mFlowLayout.setVisibility(View.VISIBLE);
        llHistory.setVisibility(View.VISIBLE);
        tvTJSS.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Hides the cloud and the result list. tvTJSS becomes INVISIBLE, keeping its space, while
     * llHistory stays visible.
     */
    private void hideResults(){
        mFlowLayout.setVisibility(View.GONE);
        llHistory.setVisibility(View.VISIBLE);
        tvTJSS.setVisibility(View.INVISIBLE);
        mRecyclerView.setVisibility(View.GONE);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        ActivityStack.addActivity(this,TAG);

        isForChoose=getIntent().getBooleanExtra("isForChoose",false);

        setTitle("搜索页面");
        initSearchInput();
        initRecyclerViews();
        getFilterKeyList();
        hotWordsList();
        //关闭下拉刷新
        refreshLayout.setEnableRefresh(false);

        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Another page is fetched only while the list holds at least pageSize rows.
                // Example: page 1 gives 6 rows, 6 >= 6, so page 2 is requested; page 2 gives 4
                // rows, so size 10 < pageSize 12 and the next pull ends loading.
                if(goodsAdapter.getData().size()>=pageSize){
                    page=page+1;
                    // The footer animation stops after 1000 ms, whenever the response actually
                    // arrives.
                    refreshlayout.finishLoadMore(1000);
                    searchList(page, keyword,searchQueue);
                }else{
                    refreshlayout.finishLoadMoreWithNoMoreData();
                    goodsAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Restarts at page 1 with the same keyword and filters.
                refreshlayout.finishRefresh(1500);
                page=1;
                searchList(page, keyword,searchQueue);
            }
        });


        String key=getIntent().getStringExtra(EXTRA_SEARCH_KEY);
        // A key passed at launch is copied into keyword and the box. No full search runs here.
        if(!TextUtils.isEmpty(key)){
            keyword=key;
            etSearchKey.setText(key);
            etSearchKey.setSelection(keyword.length());
            page=1;
        }


        //搜索
        etSearchKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // The search key opens GoodsListActivity with the trimmed text instead of loading
                // results on this screen. Returning true consumes the action; any other action
                // returns false so default handling goes on.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    keyword = etSearchKey.getText().toString().trim();
                    KeyboardUtils.hideSoftInput(SearchActivity.this);
                    GoodsListActivity.start(SearchActivity.this,keyword,"","",keyword,false);
                    return true;
                }
                return false;
            }
        });



    }


    /**
     * Loads one page of results for key and searchQueue. The page parameter only builds the
     * request; the callbacks read the page field.
     */
    public void searchList(int page,String key,SearchQueueModel searchQueue) {
        KeyboardUtils.hideSoftInput(this);

        // On page 1 the no-more-data state is reset, so load-more works again after an earlier
        // search ran out.
        if (page == 1) {
            refreshLayout.setNoMoreData(false);
        }
        if (searchCall != null && !searchCall.isCanceled()) {
            searchCall.cancel();
        }
        // Page size is fixed at 6, the same 6 that updateGoodsList uses for pageSize. The price,
        // sex, measure and publish-time filters come from whatever searchQueue holds.
        final Call<ApiResult<GoodsPageModel>> apiCall = ApiClient
                .get()
                .appNetService()
                .searchList(key,String.valueOf(page),String.valueOf(6),searchQueue.getLowPrice(),searchQueue.getHighPrice(),searchQueue.getSex(),searchQueue.getLowMeasure(),searchQueue.getHightMeasure(),searchQueue.getPublishTime());
        searchCall = apiCall;

        apiCall.enqueue(new Callback<ApiResult<GoodsPageModel>>() {
            @Override
            public void onResponse(Call<ApiResult<GoodsPageModel>> call, Response<ApiResult<GoodsPageModel>> response) {
                ApiResult<GoodsPageModel> body = response.body();
                if (body != null) {
                    if (body.success) {
                        mAssociativeRecyclerView.setVisibility(View.GONE);
                        GoodsPageModel result = body.result;
                        // A null result returns before the view switch at the end, so the screen
                        // stays as it was.
                        if (result == null) {
                            return;
                        }

                        // The total record count is shown; the page count goes into totalPages.
                        tvTotalPage.setText(String.valueOf(result.total));
                        totalPages=result.pages;

                         List<GoodsModel> goodsList=result.records;

                        if (goodsList != null && goodsList.size() > 0) {
                            updateGoodsList(goodsList);
                        } else {
                            // An empty page 1 clears the old rows. An empty later page ends
                            // load-more instead.
                            if (SearchActivity.this.page == 1) {
                                SearchActivity.this.goodsList.clear();
                                goodsAdapter.notifyDataSetChanged();
                            } else {
                                goodsAdapter.loadMoreEnd();
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }

                        }
                    } else {
                        // A false success flag ends load-more. On page 1 it also clears the old
                        // rows, so an earlier search's rows are not left on screen.
                        if(goodsAdapter!=null){
                            goodsAdapter.loadMoreEnd();
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        if(SearchActivity.this.page==1&&goodsList!=null){
                            goodsList.clear();
                            goodsAdapter.notifyDataSetChanged();
                        }
                    }
                }
                // Reached for a null body and for both success branches except a null result. The
                // result list, or its empty view, replaces the cloud.
                hideResults();
                // The result list takes the place of the keyword cloud (or its empty view shows).
                mRecyclerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<ApiResult<GoodsPageModel>> call, Throwable t) {
                // A transport failure shows a toast and leaves the views unchanged.
                ToastUtils.showShort(R.string.toast_system_error);
            }
        });
    }


    /**
     * Page 1 replaces the rows; later pages append them and clear the adapter's loading state.
     */
    private void updateGoodsList(List<GoodsModel> goodsList){
        if(page==1){
            pageSize=6;
            SearchActivity.this.goodsList.clear();
            SearchActivity.this.goodsList.addAll(goodsList);
        }else{
            // Stores the row count that full pages so far would give: page 3 gives 18. The
            // load-more listener compares the list size with it.
            pageSize=page*6;
            SearchActivity.this.goodsList.addAll(goodsList);
            goodsAdapter.loadMoreComplete();
        }
        goodsAdapter.notifyDataSetChanged();

        // A non-empty page hides llPage.
        llPage.setVisibility(View.GONE);

        // Updated after every non-empty page; the scroll listener uses it to cap the shown
        // position.
        itemCount=goodsAdapter.getItemCount();


    }

    /**
     * Rebuilds the query from scratch, so filters not chosen this time are dropped, and restarts
     * at page 1. It does nothing while filterModel is null, and expects filterPopupWindow to be
     * non-null.
     */
    private void searchWithFilters(){
        if(filterModel==null){
            return;
        }
        searchQueue=null;
        searchQueue=new SearchQueueModel();

        page=1;
                        // Within each group, every checked item writes its values in list order,
                        // so if more than one is checked the last one wins.
                        List<FilterKeyValueModel> prices=filterModel.getPrices();
                        if(prices!=null&&prices.size()>0){
                            for (FilterKeyValueModel item:prices) {
                                if(item.isChecked()){
                                    searchQueue.setLowPrice(item.getField1());
                                    searchQueue.setHighPrice(item.getField2());
                                }
                            }
                        }

                        List<FilterKeyValueModel> genders=filterModel.getGenders();
                        if(genders!=null&&genders.size()>0){
                            for (FilterKeyValueModel item:genders) {
                                if(item.isChecked()){
                                    searchQueue.setSex(item.getId());
                                }
                            }
                        }

                        List<FilterKeyValueModel> measures=filterModel.getMeasures();
                        if(measures!=null&&measures.size()>0){
                            for (FilterKeyValueModel item:measures) {
                                if(item.isChecked()){
                                    searchQueue.setHightMeasure(item.getField2());
                                    searchQueue.setLowMeasure(item.getField1());
                                }
                            }
                        }

                        List<FilterKeyValueModel> publishtimes=filterModel.getPublishtimes();
                        if(publishtimes!=null&&publishtimes.size()>0){
                            for (FilterKeyValueModel item:publishtimes) {
                                if(item.isChecked()){
                                    searchQueue.setPublishTime(item.getId());
                                }
                            }
                        }

                        // A typed bound overrides just its own side of the chosen price range.
                        // Example: a checked range of 50–100 with 200 typed as max gives low 50,
                        // high 200.
                        EditText etMax=filterPopupWindow.getEtMax();
                        if(etMax!=null){
                            String etMaxPrice=etMax.getText().toString().trim();
                            if(!TextUtils.isEmpty(etMaxPrice)){
                                searchQueue.setHighPrice(etMaxPrice);
                            }
                        }


                        EditText etMin=filterPopupWindow.getEtMin();
                        if(etMin!=null){
                            String etMixPrice=etMin.getText().toString().trim();
                            if(!TextUtils.isEmpty(etMixPrice)){
                                searchQueue.setLowPrice(etMixPrice);
                            }
                        }

        // The keyword is taken from the box as it is now, not from the last search.
        final String key = etSearchKey.getText().toString().trim();
        keyword=key;
        searchList(page, keyword,searchQueue);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate and removed in onDestroy. EventBus accepts this class
        // because it has a @Subscribe method, onSearchFilterEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Each pending hot-word, filter-option and result request is cancelled, then the EventBus
        // registration is removed before super.onDestroy.
        if (hotWordsCall != null && !hotWordsCall.isCanceled()) {
            hotWordsCall.cancel();
        }
        if (filterKeyCall != null && !filterKeyCall.isCanceled()) {
            filterKeyCall.cancel();
        }
        if (searchCall != null && !searchCall.isCanceled()) {
            searchCall.cancel();
        }


        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
