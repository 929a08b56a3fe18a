/*
 * Lists the user's receive addresses and lets the user add, edit, delete or mark one as default.
 * When the activity is opened with request code 30, tapping an address returns it to the caller.
 * getReceiveAdrList fetches the whole list into addressList, which backs the adapter built in
 * initAdapter. A successful default change or delete, and any RESULT_OK from
 * AddReceiveAddressActivity arriving in onActivityResult, each trigger a fresh fetch that replaces
 * the list. Add and edit both open AddReceiveAddressActivity through actionStart, with request
 * codes 21 and 20.
 */
package com.teldalio.kid.market.app.activity.mine.receiveAddress;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.base.BaseActivity;
import com.teldalio.kid.market.app.entity.ReceiveAddressModel;

import app.remote.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import app.util.ActivityStack;

public class ReceiveAddressActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * The adapter is built on this same list, and each successful non-empty fetch clears it and
     * refills it in place.
     */
    public List<ReceiveAddressModel> addressList = new ArrayList<>();

    /**
     * getReceiveAdrList does not send this to the server. Here it only decides how an empty or
     * failed response is treated: the list is cleared on page 1, and load-more is ended on later
     * pages.
     */
    public int page = 1;//第一页
    /**
     * Used only as the threshold in onLoadMoreRequested.
     */
    public int pageSize = 6;//6条一页

    public BaseQuickAdapter<ReceiveAddressModel, BaseViewHolder> adapter;

    //启动时传入的请求码，30表示从订单确认进入
    public int requestCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_receive_adress;
    }

    /**
     * Starts without a "requestCode" extra, so requestCode stays 0 and tapping a row does not
     * return an address.
     */
    public static void start(Context context) {

        context.startActivity(new Intent(context, ReceiveAddressActivity.class));
    }


    @Override
    public void init(@NonNull Bundle savedInstanceState) {
        ActivityStack.addActivity(this, "ReceiveAddressActivity");
        Intent intent = getIntent();
        // Falls back to 0 when the extra is absent.
        requestCode = intent.getIntExtra("requestCode", 0);

        initToolbar();
        setTitle("收货地址");

        initAdapter();
        page = 1;//重置为第一页
        // Runs after initAdapter because the response handler uses adapter.
        getReceiveAdrList(page);


    }

    private void initAdapter() {

        RecyclerView recyclerView = findViewById(R.id.listView);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);

        (adapter = new BaseQuickAdapter<ReceiveAddressModel, BaseViewHolder>(R.layout.item_receive_adress, addressList) {
            // Binds one row. The checkbox and the label text come from the default flag, and the
            // full address is joined from the region names and the detail with no separators.
            @Override
            public void convert(BaseViewHolder helper, ReceiveAddressModel model) {

                CheckBox cb = helper.getView(R.id.rAdrCb);
                if (model.getFIsDefault() == 1) {
                    cb.setChecked(true);
                    helper.setText(R.id.receiveAddressTvSetNormal, R.string.receive_address_default);
                } else {
                    cb.setChecked(false);
                    helper.setText(R.id.receiveAddressTvSetNormal, R.string.receive_address_set_default);

                }

                helper.setText(R.id.receiveAddressTvConsignee, model.getFReceiverName());
                helper.setText(R.id.receiveAddressTvMobile, model.getFMobile());
                helper.setText(R.id.receiveAddressTvAdress, model.getFProviceName()
                        + model.getFCityName()
                        + model.getFDistrictName()
                        + model.getFDetailsAddress()
                );

                //编辑
                helper.getView(R.id.receiveAddressLlEdit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Request code 20; whatever code comes back, onActivityResult reloads on
                        // RESULT_OK.
                        AddReceiveAddressActivity.actionStart(ReceiveAddressActivity.this, "edit", model, 20);
                    }
                });

                //删除
                helper.getView(R.id.receiveAddressLlDelete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Deletes at once, with no confirmation step.
                        deleteReceiveAddress(model.getFReceiveAddressID());

                    }
                });

                // The checkbox and the label send the same request. Once the update succeeds and
                // the list is fetched again, the row's checked state is rebound from the model.
                cb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //设为默认 addressId
                        updateDefaultAddress(model.getFReceiveAddressID());
                    }
                });
                helper.getView(R.id.receiveAddressTvSetNormal).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateDefaultAddress(model.getFReceiveAddressID());
                    }
                });

            }
        }).setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only code 30 returns the tapped address, as the "SURE_ORDER_ADDRESS" extra; for
                // other codes a row tap does nothing.
                if (requestCode == 30) {//订单确认
                    Intent intent = new Intent();
                    intent.putExtra("SURE_ORDER_ADDRESS", addressList.get(position));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        // Inflated against the RecyclerView's parent without attaching it, so its layout params
        // resolve. The adapter shows it while the list is empty.
        View emptyView = getLayoutInflater().inflate(R.layout.empty_address, (ViewGroup) recyclerView.getParent(), false);
        emptyView.findViewById(R.id.tv_btn).setOnClickListener(this);
        adapter.setEmptyView(emptyView);

        recyclerView.setAdapter(adapter);


        // The footer's add link and the empty view's button share onClick.
        View footerView = getLayoutInflater().inflate(R.layout.footer_address, (ViewGroup) recyclerView.getParent(), false);
        footerView.findViewById(R.id.receiveAddressTvAdd).setOnClickListener(this);
        adapter.setFooterView(footerView);


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.receiveAddressTvAdd:

                AddReceiveAddressActivity.actionStart(this, "add", null, 21);
                break;
            case R.id.tv_btn:

                AddReceiveAddressActivity.actionStart(this, "add", null, 21);
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for more only when the list already holds at least pageSize rows. For example, 4
        // rows ends load-more, while 6 rows moves to page 2 and fetches, and the result replaces
        // the whole list.
        if (adapter.getData().size() >= pageSize) {


            page++;
            getReceiveAdrList(page);

        } else {
            adapter.loadMoreEnd();
        }

    }

    @Override
    public void onRefresh() {
        // Load-more is disabled and page reset; the fetch then runs after a 1000 ms delay.
        adapter.setEnableLoadMore(false);
        page = 1;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.setEnableLoadMore(false);
                getReceiveAdrList(page);
            }
        }, 1000);
    }

    //获取收货地址列表
    public void getReceiveAdrList(int page) {

        ApiClient.get().appNetService().getReceiveAdrList(
        ).enqueue(new Callback<ApiResult<List<ReceiveAddressModel>>>() {
            @Override
            public void onResponse(Call<ApiResult<List<ReceiveAddressModel>>> call, Response<ApiResult<List<ReceiveAddressModel>>> response) {

                // Retrofit returns a null body for non-2xx responses, and nothing on screen
                // changes then.
                ApiResult<List<ReceiveAddressModel>> result = response.body();

                if (result != null) {
                    if (result.success) {
                        List<ReceiveAddressModel> categories = result.result;
                        // A non-empty result replaces the list contents and redraws through
                        // showAddresses.
                        if (categories != null && categories.size() > 0) {
                            addressList.clear();
                            addressList.addAll(categories);
                            showAddresses(addressList);
                        } else {
                            // An empty result on page 1 clears the list so the empty view shows;
                            // on later pages it only ends load-more.
                            if (ReceiveAddressActivity.this.page == 1) {
                                addressList.clear();
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter.loadMoreEnd();
                            }
                        }

                    } else {
                        // An unsuccessful result always ends load-more, and on page 1 it also
                        // empties the list.
                        if (adapter != null) {
                            adapter.loadMoreEnd();
                        }
                        if (ReceiveAddressActivity.this.page == 1) {
                            if (addressList != null) {
                                addressList.clear();
                                adapter.notifyDataSetChanged();
                            }
                        }

                    }
                }


            }

            @Override
            public void onFailure(Call<ApiResult<List<ReceiveAddressModel>>> call, Throwable t) {

            }
        });
    }

    private void showAddresses(List<ReceiveAddressModel> addressList) {
        // Hands the adapter the very list it already holds, which resets its state and redraws all
        // rows.
        adapter.setNewData(addressList);
    }

    //更新默认地址
    public void updateDefaultAddress(String addressId) {

        // On success the list is fetched again with the current page value. The server's message
        // is shown whether or not the update succeeded.
        ApiClient.get().appNetService().updateDefaultAddress(
                addressId
        ).enqueue(new Callback<ApiResult<String>>() {
            @Override
            public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {

                ApiResult<String> result = response.body();

                if (result != null) {
                    if (result.success) {
                        //刷新列表
                        getReceiveAdrList(page);
                    }
                    ToastUtils.showShort(result.message);
                }
            }

            @Override
            public void onFailure(Call<ApiResult<String>> call, Throwable t) {

            }
        });
    }

    //删除收货地址
    public void deleteReceiveAddress(String adrId) {

        // Follows the same pattern as updateDefaultAddress: a refetch on success, and the server
        // message shown either way.
        ApiClient.get().appNetService().delAddress(
                adrId
        ).enqueue(new Callback<ApiResult<String>>() {
            @Override
            public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {

                ApiResult<String> result = response.body();

                if (result != null) {
                    if (result.success) {
                        getReceiveAdrList(page);

                    }
                    ToastUtils.showShort(result.message);

                }
            }

            @Override
            public void onFailure(Call<ApiResult<String>> call, Throwable t) {

            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads from page 1 after any successful add or edit, whatever the request code.
        if (resultCode==RESULT_OK) {
            page = 1;//重置为第一页
            getReceiveAdrList(page);
        }
    }
}
