/*
 * Each start request with the print action is checked for an order and a chosen printer address,
 * counted in pendingJobs and queued on a single-thread executor. The worker connects, writes the
 * bytes built by SalesOrderPrinter and returns an error text or null. That result is posted back
 * to the main thread, where the toast is shown, the count drops and stopIfIdle stops the service
 * with the latest start id once nothing is left.
 */
package com.teldalio.kid.market.app.activity.print;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.teldalio.kid.market.app.entity.KDOrderModel;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.print.BluetoothInfo;
import app.print.SalesOrderPrinter;
import app.print.ThermalPrinter;

/**
 * Prints receipts on the chosen Bluetooth printer. ACTION_PRINT_KD prints the sales order in
 * EXTRA_MODEL: it opens a serial-port (RFCOMM) connection to BluetoothInfo.connectedAddress and
 * writes the ESC/POS bytes of the order. Jobs run one after another on a worker thread; the
 * service stops when none is left.
 */
public class BtService extends Service {

    /**
     * Intents must carry exactly this action string; any other action only leads to stopIfIdle.
     */
    public static final String ACTION_PRINT_KD = "action_print_test_kd";
    public static final String EXTRA_MODEL = "EXTRA_MODEL";
    /**
     * Customer the receipt names; optional.
     */
    public static final String EXTRA_CUSTOMER_NAME = "EXTRA_CUSTOMER_NAME";
    /**
     * Serial Port Profile, the service receipt printers offer.
     */
    public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * Passed both to the SalesOrderPrinter constructor and to getPrintData, so the layout and the
     * byte output use one paper width.
     */
    public static final int PAPER_WIDTH = ThermalPrinter.PAPER_WIDTH_58;
    public static final int PRINTER_MODEL = 0;

    /**
     * One worker thread, so queued orders print strictly one at a time and never share a
     * connection.
     */
    public final ExecutorService printExecutor = Executors.newSingleThreadExecutor();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Latest start id seen. stopSelf(lastStartId) only stops the service if no newer start request
     * has arrived since, so a request that came in meanwhile keeps it alive.
     */
    public int lastStartId;
    /**
     * Changed only on the main thread, in onStartCommand and the posted result runnable, so it
     * needs no lock. It rises when a job is queued and falls when that job's result is shown.
     */
    public int pendingJobs;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Started service only; binding returns no interface.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Recorded before any early return, so rejected requests also move the id that stopIfIdle
        // uses.
        lastStartId = startId;
        if (intent == null || !ACTION_PRINT_KD.equals(intent.getAction())) {
            // A null or unknown intent still ends in stopIfIdle, so a stray start does not leave
            // an idle service running.
            stopIfIdle();
            return START_NOT_STICKY;
        }
        final KDOrderModel order = (KDOrderModel) intent.getSerializableExtra(EXTRA_MODEL);
        // Read when the job is queued, on the main thread, so choosing another printer afterwards
        // does not redirect jobs already waiting.
        final String address = BluetoothInfo.connectedAddress;
        final String customerName = intent.getStringExtra(EXTRA_CUSTOMER_NAME);
        if (order == null || TextUtils.isEmpty(address)) {
            // The missing-order message wins when both the order and the address are missing.
            ToastUtils.showShort(order == null ? "没有可打印的订单" : "请先选择打印机");
            stopIfIdle();
            return START_NOT_STICKY;
        }
        // Counted before queuing, so a stopIfIdle from another request arriving in between cannot
        // stop the service under this job.
        pendingJobs++;
        printExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // A missing customer name is passed on as an empty string, so print never gets
                // null for it.
                final String error = print(address, order, customerName == null ? "" : customerName);
                // Toasts and pendingJobs belong to the main thread, so the result is handed over
                // through mainHandler.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(error == null ? "打印完成" : "打印失败：" + error);
                        pendingJobs--;
                        stopIfIdle();
                    }
                });
            }
        });
        // START_NOT_STICKY: if the process is killed, the service is not restarted and the queued
        // orders are not redelivered.
        return START_NOT_STICKY;
    }

    /**
     * Sends the order to the printer; returns null when done, else why it failed.
     */
    public String print(String address, KDOrderModel order, String customerName) {
        // Runs on the worker thread and blocks in connect and write. SecurityException,
        // IOException and runtime exceptions are all turned into a message, so the posted result
        // still runs for them.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return "此设备不支持蓝牙";
        }
        BluetoothSocket socket = null;
        try {
            // Inside the try, so a SecurityException from this point on becomes the
            // missing-permission message.
            if (!adapter.isEnabled()) {
                return "蓝牙未打开";
            }
            // Discovery slows the connection down, so it is stopped first.
            adapter.cancelDiscovery();
            BluetoothDevice device = adapter.getRemoteDevice(address);
            socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
            // Blocks until the link is up or throws IOException, whose message then becomes the
            // result.
            socket.connect();
            SalesOrderPrinter printer = new SalesOrderPrinter(this, address, order, customerName, PAPER_WIDTH, PRINTER_MODEL);
            List<byte[]> data = printer.getPrintData(PAPER_WIDTH);
            OutputStream out = socket.getOutputStream();
            // A null list and null or empty chunks are skipped, so an order that yields no bytes
            // still connects, flushes and reports success.
            if (data != null) {
                for (byte[] chunk : data) {
                    if (chunk != null && chunk.length > 0) {
                        out.write(chunk);
                    }
                }
            }
            out.flush();
            return null;
        } catch (SecurityException e) {
            return "没有蓝牙权限";
        } catch (IOException | RuntimeException e) {
            // An exception without a message falls back to the cannot-connect text, so the toast
            // never reads "null".
            return e.getMessage() == null ? "无法连接打印机" : e.getMessage();
        } finally {
            // The finally closes the socket after success and after every failure. A close error
            // is dropped so it cannot replace the result already chosen.
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private void stopIfIdle() {
        // Stops only when no job is waiting or running; the count reaches zero after the last
        // result has been shown.
        if (pendingJobs <= 0) {
            stopSelf(lastStartId);
        }
    }

    @Override
    public void onDestroy() {
        // shutdown lets queued jobs finish but accepts no new ones; it does not interrupt a print
        // in progress.
        printExecutor.shutdown();
        super.onDestroy();
    }
}
