/*
 * Opens GoodsDetailActivity from an item's image while select mode is on. It uses the same intent,
 * flag and request code as DetailClickListener, leaving the row tap free to toggle selection.
 */
package com.obvalio.yiwandian.activity.my;

import android.content.Intent;
import android.view.View;

import com.obvalio.yiwandian.activity.assort.GoodsDetailActivity;

/**
 * 编辑状态下点击图片进入详细
 */
final class EditModeDetailClickListener implements View.OnClickListener {
    final CollectionAdapter adapter;
    private final com.obvalio.yiwandian.bean.GoodsInfo goodsInfo;

    EditModeDetailClickListener(CollectionAdapter adapter, com.obvalio.yiwandian.bean.GoodsInfo goodsInfo) {
        this.adapter = adapter;
        this.goodsInfo = goodsInfo;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(adapter.context, GoodsDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // goods_data carries the GoodsInfo built at bind time, so it reflects the item as it was
        // when the row was last drawn.
        intent.putExtra("goods_data", goodsInfo);
        adapter.activity.startActivityForResult(intent, 0);
    }
}
