package com.obvalio.yiwandian.activity.my;

final class PendingReceiptLoadMoreTask implements Runnable {

    final PendingReceiptResultTask task;

    PendingReceiptLoadMoreTask(PendingReceiptResultTask task) {
        this.task = task;
    }

    public final void run() {
        if (task.holder.activity.footerView == null
                && task.holder.activity.totalPages > task.holder.activity.pageNum
                && task.holder.activity.orderList.size() >= task.holder.activity.pageSize) {
            task.holder.activity.addFooter();
        }
    }

}
