/*
 * Shows a confirmation screen for the selected goods and sends them to the kdOrderAdd endpoint,
 * with optional Bluetooth printing of the result. start packs the billing record, discount rate
 * and goods into the intent, and also derives a per-brand cart list and a total. init reads these
 * back before building a list whose header shows the address and whose footer holds the remark,
 * delivery choice, total and checkout button. Delivery options are fetched in the background and
 * offered in a popup. Checkout checks the address, remark and delivery, then opens an order popup.
 * Confirming that popup builds a KDOrderQueModel from the selected goods, posts it as JSON and, on
 * success, can hand the created order to BtService.
 */
package com.teldalio.kid.market.app.activity.shop.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.makeramen.roundedimageview.RoundedImageView;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.activity.print.BtService;
import com.teldalio.kid.market.app.activity.print.SearchBluetoothActivity;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.base.BaseActivity;
import com.teldalio.kid.market.app.entity.AddOrderModel;
import com.teldalio.kid.market.app.entity.BillingModel;
import com.teldalio.kid.market.app.entity.CartModel;
import com.teldalio.kid.market.app.entity.DeliveryModel;
import com.teldalio.kid.market.app.entity.GoodsColorModel;
import com.teldalio.kid.market.app.entity.GoodsModel;
import com.teldalio.kid.market.app.entity.KDOrderModel;
import com.teldalio.kid.market.app.entity.KDOrderQueModel;
import com.teldalio.kid.market.app.utils.popuwindow.CenterAddOrderPop;
import com.teldalio.kid.market.app.utils.popuwindow.DeliveryPopupWindow;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.print.BluetoothInfo;

import app.remote.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.util.ActivityStack;
import app.util.ClickUtils;
import app.util.MoneyFormat;

/**
 * Setup runs in a fixed order. init reads the extras, then initList creates the adapter and its
 * header and footer views, and only after that can showAddress and the click handlers use those
 * views.
 */
public class SureKDOrderActivity extends BaseActivity implements View.OnClickListener {
    private BaseQuickAdapter<CartModel, BaseViewHolder> adapter;

    private TextView tvPrice;

    private TextView tvDelivery;

    private TextView tvOrderNo;

    /**
     * getDeliveryList fills this list in place, and each DeliveryPopupWindow gets it by reference,
     * so the checked flags the popup sets are read back from this same list. It stays empty if the
     * fetch fails or returns nothing.
     */
    private List<DeliveryModel> deliveryList = new ArrayList<>();

    private boolean isDeliveryLoaded = false;
    private XPopup payDialog;
    private XPopup deliveryDialog;

    private LinearLayout llAddAddress;
    private TextView tvConsignee;
    private TextView tvMobile;
    private TextView tvAddress;

    /**
     * init replaces this with the per-brand list that start built, before initList hands it to the
     * adapter.
     */
    private ArrayList<CartModel> cartList = new ArrayList<>();
    /**
     * Kept after its dialog closes because checkout asks it, through isNeedMsg, whether a remark
     * is required. It is null until the delivery row is first tapped.
     */
    private DeliveryPopupWindow deliveryPopup;
    private EditText etRemark;
    private boolean isAddressFilled = false;
    /**
     * Null means no address is set. The header then shows the add-address row, and checkout stops
     * with a toast.
     */
    private BillingModel billing;
    /**
     * The full goods list passed to start; buildOrderModel sends only the entries whose isSelected
     * is true.
     */
    private ArrayList<GoodsModel> goodsList;
    private double discountRate;

    private Call<ApiResult<String>> apiResultCall;

    private XPopup orderDialog;
    /**
     * Recreated on every checkout tap. buildOrderModel reads the amount, remark and switch from
     * whichever instance is current.
     */
    private CenterAddOrderPop addOrderPop;
    private AddOrderModel addOrderModel;
    /**
     * Non-null while an order request is in flight; both callbacks reset it to null.
     */
    private Call<ApiResult<KDOrderModel>> orderCall;

    private String totalPrice;// 订单总价

    /**
     * Id of the last checked delivery option, set when the delivery popup is confirmed. Checkout
     * will not continue while it is empty.
     */
    private String deliveryId;

    /**
     * Created with the activity on the main thread, so runnables posted here run on the UI thread
     * and may touch views.
     */
    private Handler handler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.activity_sure_order;
    }

    /**
     * Needs adapter to exist, because it adds the footer to it. Needs totalPrice to be read
     * already, because the total text is set only here and never updated.
     */
    private void addFooter(RecyclerView recyclerView) {
        // Inflated against the RecyclerView's parent so its layout params resolve, but not
        // attached, because the adapter places the view itself.
        View mFv = getLayoutInflater().inflate(R.layout.sureorder_fv, (ViewGroup) recyclerView.getParent(), false);
        tvOrderNo = mFv.findViewById(R.id.tv_order_no);
        etRemark = mFv.findViewById(R.id.fRemark);
        tvDelivery = mFv.findViewById(R.id.fDelivery);
        tvPrice = mFv.findViewById(R.id.tv_price);

        // Both the delivery row and the checkout button go to this activity's onClick, which
        // switches on the view id.
        tvDelivery.setOnClickListener(this);

        mFv.findViewById(R.id.goto_pay).setOnClickListener(this);
        tvPrice.setText(getString(R.string.app_money_mark_plus, MoneyFormat.doubleProcessStr(totalPrice)));
        adapter.addFooterView(mFv);
    }

    /**
     * Like addFooter, this needs adapter to exist; showAddress fills the views it finds later.
     */
    private void addHeader(RecyclerView recyclerView) {
        View hFv = getLayoutInflater().inflate(R.layout.sureorder_hv, (ViewGroup) recyclerView.getParent(), false);
        tvConsignee = hFv.findViewById(R.id.tv_consignee);
        tvMobile = hFv.findViewById(R.id.tv_mobile);
        tvAddress = hFv.findViewById(R.id.tv_address);
        llAddAddress = hFv.findViewById(R.id.ll_add_address);
        hFv.findViewById(R.id.rl_address).setOnClickListener(this);
        adapter.addHeaderView(hFv);
    }


    @NonNull
    private KDOrderQueModel buildOrderModel(SwitchCompat bluetooth, LinearLayout llAmount,int orderStatus) {
        KDOrderQueModel orderModel = new KDOrderQueModel();

        orderModel.setfDiscountRate(discountRate);

        // Every order built here has order type 2.
        orderModel.setfKOrderType(2);
        orderModel.setfIsBluetooth(bluetooth.isChecked() ? 1 : 0);
        orderModel.setfOrderStatus(orderStatus);

        // When the amount row is visible, the typed amount is the payment; otherwise totalPrice
        // is. Text that Double.valueOf cannot parse, such as "12,5", becomes 0.0. A null
        // totalPrice also ends as 0.0, because valueOf throws on null and the catch handles it.
        if (llAmount.getVisibility() == View.VISIBLE) {
            String strAmount = addOrderPop.getEtAmount().getText().toString().trim();
            if (TextUtils.isEmpty(strAmount)) {
                ToastUtils.showShort("请输入付款金额");
                return null;
            }
            try {
                orderModel.setfPayAmount(Double.valueOf(strAmount));
            } catch (Exception e) {
                orderModel.setfPayAmount(0.0);
            }
        } else {
            try {
                orderModel.setfPayAmount(Double.valueOf(totalPrice));
            } catch (Exception e) {
                orderModel.setfPayAmount(0.0);
            }
        }

        // The remark sent is the one typed in the order popup, not the footer's remark field.
        orderModel.setfRemark(addOrderPop.getEtRemark().getText().toString().trim());
        orderModel.setfUserBillingID(billing.getfUserBillingID());

        ArrayList<KDOrderQueModel.OrderDetailBean> orderDetailBeans = new ArrayList<>();

        // Only selected goods become detail lines; each keeps its code, id, name, size name and
        // unit price.
        for (GoodsModel item : goodsList) {
            if (item.isSelected()) {
                KDOrderQueModel.OrderDetailBean model = new KDOrderQueModel.OrderDetailBean();
                model.setfMatCode(item.getFMatCode()); //商品编号
                model.setfMatID(item.getFMatID());
                model.setfMatName(item.getFMatName());
                model.setfMeasureName(item.getFMeasureName());
                model.setfPrice(item.getFPrice());
                ArrayList<KDOrderQueModel.ColorBean> orderColorModelList = new ArrayList<>();

                List<GoodsColorModel> colorList = item.getColors();
                // Each colour of a selected item becomes a ColorBean, whatever its selected count.
                // A null or empty colour list gives an empty colours array.
                if (colorList != null && colorList.size() > 0) {
                    for (GoodsColorModel bean : colorList) {
                        KDOrderQueModel.ColorBean colorBean = new KDOrderQueModel.ColorBean();
                        colorBean.setfMatColorID(bean.getFMatColorID());
                        colorBean.setfColorName(bean.getFColorTypeValue());
                        // The selected count is multiplied by the number of sizes: 3 picked of a
                        // colour, for an item with 4 sizes, is sent as 12.
                        colorBean.setfNum(bean.getfNumSelect() * item.getMeasures().size());
                        orderColorModelList.add(colorBean);
                    }
                }
                model.setColors(orderColorModelList);
                orderDetailBeans.add(model);
            }
        }

        orderModel.setOrderDetails(orderDetailBeans);
        return orderModel;
    }

    /**
     * The extra keys here must match the ones read in init. The selected goods also go as
     * EXTRA_ORDER (one entry per brand, a colour's count per size) and EXTRA_TOTAL_PRICE, which the
     * list and the total show.
     */
    public static void start(Context context, BillingModel billing, ArrayList<GoodsModel> goodsList, Double discountRate) {
        Intent intent = new Intent(context, SureKDOrderActivity.class);
        intent.putExtra("EXTRA_MODEL", billing);
        intent.putExtra("EXTRA_ARG2", discountRate);
        intent.putParcelableArrayListExtra("EXTRA_ARG1", goodsList);
        // Groups the selected goods into one CartModel per brand name, in the order the brands
        // first appear.
        ArrayList<CartModel> order = new ArrayList<>();
        double total = 0;
        for (GoodsModel goods : goodsList) {
            // Unselected goods, and goods whose colour list is null, are left out of both the
            // display list and the total.
            if (!goods.isSelected() || goods.getColors() == null) continue;
            CartModel.CartsBean line = new CartModel.CartsBean();
            line.fMatCode = goods.getFMatCode();
            line.fMatName = goods.getFMatName();
            line.fMeasureName = goods.getFMeasureName();
            line.fMeasureSize = goods.getMeasures().size();
            line.fPrice = goods.getFPrice();
            line.fUrl = goods.getfMainUrl();
            line.detailList = new ArrayList<>();
            for (GoodsColorModel color : goods.getColors()) {
                // A colour with a selected count of 0 adds no detail row and nothing to the total.
                if (color.getfNumSelect() == 0) continue;
                CartModel.CartsBean.DetailListBean detail = new CartModel.CartsBean.DetailListBean();
                detail.fColorTypeName = color.getFColorTypeValue();
                detail.fNum = color.getfNumSelect();
                line.detailList.add(detail);
                // Each colour adds price × count × sizes: at 20.0 each, with 3 picked and 4 sizes,
                // that is 240.0.
                total += line.fPrice * detail.fNum * line.fMeasureSize;
            }
            CartModel brand = null;
            // Linear search by brand name; TextUtils.equals treats two null names as equal. A
            // brand is added only when no match is found, so at most one entry matches.
            for (CartModel known : order) {
                if (TextUtils.equals(known.fBrandName, goods.getFBrandName())) brand = known;
            }
            if (brand == null) {
                brand = new CartModel();
                brand.fBrandName = goods.getFBrandName();
                brand.carts = new ArrayList<>();
                order.add(brand);
            }
            brand.carts.add(line);
        }
        intent.putParcelableArrayListExtra("EXTRA_ORDER", order);
        intent.putExtra("EXTRA_TOTAL_PRICE", MoneyFormat.doubleProcess(total));
        context.startActivity(intent);
    }

    private void initList() {
        RecyclerView recyclerView = findViewById(R.id.listView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Outer list with one row per brand; each row holds a nested list of that brand's goods.
        adapter = new BaseQuickAdapter<CartModel, BaseViewHolder>(R.layout.item_sure_order, cartList) {
            @Override
            protected void convert(BaseViewHolder helper, CartModel item) {
                helper.setText(R.id.tv_brand, item.getFBrandName());
                RecyclerView recyclerView = helper.getView(R.id.recycler_view);
                List<CartModel.CartsBean> list = item.getCarts();
                // Each bind builds a fresh layout manager and adapter for the nested RecyclerView,
                // so a recycled row does not keep the previous brand's lines.
                recyclerView.setLayoutManager(new LinearLayoutManager(SureKDOrderActivity.this));
                BaseQuickAdapter<CartModel.CartsBean, BaseViewHolder> collAdapter = new BaseQuickAdapter<CartModel.CartsBean, BaseViewHolder>(R.layout.item_all_order_goods, list) {
                    @Override
                    protected void convert(BaseViewHolder helper, CartModel.CartsBean item) {
                        helper.setText(R.id.tv_name, item.getFMatCode() + "\t" + item.getfMatName());
                        helper.setText(R.id.tv_price, getString(R.string.app_money_mark_plus, MoneyFormat.doubleProcess(item.getFPrice())));
                        String colorName = "";
                        int num = 0;
                        List<CartModel.CartsBean.DetailListBean> detailList = item.getDetailList();
                        // Colour names are joined with a trailing space, and the quantity covers
                        // every size: colours with counts 2 and 1, for an item with 3 sizes, show
                        // x9.
                        if (detailList != null && detailList.size() > 0) {
                            for (CartModel.CartsBean.DetailListBean bean : detailList) {
                                colorName += bean.getFColorTypeName() + " ";
                                num += bean.getFNum() * item.getfMeasureSize();
                            }
                        }
                        helper.setText(R.id.tv_size, "颜色:" + colorName + "   尺码:" + item.getFMeasureName());
                        helper.setText(R.id.tv_num, "x" + String.valueOf(num));
                        RoundedImageView roundedImageView = helper.getView(R.id.iv_goods_img);
                        // Glide is called only for a non-empty URL; the same default image is used
                        // as both placeholder and error image.
                        if (!TextUtils.isEmpty(item.getfUrl())) {
                            Glide.with(SureKDOrderActivity.this)
                                    .load(item.getfUrl())
                                    .apply(new RequestOptions()
                                            .placeholder(R.drawable.img_default_list)
                                            .error(R.drawable.img_default_list))
                                    .into(roundedImageView);
                        }

                    }
                };
                recyclerView.setAdapter(collAdapter);
            }
        };
        // The header and footer are added before the adapter is attached, and both need adapter to
        // exist already.
        addHeader(recyclerView);
        addFooter(recyclerView);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Fills the header from billing, joining the region and detail address with no separator. With
     * no billing, it only reveals the add-address row. It writes to header views, so initList must
     * have run first.
     */
    private void showAddress() {
        if (billing != null) {
            tvConsignee.setText(billing.getfCustomerName());
            tvMobile.setText(billing.getfMobile());
            String address = billing.getfRegionName() + billing.getfDetailAddr();
            tvAddress.setText(address);
            llAddAddress.setVisibility(View.GONE);
        } else {
            llAddAddress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void init(@NonNull Bundle savedInstanceState) {
        ActivityStack.addActivity(this, "SureOrderActivity");
        initToolbar();
        setTitle("订单确认");
        Intent intent = getIntent();
        if (intent != null) {
            // A missing discount rate defaults to 0.
            discountRate = intent.getDoubleExtra("EXTRA_ARG2", 0);
            billing = (BillingModel) getIntent().getSerializableExtra("EXTRA_MODEL");
            goodsList = getIntent().getParcelableArrayListExtra("EXTRA_ARG1");
            cartList = intent.getParcelableArrayListExtra("EXTRA_ORDER");
            totalPrice = intent.getStringExtra("EXTRA_TOTAL_PRICE");
            totalPrice = intent.getStringExtra("EXTRA_TOTAL_PRICE");
        }
        initList();
        getDeliveryList();
        showAddress();
        adapter.notifyDataSetChanged();
    }

    /**
     * Does nothing unless the chosen delivery option needs a message. The 500 ms delay runs the
     * focus and keyboard request after the delivery dialog's dismiss call has returned.
     */
    private void focusRemarkInput() {
        if (deliveryPopup != null && deliveryPopup.isNeedMsg()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    etRemark.setFocusable(true);
                    etRemark.setFocusableInTouchMode(true);
                    etRemark.requestFocus();
                    KeyboardUtils.showSoftInput(SureKDOrderActivity.this);
                }
            }, 500);

        }
    }

    /**
     * Fetches delivery options asynchronously; Retrofit on Android delivers these callbacks on the
     * main thread. The list is replaced only when a successful body has at least one entry. A
     * failure does nothing, so the list keeps its old contents and, if still empty, the delivery
     * tap shows the no-partner toast.
     */
    public void getDeliveryList(){
        ApiClient.get().appNetService().getDeliveryList().enqueue(new Callback<ApiResult<List<DeliveryModel>>>() {
            @Override
            public void onResponse(Call<ApiResult<List<DeliveryModel>>> call, Response<ApiResult<List<DeliveryModel>>> response) {
                ApiResult<List<DeliveryModel>> body = response.body();
                if (body != null && body.success) {
                    List<DeliveryModel> list = body.result;
                    if (list != null && list.size() > 0) {
                        deliveryList.clear();
                        deliveryList.addAll(list);
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<List<DeliveryModel>>> call, Throwable t) {

            }
        });
    }

    /**
     * Sends the model as a Gson JSON body, and the order popup is dismissed whatever the outcome.
     * On success, the result is printed only when isPrint is set and a result came back;
     * customerName is used only for that print. A null body, which Retrofit gives for non-2xx
     * replies, shows no message.
     */
    public void kdOrderAdd(KDOrderQueModel model, String customerName,boolean isPrint) {
        // While an earlier request is still in flight, a new one is not sent, so a second tap
        // cannot create the same order twice.
        if (orderCall != null && !orderCall.isCanceled()) {
            return;
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(model));
        orderCall = ApiClient.get().appNetService().kdOrderAdd(body);
        orderCall.enqueue(new Callback<ApiResult<KDOrderModel>>() {
            @Override
            public void onFailure(Call<ApiResult<KDOrderModel>> call, Throwable t) {
                // Cleared before anything else so that a later confirm can send again.
                orderCall = null;
                orderDialog.dismiss();
                ToastUtils.showShort("开单失败，请检查网络");
            }

            @Override
            public void onResponse(Call<ApiResult<KDOrderModel>> call, Response<ApiResult<KDOrderModel>> response) {
                orderCall = null;
                orderDialog.dismiss();
                ApiResult<KDOrderModel> body = response.body();
                if (body != null) {
                    if (body.success) {
                        ToastUtils.showShort("开单成功");
                        KDOrderModel result = body.result;
                        if(result!=null && isPrint){
                            onOrderCreated(result, customerName);
                        }

                    } else {
                        ToastUtils.showShort(body.message);
                    }
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fDelivery:
                // With no options loaded, no popup opens.
                if (deliveryList.size() == 0) {
                    ToastUtils.showShort("暂无合作物流");
                    return;
                }

                // Options titled 其他 require a typed message. Setting the flag again on later taps
                // changes nothing, since it is only ever set to true here.
                for (DeliveryModel item : deliveryList) {
                    if ("其他".equals(item.getTitle())) {
                        item.setNeedMsg(true);
                    }
                }
                // Each tap builds a new popup over the same deliveryList; this listener handles
                // only the tv_sure click.
                deliveryPopup = new DeliveryPopupWindow(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int id = v.getId();
                        if (id == R.id.tv_sure) {
                            deliveryDialog.dismiss();
                            // If several options are checked, the last one in list order wins.
                            for (DeliveryModel item : deliveryList) {
                                if (item.isChecked()) {
                                    deliveryId = item.getId();
                                    tvDelivery.setText(item.getTitle());
                                }
                            }
                            // 需要输入留言框的话则需要弹出键盘
                            focusRemarkInput();
                        }
                    }
                }, deliveryList);
                deliveryDialog = XPopup.get(this).asCustom(deliveryPopup);
                // Back presses and outside taps cannot close this dialog.
                deliveryDialog.dismissOnBackPressed(false);
                deliveryDialog.dismissOnTouchOutside(false);
                deliveryDialog.show();
                break;
            case R.id.goto_pay:
                if (!ClickUtils.noDoubleClick()) {
                    return;
                }
                // Checks run in this order: address, then the remark if the chosen delivery needs
                // one, then a delivery choice. The first failed check shows its toast and stops
                // checkout.
                if (billing == null) {
                    ToastUtils.showShort("请先设置收货地址");
                    return;
                }

                // deliveryPopup is null until the delivery row has been tapped. In that case this
                // check is skipped, and the empty deliveryId below stops checkout.
                if (deliveryPopup != null && deliveryPopup.isNeedMsg() && TextUtils.isEmpty(etRemark.getText().toString().trim())) {
                    ToastUtils.showShort("请留言快递方式");
                    return;
                }

                if(TextUtils.isEmpty(deliveryId)){
                    ToastUtils.showShort("请选择快递方式");
                    return;
                }

                addOrderPop = new CenterAddOrderPop(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        KeyboardUtils.hideSoftInput(SureKDOrderActivity.this);
                        SwitchCompat switchBluetooth = addOrderPop.getSwitchLydy();
                        RadioGroup rgGroup = addOrderPop.getRgGroup();
                        LinearLayout llAmount = addOrderPop.getLlAmount();
                        // Radio mapping: rb_yfk gives status 2, rb_bffk gives 3, and no choice or
                        // any other gives 1.
                        int orderStatus = 1;
                        int checkId = rgGroup.getCheckedRadioButtonId();
                        switch (checkId) {
                            case R.id.rb_yfk:
                                orderStatus = 2;
                                break;
                            case R.id.rb_bffk:
                                orderStatus = 3;
                                break;
                            default:
                                orderStatus = 1;
                                break;
                        }
                        KDOrderQueModel orderModel = buildOrderModel(switchBluetooth,llAmount, orderStatus);
                        // Null means the amount was left empty; buildOrderModel has already shown
                        // a toast, and the popup stays open.
                        if (orderModel == null) {
                            return;
                        }
                        // Printing needs a connected printer address. Without one, the search
                        // screen opens and nothing is sent, leaving the order popup open behind
                        // it.
                        if (switchBluetooth.isChecked()) {
                            if (TextUtils.isEmpty(BluetoothInfo.connectedAddress)) {
                                ToastUtils.showShort("请连接蓝牙...");
                                startActivity(new Intent(SureKDOrderActivity.this, SearchBluetoothActivity.class));
                                return;
                            }
                            kdOrderAdd(orderModel, billing.getfCustomerName(),true);
                        } else {
                            kdOrderAdd(orderModel, billing.getfCustomerName(),false);
                        }
                    }
                });
                // Back presses and outside taps are disabled; kdOrderAdd dismisses this dialog
                // when its request finishes.
                orderDialog = XPopup.get(this).asCustom(addOrderPop);
                orderDialog.dismissOnTouchOutside(false);
                orderDialog.dismissOnBackPressed(false);
                orderDialog.show();
                break;
        }
    }

    /**
     * Prints the new order on the chosen printer.
     */
    private void onOrderCreated(KDOrderModel orderModel, String customerName) {
        // The service is started with action ACTION_PRINT_KD and receives the created order and
        // the customer name as extras.
        Intent intent = new Intent(getApplicationContext(), BtService.class);
        intent.setAction(BtService.ACTION_PRINT_KD);
        intent.putExtra(BtService.EXTRA_MODEL, orderModel);
        intent.putExtra(BtService.EXTRA_CUSTOMER_NAME, customerName);
        startService(intent);
    }

}
