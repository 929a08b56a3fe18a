/*
 * Blocks a worker thread until a CountDownLatch reaches zero, then posts an ApplyListRunnable so
 * the activity gets the fetch task list on its UI thread. If the wait is interrupted, the
 * exception is printed and the post still happens.
 */
package com.teldalio.kid.market.app.activity.order;

import java.util.List;
import java.util.concurrent.CountDownLatch;

class AwaitLatchRunnable implements Runnable {

    final CountDownLatch latch ;
    final List list ;
    final AfterSellServiceActivity activity ;

    AwaitLatchRunnable(AfterSellServiceActivity activity, CountDownLatch latch, List list) {
        this.activity = activity ;
        this.latch = latch ;
        this.list = list ;
    }

    @Override
    public void run() {
        try {
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        activity.runOnUiThread(new ApplyListRunnable(this));
    }
}
