/*
 * Shows a two-pane category picker for releasing goods and hands the chosen category to
 * ReleaseGoodsAddActivity. init builds both adapters, reads the id and brand extras, then starts
 * two asynchronous Retrofit requests: one fills the left list with top-level categories, the other
 * fills the right list with recommended entries. Tapping a left entry makes it the only checked
 * one and replaces the right list with its children. Tapping a right entry starts the add screen
 * with the stored extras and that entry's FID. Both lists are changed in place and redrawn with
 * notifyDataSetChanged.
 */
package com.teldalio.kid.market.app.activity.mine.releaseGoods;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.base.BaseActivity;
import com.teldalio.kid.market.app.entity.ChildrenBean;
import com.teldalio.kid.market.app.entity.MaterialMallModel;
import com.teldalio.kid.market.app.entity.SearchLeftModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

import app.remote.ApiClient;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import androidx.core.content.ContextCompat;

import com.orhanobut.logger.Logger;

import app.util.ActivityStack;

public class ReleaseGoodsClassifyActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.recycler_view_common)
    public RecyclerView recyclerViewCommon;
    /**
     * Backing lists handed to the adapters by reference. The code updates them with clear and
     * addAll and then notifies, so swapping in new list objects would leave the adapters showing
     * the old ones.
     */
    public List<SearchLeftModel> leftItems = new ArrayList<>();
    public List<ChildrenBean> commonItems = new ArrayList<>();

    public BaseQuickAdapter<SearchLeftModel, BaseViewHolder> leftAdapter;
    public BaseQuickAdapter<ChildrenBean, BaseViewHolder> commonAdapter;
    /**
     * Copied from the launching intent in init and only passed on to ReleaseGoodsAddActivity when
     * a category is picked; either is null if its extra was never put.
     */
    public String extraId;
    public String brandName;
    /**
     * Extra key for brandName; the id extra uses the literal "EXTRA_ID", which start() and
     * init must keep matching.
     */
    public static final String brandNameKey = "BRAND_NAME";

    /**
     * Without brandName the extra is absent, so brandName is null in init and is passed on as
     * null.
     */
    public static void start(Context context, String id) {
        Intent starter = new Intent(context, ReleaseGoodsClassifyActivity.class);
        starter.putExtra("EXTRA_ID", id);
        context.startActivity(starter);
    }

    /**
     * Same as the other start, but also puts brandName under brandNameKey, which init reads back.
     */
    public static void start(Context context, String id, String brandName) {
        Intent starter = new Intent(context, ReleaseGoodsClassifyActivity.class);
        starter.putExtra("EXTRA_ID", id);
        starter.putExtra(brandNameKey, brandName);
        context.startActivity(starter);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_release_goods_classify;
    }

    /**
     * Both init*List calls must run before getMatType and loadRecommend, because those callbacks
     * call notifyDataSetChanged on leftAdapter and commonAdapter and would otherwise reach null
     * adapters.
     */
    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        ActivityStack.addActivity(this, "ReleaseGoodsClassifyActivity");
        initToolbar();
        setTitle("选择分类");

        initLeftList();
        initCommonList();
        // Read here, before any row can be tapped, because the click handlers use these fields at
        // tap time.
        extraId = getIntent().getStringExtra("EXTRA_ID");
        brandName = getIntent().getStringExtra(brandNameKey);
        getMatType();
        loadRecommend();
    }

    /**
     * 加载推荐数据
     */

    private void loadRecommend() {
        // Retrofit's enqueue on Android delivers the callback on the main thread, so the list and
        // adapter are touched directly in onResponse.
        Call<ApiResult<List<ChildrenBean>>> resultCall = ApiClient.get().appNetService().getRecommend();
        resultCall.enqueue(new Callback<ApiResult<List<ChildrenBean>>>() {
            @Override
            public void onResponse(Call<ApiResult<List<ChildrenBean>>> call, Response<ApiResult<List<ChildrenBean>>> response) {
                ApiResult<List<ChildrenBean>> body = response.body();
                // An unsuccessful body, a null or empty result, or a network failure all leave
                // commonItems as they were, which is empty on the first load.
                if (body != null && body.success) {
                    List<ChildrenBean> result = body.result;
                    if (result != null && result.size() > 0) {
                        commonItems.clear();
                        commonItems.addAll(result);
                        commonAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<List<ChildrenBean>>> call, Throwable t) {

            }
        });
    }

    /**
     * Right-hand list; each row shows one ChildrenBean's FTitle in tv_name.
     */
    private void initCommonList() {
        recyclerViewCommon.setLayoutManager(new LinearLayoutManager(this));
        commonAdapter = new BaseQuickAdapter<ChildrenBean, BaseViewHolder>(R.layout.item_search_list, commonItems) {
            @Override
            public void convert(BaseViewHolder helper, ChildrenBean item) {
                helper.setText(R.id.tv_name, item.getFTitle());
            }
        };
        commonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ChildrenBean item = (ChildrenBean) adapter.getItem(position);
                if (item != null) {
                    Logger.i("选择的分类id：" + item.getFID());
                    // Passes the stored extras plus the picked FID; the trailing 1 and empty
                    // string are the same for every pick from this screen.
                    ReleaseGoodsAddActivity.start(ReleaseGoodsClassifyActivity.this, extraId, brandName, item.getFID(), 1, "");
                }
            }
        });
        recyclerViewCommon.setAdapter(commonAdapter);
    }

    /**
     * Left-hand list. A checked row shows the view_di marker and bold gray_343434 text; the others
     * hide the marker and use normal gray_545454 text.
     */
    private void initLeftList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        leftAdapter = new BaseQuickAdapter<SearchLeftModel, BaseViewHolder>(R.layout.item_search_left, leftItems) {
            @Override
            public void convert(BaseViewHolder helper, SearchLeftModel item) {
                TextView textView = (TextView) helper.getView(R.id.tv_name);
                textView.setText(item.getName());
                if (item.isChecked()) {
                    helper.setVisible(R.id.view_di, true);
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    textView.setTextColor(ContextCompat.getColor(ReleaseGoodsClassifyActivity.this, R.color.gray_343434));
                } else {
                    helper.setVisible(R.id.view_di, false);
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    textView.setTextColor(ContextCompat.getColor(ReleaseGoodsClassifyActivity.this, R.color.gray_545454));
                }
            }
        };
        leftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchLeftModel item = (SearchLeftModel) adapter.getItem(position);
                if (item != null) {
                    // Every check is cleared before the tapped row is set, so at most one row is
                    // checked. For example, with A checked and B unchecked, tapping B leaves A
                    // unchecked and B checked.
                    for (SearchLeftModel model : leftItems) {
                        model.setChecked(false);
                    }
                    item.setChecked(true);
                    // Shows the right list and swaps its content for the tapped category's
                    // children. Both adapters redraw, the left one so the moved check mark is
                    // repainted.
                    recyclerViewCommon.setVisibility(View.VISIBLE);
                    commonItems.clear();
                    commonItems.addAll(item.getChildren());
                    commonAdapter.notifyDataSetChanged();
                    adapter.notifyDataSetChanged();
                }
            }
        });
        recyclerView.setAdapter(leftAdapter);
    }

    /**
     * Loads the top-level categories; each MaterialMallModel becomes an unchecked SearchLeftModel
     * that carries its FID, title and children.
     */
    public void getMatType() {
        Call<ApiResult<List<MaterialMallModel>>> resultCall = ApiClient.get().appNetService().getMatType();
        resultCall.enqueue(new Callback<ApiResult<List<MaterialMallModel>>>() {
            @Override
            public void onResponse(Call<ApiResult<List<MaterialMallModel>>> call, Response<ApiResult<List<MaterialMallModel>>> response) {
                ApiResult<List<MaterialMallModel>> body = response.body();
                if (body != null && body.success) {
                    List<MaterialMallModel> result = body.result;
                    if (result != null && result.size() > 0) {
                        leftItems.clear();
                        for (MaterialMallModel model : result) {
                            leftItems.add(new SearchLeftModel(model.getFID(), model.getFTitle(), false, 2, model.getChildren()));
                        }
                        // The first row starts checked, and the size check above guarantees that
                        // index 0 exists. Its children are not copied into commonItems here, so
                        // the right list keeps the recommendations until a left row is tapped.
                        leftItems.get(0).setChecked(true);
                        leftAdapter.notifyDataSetChanged();
                    }
                }
            }

            // A failure leaves leftItems and the left list unchanged.
            @Override
            public void onFailure(Call<ApiResult<List<MaterialMallModel>>> call, Throwable t) {

            }
        });

    }


}
