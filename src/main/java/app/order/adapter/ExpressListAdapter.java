/*
 * Lists the shipments of one order, showing each delivery's time, code, item count and received
 * state beside the order serial given at construction. One button opens the tracking screen. The
 * confirm-receipt button opens a two-button popup, and its confirm button sends a confirmOrder
 * request through ApiRequestDialog. A successful reply posts OrderChangedEvent on the default
 * EventBus. The popup lives in one field shared by all rows, and the nested listener classes reach
 * the row's model through their chain of outer references.
 */
package app.order.adapter;

import android.content.Context;
import android.view.View;

import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.activity.order.ExpressShowActivity;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.entity.ExpressListModel;
import com.teldalio.kid.market.app.utils.popuwindow.CenterTwoBtnPop;

import app.remote.ApiClient;
import app.util.ApiRequestDialog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.lxj.xpopup.XPopup;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import app.event.OrderChangedEvent;
import org.greenrobot.eventbus.EventBus;

public class ExpressListAdapter extends BaseQuickAdapter<ExpressListModel, BaseViewHolder> {

    /**
     * The single confirm popup for the whole adapter. A new tap replaces it, and the dialog
     * listener dismisses whatever it holds at that moment.
     */
    private XPopup dialog;
    /**
     * Set once at construction and shown on every row.
     */
    private final String orderSerial;

    public ExpressListAdapter(String serial) {
        super(R.layout.item_express_list_item_layout);
        this.orderSerial = serial;
    }

    @Override
    public void convert(BaseViewHolder helper, final ExpressListModel model) {
        helper.setText(R.id.tv_express_time, model.getDeliveryTime());
        helper.setText(R.id.tv_order_serial, orderSerial);
        helper.setText(R.id.tv_express_serial, model.getDeliverydCode());
        // For example, a count of 3 is shown as 3 followed by the unit text.
        helper.setText(R.id.tv_express_count, String.format("%d 件", model.getDeliverydCount()));
        helper.getView(R.id.btn_check_express_progress).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens tracking with the order id, delivery code and count of this row's
                // delivery.
                ExpressShowActivity.actionStart(mContext, model.getOrderId(), model.getDeliverydCode(), model.getDeliverydCount());
            }
        });
        // Status 1 takes the first branch with the received label; any other value takes the else.
        // Both branches set the label and the button flag, so recycled rows are reset.
        if (model.getDevleryStatus() == 1) {
            helper.setGone(R.id.btn_comfirm_receive,false);
            helper.setText(R.id.tv_express_status, "已收货");
        } else {
            helper.setGone(R.id.btn_comfirm_receive,true);
            helper.setText(R.id.tv_express_status, "已发货");
        }
        // A new listener per bind, holding this row's model.
        helper.getView(R.id.btn_comfirm_receive).setOnClickListener(new ConfirmReceiveClickListener(this,model));


    }
    /**
     * Handles the confirm-receipt tap for one row. As an inner class it reads and writes the
     * adapter's dialog field and uses its mContext.
     */
    class ConfirmReceiveClickListener implements  View.OnClickListener {
        private ExpressListAdapter adapter;
        private ExpressListModel model;

        public ConfirmReceiveClickListener(ExpressListAdapter adapter, ExpressListModel model) {
            this.adapter = adapter;
            this.model = model;
        }

        @Override
        public void onClick(View view) {

            // Dismissing and clearing the old popup first means the adapter never references more
            // than one confirm popup.
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
            // The popup's confirm listener is given this listener so it can later reach the row's
            // model.
            dialog =  XPopup.get(mContext).asCustom(
                    new CenterTwoBtnPop(mContext, "提示", "立即确认该订单吗？", new ConfirmDialogClickListener(this)));

            dialog.show();


        }

        /**
         * Runs when the popup's confirm button is pressed.
         */
        class ConfirmDialogClickListener implements View.OnClickListener {
            private ConfirmReceiveClickListener clickListener;

            public ConfirmDialogClickListener(ConfirmReceiveClickListener clickListener) {
                this.clickListener = clickListener;
            }

            @Override
            public void onClick(View view) {
                // The popup is closed before the request dialog is shown.
                dialog.dismiss();

                // The request is shown at once, with a callback built around this listener.
                new  ConfirmReceiveRequest(this,mContext,clickListener.model.getOrderId(), new ConfirmReceiveCallback(this)).show();
            }


            /**
             * createCall builds the confirmOrder call from the row's order id, delivery id and
             * main-delivery flag, read through the listener chain.
             */
            class ConfirmReceiveRequest extends ApiRequestDialog<ApiResult<String>> {
                private  ConfirmDialogClickListener dialogListener;

                public ConfirmReceiveRequest(ConfirmDialogClickListener dialogListener, Context context, String hintMessage, Callback<ApiResult<String>> callback) {
                    super(context, hintMessage, callback);
                    this.dialogListener = dialogListener;
                }

                @Override
                public Call<ApiResult<String>> createCall() {
                    return ApiClient.get().appNetService().confirmOrder(dialogListener.clickListener.model.getOrderId(), dialogListener.clickListener.model.getDeliverydId(),dialogListener.clickListener.model.getIsMainDevlery());
                }
            }

            class ConfirmReceiveCallback implements Callback<ApiResult<String>> {
                private ConfirmDialogClickListener dialogListener;

                public ConfirmReceiveCallback(ConfirmDialogClickListener dialogListener) {
                    this.dialogListener = dialogListener;
                }

                @Override
                public void onFailure(Call<ApiResult<String>> call, Throwable t) {
                    // On a network failure the user sees only the generic error toast, and no
                    // event is posted.
                    ToastUtils.showShort(R.string.toast_system_error);
                }

                @Override
                public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
                    final ApiResult<String> result = response.body();
                    // A null body, which Retrofit gives for non-2xx replies, ends the callback
                    // without any toast.
                    if (result == null) {
                        return;
                    }

                    // Only a successful reply posts the event; this adapter's own rows are not
                    // changed here.
                    if (result.success) {
                        ToastUtils.showShort("收货成功");
                        EventBus.getDefault().post(new OrderChangedEvent());
                    }

                    // The server's message is shown for every non-null reply, whether success is
                    // true or false.
                    ToastUtils.showShort(result.message);

                }
            }




        }
    }

}
