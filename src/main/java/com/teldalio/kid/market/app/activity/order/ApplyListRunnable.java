/*
 * Runs on the UI thread and passes the fetch tasks held by an AwaitLatchRunnable to the activity's
 * onProductsLoaded.
 */
package com.teldalio.kid.market.app.activity.order;

class ApplyListRunnable implements Runnable {

    final AwaitLatchRunnable owner ;

    public ApplyListRunnable(AwaitLatchRunnable runnable) {
        owner = runnable ;
    }
    @Override
    public void run() {
        owner.activity.onProductsLoaded(owner.list);
    }
}
