/*
 * Lets the user pick a shop location on an AMap 2D map and returns it to the calling activity. A
 * one-shot location fix places a pin at the centre of the map view and starts a POI search with a
 * radius of 800 around it. Each time the camera comes to rest, that search runs again around the
 * new centre. A keyword search fills a second list, and picking one of its results hides that
 * panel and moves the camera there. Every search reports to onPoiSearched, which fills the nearby
 * list while the search panel is gone and the search list while it is visible; tapping a nearby
 * POI ends the activity with that PoiItem as its result.
 */
package com.teldalio.kid.market.app.activity.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.PoiAddressAdapter;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.base.BaseActivity;

import java.util.ArrayList;

import com.orhanobut.logger.Logger;

/**
 * 选择门店地址（根据经纬度信息，获取高德地图的 POI 信息）
 */
public class ChooseAMapLocationFromGeoMapActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {

    /**
     * Request code that startIntent passes to startActivityForResult, so the caller can match the
     * returned POI in its onActivityResult.
     */
    public static final int REQUEST_CODE_CHOOSE_LOCATION = 10029;

    /**
     * 声明地图控制器
     */
    public com.amap.api.maps2d.AMap aMap;
    /**
     * 声明AMapLocationClientOption对象
     */
    public AMapLocationClientOption locationOption = null;
    /**
     * 声明定位客户端
     */
    public AMapLocationClient locationClient;
    /**
     * 中心 POI 列表的适配器
     */
    public PoiAddressAdapter nearbyAddressAdapter;
    /**
     * 搜索列表的适配器
     */
    public PoiAddressAdapter searchResultAdapter;

    /**
     * 中心的坐标点
     */
    public com.amap.api.maps2d.model.LatLng centerLatLng;
    /**
     * These views are filled in and cleared by the ViewBinding class; every id must exist in the
     * layout with the declared type, or binding fails.
     */
    @BindView(R.id.title_bar)
    public Toolbar titleBar;
    @BindView(R.id.mv_map)
    public MapView mvMap;
    @BindView(R.id.rc_location_address_list)
    public RecyclerView rcLocationAddressList;
    @BindView(R.id.rc_searched_location_result_list)
    public RecyclerView rcSearchedLocationResultList;
    @BindView(R.id.ll_search_location_layout)
    public LinearLayout llSearchLocationLayout;
    @BindView(R.id.et_address_search_input)
    public EditText etAddressSearchInput;
    @BindView(R.id.tv_choose)
    public TextView tvChoose;

    /**
     * 显示中心Marker
     */
    private void addCenterMarker(double mLongitude, double mLatitude) {
        // The pin uses the pressed-marker drawable and is given no LatLng, because its place is
        // set in screen pixels below.
        Marker marker = aMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.
                        fromBitmap(BitmapFactory.decodeResource(getResources(),
                                R.drawable.poi_marker_pressed))));
        marker.showInfoWindow();
        // Anchor (0.5, 1) puts the bottom centre of the icon on the marker point, so the tip of
        // the pin marks the spot.
        marker.setAnchor(0.5f, 1);
        // Places the pin at the pixel centre of the map view, e.g. (540, 600) for a 1080×1200
        // view; the view must already be laid out, since both sizes read 0 before layout.
        marker.setPositionByPixels(mvMap.getWidth() / 2, mvMap.getHeight() / 2);
        // Starts the first nearby search around the fix, with an empty keyword.
        searchNearbyPois("", mLongitude, mLatitude);
    }

    /**
     * Runs a keyword POI search with no city, type or bound, asking for the first page of up to 50
     * items; onPoiSearched sends the reply to the search list only while the search panel is
     * visible.
     */
    private void searchByKeyword(String keyword) {
        PoiSearch.Query query = new PoiSearch.Query(keyword, "", "");
        query.setPageSize(50);
        query.setPageNum(0);
        PoiSearch poiSearch = new PoiSearch(ChooseAMapLocationFromGeoMapActivity.this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }


    /**
     * 搜索中心点附近的 POI 信息
     */
    private void searchNearbyPois(String keyword, double mLongitude, double mLatitude) {
        // 初始化 PoiSearch
        PoiSearch.Query query = new PoiSearch.Query(keyword, "", "");
        query.setPageSize(50);
        query.setPageNum(0);

        // The bound turns this into an area search; LatLonPoint takes latitude first, so the
        // arguments go in the reverse of this method's (longitude, latitude) order.
        PoiSearch poiSearch = new PoiSearch(ChooseAMapLocationFromGeoMapActivity.this, query);
        // 设置周边搜索的中心点以及半径
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(mLatitude, mLongitude), 800));
        // Shares onPoiSearched with keyword searches; the two replies are told apart only by the
        // search panel's visibility when they arrive.
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    /**
     * Must run after aMap is set in init. Turns on the location layer and its button, requests a
     * single fix whose callback places the centre pin, and hooks the camera so each settled
     * position starts a new nearby search.
     */
    private void initMapAndLocation() {
        aMap.getUiSettings().setZoomControlsEnabled(false); // 隐藏缩放按钮
        aMap.getUiSettings().setZoomGesturesEnabled(true); // 缩放手势 是否可用
        aMap.getUiSettings().setZoomInByScreenCenter(true); // 是否以屏幕为中心进行缩放
        aMap.getUiSettings().setMyLocationButtonEnabled(true); // 设置默认定位按钮
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        locationOption = new AMapLocationClientOption();
        // One-shot mode, so each startLocation delivers a single fix; with the one start below,
        // addCenterMarker adds one pin.
        locationOption.setOnceLocation(true);
        locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                Logger.i("获取到定位信息");
                addCenterMarker(aMapLocation.getLongitude(), aMapLocation.getLatitude());
            }
        });
        if (locationClient != null) {
            locationClient.setLocationOption(locationOption);
            // Stopping first makes startLocation begin a fresh request with the option just set.
            locationClient.stopLocation();
            locationClient.startLocation();
        }

        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Records the settled centre, which is the point under the pin fixed at the middle
                // of the view.
                centerLatLng = cameraPosition.target;
                Logger.i("摄像机的停留位置位置" + cameraPosition.target.latitude + ", " + cameraPosition.target.longitude);
                LatLng target = cameraPosition.target;
                // Each pan or zoom that comes to rest starts a new search around the new centre;
                // its reply replaces the nearby list while the search panel is hidden.
                searchNearbyPois("", target.longitude, target.latitude);
            }
        });
    }

    /**
     * The context must be an Activity, because it is cast to start this screen for a result; any
     * other Context throws ClassCastException.
     */
    public static void startIntent(Context context) {
        Intent intent = new Intent(context, ChooseAMapLocationFromGeoMapActivity.class);
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE_CHOOSE_LOCATION);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_a_map_location_from_geo_map;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        // Keyword results. Tapping one first hides the search panel, so later POI replies go to
        // the nearby list, then centres the map on that POI at zoom 18 with no tilt or bearing.
        searchResultAdapter = new PoiAddressAdapter();
        searchResultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                llSearchLocationLayout.setVisibility(View.GONE);
                PoiItem poiItem = (PoiItem) adapter.getItem(position);
                CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(
                        new com.amap.api.maps2d.model.LatLng(poiItem.getLatLonPoint().getLatitude(),
                                poiItem.getLatLonPoint().getLongitude()),
                        18, 0, 0));
                aMap.moveCamera(cameraUpdate);
            }
        });
        rcSearchedLocationResultList.setAdapter(searchResultAdapter);

        // Nearby POIs. Tapping one finishes with RESULT_OK and the PoiItem under the extra key
        // "poi", which the caller reads back by that key.
        nearbyAddressAdapter = new PoiAddressAdapter();
        nearbyAddressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PoiItem poi = (PoiItem) adapter.getItem(position);
                Logger.i(poi.getSnippet());
                Intent intent = new Intent();
                intent.putExtra("poi", poi);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        rcLocationAddressList.setAdapter(nearbyAddressAdapter);
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，创建地图
        mvMap.onCreate(savedInstanceState);
        //初始化AMap对象
        aMap = mvMap.getMap();
        // initMapAndLocation needs aMap, which is taken from the map view only after the map
        // view's onCreate above.
        initMapAndLocation();
        titleBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        etAddressSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; other actions return false so the
                // EditText handles them as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchByKeyword(v.getText().toString());
                    hideShowKeyboard();
                    return true;
                }
                return false;
            }
        });

        tvChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();

            }
        });


    }


    /**
     * Toggles the soft keyboard while the input method manager reports active; called right after
     * a keyword search is sent.
     */
    public void hideShowKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onDestroy() {
        //在activity执行onDestroy时执行mMapView.onDestroy()，销毁地图
        mvMap.onDestroy();
        // The map view is destroyed before the activity's own teardown, matching the map view
        // calls made in the other lifecycle callbacks.
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，暂停地图的绘制
        mvMap.onPause();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // A failure code or a missing result is logged with its code and dropped, leaving both
        // lists as they were.
        if (i != AMapException.CODE_AMAP_SUCCESS || poiResult == null) {
            Logger.i("POI 搜索失败: " + i);
            return;
        }
        ArrayList<PoiItem> pois = poiResult.getPois();
        // The reply is routed by the panel's visibility when it arrives, not by which search sent
        // it; e.g. a nearby reply that lands while the panel is open fills the search list.
        if (llSearchLocationLayout.getVisibility() == View.GONE) {
            nearbyAddressAdapter.setNewData(pois);
        } else {
            searchResultAdapter.setNewData(pois);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，重新绘制加载地图
        mvMap.onResume();
        // Resets the zoom to 18 on every resume, the first one included, once the map view has
        // resumed.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(18));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，保存地图当前的状态
        mvMap.onSaveInstanceState(outState);
    }
}
