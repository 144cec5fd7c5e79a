/*
 * Starts the event-list and event-goods requests, each on a new thread with its own task. The held
 * Activity is read by those tasks for event tracking, and results arrive through the given
 * callback on those threads.
 */
package com.obvalio.yiwandian.helper;

import android.app.Activity;

import com.obvalio.yiwandian.callback.ResultCallback;

public final class EventHelper
{
  Activity activity;

  public EventHelper(Activity activity)
  {
    this.activity = activity;
  }

   /**
    * synchronized only covers creating and starting the thread, so several requests may run at
    * once and their callbacks may arrive in any order.
    */
   public final synchronized void getEventCenterList(String companyId, int pageNo, int pageCount, ResultCallback callback)
   {
     new Thread(new EventCenterListTask(this,companyId, pageNo, pageCount, callback)).start();
   }

   public final synchronized void getEventGoods(String onsaleId, ResultCallback callback)
   {
     new Thread(new EventGoodsTask(this,onsaleId, callback)).start();
   }
}
