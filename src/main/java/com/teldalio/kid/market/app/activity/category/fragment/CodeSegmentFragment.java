/*
 * Shows the size groups fetched from the server as a three-column grid, and opens a goods list for
 * the group that is tapped. initView sets up the grid, spacing and adapter, registers the click
 * handler and then starts the request. The Retrofit callback passes a successful result to
 * setData, which replaces the adapter's contents. A failed call, a null body or an unsuccessful
 * result each shows a short toast instead. The adapter field is only created in initView, so
 * setData needs initView to have run first.
 */
package com.teldalio.kid.market.app.activity.category.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.activity.search.GoodsListActivity;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.entity.SizeGroupModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.sizecode.SizeCodeAdapter;

import com.teldalio.kid.market.app.base.BaseFragment;

import app.cart.decoration.GridSpacingDecoration;

import app.remote.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.util.DpUtils;

/**
 * 尺码组列表
 */

public class CodeSegmentFragment extends BaseFragment
{
    /**
     * Assigned by CodeSegmentFragment_ViewBinding from the inflated layout before initView reads
     * it.
     */
    @BindView(R.id.rc_code_segment_list)
    public RecyclerView rcCodeSegmentList;

    /**
     * Stays null until initView creates it, and setData writes through it.
     */
    public SizeCodeAdapter adapter;

    public static CodeSegmentFragment newInstance()
    {
        return new CodeSegmentFragment();
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_category_code_segment_list_layout;
    }


    @Override
    public void initView(View view, @NonNull Bundle savedInstanceState)
    {

        // The span count of 3 must match the 3 given to GridSpacingDecoration so the gaps are
        // computed per column. The 10 dp gap is converted to pixels for the current screen
        // density.
        rcCodeSegmentList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rcCodeSegmentList.addItemDecoration(new GridSpacingDecoration(3, DpUtils.dp2px(getActivity(), 10.0F)));
        adapter = new SizeCodeAdapter();
        rcCodeSegmentList.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter, view1, position)->
        {
            SizeGroupModel sizeGroupModel = (SizeGroupModel) adapter.getItem(position);
            // Skips the tap when the adapter returns no item for this position.
            if (sizeGroupModel == null) return;

            // The group's ftitle goes both into the EXTRA_MEANSURE extra and, after a fixed
            // prefix, into the title of the started list.
            Map<String, String> extras = new HashMap<>();
            extras.put("EXTRA_MEANSURE", sizeGroupModel.getFtitle());

            GoodsListActivity.start(
                    getActivity(),
                    "尺码范围" + sizeGroupModel.getFtitle(),
                    "",
                    "",
                    "",
                    false,
                    false,
                    extras);
        });

        // Runs only after the adapter is attached at the lines above, so the callback always has
        // an adapter to fill.
        loadSizeGroups();
    }

    private void loadSizeGroups()
    {
        ApiClient.get().appNetService()
                .getSizeGroup().enqueue(new Callback<ApiResult<List<SizeGroupModel>>>()
        {
            @Override
            public void onFailure(Call<ApiResult<List<SizeGroupModel>>> call, Throwable throwable)
            {
                ToastUtils.showShort(R.string.toast_system_error);
            }

            @Override
            public void onResponse(Call<ApiResult<List<SizeGroupModel>>> call, Response<ApiResult<List<SizeGroupModel>>> response)
            {
                // Retrofit returns a null body for a non-2xx status or an empty body, so that case
                // gets the generic error toast.
                ApiResult<List<SizeGroupModel>> apiResult = response.body();
                if (apiResult == null)
                {
                    ToastUtils.showShort(R.string.toast_system_error);
                    return;
                }
                if (apiResult.success)
                {
                    // The result list is passed on as it is, with no null or empty check here.
                    setData(apiResult.result);

                } else
                {
                    ToastUtils.showShort(apiResult.message);
                }
            }
        });
    }

    public void setData(List<SizeGroupModel> data)
    {
        adapter.setNewData(data);
    }
}
