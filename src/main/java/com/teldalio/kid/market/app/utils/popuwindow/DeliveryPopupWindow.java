/*
 * Bottom sheet that lists delivery options from a caller-supplied list, with single selection kept
 * on the models' checked flags. Tapping either an option's check box or its row unchecks every
 * model and checks the tapped one. needMsg is set when that option's title equals the literal
 * "其他", and the adapter then redraws. The caller's confirm listener reads the result through the
 * list it passed in and through isNeedMsg. The popup height is capped at two thirds of the screen.
 */
package com.teldalio.kid.market.app.utils.popuwindow;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.entity.DeliveryModel;

import java.util.List;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class DeliveryPopupWindow extends BottomPopupView {

    /**
     * Shared with the caller, so selection changes land in these same model objects.
     */
    public final List<DeliveryModel> deliveryList;
    public View.OnClickListener confirmListener;
    /**
     * Starts false and changes only on a tap, so an entry that was already checked before opening
     * does not set it.
     */
    public boolean needMsg = false;

    public DeliveryPopupWindow(@NonNull Context context, View.OnClickListener confirmListener, List<DeliveryModel> deliveryList) {
        super(context);
        this.confirmListener = confirmListener;
        this.deliveryList = deliveryList;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_wuliu_way;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        RecyclerView recycler = findViewById(R.id.recycler_view);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        BaseQuickAdapter<DeliveryModel, BaseViewHolder> adapter = new BaseQuickAdapter<DeliveryModel, BaseViewHolder>(R.layout.item_wuliu, deliveryList) {
            @Override
            public void convert(BaseViewHolder helper, final DeliveryModel model) {
                helper.setText(R.id.tv_name, model.getTitle());
                // The tv_msg line's visibility follows each model's own isNeedMsg flag, which is
                // separate from this popup's needMsg field.
                helper.setGone(R.id.tv_msg, model.isNeedMsg());

                if (model.isChecked()) {
                    helper.setBackgroundRes(R.id.iv_check_box, R.drawable.ic_cart_gou);
                } else {
                    helper.setBackgroundRes(R.id.iv_check_box, R.drawable.ic_cart_no_gou);
                }
                helper.setOnClickListener(R.id.iv_check_box, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing every model before checking one leaves exactly one selected.
                        // The loop variable is a new local that shadows the bound item; after the
                        // loop, model again refers to the tapped item.
                        for (DeliveryModel model : deliveryList) {
                            model.setChecked(false);
                        }
                        model.setChecked(true);
                        if ("其他".equals(model.getTitle())) {
                            needMsg = true;
                        } else {
                            needMsg = false;
                        }
                        notifyDataSetChanged();
                    }
                });
            }
        };

        // Row taps repeat the check-box logic, so either target selects the option.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                DeliveryModel model = (DeliveryModel) adapter1.getItem(position);
                if (model != null) {
                    for (DeliveryModel model1 : deliveryList) {
                        model1.setChecked(false);
                    }
                    model.setChecked(true);
                    if ("其他".equals(model.getTitle())) {
                        needMsg = true;
                    } else {
                        needMsg = false;
                    }
                    adapter1.notifyDataSetChanged();
                }
            }
        });
        recycler.setAdapter(adapter);

        // Confirm uses the caller's listener as is and does not dismiss the popup. Cancel only
        // dismisses.
        findViewById(R.id.tv_sure).setOnClickListener(confirmListener);
        findViewById(R.id.tv_cancle).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public boolean isNeedMsg() {
        return needMsg;
    }

    @Override
    public int getMaxHeight() {
        // Divides before multiplying. A 1920 px screen gives 640 * 2 = 1280, and a 1000 px screen
        // gives 333 * 2 = 666.
        return (ScreenUtils.getScreenHeight() / 3) * 2;
    }
}
