/*
 * Delayed check, posted after a failed load, that adds the load-more footer when none is shown,
 * more pages exist than the current page number and at least one full page of orders is already
 * listed.
 */
package com.obvalio.yiwandian.activity.my;

final class PendingReceiptLoadMoreTask implements Runnable {

    final PendingReceiptResultTask task;

    PendingReceiptLoadMoreTask(PendingReceiptResultTask task) {
        this.task = task;
    }

    public final void run() {
        if (task.callback.activity.footerView == null
                && task.callback.activity.totalPages > task.callback.activity.pageNum
                && task.callback.activity.orderList.size() >= task.callback.activity.pageSize) {
            task.callback.activity.addFooter();
        }
    }

}
