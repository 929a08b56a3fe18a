/*
 * Receives connectivity broadcasts and hands a network-state code to a listener shared through a
 * static field on BaseActivity. The listener is read when the receiver is built and read again on
 * a broadcast if it was still null then. Without any listener the broadcast is ignored.
 */
package com.teldalio.kid.market.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.teldalio.kid.market.app.base.BaseActivity;

import app.util.NetworkUtils2;

/**
 * 网络状态广播接收者
 */

public class NetBroadcastReceiver extends BroadcastReceiver {
    /**
     * 网络状态的监听者，也可以说是接口实现的回调
     */
    public NetChangeListener listener=BaseActivity.netChangeListener;

    /**
     * Other intent actions are ignored; the state code from NetworkUtils2 is passed on as is.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {//判断广播事件类型
            int netWorkState = NetworkUtils2.getNetWorkState(context);
            if(listener==null){//监听者未设置时重新获取
                listener=BaseActivity.netChangeListener;
            }
            if (listener != null) {
                listener.onNetChange(netWorkState);//执行接口中的方法，将网络变化的状体码传输出去
            }
        }
    }
    /**
     * 网络状态发生变化的通知接口
     */
    public interface NetChangeListener {
        /**
         * Receives the integer state code produced by NetworkUtils2.getNetWorkState, whose values
         * are defined there.
         */
        void onNetChange(int netMobile);
    }
}
