/*
 * Starts the goods search, detail and category requests, each on a new thread with its own task.
 * The stored Activity is read by those tasks for event tracking, and each result comes back
 * through the callback on that worker thread.
 */
package com.obvalio.yiwandian.helper;

import android.app.Activity;

import com.obvalio.yiwandian.callback.ResultCallback;

public final class GoodsHelper
{
  Activity activity;

  public GoodsHelper(Activity activity)
  {
    this.activity = activity;
  }
  
  /**
   * synchronized only guards starting the thread; the requests themselves run outside the lock and
   * may overlap.
   */
  public final synchronized void searchGoods(String companyId, String key, int pageNo, int pageCount, ResultCallback callback)
  {
	  new Thread(new GoodsSearchTask(this,companyId,key,pageNo,pageCount,callback)).start();
  }

  public final synchronized void getGoodsDetail(String companyId, String companyName, String goodsId, String fromType, ResultCallback callback)
  {
	 new Thread(new GoodsDetailTask(this, companyId, companyName, goodsId, fromType, callback)).start();
  }

  public final synchronized void getCategoryGoods(String companyId, String categoryId, int pageNo, int pageCount, ResultCallback callback)
  {
	  new Thread(new GoodsCategoryTask(this,companyId,categoryId,pageNo,pageCount,callback)).start();
  }
}
