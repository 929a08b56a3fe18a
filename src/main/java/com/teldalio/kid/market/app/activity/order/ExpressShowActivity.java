/*
 * Shows shipment tracking for one order through three chained network steps. init reads the order
 * id, an optional tracking number and an optional piece count from the intent. It builds the list
 * adapter, then loads the order detail, whose response fills any missing tracking number, the
 * receiver phone, the count and the product image before calling getExpressInfo. getExpressInfo
 * looks up the carrier code for the tracking number, stores it in companyCode and calls
 * requestExpressList, which fetches tracking events and refills expressList for bindExpressItem to
 * render. Each step starts only from the previous step's success callback, so the fields it reads
 * are already set.
 */
package com.teldalio.kid.market.app.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.makeramen.roundedimageview.RoundedImageView;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.base.BaseActivity;
import com.teldalio.kid.market.app.entity.ExpressComponyInfoModel;
import com.teldalio.kid.market.app.entity.ExpressSearchModel;
import com.teldalio.kid.market.app.entity.OrderDetailModelNewVersion;

import app.remote.ApiClient;
import app.util.ApiRequestDialog;
import app.util.DatePickerUtils;

import com.bumptech.glide.Glide;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.blankj.utilcode.util.ToastUtils;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.orhanobut.logger.Logger;

public class ExpressShowActivity extends BaseActivity {

    /**
     * Extra key for the tracking number. The actionStart overloads write it and init reads it
     * back with this same constant.
     */
    public static final String EXTRA_EXPRESS_CODE = "CODE";
    public static final String EXTRA_EXPRESS_COMPANY = "COMPONY";

    /**
     * Extra key for the piece count. When it is absent, init stores -1.
     */
    public static final String EXTRA_EXPRESS_COUNT = "COUNT";

    @BindView(R.id.view_top_statusbar)
    public View viewTopStatusbar;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.right_action)
    public TextView rightAction;

    @BindView(R.id.expressIvImg)
    public RoundedImageView expressIvImg;
    @BindView(R.id.tv_kdgs)
    public TextView tvKdgs;
    @BindView(R.id.tv_kd_code)
    public TextView tvKdCode;
    @BindView(R.id.tv_copy_code)
    public TextView tvCopyCode;
    @BindView(R.id.tv_date)
    public TextView tvDate;
    @BindView(R.id.tv_num)
    public TextView tvNum;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.iv_right_action)
    public ImageView ivRightAction;
    @BindView(R.id.rl_toolbar)
    public LinearLayout rlToolbar;

    //物流订单号
    public String expressCode;
    /**
     * Piece count from the intent, or -1 when the extra is absent; -1 makes the order detail's
     * total count show instead.
     */
    public int expressCount;
    /**
     * Receiver phone from the order detail, sent with the carrier code and tracking number in
     * requestExpressList.
     */
    public String receiverPhone;

    /**
     * Order id read from the key_order_id extra, which every actionStart overload writes;
     * getOrderDetailInfo requests the detail with it.
     */
    public String orderId;

    public BaseQuickAdapter smartAdapter;

    /**
     * Backing list handed to the adapter in initRecyclerView; requestExpressList clears and
     * refills this same instance, so the adapter shows new events without being replaced.
     */
    public List<ExpressSearchModel> expressList = new ArrayList<>();
    public BaseQuickAdapter<ExpressSearchModel, BaseViewHolder> adapter;
    /**
     * Set from the detail response before getExpressInfo runs.
     */
    public OrderDetailModelNewVersion orderDetail;

    /**
     * With only the order id, the tracking number comes from the order's shipping info and the
     * count from the order's total.
     */
    public static void actionStart(Context context, String orderId) {
        Intent intent = new Intent(context, ExpressShowActivity.class);
        intent.putExtra("key_order_id", orderId);
        context.startActivity(intent);
    }

    /**
     * Without this extra, init takes the tracking number from the order's shipping info.
     */
    public static void actionStart(Context context, String orderId, String expressCode) {
        Intent intent = new Intent(context, ExpressShowActivity.class);
        intent.putExtra("key_order_id", orderId);
        intent.putExtra(EXTRA_EXPRESS_CODE, expressCode);
        context.startActivity(intent);
    }

    /**
     * A count given here replaces the order's total in the 共%d件 label.
     */
    public static void actionStart(Context context, String orderId, String expressCode, int expressCount) {
        Intent intent = new Intent(context, ExpressShowActivity.class);
        intent.putExtra("key_order_id", orderId);
        intent.putExtra(EXTRA_EXPRESS_CODE, expressCode);
        intent.putExtra(EXTRA_EXPRESS_COUNT, expressCount);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_express_delivery;
    }

    /**
     * Parses a JSON array in two passes: first into raw JsonElements, then each element into clazz
     * with its own Gson call. An empty array gives an empty list. Input that is not a JSON array
     * makes Gson throw a JsonParseException subtype, which getExpressInfo catches.
     */
    public static <T> ArrayList<T> jsonToArrayList(String json, Class<T> clazz) {
        Type type = new com.google.gson.reflect.TypeToken<ArrayList<JsonElement>>() {
        }.getType();
        ArrayList<JsonElement> jsonElements = new Gson().fromJson(json, type);
        ArrayList<T> arrayList = new ArrayList<>();
        for (JsonElement jsonElement : jsonElements) {
            arrayList.add(new Gson().fromJson(jsonElement, clazz));
        }
        return arrayList;
    }

    /**
     * Needs companyCode from getExpressInfo and the adapter from initRecyclerView. On a successful
     * result the list is cleared first, so a null or empty result leaves it empty, and the date
     * line and the list are hidden instead of shown.
     */
    private void requestExpressList() {
        ApiClient.get().appNetService().expressSearch(companyCode, expressCode, receiverPhone).enqueue(
                new Callback<ApiResult<List<ExpressSearchModel>>>() {
                    @Override
                    public void onResponse(Call<ApiResult<List<ExpressSearchModel>>> call, Response<ApiResult<List<ExpressSearchModel>>> response) {
                        ApiResult<List<ExpressSearchModel>> body = response.body();
                        if (body != null && body.isSuccess()) {
                            List<ExpressSearchModel> returnBean = body.result;
                            expressList.clear();
                            if (returnBean != null && returnBean.size() > 0) {
                                expressList.addAll(returnBean);
                                tvDate.setText("送达时间：发货后3到7天到货");
                                tvDate.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                            } else {
                                tvDate.setVisibility(View.INVISIBLE);
                                mRecyclerView.setVisibility(View.INVISIBLE);
                            }
                            // The adapter wraps expressList itself, so this redraws it with the
                            // refilled contents.
                            adapter.notifyDataSetChanged();
                            if (smartAdapter != null) {
                                adapter.setNewData(expressList);
                            } else {
                                ToastUtils.showShort(body.message);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResult<List<ExpressSearchModel>>> call, Throwable t) {
                        ToastUtils.showLong(t.getMessage());
                    }
                });
    }

    /**
     * Row 0 gets the highlighted icon and dark text; every other row gets the grey _nonal icon,
     * grey text and a visible view_di. Each of the four known status strings maps to index 0–3 and
     * then to an icon; any other status falls to -1 and shows the same icon as 在途. The last row
     * hides view_di, so with a single item, row 0 is both first and last and shows no line.
     */
    private void bindExpressItem(BaseViewHolder holder, ExpressSearchModel item) {
        int position = holder.getAdapterPosition();
        if (position == 0) {
            int imageId;
            switch (item.getStatus()) {
                case "签收":
                    imageId = 0;
                    break;
                case "派件":
                    imageId = 1;
                    break;
                case "在途":
                    imageId = 2;
                    break;
                case "揽收":
                    imageId = 3;
                    break;
                default:
                    imageId = -1;
                    break;
            }

            switch (imageId) {
                case 0:
                    holder.setImageResource(R.id.express_delivery_img, R.mipmap.icon_yqs);
                    break;
                case 1:
                    holder.setImageResource(R.id.express_delivery_img, R.mipmap.icon_psz);
                    break;
                case 2:
                    holder.setImageResource(R.id.express_delivery_img, R.mipmap.icon_ysz);
                    break;
                case 3:
                    holder.setImageResource(R.id.express_delivery_img, R.mipmap.icon_ylj);
                    break;
                default:
                    holder.setImageResource(R.id.express_delivery_img, R.mipmap.icon_ysz);
                    break;

            }

            holder.setTextColor(R.id.tv_time, ContextCompat.getColor(this, R.color.gray_343434));
            holder.setTextColor(R.id.tv_state, ContextCompat.getColor(this, R.color.gray_343434));
            holder.setTextColor(R.id.tv_address_detail, ContextCompat.getColor(this, R.color.gray_343434));

        } else {

            holder.setVisible(R.id.view_di, true);

            holder.setTextColor(R.id.tv_time, ContextCompat.getColor(this, R.color.gray_9D9D9D));
            holder.setTextColor(R.id.tv_state, ContextCompat.getColor(this, R.color.gray_9D9D9D));
            holder.setTextColor(R.id.tv_address_detail, ContextCompat.getColor(this, R.color.gray_9D9D9D));

            int ima;
            switch (item.getStatus()) {
                case "签收":
                    ima = 0;
                    break;
                case "派件":
                    ima = 1;
                    break;
                case "在途":
                    ima = 2;
                    break;
                case "揽收":
                    ima = 3;
                    break;
                default:
                    ima = -1;
                    break;
            }
            switch (ima) {
                case 0:
                    holder.setImageResource(R.id.express_delivery_img, R.mipmap.icon_yqs_nonal);
                    break;
                case 1:
                    holder.setImageResource(R.id.express_delivery_img, R.mipmap.icon_psz_nonal);
                    break;
                case 2:
                    holder.setImageResource(R.id.express_delivery_img, R.mipmap.icon_ysz_nonal);
                    break;
                case 3:
                    holder.setImageResource(R.id.express_delivery_img, R.mipmap.icon_ylj_nonal);
                    break;
                default:
                    holder.setImageResource(R.id.express_delivery_img, R.mipmap.icon_ysz_nonal);
                    break;
            }
        }
        if (position == expressList.size() - 1) {
            holder.setVisible(R.id.view_di, false);

        }
        holder.setText(R.id.tv_state, item.getStatus());
        // Shows ftime characters 5–9 above characters 11–15; ftime must be at least 16 characters
        // long or substring throws.
        holder.setText(R.id.tv_time, item.getFtime().substring(5, 10) + "\n" + item.getFtime().substring(11, 16));
        holder.setText(R.id.tv_address_detail, item.getContext());
    }

    /**
     * Must run before any request returns, because requestExpressList calls
     * adapter.notifyDataSetChanged. Nested scrolling is turned off on the list.
     */
    private void initRecyclerView() {
        //设置布局管理器
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new BaseQuickAdapter<ExpressSearchModel, BaseViewHolder>(R.layout.item_express_delivery_new_version, expressList) {
            @Override
            public void convert(BaseViewHolder helper, ExpressSearchModel item) {
                bindExpressItem(helper, item);
            }
        };


        mRecyclerView.setNestedScrollingEnabled(false);
        //设置适配器
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        initToolbar();
        setTitle("物流详情");

        orderId = getIntent().getStringExtra("key_order_id");

        expressCode = getIntent().getStringExtra(EXTRA_EXPRESS_CODE);
        expressCount = getIntent().getIntExtra(EXTRA_EXPRESS_COUNT, -1);
        initRecyclerView();

        getOrderDetailInfo(orderId);
    }


    @OnClick({R.id.tv_copy_code})
    public void btnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_copy_code:
                DatePickerUtils.copy(expressCode, this);
                ToastUtils.showShort("成功复制快递单号");
                break;
        }
    }

    public String companyName;
    /**
     * Carrier code from the first lookup match; requestExpressList sends it with the tracking
     * number.
     */
    public String companyCode;

    /**
     * When no tracking number is known after the order detail loads, it shows a toast and finishes
     * the activity. Otherwise it appends the number to the express_company_lookup string to build
     * the lookup URL. It reads the raw body as text and takes the first entry of the returned
     * array as the carrier. A null body or an empty array ends the chain without a message.
     */
    public void getExpressInfo() {
        if (TextUtils.isEmpty(expressCode)) {
            ToastUtils.showLong("没有物流单号，请联系客服");
            finish();
            return;
        }

        String componyUrlStr = getString(R.string.express_company_lookup) + "autonumber/auto?num=" + expressCode + "&key=YOUR_KUAIDI100_KEY";

        Call<ResponseBody> s = ApiClient.get().appNetService().getExpressComponyCode(componyUrlStr);
        s.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    ResponseBody responseBody = response.body();
                    if (responseBody == null) {
                        return;
                    }
                    // string() reads the whole body and can throw IOException; that and parse
                    // errors are caught below and only print a stack trace.
                    String body = responseBody.string();
                    Logger.i(body);
                    ArrayList<ExpressComponyInfoModel> expressComponyInfoModelArrayList = jsonToArrayList(body, ExpressComponyInfoModel.class);
                    if (expressComponyInfoModelArrayList.isEmpty()) {
                        return;
                    }

                    String comCode = expressComponyInfoModelArrayList.get(0).getComCode();
                    String comName = expressComponyInfoModelArrayList.get(0).getName();

                    tvKdgs.setText("快递公司：" + comName);
                    Logger.i(comCode);
                    companyCode = comCode;
                    // Reached only after companyCode is set, which requestExpressList needs.
                    requestExpressList();

                } catch (IOException | JsonParseException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ToastUtils.showLong(t.getMessage());
            }
        });


    }

    /**
     * createCall below hands ApiRequestDialog the detail call for orderNo, and the callback above
     * gets its result. Only a successful, non-null detail goes on to getExpressInfo; otherwise the
     * chain stops here with no message.
     */
    public void getOrderDetailInfo(String orderNo) {

        new ApiRequestDialog<ApiResult<OrderDetailModelNewVersion>>(this, new Callback<ApiResult<OrderDetailModelNewVersion>>() {

            @Override
            public void onResponse(Call<ApiResult<OrderDetailModelNewVersion>> call, Response<ApiResult<OrderDetailModelNewVersion>> response) {
                ApiResult<OrderDetailModelNewVersion> body = response.body();
                if (body != null && body.success) {
                    orderDetail = body.result;
                    if (orderDetail != null) {

                        // A tracking number from the intent takes precedence over the order's
                        // shipping info.
                        if (TextUtils.isEmpty(expressCode)) {
                            expressCode = orderDetail.getShippingInfo().getDeliverydCode();
                        }

                        receiverPhone = orderDetail.getReceiveUser().getTel();

                        // -1 means no count extra. With a count of 2 the label reads 共2件; without
                        // a count, an order total of 5 reads 共5件.
                        tvNum.setText(String.format("共%d件", expressCount == -1 ? orderDetail.getTotalCount() : expressCount));

                        tvKdCode.setText("快递单号：" + expressCode);

                        // Shows the first product's image, using img_default_list as the
                        // placeholder and on error; the product list must not be empty for get(0).
                        Glide.with(ExpressShowActivity.this)
                                .load(orderDetail.getProductList().get(0).getUrl())
                                .apply(new RequestOptions().placeholder(R.drawable.img_default_list).error(R.drawable.img_default_list))
                                .into(expressIvImg);

                        // Called last, so expressCode and receiverPhone are set before the lookup
                        // and the tracking query read them.
                        getExpressInfo();


                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<OrderDetailModelNewVersion>> call, Throwable t) {
                ToastUtils.showLong(t.getMessage());
            }
        }) {
            @Override
            public Call<ApiResult<OrderDetailModelNewVersion>> createCall() {
                return ApiClient.get().appNetService().detailOrderNewVersion(orderNo);
            }
        }.show();

    }


}
