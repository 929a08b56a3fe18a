/*
 * Shows the screen after a payment and fills it from three intent extras: a price, an order id and
 * a pay type. The pay type (1 or 2) picks the title and the label and action of the order button.
 * init then asks the server for the first page of goods; the response callback and updateGoodsList
 * share pageNum, goodsList and the adapter, so the list the adapter holds is cleared, filled or
 * left alone in place. A scroll listener switches the toolbar between a transparent style and a
 * white one. The return-home button closes all activities held in ActivityStack and posts a
 * CartEvent.
 */
package com.teldalio.kid.market.app.activity.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.activity.order.OrderDetailActivity;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.base.BaseActivity;
import com.teldalio.kid.market.app.entity.GoodsModel;
import com.teldalio.kid.market.app.entity.GoodsPageModel;
import com.teldalio.kid.market.app.entity.PopCartModel2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import home.goods.GoodsCartPopups;

import app.remote.ApiClient;

import app.util.ActivityStack;
import app.util.DpUtils;
import app.util.MoneyFormat;

import java.util.ArrayList;
import java.util.List;

import app.event.CartEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * @description 支付成功界面
 */
public class PaySucceedActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys: actionStart writes all three and init reads them back.
     */
    public static final String EXTRA_PRICE = "extra_price";
    public static final String EXTRA_ORDER_ID = "extra_order_id";
    public static final String EXTRA_TYPE_PAY_KEY = "EXTRA_TYPE_PAY";

    @BindView(R.id.price)
    public TextView mPriceView;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.scrollView)
    public NestedScrollView scrollView;
    @BindView(R.id.view_statusbar)
    public View viewStatusbar;
    @BindView(R.id.rl_toolbar_title)
    public RelativeLayout mRlBg;
    @BindView(R.id.show_order)
    public RoundTextView showOrder;
    @BindView(R.id.toolbar_title)
    public TextView mToolbarTitle;
    @BindView(R.id.iv_back)
    public ImageView mBack;

    public BaseQuickAdapter<GoodsModel, BaseViewHolder> goodsAdapter;
    public List<GoodsModel> goodsList = new ArrayList<>();
    public List<PopCartModel2> popCartList = new ArrayList<>();

    public String orderId;
    public int payType; //支付类型 1 保证金 2付款
    public int pageNum =1,totalPages = 1,pageSize = 6;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the application context, start
     * this screen.
     */
    public static void actionStart(Context context, String price, String orderId, int payType) {
        Intent intent = new Intent(context, PaySucceedActivity.class);
        intent.putExtra(EXTRA_PRICE, price);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//启动模式FLAG_ACTIVITY_NEW_TASK
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        intent.putExtra(EXTRA_TYPE_PAY_KEY, payType);
        context.startActivity(intent);
    }

    @Override
    public void init(@NonNull Bundle savedInstanceState) {
        // Registering here lets ActivityStack.removeAllActivity in onClick close this screen along
        // with the other registered ones.
        ActivityStack.addActivity(this, "PaySucceedActivity");
        initToolbar();
        String price = getIntent().getStringExtra(EXTRA_PRICE);
        orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        // A missing extra defaults to 2, so it acts as a normal payment. Any value other than 1 or
        // 2 leaves the title and button text as the layout set them.
        payType = getIntent().getIntExtra(EXTRA_TYPE_PAY_KEY, 2);
        if (payType == 2){
            setTitle("订单详情");
            showOrder.setText("查看订单");
        }else if (payType == 1){
            setTitle("保证金详情");
            showOrder.setText("查看提样");
        }
        findViewById(R.id.show_order).setOnClickListener(this);
        findViewById(R.id.return_home).setOnClickListener(this);
        mPriceView.setText("实付 ¥" + MoneyFormat.doubleProcessStr(price));
        //商品展示
        LinearLayoutManager layoutManager = new LinearLayoutManager(PaySucceedActivity.this);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter holds goodsList itself. Later updates must change that list in place and
        // must not replace it, or the adapter stops seeing the changes.
        goodsAdapter = GoodsCartPopups.initAdapter(this,goodsList,popCartList);
        // The adapter shows this view whenever goodsList is empty, for example after an empty or
        // failed first page. Its reload button resets to page 1 and fetches again.
        View notDataView3 = initEmptyView(mRecyclerView, R.drawable.bg_home_not_net, "点击下方按钮帮你叫醒它！", "咦？网络开小差了", "重新加载", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageNum =1;
                getMainMatList(pageNum);
            }
        });
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsModel model2 = (GoodsModel) adapter.getItem(position);
                if (model2 != null)
                    GoodsDetailActivity.start(PaySucceedActivity.this,model2.getFMatID(),model2.getFMatName());
            }
        });
        goodsAdapter.setEmptyView(notDataView3);
        // With nested scrolling off, the NestedScrollView moves the list as one block. Its
        // listener then gets the full scroll offset.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(goodsAdapter);

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                //scrollY 垂直滑动距离
                if (scrollY > DpUtils.dp2px(PaySucceedActivity.this,100f)) {
                    mRlBg.setBackgroundResource(R.color.white);
                    viewStatusbar.setBackgroundResource(R.color.white);
                    mToolbarTitle.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.gray_000));
                    mBack.setImageResource(R.drawable.btn_back);
                } else {
                    mRlBg.setBackgroundResource(android.R.color.transparent);
                    viewStatusbar.setBackgroundResource(android.R.color.transparent);
                    mToolbarTitle.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                    mBack.setImageResource(R.drawable.ic_white_back);
                }
            }
        });
        pageNum = 1;
        getMainMatList(pageNum);
    }

    /**
     * Sent as the third request argument. It is 0 for the first request, becomes 1 after the first
     * response arrives, and stays 1 from then on.
     */
    public int requestCount;
    public void getMainMatList(int index){
        // Each request asks for 6 items, for the page number passed in.
        Call<ApiResult<GoodsPageModel>> call = ApiClient.get().appNetService().getMainMatList(index,6,requestCount);
        call.enqueue(new Callback<ApiResult<GoodsPageModel>>() {
            @Override
            public void onResponse(Call<ApiResult<GoodsPageModel>> call, Response<ApiResult<GoodsPageModel>> response) {
                if (requestCount == 0) {
                    requestCount++;
                }
                ApiResult<GoodsPageModel> result = response.body();
                // If response.body() is null, nothing changes.
                if (result != null) {
                    if (result.success){
                        GoodsPageModel pageModel = result.result;
                        // totalPages is kept from each successful response.
                        totalPages = pageModel.pages;
                        List<GoodsModel> list = pageModel.records;
                        // A non-empty page is merged in by updateGoodsList. An empty first page
                        // clears the list, so the empty view appears. An empty later page ends
                        // load-more.
                        if (list != null && list.size() > 0){
                            updateGoodsList(list);
                        }else {
                            if (pageNum == 1){
                                goodsList.clear();
                                goodsAdapter.notifyDataSetChanged();
                            }else {
                                goodsAdapter.loadMoreEnd();
                            }
                        }
                    }else {
                        // When the server reports failure, load-more ends. On page 1 the list is
                        // also cleared, so the reload empty view shows.
                        if (goodsAdapter != null)
                            goodsAdapter.loadMoreEnd();
                        if (pageNum == 1 && goodsList !=null){
                            goodsList.clear();
                            goodsAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
            // A network failure leaves the list and load-more footer as they were.
            @Override
            public void onFailure(Call<ApiResult<GoodsPageModel>> call, Throwable t) {
            }
        });
    }

    /**
     * Reads the pageNum field, not the index given to getMainMatList. Page 1 replaces the
     * contents; a later page appends and completes load-more. pageSize tracks the items shown so
     * far: with pageNum 3 it becomes 6 * 3 = 18.
     */
    private void updateGoodsList(List<GoodsModel> list) {
        if (pageNum == 1){
            pageSize = 6;
            goodsList.clear();
            goodsList.addAll(list);
        }else {
            pageSize = 6 * pageNum;
            goodsList.addAll(list);
            goodsAdapter.loadMoreComplete();
        }
        goodsAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_succeed;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_home:
                // Closes every activity registered in ActivityStack, then posts CartEvent(0) to
                // its subscribers.
                ActivityStack.removeAllActivity();
                EventBus.getDefault().post(new CartEvent(0));
                break;
            case R.id.show_order:
                // Type 2 opens the order detail with "2" only when orderId is non-empty, but
                // closes the stacked activities either way. Type 1 only finishes this screen.
                if (payType == 2){
                    if (!TextUtils.isEmpty(orderId))
                        OrderDetailActivity.actionStart(PaySucceedActivity.this, orderId ,"2");
                    ActivityStack.removeAllActivity();
                }else if (payType == 1){
                    finish();
                }
                break;
            default:
                break;
        }
    }
}
