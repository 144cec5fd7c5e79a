/*
 * Runs after the delete confirmation dialog. onStart does nothing; onFinish asks the collection
 * API to delete each selected goods id and then calls the activity's refresh.
 */
package com.obvalio.yiwandian.activity.my;

import com.obvalio.yiwandian.bean.GoodsDetailData;
import com.obvalio.yiwandian.callback.StatusListener;

final class DeleteConfirmCallback implements StatusListener {
    final OnDeleteClickListener listener;

    DeleteConfirmCallback(OnDeleteClickListener onDeleteClickListener) {
        this.listener = onDeleteClickListener;
    }

    @Override
    public final void onStart() {
    }

    /**
     * 删除选中的收藏
     */
    @Override
    public final void onFinish() {
        // One delete call is made per selected item. The collections list itself is not changed in
        // this loop.
        for (GoodsDetailData collection : listener.activity.collections) {
            if (collection.getSelected() == true) {//删除
                listener.activity.collectionApi.deleteGoodsCollect(collection.getGoodsId());
            }
        }
        listener.activity.refresh();
    }
}
