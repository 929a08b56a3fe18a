/*
 * Turns a brand keyword, either passed in or typed, into paged brand requests and shows the
 * results as a list whose rows open that brand's goods. The start methods put the keyword and the
 * showBrands flag into the Intent, and init reads them back, wires the adapter, search box and
 * load-more, and may send the first request. Every request goes through loadBrands, which keeps a
 * single call in searchCall. On success it updates pageNumber, the shared brands list and whether
 * load-more stays on. Both search and load-more read the keyword field, so later pages always
 * follow the last search.
 */
package com.teldalio.kid.market.app.activity.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.base.BaseActivity;
import com.teldalio.kid.market.app.entity.BrandModel;
import com.teldalio.kid.market.app.entity.BrandPageModel;

import java.util.ArrayList;
import java.util.List;

import app.remote.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 品牌搜索: finds brands by name; a brand opens the goods list of that brand. Opened with
 * showBrands the brands (matching the given key, all for an empty key) are listed at once;
 * otherwise the list waits for a search.
 */
public class SearchBrandActivity extends BaseActivity {

    public static final String EXTRA_KEYWORD = "EXTRA_KEYWORD";
    public static final String EXTRA_SHOW_BRANDS = "EXTRA_SHOW_BRANDS";
    /**
     * Page size sent with every brand request; page counting starts at 1.
     */
    public static final int PAGE_SIZE = 20;

    public EditText etSearchKey;
    public RecyclerView rvBrandList;
    public SmartRefreshLayout srlBrandList;
    public BaseQuickAdapter<BrandModel, BaseViewHolder> adapter;
    /**
     * Backing list handed to the adapter; only the response handler in loadBrands changes it,
     * always followed by notifyDataSetChanged.
     */
    public final List<BrandModel> brands = new ArrayList<>();
    /**
     * Keyword of the last search, not the live text of the box, so load-more keeps using it even
     * after the user edits the box.
     */
    public String keyword = "";
    /**
     * Last page that loaded successfully; load-more asks for pageNumber + 1.
     */
    public int pageNumber = 1;
    /**
     * The latest brand request, kept so that a new search or onDestroy can cancel it.
     */
    public Call<ApiResult<BrandPageModel>> searchCall;

    /**
     * With showBrands false, an empty keyword opens the screen with no request until the user
     * searches.
     */
    public static void start(Context context, String keyword) {
        start(context, keyword, false);
    }

    public static void start(Context context, String keyword, boolean showBrands) {
        Intent intent = new Intent(context, SearchBrandActivity.class);
        intent.putExtra(EXTRA_KEYWORD, keyword);
        intent.putExtra(EXTRA_SHOW_BRANDS, showBrands);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_brand;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        initToolbar("品牌搜索", true);
        etSearchKey = findViewById(R.id.et_search_key);
        rvBrandList = findViewById(R.id.rv_brand_list);
        srlBrandList = findViewById(R.id.srl_brand_list);
        String key = getIntent().getStringExtra(EXTRA_KEYWORD);
        boolean showBrands = getIntent().getBooleanExtra(EXTRA_SHOW_BRANDS, false);
        if (!TextUtils.isEmpty(key)) {
            etSearchKey.setText(key);
            // A passed keyword is shown with the cursor placed after its last character.
            etSearchKey.setSelection(key.length());
        }

        rvBrandList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<BrandModel, BaseViewHolder>(R.layout.item_search_brand, brands) {
            @Override
            protected void convert(BaseViewHolder helper, BrandModel item) {
                helper.setText(R.id.tv_brand_name, item.getfBrandName());
                helper.setText(R.id.tv_brand_desc, item.getfBrandDesc() == null ? "" : item.getfBrandDesc());
                ImageView logo = helper.getView(R.id.iv_brand_logo);
                // The default list image is shown while the logo loads and if loading fails.
                Glide.with(mContext).load(item.getfUrl())
                        .apply(new RequestOptions().placeholder(R.drawable.img_default_list).error(R.drawable.img_default_list))
                        .into(logo);
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BrandModel brand = (BrandModel) adapter.getItem(position);
                if (brand != null) {
                    // Passes the brand name and getfMatBrandID to the goods list; the other
                    // arguments are empty or false.
                    GoodsListActivity.start(SearchBrandActivity.this, brand.getfBrandName(), "", brand.getfMatBrandID(), "", false);
                }
            }
        });
        adapter.setEmptyView(initEmptyView(rvBrandList, R.mipmap.empty_order, "没有找到相关品牌", "换个关键词试试吧", true));
        rvBrandList.setAdapter(adapter);
        // Pull-to-refresh is never used here, and load-more starts off; loadBrands turns load-more
        // on only while the server reports further pages.
        srlBrandList.setEnableRefresh(false);
        srlBrandList.setEnableLoadMore(false);
        srlBrandList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadBrands(pageNumber + 1);
            }
        });

        etSearchKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });

        // A null key becomes an empty keyword, so the first request never sends null.
        if (showBrands || !TextUtils.isEmpty(key)) {
            keyword = key == null ? "" : key;
            loadBrands(1);
        }
    }

    private void search() {
        KeyboardUtils.hideSoftInput(this);
        // The trimmed box text becomes the keyword for this page and every later one.
        keyword = etSearchKey.getText().toString().trim();
        loadBrands(1);
    }

    private void loadBrands(final int page) {
        // Cancelling the older call keeps a slow earlier response from overwriting a newer search;
        // its onFailure then sees isCanceled and shows nothing.
        if (searchCall != null && !searchCall.isCanceled()) {
            searchCall.cancel();
        }
        searchCall = ApiClient.get().appNetService().getBrandList(String.valueOf(page), String.valueOf(PAGE_SIZE), keyword);
        searchCall.enqueue(new Callback<ApiResult<BrandPageModel>>() {
            @Override
            public void onResponse(Call<ApiResult<BrandPageModel>> call, Response<ApiResult<BrandPageModel>> response) {
                // Load-more is finished before any early return, so the footer never keeps
                // spinning.
                srlBrandList.finishLoadMore();
                ApiResult<BrandPageModel> result = response.body();
                // A response with no body, such as an HTTP error status under Retrofit, is dropped
                // without a message and the old rows stay.
                if (result == null) {
                    return;
                }
                if (!result.success) {
                    ToastUtils.showShort(result.message);
                    return;
                }
                BrandPageModel pageModel = result.result;
                // pageNumber moves only on success, so a failed load-more asks for the same page
                // again next time.
                pageNumber = page;
                // Page 1 replaces the rows because it starts a new search; later pages append to
                // them.
                if (page == 1) {
                    brands.clear();
                }
                if (pageModel != null && pageModel.records != null) {
                    brands.addAll(pageModel.records);
                }
                adapter.notifyDataSetChanged();
                // Example: with pages = 3, load-more stays on after pages 1 and 2 and goes off
                // after page 3; a null page model turns it off.
                srlBrandList.setEnableLoadMore(pageModel != null && page < pageModel.pages);
            }

            @Override
            public void onFailure(Call<ApiResult<BrandPageModel>> call, Throwable t) {
                srlBrandList.finishLoadMore();
                // Calls cancelled by a newer search or by onDestroy also end here; only other
                // failures show the toast.
                if (!call.isCanceled()) {
                    ToastUtils.showShort(R.string.toast_system_error);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancels the outstanding request so that no response adds rows after the screen is
        // destroyed; the cancelled callback shows no toast.
        if (searchCall != null && !searchCall.isCanceled()) {
            searchCall.cancel();
        }
        super.onDestroy();
    }
}
