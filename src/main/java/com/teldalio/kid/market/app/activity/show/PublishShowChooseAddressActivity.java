/*
 * Lets the user pick a nearby point of interest and returns it to the caller as an activity
 * result. init calls startLocation, and every edit of the search box calls it again. Each call
 * gets one location fix, whose listener hands it to searchPoi, which searches for the current text
 * within 800 metres of that fix; results arrive asynchronously in onPoiSearched. Tapping a row
 * returns the PoiItem under "address_detail" with RESULT_OK. The location client is shared state,
 * replaced on every start and released in onDestroy.
 */
package com.teldalio.kid.market.app.activity.show;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.base.BaseActivity;

import app.show.PoiAddressAdapter;

import java.util.ArrayList;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;

import com.orhanobut.logger.Logger;

import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class PublishShowChooseAddressActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {


    /**
     * The caller receives this request code in onActivityResult and uses it to recognise this
     * screen's result.
     */
    public static final int REQUEST_CODE = 10023;

    @BindView(R.id.et_search_key)
    public EditText searchText;
    @BindView(R.id.tv_cancle)
    public TextView cancle;
    @BindView(R.id.rv_poi_address_list)
    public RecyclerView recyclerView;
    public PoiAddressAdapter adapter;

    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption;


    /**
     * 启动高德搜索
     */
    public static void start(Context context) {
        // The context is cast to Activity for startActivityForResult, so passing a non-Activity
        // context throws ClassCastException.
        Intent intent = new Intent(context, PublishShowChooseAddressActivity.class);
        ((Activity) context).startActivityForResult(intent, PublishShowChooseAddressActivity.REQUEST_CODE);
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        //poi查找返回栏
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PoiAddressAdapter(); // 选择地址adapter
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The item is read from the adapter at the tapped position, so it comes from
                // whatever list onPoiSearched set last.
                PoiItem poiItem = (PoiItem) adapter.getItem(position); // 获取对应的地址实体类
                Intent intent = new Intent();
                // The caller has to read the result back under this same "address_detail" key.
                intent.putExtra("address_detail", poiItem);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without setResult leaves the result as RESULT_CANCELED.
                finish();
            }
        });
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit restarts location and then the search. Every search result that
                // arrives replaces the list.
                startLocation();
            }
        });
        // The first search runs as soon as the screen opens, before any typing.
        startLocation();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_show_choose_address;
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        // 初始化定位参数
        locationOption = new AMapLocationClientOption();
        // 设置只定位一次
        locationOption.setOnceLocation(true);

        // 初始化client
        if (locationClient != null) {
            // The old client is stopped and released before it is replaced, so its listener no
            // longer feeds searchPoi.
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        // The application context is used, so the client does not hold this activity.
        locationClient = new AMapLocationClient(getApplicationContext());
        // A new client is created on each call after the previous one is stopped and
        // released.
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                Logger.i("获取到定位信息");
                // With setOnceLocation(true) this fires once per start, and each fix starts a
                // fresh search centred on it.
                searchPoi(aMapLocation);
            }
        });
        if (locationClient != null) {
            // 设置定位参数
            locationClient.setLocationOption(locationOption);
            // 先停止定位
            // 再启动定位
            locationClient.stopLocation();
            locationClient.startLocation();
        }
    }

    private void searchPoi(AMapLocation aMapLocation) {
        // The text is read when the search starts, not when the edit happened, so the search uses
        // the latest contents of the box.
        PoiSearch.Query query = new PoiSearch.Query(searchText.getText().toString(), "", "");
        query.setPageSize(50);// 设置每页最多返回多少条poiitem
        query.setPageNum(0);// 设置查询页码
        PoiSearch poiSearch = new PoiSearch(this, query);
        // The radius is 800 metres around the fix; only points inside that circle are returned.
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude()), 800));
        // The asynchronous result is delivered to this activity's onPoiSearched.
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();// 异步搜索
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {

        // A failed search or a null result is ignored and leaves the current list in place.
        if (i != AMapException.CODE_AMAP_SUCCESS || poiResult == null) {
            return;
        }
        ArrayList<PoiItem> list = poiResult.getPois(); // 获取搜索到的poi列表
        // setNewData replaces the whole list with at most 50 items from page 0, so only the first
        // page is ever shown.
        adapter.setNewData(list); // 设置在adapter中显示
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onDestroy() {
        // Same stop-then-destroy order as in startLocation. The field is nulled so the client is
        // not used again.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        super.onDestroy();
    }
}
