/*
 * Toggles the favourite state of one goods row. A user whose stored loginstate preference is not
 * exactly the string "true" is sent to LoginActivity instead. Otherwise the GoodsInfo fields are
 * copied into a GoodsDetailData, with the shop id and name placed in the company fields. The
 * activity's collectionStore is then checked by goods id: a missing entry is added under the
 * stored username and an existing one is deleted. The row's collect icon and a toast follow the
 * result.
 */
package com.obvalio.yiwandian.activity.assort;

import android.content.Intent;
import android.view.View;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.bean.GoodsDetailData;
import com.obvalio.yiwandian.bean.GoodsInfo;
import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.util.PrefsHelper;

final class CollectClickListener
        implements android.view.View.OnClickListener
{
    private final GoodsInfo item;
    private final GoodsItemViewHolder holder;
    final GoodsListAdapter parent;

    CollectClickListener(GoodsListAdapter goodslistadapter, GoodsInfo goodsinfo, GoodsItemViewHolder goodsitemviewholder)
    {
        parent = goodslistadapter;
        item = goodsinfo;
        holder = goodsitemviewholder;
    }

    @Override
    public final void onClick(View view)
    {
        // A missing preference defaults to an empty string, which counts as logged out.
        if (!PrefsHelper.getString("loginstate", "").equals("true"))
        {
            Intent intent = new Intent(parent.context, com.obvalio.yiwandian.activity.my.LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            parent.activity.startActivity(intent);
        } else
        {
            GoodsDetailData detailData = new GoodsDetailData();
            detailData.setGoodsId(item.getGoodsId());
            detailData.setGoodsName(item.getGoodsName());
            detailData.setImagePath(item.getImagePath());
            detailData.setMarketPrice(item.getMarketPrice());
            detailData.setSalePrice(item.getSalePrice());
            detailData.setModel(item.getModel());
            detailData.setCompanyId(item.getShopId());
            detailData.setCompanyName(item.getShopName());
            detailData.setFromType(item.getFromType());
            // The lookup uses only the goods id, so every row showing the same goods id shares one
            // favourite state.
            if (parent.activity.collectionStore.findGoodsCollect(detailData.getGoodsId()) == null)
            {
                parent.activity.collectionStore.addGoodsCollect(detailData, PrefsHelper.getString("username", ""));
                AppUtils.showToast(parent.context, "\u6DFB\u52A0\u6536\u85CF\u6210\u529F");
                // The icon is changed on the holder directly, with no notifyDataSetChanged;
                // getView recomputes it from collectionStore the next time the row is bound.
                holder.collectView.setImageResource(R.drawable.icon_collection_2);
            } else
            {
                parent.activity.collectionStore.deleteGoodsCollect(detailData.getGoodsId());
                AppUtils.showToast(parent.context, "\u53D6\u6D88\u6536\u85CF\u6210\u529F");
                holder.collectView.setImageResource(R.drawable.icon_collection);
            }
        }
    }
}
