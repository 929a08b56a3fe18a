/*
 * Binds commission records into the income-row layout from IncomeRecordAdapter. Each row gets the
 * order code with a label from OrderNumberUtils in front of it, an order-type label marked as
 * income or refund, a signed amount coloured by direction, and the creation time.
 */
package app.adapter2;

import com.chad.library.adapter.base.BaseViewHolder;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.entity.CommissionRecordModelNewVersion;

import app.util.OrderNumberUtils;

public class CommissionRecordAdapter extends IncomeRecordAdapter<CommissionRecordModelNewVersion.DetailsDTO.RecordsDTO> {

    @Override
    public void convert(BaseViewHolder holder, CommissionRecordModelNewVersion.DetailsDTO.RecordsDTO item) {
        // An empty or null code makes getOrderIdPrefix return null, so the row text then starts
        // with "null".
        holder.setText(R.id.tv_withdrawal_code,
                OrderNumberUtils.getOrderIdPrefix(item.getFOrderCode()) + item.getFOrderCode());
        String orderType = null;
        // Order types other than 1, 2 and 3 leave orderType null, so the labels built below start
        // with "null". For example, type 4 with no refund shows "null收入".
        switch (item.getOrderType()) {
            default:
                break;
            case 1:
                orderType = "批发";
                break;
            case 2:
                orderType = "会员";
                break;
            case 3:
                orderType = "店铺";
                break;

        }

        // A positive outgoing commission marks the row as a refund: 12.5 shows as "-12.50" in red.
        // Otherwise the total commission shows unsigned in green, so 3 becomes "3.00".
        if (item.getOutCommission() > 0) {
            holder.setText(R.id.tv_income_type, orderType + "退款");
            holder.setText(R.id.tv_order_income_or_refound, "-" + String.format("%.2f", item.getOutCommission()));
            holder.setTextColor(R.id.tv_order_income_or_refound, mContext.getResources().getColor(R.color.text_red));
        } else {
            holder.setText(R.id.tv_income_type, orderType + "收入");
            holder.setText(R.id.tv_order_income_or_refound, String.format("%.2f", item.getTotalCommission()));
            holder.setTextColor(R.id.tv_order_income_or_refound, mContext.getResources().getColor(R.color.color_green));
        }

        holder.setText(R.id.tv_income_time, item.getfCreateTime());


    }


}
