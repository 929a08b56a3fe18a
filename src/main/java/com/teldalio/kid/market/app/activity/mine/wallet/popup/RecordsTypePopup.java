/*
 * Shows a partial-shadow popup from the XPopup library that lists record type codes in a vertical
 * list. The constructor keeps the caller's map of records keyed by type. When the popup is
 * created, onCreate finds the list inside the pop_spinner_down layout and attaches an adapter that
 * turns each integer code into a label.
 */
package com.teldalio.kid.market.app.activity.mine.wallet.popup;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.entity.CommissionRecordModelNewVersion;

import java.util.List;
import java.util.Map;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class RecordsTypePopup extends PartShadowPopupView {
    /**
     * Records grouped by integer type code, kept as the same map object the caller passed in.
     */
    public final Map<Integer, List<CommissionRecordModelNewVersion.DetailsDTO.RecordsDTO>> recordsByType;

    public RecyclerView rvTypeList;
    public BaseQuickAdapter<Integer, BaseViewHolder> typeAdapter;

    public RecordsTypePopup(@NonNull Context context, Map<Integer, List<CommissionRecordModelNewVersion.DetailsDTO.RecordsDTO>> recordsByType) {
        super(context);
        this.recordsByType = recordsByType;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_spinner_down;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        rvTypeList = findViewById(R.id.rv_type_list);
        rvTypeList.setLayoutManager(new LinearLayoutManager(getContext()));

        // Each row comes from adapter_recode_type_item, and its tv_type_name text is the only view
        // that convert sets.
        typeAdapter = new BaseQuickAdapter<Integer, BaseViewHolder>(R.layout.adapter_recode_type_item) {
            @Override
            public void convert(BaseViewHolder helper, Integer item) {
                // Code 1 is labelled as pre-income, and every other code, such as 0 or 2, gets the
                // refund label.
                if (item == 1) {
                    helper.setText(R.id.tv_type_name, "预收入");
                } else {
                    helper.setText(R.id.tv_type_name, "退款");
                }
            }
        };
        rvTypeList.setAdapter(typeAdapter);
    }
}
