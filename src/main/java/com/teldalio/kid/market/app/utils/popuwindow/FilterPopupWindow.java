/*
 * Bottom-sheet filter with four option grids (price, gender, size and publish time) and minimum
 * and maximum price fields, all fed from one FilterKeyModel whose lists are shared with the
 * caller. Each tap leaves at most one item checked in its grid, using the models' checked flags.
 * The price grid copies the chosen range into the text fields, and any edit to either field clears
 * the price grid. Taps on the gender, size and publish-time grids, and the reset button, post a
 * FilterChangedEvent on the default EventBus; price taps do not. Confirm runs the caller's
 * listener, which can read the fields through getEtMin and getEtMax.
 */
package com.teldalio.kid.market.app.utils.popuwindow;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.entity.FilterKeyModel;
import com.teldalio.kid.market.app.entity.FilterKeyValueModel;

import java.util.List;

import com.blankj.utilcode.util.ScreenUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.event.FilterChangedEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 筛选弹窗
 */
public class FilterPopupWindow extends BottomPopupView {
    /**
     * Its getter lists are used directly as adapter data, so check states written here are visible
     * to whoever holds the model.
     */
    public FilterKeyModel filterModel;
    public View.OnClickListener confirmListener;
    /**
     * Assigned in onCreate, so getEtMin and getEtMax return null until the view has been created.
     */
    public EditText etMin;
    public EditText etMax;

    public FilterPopupWindow(Context context, FilterKeyModel model, View.OnClickListener confirmListener) {
        super(context);
        this.confirmListener = confirmListener;
        this.filterModel = model;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_search_filter2;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        findViewById(R.id.tv_cancle).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        etMin = findViewById(R.id.et_min);
        etMax = findViewById(R.id.et_max);
        // The confirm listener is attached as given, and the popup does not dismiss itself on
        // confirm.
        findViewById(R.id.tv_sure).setOnClickListener(confirmListener);
        RecyclerView priceRecycler = findViewById(R.id.recycler_view_price);
        // Every grid uses four columns per row.
        priceRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        final List<FilterKeyValueModel> prices = filterModel.getPrices();
        BaseQuickAdapter<FilterKeyValueModel, BaseViewHolder> priceAdapter = new BaseQuickAdapter<FilterKeyValueModel, BaseViewHolder>(R.layout.item_filtter_child, prices) {
            @Override
            public void convert(BaseViewHolder helper, FilterKeyValueModel model) {
                bindChildItem(helper, model);
            }
        };

        priceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                FilterKeyValueModel model = (FilterKeyValueModel) adapter.getItem(i);
                if (model != null) {
                    // Tapping the already-checked price also empties both price fields, so no
                    // range is left behind.
                    if (model.isChecked()) {
                        //原本为选中则取消
                        for (FilterKeyValueModel item : prices) {
                            item.setChecked(false);
                        }
                        // Each setText fires that field's watcher, which unchecks the price grid
                        // and refreshes it as well.
                        etMin.setText("");
                        etMax.setText("");
                    } else {
                        //原本非选中则选中
                        String minPrice = model.getField1();
                        etMin.setText(minPrice);
                        etMin.setSelection(minPrice.length());
                        String maxPrice = model.getField2();
                        etMax.setText(maxPrice);
                        etMax.setSelection(maxPrice.length());

                        // The order matters here. The setText calls above have already fired the
                        // watchers, which uncheck every price. The tapped item must therefore be
                        // checked after them, or the watchers would undo the selection.
                        for (FilterKeyValueModel item : prices) {
                            item.setChecked(false);
                        }
                        model.setChecked(true);
                    }
                    // This refresh runs after the watchers' own refreshes, so the final state is
                    // what gets drawn.
                    priceAdapter.notifyDataSetChanged();
                }
            }
        });

        priceRecycler.setNestedScrollingEnabled(false);
        priceRecycler.setAdapter(priceAdapter);

        etMin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any change to the minimum, typed or set by code, drops the price selection. A
                // null or empty price list skips the loop and the refresh.
                if (prices != null && prices.size() > 0) {
                    for (FilterKeyValueModel model : prices) {
                        model.setChecked(false);
                    }
                    priceAdapter.notifyDataSetChanged();
                }
            }
        });

        etMax.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The maximum field follows the same rule as the minimum: any change clears the
                // price selection.
                if (prices != null && prices.size() > 0) {
                    for (FilterKeyValueModel model : prices) {
                        model.setChecked(false);
                    }
                    priceAdapter.notifyDataSetChanged();
                }
            }
        });

        RecyclerView recyclerGenders = findViewById(R.id.recycler_view_genders);
        recyclerGenders.setLayoutManager(new GridLayoutManager(getContext(), 4));
        final List<FilterKeyValueModel> genders = filterModel.getGenders();
        BaseQuickAdapter<FilterKeyValueModel, BaseViewHolder> genderAdapter = new BaseQuickAdapter<FilterKeyValueModel, BaseViewHolder>(R.layout.item_filtter_child, genders) {
            @Override
            public void convert(BaseViewHolder helper, FilterKeyValueModel model) {
                bindChildItem(helper, model);
            }
        };
        // The gender, size and publish-time grids share toggleChildItem, each passing its own list
        // and adapter.
        genderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                toggleChildItem(adapter, i, genders, genderAdapter);
            }
        });

        recyclerGenders.setNestedScrollingEnabled(false);
        recyclerGenders.setAdapter(genderAdapter);

        RecyclerView recyclerMeasures = findViewById(R.id.recycler_view_measures);
        recyclerMeasures.setLayoutManager(new GridLayoutManager(getContext(), 4));
        final List<FilterKeyValueModel> measures = filterModel.getMeasures();
        BaseQuickAdapter<FilterKeyValueModel, BaseViewHolder> measureAdapter = new BaseQuickAdapter<FilterKeyValueModel, BaseViewHolder>(R.layout.item_filtter_child, measures) {
            @Override
            public void convert(BaseViewHolder helper, FilterKeyValueModel model) {
                bindChildItem(helper, model);
            }
        };
        measureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                toggleChildItem(adapter, i, measures, measureAdapter);
            }
        });

        recyclerMeasures.setNestedScrollingEnabled(false);
        recyclerMeasures.setAdapter(measureAdapter);

        RecyclerView recyclerPublishTime = findViewById(R.id.recycler_view_publishtimes);
        recyclerPublishTime.setLayoutManager(new GridLayoutManager(getContext(), 4));
        final List<FilterKeyValueModel> publishTimes = filterModel.getPublishtimes();
        BaseQuickAdapter<FilterKeyValueModel, BaseViewHolder> publishTimeAdapter = new BaseQuickAdapter<FilterKeyValueModel, BaseViewHolder>(R.layout.item_filtter_child, publishTimes) {
            @Override
            public void convert(BaseViewHolder helper, FilterKeyValueModel model) {
                bindChildItem(helper, model);
            }
        };
        publishTimeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                toggleChildItem(adapter, i, publishTimes, publishTimeAdapter);
            }
        });
        recyclerPublishTime.setNestedScrollingEnabled(false);
        recyclerPublishTime.setAdapter(publishTimeAdapter);
        // Reset empties both price fields, whose watchers also clear the price grid. It then
        // unchecks every item in all four grids, refreshing only the non-empty ones, and posts one
        // FilterChangedEvent. It neither dismisses the popup nor calls the confirm listener.
        findViewById(R.id.tv_reset).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                etMin.setText("");
                etMax.setText("");

                if (prices != null && prices.size() > 0) {
                    for (FilterKeyValueModel item : prices) {
                        item.setChecked(false);
                    }
                    priceAdapter.notifyDataSetChanged();
                }
                if (genders != null && genders.size() > 0) {
                    for (FilterKeyValueModel item : genders) {
                        item.setChecked(false);
                    }
                    genderAdapter.notifyDataSetChanged();
                }
                if (measures != null && measures.size() > 0) {
                    for (FilterKeyValueModel item : measures) {
                        item.setChecked(false);
                    }
                    measureAdapter.notifyDataSetChanged();
                }
                if (publishTimes != null && publishTimes.size() > 0) {
                    for (FilterKeyValueModel item : publishTimes) {
                        item.setChecked(false);
                    }
                    publishTimeAdapter.notifyDataSetChanged();
                }
                EventBus.getDefault().post(new FilterChangedEvent());
            }
        });
    }

    /**
     * Draws one grid cell from the model's checked flag. The flag selects between the checked and
     * plain backgrounds and toggles the iv_gou mark, and the title is set in both cases.
     */
    private void bindChildItem(BaseViewHolder helper, FilterKeyValueModel model) {
        if (model.isChecked()) {
            helper.setBackgroundRes(R.id.tv_name, R.drawable.shape_radio2_filter_checked);
            helper.setGone(R.id.iv_gou, true);
        } else {
            helper.setBackgroundRes(R.id.tv_name, R.drawable.shape_radio2_filter);
            helper.setGone(R.id.iv_gou, false);
        }
        helper.setText(R.id.tv_name, model.getTitle());
    }

    /**
     * Single-choice toggle for one grid. Tapping the checked item clears the grid; tapping another
     * item clears the grid and checks that one; the adapter then redraws. Despite their names, the
     * genders and genderAdapter parameters take the list and adapter of whichever of the three
     * grids was tapped.
     */
    private void toggleChildItem(BaseQuickAdapter adapter, int i, List<FilterKeyValueModel> genders, BaseQuickAdapter<FilterKeyValueModel, BaseViewHolder> genderAdapter) {
        FilterKeyValueModel model = (FilterKeyValueModel) adapter.getItem(i);
        if (model != null) {
            if (model.isChecked()) {
                //原本为选中则取消
                for (FilterKeyValueModel item : genders) {
                    item.setChecked(false);
                }
            } else {
                //原本非选中则选中
                for (FilterKeyValueModel item : genders) {
                    item.setChecked(false);
                }
                model.setChecked(true);
            }
            genderAdapter.notifyDataSetChanged();
        }
        // The event is posted even when getItem returns null, so every tap on these grids sends
        // one.
        EventBus.getDefault().post(new FilterChangedEvent());
    }

    public EditText getEtMax() {
        return etMax;
    }

    public EditText getEtMin() {
        return etMin;
    }

    @Override
    public int getMaxHeight() {
        // Caps the sheet at seven eighths of the screen height, dividing first. For example, 1920
        // / 8 = 240, and 240 * 7 = 1680.
        return (ScreenUtils.getScreenHeight() / 8) * 7;
    }
}
