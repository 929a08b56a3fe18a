/*
 * initData builds the device list and, once the Bluetooth permissions are held (now, or after
 * onRequestPermissionsResult), calls searchDevices. That fills devices with the paired set,
 * registers discoveryReceiver and starts discovery. Every ACTION_FOUND goes through addDevice,
 * which drops repeated addresses. Tapping a row stops discovery, stores the address in
 * BluetoothInfo.connectedAddress, which BtService reads, and closes the screen. onDestroy
 * unregisters the receiver and stops discovery.
 */
package com.teldalio.kid.market.app.activity.print;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldalio.kid.market.app.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.print.BluetoothInfo;

/**
 * 选择打印机: lists the paired Bluetooth devices and the ones found nearby; the device tapped becomes
 * the printer receipts are sent to.
 */
public class SearchBluetoothActivity extends BluetoothActivity {

    /**
     * Matched in onRequestPermissionsResult, so results of other requests are ignored there.
     */
    public static final int REQUEST_BLUETOOTH_PERMISSION = 2;

    /**
     * Null when the device has no Bluetooth. initData then returns before any search, and every
     * later use checks for null.
     */
    public BluetoothAdapter bluetoothAdapter;
    /**
     * Given to the list adapter in initData. searchDevices clears it, and addDevice keeps each
     * address in it once.
     */
    public final List<BluetoothDevice> devices = new ArrayList<>();
    public BaseQuickAdapter<BluetoothDevice, BaseViewHolder> adapter;
    /**
     * Prevents registering the receiver twice across repeated searches, and prevents unregistering
     * in onDestroy a receiver that was never registered.
     */
    public boolean receiverRegistered;

    /**
     * Adds each device the discovery finds, once.
     */
    public final BroadcastReceiver discoveryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both actions arrive here through the one filter built in searchDevices.
            if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                // May be null; addDevice returns early for null.
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                addDevice(device);
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(intent.getAction())) {
                // Hides the searching indicator that searchDevices showed when discovery started.
                findViewById(R.id.tv_search_state).setVisibility(View.GONE);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_bluetooth;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initToolbar("选择打印机", true);
        RecyclerView recyclerView = findViewById(R.id.rv_bluetooth_devices);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<BluetoothDevice, BaseViewHolder>(R.layout.item_bluetooth_device, devices) {
            @Override
            protected void convert(BaseViewHolder helper, BluetoothDevice device) {
                // deviceName gives null when the permission is missing, so such rows show the
                // unknown-device text.
                String name = deviceName(device);
                helper.setText(R.id.tv_device_name, TextUtils.isEmpty(name) ? "未知设备" : name);
                helper.setText(R.id.tv_device_address, device.getAddress());
                // The chosen printer's row is marked first. Otherwise a paired device gets the
                // paired label and any other device an empty string, so a reused row view does not
                // keep an old label.
                helper.setText(R.id.tv_device_state, TextUtils.equals(device.getAddress(), BluetoothInfo.connectedAddress)
                        ? "当前打印机" : (deviceBonded(device) ? "已配对" : ""));
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read back from the adapter at the tapped position; a null result is
                // ignored.
                BluetoothDevice device = (BluetoothDevice) adapter.getItem(position);
                if (device != null) {
                    choose(device);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        findViewById(R.id.tv_search_devices).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchDevices();
            }
        });

        // Looked up after the list is set up, so the screen still shows when the device has no
        // Bluetooth.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            ToastUtils.showShort("此设备不支持蓝牙");
            return;
        }
        // With the permissions already held the search starts at once; otherwise it waits for the
        // permission result.
        if (hasBluetoothPermission()) {
            searchDevices();
        } else {
            ActivityCompat.requestPermissions(this, bluetoothPermissions(), REQUEST_BLUETOOTH_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_BLUETOOTH_PERMISSION) {
            return;
        }
        // Checks again instead of reading grantResults, so every permission in the list must be
        // held, not just some of them.
        if (hasBluetoothPermission()) {
            searchDevices();
        } else {
            ToastUtils.showShort("需要蓝牙权限才能连接打印机");
        }
    }

    /**
     * Android 12 and later ask for the nearby-devices permissions, older versions for location,
     * which discovery needs there.
     */
    private static String[] bluetoothPermissions() {
        // hasBluetoothPermission and the request use this same list, so the check and the request
        // always agree.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
        }
        return new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
    }

    /**
     * True only if every listed permission is granted; the first missing one returns false at
     * once.
     */
    private boolean hasBluetoothPermission() {
        for (String permission : bluetoothPermissions()) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Lists the paired devices, then looks for others nearby. Bluetooth that is off is switched on
     * first; the search starts again from the button once it is on.
     */
    private void searchDevices() {
        // Also reached from the search button, so it checks again and silently does nothing
        // without Bluetooth or permission.
        if (bluetoothAdapter == null || !hasBluetoothPermission()) {
            return;
        }
        try {
            if (!bluetoothAdapter.isEnabled()) {
                startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
                return;
            }
            // Cleared before refilling, so a repeated search starts again from the paired set
            // instead of adding to older results.
            devices.clear();
            Set<BluetoothDevice> bonded = bluetoothAdapter.getBondedDevices();
            if (bonded != null) {
                for (BluetoothDevice device : bonded) {
                    addDevice(device);
                }
            }
            // Refreshed here even when no paired device was added, so a cleared list is redrawn as
            // empty.
            adapter.notifyDataSetChanged();
            if (!receiverRegistered) {
                IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
                filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
                // From Android 13 the registerReceiver overload that takes an export flag is used;
                // older versions do not have that flag.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    registerReceiver(discoveryReceiver, filter, Context.RECEIVER_EXPORTED);
                } else {
                    registerReceiver(discoveryReceiver, filter);
                }
                receiverRegistered = true;
            }
            // A running discovery is cancelled first, so startDiscovery begins a fresh one.
            if (bluetoothAdapter.isDiscovering()) {
                bluetoothAdapter.cancelDiscovery();
            }
            // The indicator shows only when discovery actually started; ACTION_DISCOVERY_FINISHED
            // hides it again in the receiver.
            if (bluetoothAdapter.startDiscovery()) {
                findViewById(R.id.tv_search_state).setVisibility(View.VISIBLE);
            }
        } catch (SecurityException e) {
            ToastUtils.showShort("需要蓝牙权限才能连接打印机");
        }
    }

    /**
     * Scans by address, so a device that is both paired and found again appears once, and the
     * first instance added is kept. Every addition refreshes the whole list.
     */
    private void addDevice(BluetoothDevice device) {
        if (device == null) {
            return;
        }
        for (BluetoothDevice known : devices) {
            if (TextUtils.equals(known.getAddress(), device.getAddress())) {
                return;
            }
        }
        devices.add(device);
        adapter.notifyDataSetChanged();
    }

    /**
     * Keeps the chosen device as the printer and goes back to the screen that prints.
     */
    private void choose(BluetoothDevice device) {
        // Stopping discovery is best effort; a SecurityException is ignored so that the choice
        // still goes through.
        try {
            if (bluetoothAdapter != null && bluetoothAdapter.isDiscovering()) {
                bluetoothAdapter.cancelDiscovery();
            }
        } catch (SecurityException ignored) {
        }
        // The address alone is stored; BtService reads it when the next print is queued.
        BluetoothInfo.connectedAddress = device.getAddress();
        String name = deviceName(device);
        // Falls back to the address when the name is null or empty.
        ToastUtils.showShort("已选择打印机 " + (TextUtils.isEmpty(name) ? device.getAddress() : name));
        finish();
    }

    /**
     * Returns null instead of throwing when the name cannot be read for lack of permission;
     * callers treat null like an empty name.
     */
    private static String deviceName(BluetoothDevice device) {
        try {
            return device.getName();
        } catch (SecurityException e) {
            return null;
        }
    }

    /**
     * Reports not bonded when the bond state cannot be read.
     */
    private static boolean deviceBonded(BluetoothDevice device) {
        try {
            return device.getBondState() == BluetoothDevice.BOND_BONDED;
        } catch (SecurityException e) {
            return false;
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered only if registered, since unregistering an unknown receiver throws
        // IllegalArgumentException.
        if (receiverRegistered) {
            unregisterReceiver(discoveryReceiver);
            receiverRegistered = false;
        }
        try {
            // Discovery is system-wide and would keep running after the screen closes, so it is
            // stopped here.
            if (bluetoothAdapter != null && bluetoothAdapter.isDiscovering()) {
                bluetoothAdapter.cancelDiscovery();
            }
        } catch (SecurityException ignored) {
        }
        super.onDestroy();
    }
}
