/*
 * Shows a two-pane category browser: a list of sections on the left and, on the right, a
 * three-column grid, a keyword tag cloud, or a child page for brands or code segments.
 * onLazyInitView starts two requests whose answers can arrive in either order. getMatType rebuilds
 * leftModels, and loadRecommend fills recommendList and the grid and replaces the first left
 * entry. A left click unchecks every entry, checks the tapped one and uses its type to pick which
 * one of recyclerViewCommon, mFlowLayout and flContainer is visible. Grid and tag clicks open
 * GoodsListActivity, and the header buttons go back, scan after camera permission, or open
 * SearchBrandActivity.
 */
package com.teldalio.kid.market.app.activity.category;

import android.Manifest;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldalio.kid.market.app.base.BaseFragment;

import com.teldalio.kid.market.app.activity.category.BrandFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tbruyelle.rxpermissions2.Permission;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.activity.category.fragment.CodeSegmentFragment;
import com.teldalio.kid.market.app.activity.home.ScanActivity;
import com.teldalio.kid.market.app.activity.search.GoodsListActivity;
import com.teldalio.kid.market.app.activity.search.SearchBrandActivity;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.entity.BrandModel;
import com.teldalio.kid.market.app.entity.ChildrenBean;
import com.teldalio.kid.market.app.entity.FilterKeyModel;
import com.teldalio.kid.market.app.entity.FilterKeyValueModel;
import com.teldalio.kid.market.app.entity.GoodsPageModel;
import com.teldalio.kid.market.app.entity.MaterialMallModel;
import com.teldalio.kid.market.app.entity.SearchLeftModel;
import com.teldalio.kid.market.app.entity.SearchQueueModel;
import com.teldalio.kid.market.app.entity.SizeGroupModel;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import app.cart.decoration.GridSpacingDecoration;

import app.event.GoodsUpdateEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.remote.ApiClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.util.PermissionCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.util.DpUtils;

/**
 * 首页分类搜索
 */
public class CategoryFragment extends BaseFragment {

    /**
     * Argument key read in initView to choose the brand-first layout; when the key is absent,
     * brand stays false.
     */
    public static final String EXTRA_IS_BRAND = "EXTRA_IS_BRAND";
    public static final String EXTRA_SEARCH_KEY = "extra_search_key";

    @BindView(R.id.id_flowlayout)
    public TagFlowLayout mFlowLayout;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.container)
    public FrameLayout flContainer;
    @BindView(R.id.recycler_view_common)
    public RecyclerView recyclerViewCommon;


    /**
     * Kept as fields so onDestroy can cancel whichever of them is non-null and still running.
     */
    public Call<ApiResult<FilterKeyModel>> filterKeyCall;
    public Call<ApiResult<List<FilterKeyValueModel>>> hotWordsCall;
    public Call<ApiResult<GoodsPageModel>> goodsPageCall;

    /**
     * Titles shown in the tag cloud; the tag adapter and the tag click listener both read this
     * same list, so it is cleared and refilled in place rather than replaced.
     */
    public List<String> keywords = new ArrayList<>();
    public TagAdapter<String> flowAdapter;
    public int pageSize = 6;

    public int page = 1;
    public int loadedPage = 1;
    public int categoryId = 0;
    public int brandId = 0;
    public int materialId = 0;

    public FilterKeyModel filterKey;
    public SearchQueueModel searchQueue = new SearchQueueModel();
    public String searchKey = "";

    public List<SizeGroupModel> sizeGroups;
    public List<BrandModel> brands = new ArrayList<>();

    /**
     * Entries of the left list in display order; leftAdapter renders this very list, so it is
     * changed in place and each change is followed by notifyDataSetChanged.
     */
    public List<SearchLeftModel> leftModels = new ArrayList<>();
    public BaseQuickAdapter<SearchLeftModel, BaseViewHolder> leftAdapter;

    /**
     * Items currently in the grid, swapped in place whenever a type-2 entry is chosen or
     * recommendations arrive.
     */
    public List<ChildrenBean> commonItems = new ArrayList<>();
    public BaseQuickAdapter<ChildrenBean, BaseViewHolder> commonAdapter;

    /**
     * Recommendation items; the same list object is handed to the recommend entry built in
     * getMatType and in loadRecommend.
     */
    public List<ChildrenBean> recommendList = new ArrayList<>();

    public Handler handler = new Handler();

    /**
     * True when the left list should open on the brand page instead of recommendations.
     */
    public boolean brand;

    /**
     * Right-hand child pages, created once and after that only shown or hidden inside
     * R.id.container.
     */
    public BrandFragment brandFragment;
    public CodeSegmentFragment codeSegmentFragment;

    public static CategoryFragment newInstance() {
        CategoryFragment fragment = new CategoryFragment();
        // The arguments start empty, so getBoolean in initView falls back to false for
        // EXTRA_IS_BRAND.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_category;
    }

    /**
     * Bound to three header views; R.id.et_search_key opens the brand search with an empty query
     * instead of taking text input here.
     */
    @OnClick({R.id.et_search_key, R.id.btn_scan, R.id.btn_back})
    public void btnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                getActivity().finish();
                break;
            case R.id.btn_scan:
                // The scanner starts only once CAMERA is granted; a refusal or a rationale request
                // does nothing.
                requirePermissions(new PermissionCallback() {
                    @Override
                    public void granted(Permission permissionResult) {
                        ScanActivity.start(getActivity());
                    }

                    @Override
                    public void refused(Permission permissionResult) {
                    }

                    @Override
                    public void shouldShowRequestPermissionRationale(Permission permissionResult) {
                    }
                }, Manifest.permission.CAMERA);
                break;
            case R.id.et_search_key:
                SearchBrandActivity.start(getActivity(), "");
                break;
            default:
                break;
        }
    }

    @Override
    public void initView(View view, @Nullable Bundle savedInstanceState) {
        // This registration is undone in onDestroy; EventBus throws if the same object is
        // registered twice.
        EventBus.getDefault().register(this);
        brand = getArguments().getBoolean(EXTRA_IS_BRAND, false);
        // initFragments runs first so that brandFragment and codeSegmentFragment are non-null
        // before any left click or getMatType response hides or shows them.
        initFragments();
        initLeftList();
        initCommonList();
    }

    @Subscribe
    public void onRefreshHomeEvent(GoodsUpdateEvent event) {
    }

    private void initFragments() {
        // A restored fragment keeps its child pages, which are found again by their tags.
        brandFragment = (BrandFragment) getChildFragmentManager().findFragmentByTag("brand");
        // A fresh instance is made only when none was restored, so a recreated screen does not add
        // a second copy under the same tag.
        if (brandFragment == null) brandFragment = BrandFragment.newInstance();
        codeSegmentFragment = (CodeSegmentFragment) getChildFragmentManager().findFragmentByTag("code");
        if (codeSegmentFragment == null) codeSegmentFragment = CodeSegmentFragment.newInstance();
    }

    private void initLeftList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);

        leftAdapter = new BaseQuickAdapter<SearchLeftModel, BaseViewHolder>(R.layout.item_search_left, leftModels) {
            @Override
            public void convert(BaseViewHolder baseViewHolder, SearchLeftModel item) {
                // A checked entry gets the underline view, bold text and the darker gray, and an
                // unchecked one loses all three, because recycled holders keep their earlier
                // styling.
                TextView tvName = baseViewHolder.getView(R.id.tv_name);
                tvName.setText(item.getName());
                if (item.isChecked()) {
                    baseViewHolder.setVisible(R.id.view_di, true);
                    tvName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    tvName.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_343434));
                } else {
                    baseViewHolder.setVisible(R.id.view_di, false);
                    tvName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    tvName.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_545454));
                }
            }
        };
        leftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchLeftModel item = (SearchLeftModel) adapter.getItem(position);
                if (item != null) {
                    // Clearing every flag before checking the tapped entry keeps exactly one entry
                    // checked; the list is redrawn by notifyDataSetChanged after the switch.
                    for (SearchLeftModel searchLeftModel : leftModels) {
                        searchLeftModel.setChecked(false);
                    }
                    item.setChecked(true);
                    FragmentTransaction fragmentTransaction;
                    // Types: 0 shows the keyword tags, 1 the brand page, 2 the grid filled from
                    // the entry's children, and 3 the code-segment page; any other type only moves
                    // the check mark.
                    switch (item.getType()) {
                        case 3:
                            // 码段
                            fragmentTransaction = getChildFragmentManager().beginTransaction();
                            // The page is added to the container only the first time, under the
                            // tag "code" so initFragments can find it after recreation; later it
                            // is only shown, and the brand page is hidden either way.
                            if (!codeSegmentFragment.isAdded()) {
                                fragmentTransaction.hide(brandFragment);
                                fragmentTransaction.add(R.id.container, codeSegmentFragment, "code").show(codeSegmentFragment);
                            } else {
                                fragmentTransaction.hide(brandFragment);
                                fragmentTransaction.show(codeSegmentFragment);
                            }
                            // commitAllowingStateLoss lets the switch go through even after state
                            // has been saved, instead of throwing, at the cost that the change may
                            // not survive a restore.
                            fragmentTransaction.commitAllowingStateLoss();

                            recyclerViewCommon.setVisibility(View.GONE);
                            mFlowLayout.setVisibility(View.GONE);
                            flContainer.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            // 品牌
                            fragmentTransaction = getChildFragmentManager().beginTransaction();
                            // Same as the code-segment branch with the roles swapped, using the
                            // tag "brand".
                            if (!brandFragment.isAdded()) {
                                fragmentTransaction.hide(codeSegmentFragment);
                                fragmentTransaction.add(R.id.container, brandFragment, "brand").show(brandFragment);
                            } else {
                                fragmentTransaction.hide(codeSegmentFragment);
                                fragmentTransaction.show(brandFragment);
                            }
                            fragmentTransaction.commitAllowingStateLoss();

                            recyclerViewCommon.setVisibility(View.GONE);
                            mFlowLayout.setVisibility(View.GONE);
                            flContainer.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            recyclerViewCommon.setVisibility(View.VISIBLE);
                            mFlowLayout.setVisibility(View.GONE);
                            flContainer.setVisibility(View.GONE);

                            // Example: tapping an entry with 5 children empties the grid and
                            // refills it with those 5 items, shown as rows of 3 and 2.
                            commonItems.clear();
                            commonItems.addAll(item.getChildren());
                            commonAdapter.notifyDataSetChanged();
                            break;
                        // This only toggles visibility; the tags themselves come from keywords,
                        // which hotWordsList fills.
                        case 0:
                            recyclerViewCommon.setVisibility(View.GONE);
                            flContainer.setVisibility(View.GONE);
                            mFlowLayout.setVisibility(View.VISIBLE);
                            break;
                        default:
                            break;
                    }

                    adapter.notifyDataSetChanged();
                }
            }
        });
        recyclerView.setAdapter(leftAdapter);
    }

    private void initCommonList() {
        // Three columns with 10dp gaps converted to pixels for the screen's density; for example,
        // 7 items lay out as rows of 3, 3 and 1.
        recyclerViewCommon.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerViewCommon.addItemDecoration(new GridSpacingDecoration(3, DpUtils.dp2px(getActivity(), 10.0F)));

        commonAdapter = new BaseQuickAdapter<ChildrenBean, BaseViewHolder>(R.layout.item_search_grid, commonItems) {
            @Override
            public void convert(BaseViewHolder baseViewHolder, ChildrenBean item) {
                ImageView img = baseViewHolder.getView(R.id.iv_img);
                // The default image shows while loading and again if the URL fails to load.
                Glide.with(getActivity()).load(item.getFUrl()).apply(new RequestOptions()
                        .placeholder(R.drawable.img_default_list)
                        .error(R.drawable.img_default_list)).into(img);
                baseViewHolder.setText(R.id.tv_name, item.getFTitle()).setText(R.id.tv_content, item.getFDesc());
            }
        };
        commonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ChildrenBean item = (ChildrenBean) adapter.getItem(position);
                if (item != null) {
                    // Opens the goods list with the item's title and id; the remaining arguments
                    // are passed as empty strings and false.
                    GoodsListActivity.start(getActivity(), item.getFTitle(), item.getFID(), "", "", false);

                }
            }
        });
        recyclerViewCommon.setAdapter(commonAdapter);
    }

    /**
     * Runs alongside getMatType; whichever answers second decides what the first left entry and
     * the grid show.
     */
    private void loadRecommend() {
        ApiClient.get().appNetService().getRecommend().enqueue(new Callback<ApiResult<List<ChildrenBean>>>() {

            @Override
            public void onResponse(Call<ApiResult<List<ChildrenBean>>> call, Response<ApiResult<List<ChildrenBean>>> response) {
                ApiResult<List<ChildrenBean>> result = response.body();
                // Only a successful, non-empty result changes anything; failures and empty lists
                // leave the screen as it was.
                if (result != null && result.success) {
                    List<ChildrenBean> items = result.result;
                    if (items != null && items.size() > 0) {
                        recommendList.clear();
                        recommendList.addAll(items);

                        // If getMatType has already filled the list, its first entry is replaced
                        // by a checked type-2 recommend entry; with an empty list nothing is
                        // inserted here, and getMatType adds its own entry later.
                        if (leftModels.size() > 0) {
                            leftModels.remove(0);
                            leftModels.add(0, new SearchLeftModel("", "推荐", true, 2, recommendList));
                            leftAdapter.notifyDataSetChanged();
                        }

                        // The grid is shown and filled directly, without checking which left entry
                        // is selected.
                        recyclerViewCommon.setVisibility(View.VISIBLE);
                        commonItems.clear();
                        commonItems.addAll(items);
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
     * Rebuilds the whole left list on each successful, non-empty response. Example: with 4
     * material types the list becomes recommend, brand, the 4 types and code segment, 7 entries in
     * all, with the first or the second one checked depending on brand.
     */
    public void getMatType() {
        ApiClient.get().appNetService().getMatType().enqueue(new Callback<ApiResult<List<MaterialMallModel>>>() {
            @Override
            public void onResponse(Call<ApiResult<List<MaterialMallModel>>> call, Response<ApiResult<List<MaterialMallModel>>> response) {
                ApiResult<List<MaterialMallModel>> result = response.body();
                if (result != null && result.success) {
                    List<MaterialMallModel> items = result.result;
                    if (items != null && items.size() > 0) {
                        leftModels.clear();
                        // In the default mode the recommend entry starts checked as a grid entry
                        // backed by recommendList; in brand mode it is an unchecked tag-cloud
                        // entry and the brand page is shown at once.
                        if (!brand) {
                            leftModels.add(new SearchLeftModel("", "推荐", true, 2, recommendList));
                            leftModels.add(new SearchLeftModel("品牌", false, 1));
                        } else {
                            leftModels.add(new SearchLeftModel("推荐", false, 0));
                            leftModels.add(new SearchLeftModel("品牌", true, 1));

                            // Same add-once-then-show rule as the left-list click, keyed by the
                            // tag "brand".
                            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                            if (!brandFragment.isAdded()) {
                                fragmentTransaction.add(R.id.container, brandFragment, "brand").show(brandFragment);
                            } else {
                                fragmentTransaction.show(brandFragment);
                            }
                            fragmentTransaction.commitAllowingStateLoss();

                            recyclerViewCommon.setVisibility(View.GONE);
                            mFlowLayout.setVisibility(View.GONE);
                            flContainer.setVisibility(View.VISIBLE);
                        }
                        for (MaterialMallModel model : items) {
                            leftModels.add(new SearchLeftModel(model.getFID(), model.getFTitle(), false, 2, model.getChildren()));
                        }
                        // The code-segment entry always comes last, after every material type.
                        leftModels.add(new SearchLeftModel("码段", false, 3));
                        leftAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<List<MaterialMallModel>>> call, Throwable t) {

            }
        });
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Both loads start without waiting for each other; loadRecommend copes with either order
        // by replacing the first left entry only if it exists.
        loadRecommend();
        getMatType();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Cancelling an unfinished earlier request means only the newest response fills keywords.
     * Retrofit reports a cancelled call through onFailure, so the earlier request can also show
     * the error toast.
     */
    public void hotWordsList() {
        if (hotWordsCall != null && !hotWordsCall.isCanceled()) {
            hotWordsCall.cancel();
        }

        hotWordsCall = ApiClient.get().appNetService().hotWordsList();
        hotWordsCall.enqueue(new Callback<ApiResult<List<FilterKeyValueModel>>>() {

            @Override
            public void onResponse(Call<ApiResult<List<FilterKeyValueModel>>> call, Response<ApiResult<List<FilterKeyValueModel>>> response) {
                ApiResult<List<FilterKeyValueModel>> result = response.body();
                if (result != null && result.success) {
                    List<FilterKeyValueModel> items = result.result;
                    // An empty or missing list keeps the previous keywords.
                    if (items != null && items.size() > 0) {
                        keywords.clear();
                        for (FilterKeyValueModel sizeGroup : items) {
                            keywords.add(sizeGroup.getTitle());
                        }
                    }
                    // The adapter and its listeners are created on the first successful response
                    // only; later responses reuse them and change only keywords.
                    if (flowAdapter == null) {
                        flowAdapter = new TagAdapter<String>(keywords) {
                            @Override
                            public View getView(FlowLayout parent, int position, String value) {
                                TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_search_keyword, mFlowLayout, false);
                                tv.setText(value);

                                return tv;
                            }
                        };
                        mFlowLayout.setAdapter(flowAdapter);
                        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                            @Override
                            public boolean onTagClick(View view, int position, FlowLayout parent) {
                                // The position indexes keywords, the list the adapter was built
                                // on; returning true marks the tap as handled.
                                String title = keywords.get(position);
                                page = 1;
                                searchKey = title;
                                GoodsListActivity.start(getActivity(), searchKey, "", "", searchKey, false);
                                return true;
                            }
                        });
                        mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                            @Override
                            public void onSelected(Set<Integer> selectPosSet) {
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<List<FilterKeyValueModel>>> call, Throwable t) {
                // Any failure, including a network error or a cancelled call, shows the generic
                // error toast.
                ToastUtils.showShort(R.string.toast_system_error);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancels whichever stored requests are still running, then undoes the EventBus
        // registration made in initView.
        if (hotWordsCall != null && !hotWordsCall.isCanceled()) {
            hotWordsCall.cancel();
        }
        if (filterKeyCall != null && !filterKeyCall.isCanceled()) {
            filterKeyCall.cancel();
        }
        if (goodsPageCall != null && !goodsPageCall.isCanceled()) {
            goodsPageCall.cancel();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
