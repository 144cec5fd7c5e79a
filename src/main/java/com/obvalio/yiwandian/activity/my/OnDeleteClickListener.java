/*
 * One button both enters select mode and deletes. Outside select mode a tap turns select mode on,
 * shows the bottom bar and shows the item count. Inside select mode, a tap with nothing selected
 * leaves the mode. A tap with at least one selection opens a confirm dialog, whose
 * DeleteConfirmCallback does the deleting.
 */
package com.obvalio.yiwandian.activity.my;

import android.view.View;

import com.obvalio.yiwandian.bean.GoodsDetailData;
import com.obvalio.yiwandian.view.DialogFactory;

/**
 * 点击删除
 */
final class OnDeleteClickListener implements View.OnClickListener {
    final MyCollectionActivity activity;

    OnDeleteClickListener(MyCollectionActivity myCollectionActivity) {
        this.activity = myCollectionActivity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.selectMode) {
            // The loop stops at the first selected item, because one selection is enough to ask
            // for confirmation.
            boolean hasSelection = false;//记录是否有选中项
            for (GoodsDetailData collection : activity.collections) {
                if (collection.getSelected() == true) {
                    hasSelection = true;
                    break;
                }
            }
            if (!hasSelection) {
                activity.adapter.notifyDataSetChanged();
                activity.bottomBar.setVisibility(View.GONE);
                activity.selectMode = false;
            } else {
                DialogFactory.createDialog(activity, "确定要删除选中商品吗", false, "确定", "取消", new DeleteConfirmCallback(this));
            }
        } else {
            activity.selectMode = true;
            activity.adapter.notifyDataSetChanged();
            activity.bottomBar.setVisibility(View.VISIBLE);
            // The count is the full list size, not the number selected. For example, 5 items gives
            // "收藏商品个数：5个".
            activity.countText.setText("收藏商品个数：" + activity.collections.size() + "个");
        }
    }
}
