/*
 * Lets a user pick products from a past order for an after-sale return, attach up to three photos
 * and submit the request. After the order detail loads, its products are indexed by material code,
 * and searches by typed or scanned code fill the list. A data observer recomputes the returned
 * count and refund total whenever the list changes, and moves chosen items into selectedProducts.
 * Submitting checks the form, uploads the photos on background executors, and then posts the JSON
 * request through ApplySellServiceCall. A second path fetches each material by id on a
 * three-thread pool and hands the results back through AwaitLatchRunnable and ApplyListRunnable.
 */
package com.teldalio.kid.market.app.activity.order;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.activity.home.ScanActivity;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.base.BaseActivity;
import com.teldalio.kid.market.app.entity.ApplySellServiceModel;
import com.teldalio.kid.market.app.entity.GoodsColorModel;
import com.teldalio.kid.market.app.entity.GoodsMeasuresModel;
import com.teldalio.kid.market.app.entity.GoodsModel;
import com.teldalio.kid.market.app.entity.OrderDetailModelNewVersion;
import com.teldalio.kid.market.app.entity.RequstAfterSellServiceInfo;
import com.teldalio.kid.market.app.entity.UploadFileResultModel;

import app.remote.ApiClient;
import app.image.GlideEngineFactory;
import app.util.ApiRequestDialog;
import app.util.DownloadUtils;
import app.util.DpUtils;
import app.util.NumberUtils;
import app.order.adapter.MediaAdapter;
import app.order.adapter.SureOrderAdapter;
import app.cart.decoration.BottomRightSpaceDecoration;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import com.blankj.utilcode.util.ToastUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.media.PicItem;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.media.ExplosionPicItem;

import app.upload.PicUploadTask;

import com.orhanobut.logger.Logger;

/**
 * Views, adapters and the product lists are touched on the UI thread; the fetch and upload workers
 * reach the activity again through runOnUiThread.
 */
public class AfterSellServiceActivity extends BaseActivity {

    /**
     * Intent extra key for the order id. startIntent sets it and init reads it, and init assumes
     * the extras are present.
     */
    public static final String ORDER_ID = "ORDER_ID";

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Its text is the material code prefix that searchProducts matches; typed edits, the keyboard
     * search action, the search button and scan results all feed it.
     */
    @BindView(R.id.et_search_key)
    EditText etSearchKey ;

    @BindView(R.id.tv_mat_code_search)
    TextView tvMatCodeSearch ;

    /**
     * Shows the brand groups from SureOrderAdapter, with the form footer added below them.
     */
    @BindView(R.id.rv_as_product_list)
    RecyclerView rvAsProductList ;

    /**
     * Opens ScanActivity; the result comes back in onActivityResult and is written into
     * etSearchKey.
     */
    @BindView(R.id.btn_scan)
    RelativeLayout btnScan ;

    /**
     * 跳转进来的订单信息
     */
    private OrderDetailModelNewVersion orderDetail ;

    /**
     * Adapter
     */
    private SureOrderAdapter productAdapter ;

    /**
     * products search relative ...
     */
    private Map<String, List<RequstAfterSellServiceInfo.ProListBean>> productsByMatCode ;

    /**
     * Colour entries whose size quantities add up to more than zero. The data observer takes each
     * one out of its productsByMatCode list when it is chosen and puts it back when its total
     * falls to zero, so a search result never holds it twice. uploadPicsAndSubmit sends this list
     * as the request's products.
     */
    private List<RequstAfterSellServiceInfo.ProListBean> selectedProducts = new ArrayList<>();
    // ----------------------------------------------------------------------------------------------------------
    // views
    // ----------------------------------------------------------------------------------------------------------

    private EditText etAfterSellReason;
    /**
     * Grid of chosen photos plus a trailing add placeholder, which stays until three photos are
     * chosen; picAdapter fills it.
     */
    private RecyclerView rvProductDetailPicList;

    /**
     * These labels are kept in step with backProductCount and totalRefund by the data observer.
     */
    private TextView tvReturnProductNum;
    private TextView tvTotalRefundPrice;
    /**
     * Starts uploadPicsAndSubmit, which checks the form before anything is sent.
     */
    private TextView tvSubmitRefundApply;

    // ----------------------------------------------------------------------------------------------------------
    // views end
    // ----------------------------------------------------------------------------------------------------------
    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_after_sell_service;
    }


    /**
     * Wires the listeners, builds the product list with its footer form and photo grid, then
     * requests the order detail. The observer is registered before any data is set, so every later
     * data-set change recomputes the totals.
     */
    @Override
    public void init(@Nullable Bundle savedInstanceState) {

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Searches after every edit, including text set from a scan result; an emptied field
        // returns early and leaves the list as it was.
        etSearchKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                AfterSellServiceActivity.this.searchProducts();
            }
        });
        // The search action runs a search, and any editor action hides the keyboard; returning
        // false lets the default handling still run.
        etSearchKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    AfterSellServiceActivity.this.searchProducts();
                }

                KeyboardUtils.hideSoftInput(v);
                return false;
            }
        });

        btnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScanActivity.startForResult(AfterSellServiceActivity.this);
            }
        });
        tvMatCodeSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchProducts();
            }
        });

        // product list adapter / children list
        productAdapter = new SureOrderAdapter();
        // Data-set changes on this adapter, such as setNewData from a search, rerun onChanged to
        // recount the quantities and the refund.
        productAdapter.registerAdapterDataObserver(dataObserver);
        rvAsProductList.setLayoutManager(new LinearLayoutManager(this));
        rvAsProductList.setAdapter(productAdapter);

        // footer views
        View footerView = LayoutInflater.from(this).inflate(R.layout.apply_sell_service_bottom_layout, null, false);
        // These views live in the inflated footer, so they are looked up there rather than bound
        // with BindView.
        etAfterSellReason = footerView.findViewById(R.id.et_after_sell_server_reason);
        rvProductDetailPicList = footerView.findViewById(R.id.rv_product_detail_pic_list);
        tvReturnProductNum = footerView.findViewById(R.id.tv_return_product_num);
        tvTotalRefundPrice = footerView.findViewById(R.id.tv_total_refund_price);
        tvSubmitRefundApply = footerView.findViewById(R.id.tv_submit_refund_apply);

        // The labels start at zero ("0 件", "￥ 0.00") until the observer first runs, using the same
        // formats it writes.
        tvReturnProductNum.setText(String.format("%d 件", 0));
        tvTotalRefundPrice.setText(String.format("￥ %.2f", 0.0f));

        // Photos lay out left to right in rows that wrap, with a 10 dp gap set by the decoration
        // below.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        rvProductDetailPicList.setLayoutManager(flexboxLayoutManager);
        rvProductDetailPicList.addItemDecoration(new BottomRightSpaceDecoration(DpUtils.dipToPixel(this, 10)));

        // Holds PicItem entries; the ExplosionPicItem seeded below has no path and acts as the add
        // button.
        picAdapter = new MediaAdapter(R.layout.after_sell_service_item_explosion_pic);
        picAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only an entry with an empty path, the add placeholder, opens the picker; tapping
                // a chosen photo does nothing here.
                PicItem item = (PicItem) adapter.getItem(position);

                if (TextUtils.isEmpty(item.getPath())) {
                    openImagePicker();
                }
            }
        });
        // init data
        picAdapter.addData(new ExplosionPicItem());

        rvProductDetailPicList.setAdapter(picAdapter);
        // Adding the form as a footer makes it scroll after the product groups in the same list.
        productAdapter.addFooterView(footerView);
        tvSubmitRefundApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadPicsAndSubmit();
            }
        });

        // The detail arrives asynchronously; until then productsByMatCode is null and searches do
        // nothing.
        String orderId = getIntent().getExtras().getString(ORDER_ID);
        loadOrderDetail(orderId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles only request code 256 with RESULT_OK. The scanned text goes into the search
        // field, and the field's text watcher then runs the search.
        if (resultCode == RESULT_OK && requestCode == 256) {
            String code = data.getStringExtra("extra_result");
            etSearchKey.setText(code);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregistering stops a late adapter change from recounting, or from calling finish on a
        // destroyed screen.
        productAdapter.unregisterAdapterDataObserver(dataObserver);
        // Uploads still running stop, so no submit follows a screen that is gone.
        if(uploadTask != null) {
            // shutdownNow interrupts the workers that are running and drops any queued uploads.
            uploadTask.waitExecutor.shutdownNow();
            uploadTask.taskExecutor.shutdownNow();
        }
        // Dismissing here keeps the dialog from outliving its window.
        if(progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null ;
        }
    }

    // 退货商品数量与金额统计
    private RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        // Recomputes the returned count and refund total from every size quantity in the adapter,
        // and syncs selectedProducts with those quantities. Example: price 100 and discount 20,
        // with size fNum values 2 and 1, give colorNum 3, count 3 and a refund of 80 × 3 = 240.00.
        @Override
        public void onChanged() {
            super.onChanged();
            // An adapter that reports no items closes the screen before any totals are computed.
            if (productAdapter.getItemCount() == 0) {
                finish();
                return;
            }

            Logger.i("数据有变化");
            int count = 0;
            double refundPrice = 0.0;
            List<SureOrderAdapter.SureOrderBrandItem> data = productAdapter.getData();
            for (int i = 0; i < data.size(); i++) {
                List<RequstAfterSellServiceInfo.ProListBean> proList = data.get(i).proList;
                for (int j = 0; j < proList.size(); j++) {
                    RequstAfterSellServiceInfo.ProListBean proListBean = proList.get(j);
                    // The refund uses the unit price minus the per-colour discount, computed
                    // through the NumberUtils helpers rather than plain double arithmetic.
                    double afterDiscountPrice = NumberUtils.subDouble(proListBean.getPrice(), proListBean.getYouhuiPrice());
                    int colorNum = 0;

                    List<RequstAfterSellServiceInfo.ProListBean.MeasureListBean> measureList = proListBean.getMeasureList();
                    for (int k = 0; k < measureList.size(); k++) {
                        // Each size's fNum adds to the colour's own total and to the overall
                        // count.
                        colorNum += measureList.get(k).getFNum();
                        count += measureList.get(k).getFNum();

                        // cal total price
                        refundPrice = NumberUtils.addDouble(refundPrice, NumberUtils.mul(afterDiscountPrice, measureList.get(k).getFNum()));
                    }

                    // colorNum is stored on the bean, and the check below uses it to decide
                    // whether the colour counts as selected.
                    proListBean.setColorNum(colorNum);

                    // A chosen colour is looked up by colour id in the list for its own material
                    // code and moved into selectedProducts. Once moved it is no longer found
                    // there, so later passes do not add it again.
                    if (proListBean.getColorNum() > 0) {
                        // 有选中需要保存
                        String matCode = proListBean.getMatCode();
                        if(productsByMatCode.containsKey(matCode)) {
                            List<RequstAfterSellServiceInfo.ProListBean> productList = productsByMatCode.get(matCode);
                            for(int l = 0; l < productList.size(); l++){
                                RequstAfterSellServiceInfo.ProListBean tmp = productList.get(l);
                                if(tmp.getColorID().equals(proListBean.getColorID())){
                                    RequstAfterSellServiceInfo.ProListBean temp = productList.remove(l);
                                    selectedProducts.add(temp);
                                    break;
                                }
                            }
                        }
                    } else {
                        // remove from list
                        for(int l = 0; l < selectedProducts.size(); l++){
                            // A colour back at zero is matched by colour id alone across
                            // selectedProducts and returned to the list for its material code,
                            // where searches find it again.
                            RequstAfterSellServiceInfo.ProListBean tmp = selectedProducts.get(l);
                            if(tmp.getColorID().equals(proListBean.getColorID())){
                                RequstAfterSellServiceInfo.ProListBean temp = selectedProducts.remove(l);
                                productsByMatCode.get(temp.getMatCode()).add(temp);
                            }
                        }
                    }
                }
            }

            Logger.i("add list count: " + selectedProducts.size());
            // The totals are kept for uploadPicsAndSubmit, which rejects a zero count and sends
            // totalRefund.
            backProductCount = count;
            totalRefund = refundPrice;
            tvTotalRefundPrice.setText(String.format("￥ %.2f", refundPrice));
            tvReturnProductNum.setText(String.format("%d 件", count));
        }
    };

    /**
     * excute products search
     */
    private void searchProducts() {
        // Shows every indexed colour whose material code starts with the typed text, placed after
        // the selected ones. Example: text "AB" matches the keys "AB12" and "AB7" but not "XAB".
        String matCode = etSearchKey.getText().toString();
        if (TextUtils.isEmpty(matCode)) {
            return;
        }

        // Nothing happens before the order detail has built the index.
        if(productsByMatCode != null && productsByMatCode.size() > 0) {
            List<RequstAfterSellServiceInfo.ProListBean> productList = new ArrayList<>();
            for(Map.Entry<String, List<RequstAfterSellServiceInfo.ProListBean>> map : productsByMatCode.entrySet()) {
                String key = map.getKey();
                if(key.startsWith(matCode)) {
                    productList.addAll(map.getValue());
                }
            }

            // The emptiness check runs before the selected items are added, so a code whose
            // colours are all selected already reports not found.
            if(productList.size() > 0) {
                // Selected items go first so they stay visible, with their quantities, across
                // searches; they are no longer in the index lists, so none of them repeats.
                productList.addAll(0, selectedProducts);
                List<SureOrderAdapter.SureOrderBrandItem> newData = groupByBrand(productList);
                productAdapter.setNewData(newData);
            } else {
                ToastUtils.showLong("没有找到该商品");
            }
        }
    }

    /**
     * Request for one material: its id and, for each ordered colour, the colour id with its
     * discount. prepareProductRequests builds it and MatFetchTask reads it.
     */
    public static class ProductSpec {
        String matId;
        List<ColorSpec> colorSpecs;

        public static class ColorSpec {
            String colorId;
            double youhuiPrice;
        }
    }

    /**
     * Fetches one material on a worker thread and turns each returned colour that matches a
     * requested colour id into a ProListBean holding the material's full size list. The latch is
     * counted down only on success; a failed result or an IOException goes to failListener
     * instead.
     */
    public static class MatFetchTask implements Runnable {

        /**
         * Called on the worker thread with the task, its spec and the cause.
         */
        public interface RequestFailListener {
            void requestFail(Runnable request, ProductSpec spec, Exception e);
        }

        final CountDownLatch latch;
        /**
         * Null until run succeeds; it is read through getProListBeans once the latch has opened.
         */
        List<RequstAfterSellServiceInfo.ProListBean> proList;
        final ProductSpec matRequest;

        RequestFailListener failListener;

        public MatFetchTask(CountDownLatch latch, ProductSpec matRequest, RequestFailListener failListener) {
            this.matRequest = matRequest;
            this.failListener = failListener;
            this.latch = latch;
        }

        public List<RequstAfterSellServiceInfo.ProListBean> getProListBeans() {
            return proList;
        }

        @Override
        public void run() {
            try {
                // execute blocks for the response, so the task has to run on a worker thread
                // rather than the UI thread.
                ApiResult<GoodsModel> body = ApiClient.get().appNetService().getMatByIDNewVersion(matRequest.matId).execute().body();
                if (body.success) {
                    GoodsModel result = body.result;
                    List<GoodsColorModel> colorList = result.getColors();
                    List<GoodsMeasuresModel> measures = result.getMeasures();

                    proList = new ArrayList<>();
                    // Colours are kept in response order, and only those whose id matches a
                    // requested colour id; an order colour missing from the response yields
                    // nothing.
                    for (int i = 0; i < colorList.size(); i++) {
                        GoodsColorModel colorItem = colorList.get(i);
                        String colorId = colorItem.getFMatColorID();
                        List<ProductSpec.ColorSpec> colorSpecs = matRequest.colorSpecs;
                        for(int k = 0; k < colorSpecs.size(); k++){
                            ProductSpec.ColorSpec colorSpec = colorSpecs.get(k);
                            if(colorId.equals(colorSpec.colorId)) {
                                RequstAfterSellServiceInfo.ProListBean proListBean = new RequstAfterSellServiceInfo.ProListBean();
                                proListBean.setColorID(colorId);
                                proListBean.setColorName(colorItem.getFColorTypeValue());
                                proListBean.setMatCode(result.getFMatCode());
                                proListBean.setMatId(result.getFMatID());
                                proListBean.setMatName(result.getFMatName());
                                // The price comes from the fetched material, while the discount
                                // comes from the order's colour spec.
                                proListBean.setPrice(result.getFPrice());
                                proListBean.setUrl(colorItem.getfUrl());
                                proListBean.setBrandName(result.getfMatBrandName());
                                proListBean.setYouhuiPrice(colorSpec.youhuiPrice);

                                List<RequstAfterSellServiceInfo.ProListBean.MeasureListBean> measureListBeans = new ArrayList<>();
                                // Every matched colour gets a copy of all the material's sizes;
                                // orderTotal is not set on this path, unlike in buildProductMap.
                                for (int j = 0; j < measures.size(); j++) {
                                    GoodsMeasuresModel measure = measures.get(j);
                                    RequstAfterSellServiceInfo.ProListBean.MeasureListBean temp = new RequstAfterSellServiceInfo.ProListBean.MeasureListBean();
                                    temp.setFMeasureDetailID(measure.getFMeasureDetailID());
                                    temp.setFMeasureID(measure.getFMeasureID());
                                    temp.setFMeasureTypeID(measure.getFMeasureTypeID());
                                    temp.setFMeasureTypeValue(measure.getFMeasureTypeValue());
                                    temp.setFSeq(measure.getFSeq());
                                    measureListBeans.add(temp);
                                }
                                proListBean.setMeasureList(measureListBeans);
                                proList.add(proListBean);
                            }
                        }
                    }
                    // Because the count drops only here, a failed task never releases the waiting
                    // runnable through the latch.
                    latch.countDown();
                    return;
                }

                // other failed case
                if(failListener != null){
                    // A non-success result becomes an Exception carrying the server message.
                    failListener.requestFail(this, matRequest, new Exception(body.message));
                }
            } catch (IOException e) {
                e.printStackTrace();
                if(failListener != null) {
                    failListener.requestFail(this, matRequest, e);
                }
            }
        }
    }

    /**
     * async load good detail -----------------------------------------------
     */

    private ExecutorService waitExecutor;
    /**
     * Both executors are created on each loadProducts call, and the failure listener shuts them
     * down.
     */
    private ExecutorService requestExecutor;


    /**
     * data to be refund submit
     */
    private RequstAfterSellServiceInfo refundRequest ;

    /**
     * begin load products
     */
    private void loadProducts(List<ProductSpec> preProductSpecs) {
        // 异步加载计算
        int taskCount = preProductSpecs.size();
        // One latch count per material. With an empty spec list the count is zero and the waiting
        // runnable goes on at once.
        CountDownLatch latch = new CountDownLatch(taskCount);
        List<MatFetchTask> fetchTasks = new ArrayList<>();
        for (int i = 0; i < taskCount; i++) {
            // Any single failure shuts down both executors, which interrupts the waiting thread
            // and drops the queued fetches.
            fetchTasks.add(new MatFetchTask(
                    latch,
                    preProductSpecs.get(i),
                    (request, spec, e) -> {
                        // on request fail
                        waitExecutor.shutdownNow();
                        requestExecutor.shutdownNow();
                    }
            ));
        }

        // wait task
        AwaitLatchRunnable finish = new AwaitLatchRunnable(this, latch, fetchTasks);
        // The waiter is started and its field set before the request pool exists, and the pool
        // field is set before any fetch is submitted, so the failure listener finds both fields
        // assigned.
        waitExecutor = java.util.concurrent.Executors.newSingleThreadExecutor();
        waitExecutor.execute(finish);

        // request tasks
        requestExecutor = java.util.concurrent.Executors.newFixedThreadPool(3, new ThreadFactory() {
            private final AtomicInteger threadCount = new AtomicInteger(1);

            @Override
            public Thread newThread(Runnable r) {
                return new Thread(r, "Request Task #" + threadCount.getAndIncrement());
            }
        });


        for (int i = 0; i < fetchTasks.size(); i++) {
            requestExecutor.submit(fetchTasks.get(i));
        }
    }


    /**
     * on all products loaded
     */
    void onProductsLoaded(List<MatFetchTask> fetchTasks) {
        // Runs on the UI thread through ApplyListRunnable. It merges each task's beans in task
        // order, stores the merged list on refundRequest, and shows it grouped by brand.
        List<RequstAfterSellServiceInfo.ProListBean> proList = new ArrayList<>();
        for (int i = 0; i < fetchTasks.size(); i++) {
            MatFetchTask matFetchTask = fetchTasks.get(i);
            List<RequstAfterSellServiceInfo.ProListBean> proListBeans = matFetchTask.getProListBeans();
            proList.addAll(proListBeans);
        }

        List<SureOrderAdapter.SureOrderBrandItem> newData = groupByBrand(proList);

        // 初始化请求参数
        refundRequest.setProList(proList);

        Logger.json(new Gson().toJson(refundRequest));

        productAdapter.setNewData(newData);
    }

    /**
     * refund data prepare
     */
    private void prepareProductRequests(){
        // Turns each order product into a ProductSpec holding its material id and every colour's
        // id and discount, then starts loadProducts.
        List<OrderDetailModelNewVersion.ProductListBean> list = orderDetail.getProductList();
        List<ProductSpec> preProductSpecs = new ArrayList<>();
        for(int i = 0; i < list.size(); i++) {
            OrderDetailModelNewVersion.ProductListBean proItem = list.get(i);

            String matId = proItem.getMatId();
            ProductSpec matRequest = new ProductSpec();
            matRequest.matId = matId;

            List<OrderDetailModelNewVersion.ProductListBean.ColorsBean> proColorList = proItem.getColors();
            List<ProductSpec.ColorSpec> localColor = new ArrayList<>();
            for(int j = 0; j < proColorList.size(); j++) {
                OrderDetailModelNewVersion.ProductListBean.ColorsBean colorsBean = proColorList.get(j);
                ProductSpec.ColorSpec colorSpec = new ProductSpec.ColorSpec();
                colorSpec.colorId = colorsBean.getColorId();
                colorSpec.youhuiPrice = colorsBean.getYouhuiPrice();
                localColor.add(colorSpec);
            }
            matRequest.colorSpecs = localColor;
            preProductSpecs.add(matRequest);
        }

        loadProducts(preProductSpecs);
    }

    private void buildProductMap(){
        // Builds the search index from the order detail, keyed by material code: each product gets
        // one ProListBean per colour with that colour's ordered sizes. When two products share a
        // code, only the later list remains, since put replaces the earlier value.
        List<OrderDetailModelNewVersion.ProductListBean> list = orderDetail.getProductList();
        Map<String, List<RequstAfterSellServiceInfo.ProListBean>> temp = new HashMap<>();
        for(int i = 0; i < list.size(); i++) {
            List<RequstAfterSellServiceInfo.ProListBean> localProListBeans = new ArrayList<>();
            OrderDetailModelNewVersion.ProductListBean proItem = list.get(i);

            List<OrderDetailModelNewVersion.ProductListBean.ColorsBean> proColorList = proItem.getColors();
            for(int j = 0; j < proColorList.size(); j++) {
                OrderDetailModelNewVersion.ProductListBean.ColorsBean colorsBean = proColorList.get(j);
                RequstAfterSellServiceInfo.ProListBean proListBean = new RequstAfterSellServiceInfo.ProListBean();
                proListBean.setColorID(colorsBean.getColorId());
                proListBean.setColorName(colorsBean.getColor());
                proListBean.setMatCode(proItem.getMatCode());
                proListBean.setMatId(proItem.getMatId());
                proListBean.setMatName(proItem.getTitle());
                proListBean.setPrice(proItem.getPrice());
                proListBean.setUrl(colorsBean.getUrl());
                proListBean.setBrandName(proItem.getBrandName());
                proListBean.setYouhuiPrice(colorsBean.getYouhuiPrice());

                List<OrderDetailModelNewVersion.ProductListBean.ColorsBean.OrderMeasure> measures = colorsBean.getMeasures();
                List<RequstAfterSellServiceInfo.ProListBean.MeasureListBean> temporaryList = new ArrayList<>();
                for(int k = 0; k < measures.size(); k++){
                    OrderDetailModelNewVersion.ProductListBean.ColorsBean.OrderMeasure measure = measures.get(k);
                    RequstAfterSellServiceInfo.ProListBean.MeasureListBean measureListBean = new RequstAfterSellServiceInfo.ProListBean.MeasureListBean();
                    // orderTotal keeps the ordered quantity of that size.
                    measureListBean.setOrderTotal(measure.getNum());
                    measureListBean.setFMeasureTypeID(measure.getMatMeasureID());
                    measureListBean.setFMeasureTypeValue(measure.getMatMeasureName());
                    measureListBean.setFSeq(measure.getSeq());
                    temporaryList.add(measureListBean);
                }
                // Sizes sort by their names read as integers, so "90", "110", "100" become 90,
                // 100, 110. A name that is not a whole number makes parseInt throw
                // NumberFormatException.
                Collections.sort(temporaryList, new Comparator<RequstAfterSellServiceInfo.ProListBean.MeasureListBean>() {
                    @Override
                    public int compare(RequstAfterSellServiceInfo.ProListBean.MeasureListBean o1, RequstAfterSellServiceInfo.ProListBean.MeasureListBean o2) {
                        String v1 = o1.getFMeasureTypeValue();
                        String v2 = o2.getFMeasureTypeValue();
                        return Integer.parseInt(v1) - Integer.parseInt(v2);
                    }
                });
                proListBean.setMeasureList(temporaryList);

                localProListBeans.add(proListBean);
            }

            temp.put(proItem.getMatCode(), localProListBeans);
        }

        Logger.json(new Gson().toJson(temp));

        // The index is published only once it is fully built, so a search never sees part of it.
        productsByMatCode = temp;
    }

    ///////////////////////   image process      //////////////////////////////

    private MediaAdapter picAdapter;

    /**
     * Both totals are written by the data observer and read when submitting.
     */
    private double totalRefund;
    private int backProductCount;

    /**
     * Set when the photo upload starts; its executors are shut down on upload failure and in
     * onDestroy.
     */
    private DownloadUtils.BatchTask uploadTask ;

    /**
     * 打开选择相册图片
     */
    private void openImagePicker() {
        // Keeps the grid at three photos or fewer. currentCount takes one off the data size for
        // the add placeholder, so with two photos (size 3) the picker allows one more.
        int maxPicSelectNum = 3;
        final MediaAdapter adapter = picAdapter ;
        int currentCount = adapter.getData().size() - 1;

        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())// 只选图片
                .theme(R.style.number_pic_style)// 主题样式
                .selectionMode(PictureConfig.MULTIPLE)// 多选模式
                .imageEngine(GlideEngineFactory.createGlideEngine())
                .maxSelectNum(maxPicSelectNum - currentCount)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .isEnableCrop(true)// 是否裁剪
                .synOrAsy(false)// 异步压缩
                .freeStyleCropEnabled(true) //裁剪框是否可拖拽
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .withAspectRatio(1, 1)// 裁剪比例
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Any file of more than 5 MB, after whole-MB division, rejects the whole
                        // batch with a toast and adds nothing. Example: 6,291,456 bytes gives 6
                        // and is refused, while 6,000,000 bytes gives 5 and passes.
                        List<ExplosionPicItem> items = new ArrayList<>();
                        for(int i = 0; i < result.size(); i++){
                            LocalMedia localMedia = result.get(i);
                            long fileSize = localMedia.getSize();
                            if(fileSize / 1024 / 1024 > 5){
                                ToastUtils.showLong("选取的第" + (i + 1) + "张效果图文件大小超过5M，请选择较小图片替代");
                                return;
                            }
                            ExplosionPicItem picItem = new ExplosionPicItem();
                            picItem.setData(localMedia);
                            items.add(picItem);
                        }
                        // When the new photos bring the count to exactly three, the placeholder is
                        // removed and the photos are appended; otherwise they go in before the
                        // placeholder. Example: one photo plus the placeholder (size 2) with two
                        // picked gives 1 + 2 = 3, so the placeholder goes.
                        if(adapter.getData().size() - 1 + items.size() == maxPicSelectNum){
                            // remove last

                            adapter.remove(adapter.getData().size() - 1);
                            adapter.addData(adapter.getData().size(), items);
                        } else{
                            adapter.addData(adapter.getData().size() - 1, items);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    // submit
    private void uploadPicsAndSubmit(){
        // Checks the form in order (a non-zero returned count, then at least one photo, then at
        // least one selected product), builds refundRequest, uploads the photos and then submits.
        // The reason may be empty.
        String reason = etAfterSellReason.getText().toString();

        // check logic
        if(backProductCount == 0){
            ToastUtils.showLong("请点击需要退货商品尺码数量进行数量修改");
            return;
        }

        List<PicItem<LocalMedia>> data = picAdapter.getData();
        // Counts only entries with a path, which leaves out the add placeholder; the same count
        // sizes the upload latch.
        int count = 0;
        for(int i = 0; i < data.size(); i++) {
            if(!TextUtils.isEmpty(data.get(i).getPath())) {
                count++;
            }
        }

        if(count == 0){
            ToastUtils.showLong("请上传退货商品细节图片凭证，最多上传3张");
            return;
        }

        if(selectedProducts.size() == 0) {
            ToastUtils.showLong("请添加需要售后的商品");
            return;
        }

        // A fresh request is built on each submit attempt from the current selection and totals.
        refundRequest = new RequstAfterSellServiceInfo();
        refundRequest.setProList(selectedProducts);
        refundRequest.setBackProductCount(backProductCount);
        refundRequest.setReason(reason);
        refundRequest.setTotalRefund(totalRefund);
        refundRequest.setOrderId(orderDetail.getOrderId());
        refundRequest.setOrderCode(orderDetail.getOrderSerial());

        AlertDialog.Builder builder = new AlertDialog.Builder(this) ;
        builder.setMessage("正在上传图片凭证");
        // The dialog is held in progressDialog so that the failure path, the done callback and
        // onDestroy can dismiss it.
        progressDialog = builder.show();

        // prepare tasks
        List<PicUploadTask> uploadTasks = new ArrayList<>();

        // One latch count per photo with a path, matching the number of PicUploadTask objects
        // created below.
        CountDownLatch latch = new CountDownLatch((count));
        // 添加图片上传逻辑
        if(data.size() > 0){
            for(int i = 0; i < data.size(); i++) {
                if(!TextUtils.isEmpty(data.get(i).getPath())) {
                    PicItem<LocalMedia> item = data.get(i);
                    // A failure shows the message, shuts down both batch executors and dismisses
                    // the dialog on the UI thread. The null check covers a failure reported before
                    // bathTaskExecutor has returned and set uploadTask.
                    uploadTasks.add(new PicUploadTask(latch, item, new PicUploadTask.UploadCallback() {
                        @Override
                        public void uploadFail(Runnable task, String msg) {
                            ToastUtils.showLong("文件上传失败，取消商品发布，错误原因 ：" + msg);
                            if(uploadTask != null) {
                                uploadTask.waitExecutor.shutdownNow();
                                uploadTask.taskExecutor.shutdownNow();
                            }

                            AfterSellServiceActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if(progressDialog != null) {
                                        progressDialog.dismiss();
                                        progressDialog = null ;
                                    }
                                }
                            });
                        }
                    }));
                }
            }
        }

        // The runnable passed here builds the picture list and submits once the batch reports
        // completion; the dialog switch and the submit run on the UI thread.
        uploadTask = DownloadUtils.bathTaskExecutor(latch, uploadTasks, new Runnable() {
            @Override
            public void run() {
                // notify ui to change
                AfterSellServiceActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The uploads may end just as the screen is left.
                        if(isDestroyed()) {
                            return;
                        }
                        if(progressDialog != null) {
                            progressDialog.dismiss();
                            progressDialog = null ;
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(AfterSellServiceActivity.this) ;
                        builder.setMessage("正在提交售后申请");
                        progressDialog = builder.show();

                        // Collects the server path of each upload that returned a result, in photo
                        // order, and skips a task that has none. Here uploadTask is the local
                        // PicUploadTask, not the field.
                        List<String> picList = new ArrayList<>();
                        for(int i = 0; i < uploadTasks.size(); i++) {
                            PicUploadTask uploadTask = uploadTasks.get(i);
                            UploadFileResultModel resultModel = uploadTask.getResult();
                            if(resultModel != null) {
                                picList.add(resultModel.absolutePath);
                            }
                        }

                        refundRequest.setPics(picList);

                        Gson gson = new Gson();
                        Logger.json(gson.toJson(refundRequest));
                        // The submit follows setPics so the request carries the uploaded paths.
                        submitApply();
                    }
                });
            }
        }, "refund goods pic upload thread");
    }

    // submit after-sale apply ------------------------------------------------
    private void submitApply(){
        // ApplySellServiceCall builds the JSON call in createCall, and the callback below handles
        // its outcome.
        new ApplySellServiceCall(this, refundRequest, new Callback<ApiResult<ApplySellServiceModel>>() {
            @Override
            public void onResponse(Call<ApiResult<ApplySellServiceModel>> call, Response<ApiResult<ApplySellServiceModel>> response) {
                // Any response, success or not, first clears the submit dialog.
                if(progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null ;
                }

                ApiResult<ApplySellServiceModel> result = response.body();
                // An HTTP error status comes without a body. On success the screen moves on to
                // entering the return express code.
                if(result == null) {
                    ToastUtils.showShort(R.string.toast_system_error);
                } else if(result.success) {
                    ApplySellServiceModel applySellServiceModel = result.result;
                    SendExpressCodeActivity.startIntent(AfterSellServiceActivity.this,
                            applySellServiceModel.getThCode(), applySellServiceModel.getBackAddress(), applySellServiceModel.getPhone(), applySellServiceModel.getName(), true
                    );
                } else {
                    ToastUtils.showLong(result.message);
                }
            }

            @Override
            public void onFailure(Call<ApiResult<ApplySellServiceModel>> call, Throwable t) {
                // A network failure only shows the throwable's message.
                ToastUtils.showLong(t.getMessage());
            }
        }).show();
    }

    /**
     * Shared by the upload and submit phases; each phase dismisses and clears it before showing
     * its next dialog.
     */
    private AlertDialog progressDialog ;

    // load order detail -------------------------------------
    private void loadOrderDetail(String orderId){
        // Fetches the order detail asynchronously. On success the detail is stored and indexed by
        // buildProductMap in the callback, which Retrofit on Android delivers on the main thread.
        Call<ApiResult<OrderDetailModelNewVersion>> call = ApiClient.get().appNetService().afterSellDetailOrderNewVersion(orderId);
        call.enqueue(new Callback<ApiResult<OrderDetailModelNewVersion>>() {
            @Override
            public void onResponse(Call<ApiResult<OrderDetailModelNewVersion>> call, Response<ApiResult<OrderDetailModelNewVersion>> response) {
                ApiResult<OrderDetailModelNewVersion> result = response.body();
                // An HTTP error status comes without a body.
                if(result == null){
                    ToastUtils.showShort(R.string.toast_system_error);
                } else if(result.success){
                    orderDetail = result.result ;
                    buildProductMap();
                } else {
                    ToastUtils.showLong(result.message);
                }
            }

            @Override
            public void onFailure(Call<ApiResult<OrderDetailModelNewVersion>> call, Throwable t) {
                ToastUtils.showLong(t.getMessage());
            }
        });
    }

    /**
     * Groups the items into one SureOrderBrandItem per brand name and keeps item order within each
     * brand. Example: [A:x, B:y, A:z] gives A with [x, z] and B with [y]. Because a HashMap
     * collects them, brand order is not fixed, and a null brand name forms its own group.
     */
    private List<SureOrderAdapter.SureOrderBrandItem> groupByBrand(List<RequstAfterSellServiceInfo.ProListBean> proList) {
        // group by brand
        HashMap<String, List<RequstAfterSellServiceInfo.ProListBean>> map = new HashMap<>();
        for (int i = 0; i < proList.size(); i++) {
            RequstAfterSellServiceInfo.ProListBean item = proList.get(i);
            String proBrandName = item.getBrandName();
            if (map.containsKey(proBrandName)) {
                map.get(proBrandName).add(item);
            } else {
                List<RequstAfterSellServiceInfo.ProListBean> proListBeans = new ArrayList<>();
                proListBeans.add(item);
                map.put(proBrandName, proListBeans);
            }
        }

        List<SureOrderAdapter.SureOrderBrandItem> newData = new ArrayList<>();
        for (Map.Entry<String, List<RequstAfterSellServiceInfo.ProListBean>> entry : map.entrySet()) {
            SureOrderAdapter.SureOrderBrandItem sureOrderBrandItem = new SureOrderAdapter.SureOrderBrandItem();
            sureOrderBrandItem.brandName = entry.getKey();
            sureOrderBrandItem.proList = entry.getValue();
            newData.add(sureOrderBrandItem);
        }

        return newData ;
    }

    // start intent
    public static void startIntent(Context context, String orderId){
        Intent intent = new Intent(context, AfterSellServiceActivity.class);
        intent.putExtra(ORDER_ID, orderId);
        context.startActivity(intent);
    }

    // http request start---------------------------------------------------------------
    public class ApplySellServiceCall extends ApiRequestDialog<ApiResult<ApplySellServiceModel>> {

        /**
         * Kept so createCall can serialize the same request that was passed in.
         */
        final RequstAfterSellServiceInfo refundRequest ;

        public ApplySellServiceCall(Context context, RequstAfterSellServiceInfo refundRequest, Callback<ApiResult<ApplySellServiceModel>> fail) {
            // The superclass gets a pretty-printed JSON copy of the request along with the
            // callback.
            super(context, new GsonBuilder().setPrettyPrinting().create().toJson(refundRequest), fail);
            this.refundRequest = refundRequest ;
        }

        @Override
        public Call<ApiResult<ApplySellServiceModel>> createCall() {
            // createCall sends the compact Gson form of the request as an application/json body to
            // applyAfterSellService.
            final MediaType JSON = MediaType.parse("application/json");
            String jsonStr = new Gson().toJson(refundRequest);
            RequestBody jsonBody = RequestBody.create(JSON, jsonStr);
            return ApiClient.get().appNetService().applyAfterSellService(jsonBody);
        }
    }
}
