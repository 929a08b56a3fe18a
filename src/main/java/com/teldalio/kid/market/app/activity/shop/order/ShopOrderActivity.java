/*
 * Shows a searchable, paged list of customers fetched from the billingList service and lets the
 * user pick one to start an order, add a customer or open a customer's detail. The fields pageNum
 * and searchKey hold the query. Every search, refresh or watched result from another screen resets
 * pageNum to 1 before calling billingList, whose callback fills billingItems and notifies the
 * adapter. Row taps go to ItemClickListener, which stores the confirmation popup in dialog for
 * ConfirmClickListener to dismiss; the static accessors give those listeners and the callbacks
 * access to this state.
 */
package com.teldalio.kid.market.app.activity.shop.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.base.BaseActivity;
import com.teldalio.kid.market.app.entity.BillingModel;
import com.teldalio.kid.market.app.entity.BillingPageModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import app.remote.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.util.ActivityStack;

public class ShopOrderActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    public int requestCode;
    /**
     * Backing list handed to the adapter. The API callback clears and refills this same list
     * instance, so the adapter sees each change after notifyDataSetChanged.
     */
    public List<BillingModel> billingItems = new ArrayList<>();
    public BaseQuickAdapter<BillingModel, BaseViewHolder> adapter;

    /**
     * Page requested by billingList, starting at 1; only onLoadMoreRequested increases it.
     */
    public int pageNum = 1;
    /**
     * Compared with the number of rows shown to decide whether another page may exist; billingList
     * sends the same value 6 as a literal.
     */
    public int pageSize = 6;//初始化为显示每页的个数
    @BindView(R.id.listView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.et_search_key)
    public EditText etSearchKey;
    /**
     * Trimmed search text sent with each request; it stays empty until the user searches.
     */
    public String searchKey = "";

    /**
     * Popup set by ItemClickListener for the tapped row and dismissed by ConfirmClickListener once
     * a discount is accepted.
     */
    public XPopup dialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_order;
    }


    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        ActivityStack.addActivity(this, "ShopOrderActivity");
        requestCode = getIntent().getIntExtra("requestCode", 0);
        initToolbar();
        setTitle("店铺开单");
        etSearchKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only a cleared field triggers a reload: searchKey becomes empty and page 1 of
                // the unfiltered list is fetched. Typed text waits for an explicit search.
                if (TextUtils.isEmpty(editable.toString().trim())) {
                    pageNum = 1;
                    searchKey = etSearchKey.getText().toString().trim();
                    billingList();
                }
            }
        });
        etSearchKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Search, Done and a hardware Enter key-down all run the search. Returning true
                // consumes the action, while other actions fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    KeyboardUtils.hideSoftInput(textView);
                    pageNum = 1;
                    searchKey = etSearchKey.getText().toString().trim();
                    billingList();
                    return true;
                }
                return false;
            }
        });
        setupRecyclerView();
        pageNum = 1;
        billingList();
    }

    /**
     * Builds the adapter over billingItems with a row binder and a tap handler. It also adds an
     * empty view and a footer, both of which open the add-customer screen with request code 21,
     * the code onActivityResult watches.
     */
    private void setupRecyclerView() {
        // 设置Item的layout manager
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // 设置mAdapter
        adapter = new BaseQuickAdapter<BillingModel, BaseViewHolder>(R.layout.item_shop_order, billingItems) {
            @Override
            public void convert(BaseViewHolder holder, BillingModel item) {
                holder.setText(R.id.tv_name, item.getfCustomerName());
                holder.setText(R.id.tv_mobile, item.getfMobile());
                // The address line is the region name followed directly by the detail address,
                // with no separator.
                holder.setText(R.id.tv_content, item.getfRegionName() + item.getfDetailAddr());
                CircleImageView civAvatar = holder.getView(R.id.civ_avatar);
                // A failed avatar load falls back to the default head image.
                RequestOptions options = new RequestOptions()
                        .error(R.drawable.img_default_head);
                Glide.with(ShopOrderActivity.this).load(item.getfUrl()).apply(options).into(civAvatar);

                holder.setOnClickListener(R.id.tv_detail, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShopOrderDetailActivity.start(ShopOrderActivity.this, item);
                    }
                });
            }
        };
        adapter.setOnItemClickListener(new ItemClickListener(this));
        // Inflated against the list's parent without attaching, so its layout params fit that
        // parent while the adapter places the view.
        View emptyView = getLayoutInflater().inflate(R.layout.empty_shop_order, (ViewGroup) mRecyclerView.getParent(), false);
        TextView tvEmpty = (TextView) emptyView.findViewById(R.id.btn_empty);
        tvEmpty.setText("快速新增客户");
        tvEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddCustomerActivity.actionStart(ShopOrderActivity.this, "add", null, 21);
            }
        });
        adapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(adapter);


        View footView = getLayoutInflater().inflate(R.layout.footer_address, (ViewGroup) mRecyclerView.getParent(), false);
        TextView footerButton = (TextView) footView.findViewById(R.id.receiveAddressTvAdd);
        footerButton.setText("快速新增客户");
        footerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddCustomerActivity.actionStart(ShopOrderActivity.this, "add", null, 21);
            }
        });
        adapter.setFooterView(footView);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ShopOrderActivity.class);
        context.startActivity(intent);
    }

    public void billingList() {
        // Requests page pageNum with page size 6 and the current searchKey asynchronously. A null
        // body, a null page or a network failure leaves the list as it was.
        ApiClient.get().appNetService().billingList(pageNum, 6, searchKey).enqueue(new Callback<ApiResult<BillingPageModel>>() {
            @Override
            public void onResponse(Call<ApiResult<BillingPageModel>> call, Response<ApiResult<BillingPageModel>> response) {
                ApiResult<BillingPageModel> result = response.body();
                if (result == null) {
                    return;
                }
                if (result.success) {
                    BillingPageModel billingPageModel = result.result;
                    if (billingPageModel == null) {
                        return;
                    }
                    List<BillingModel> records = billingPageModel.records;
                    // A page with records replaces the current rows with them.
                    if (records != null && records.size() > 0) {
                        getBillingItems(ShopOrderActivity.this).clear();
                        getBillingItems(ShopOrderActivity.this).addAll(records);
                        getAdapter(ShopOrderActivity.this).notifyDataSetChanged();
                    } else {
                        // An empty first page empties the list so the empty view shows. An empty
                        // later page tells the adapter there is nothing more to load.
                        if (pageNum == 1) {
                            getBillingItems(ShopOrderActivity.this).clear();
                            getAdapter(ShopOrderActivity.this).notifyDataSetChanged();
                        } else {
                            getAdapter(ShopOrderActivity.this).loadMoreEnd();
                        }
                    }
                } else {
                    // A response flagged unsuccessful ends load-more and, on page 1, clears the
                    // rows.
                    if (getAdapter(ShopOrderActivity.this) != null) {
                        getAdapter(ShopOrderActivity.this).loadMoreEnd();
                    }
                    if (pageNum == 1 && getBillingItems(ShopOrderActivity.this) != null) {
                        getBillingItems(ShopOrderActivity.this).clear();
                        getAdapter(ShopOrderActivity.this).notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<BillingPageModel>> call, Throwable t) {

            }
        });
    }

    @OnClick({R.id.tv_add_btn, R.id.tv_search})
    public void btnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_btn:
                //快速新增客户
                AddCustomerActivity.actionStart(ShopOrderActivity.this, "add", null, 21);
                break;
            case R.id.tv_search:
                KeyboardUtils.hideSoftInput(this);
                pageNum = 1;
                searchKey = etSearchKey.getText().toString().trim();
                billingList();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads page 1 when request 21 (add customer) or request 20 returns result code 5. Any
        // other result leaves the list untouched.
        if ((requestCode == 21 || requestCode == 20) && resultCode == 5) {
            pageNum = 1;
            billingList();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the next page only when at least pageSize rows are shown. For example, with 4
        // rows, 4 < 6, so load-more is ended without a request.
        if (adapter.getData().size() >= pageSize) {
            pageNum++;
            billingList();
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onRefresh() {
        // Load-more is disabled before the reset so it cannot advance pageNum while the delayed
        // reload is pending.
        adapter.setEnableLoadMore(false);
        pageNum = 1;
        // The reload of page 1 runs one second later, on a Handler bound to the calling thread's
        // looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getAdapter(ShopOrderActivity.this).setEnableLoadMore(false);
                billingList();
            }
        }, 1000);
    }

    /**
     * Static accessors let the API callback and the listeners in this package read and change this
     * activity's state; the setters return the value just stored.
     */
    public static int getPageNum(ShopOrderActivity shopOrderActivity) {
        return shopOrderActivity.pageNum;
    }

    public static int setPageNum(ShopOrderActivity shopOrderActivity, int pageNum) {
        shopOrderActivity.pageNum = pageNum;
        return shopOrderActivity.pageNum;
    }


    public static String setSearchKey(ShopOrderActivity shopOrderActivity, String searchKey) {
        shopOrderActivity.searchKey = searchKey;
        return shopOrderActivity.searchKey;
    }

    public static XPopup getDialog(ShopOrderActivity shopOrderActivity) {
        return shopOrderActivity.dialog;
    }

    public static XPopup setDialog(ShopOrderActivity shopOrderActivity, XPopup dialog) {
        shopOrderActivity.dialog = dialog;
        return shopOrderActivity.dialog;
    }

    /**
     * Raw types: callers get an unchecked BaseQuickAdapter and List.
     */
    public static BaseQuickAdapter getAdapter(ShopOrderActivity shopOrderActivity) {
        return shopOrderActivity.adapter;
    }

    public static List getBillingItems(ShopOrderActivity shopOrderActivity) {
        return shopOrderActivity.billingItems;
    }

}
