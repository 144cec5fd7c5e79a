/*
 * Public entry point for the order and address requests. Each method wraps its arguments in a task
 * Runnable, starts it on a new thread and returns at once. The result arrives later through the
 * given ResultCallback, called on that worker thread. The activity passed in is shared with every
 * task for analytics events.
 */
package com.obvalio.yiwandian.helper;

import android.app.Activity;

import com.obvalio.yiwandian.bean.AccountAddressData;
import com.obvalio.yiwandian.callback.ResultCallback;

import java.util.List;

public final class ApiHelper
{
  /**
   * Package-private so the tasks can read it; set only in the constructor.
   */
  Activity activity;

  public ApiHelper(Activity activity)
  {
    this.activity = activity;
  }

  /**
   * synchronized covers only thread creation; the requests themselves run concurrently and may
   * complete in any order.
   */
  public final synchronized void addOrder(String accountId, double freight, String payTypeId, String addressId, String needInvoice, String invoiceHeader, List shopGoodsList, ResultCallback callback)
  {
    new Thread(new AddOrderTask(this, accountId, freight, payTypeId, addressId, needInvoice, invoiceHeader, shopGoodsList, callback)).start();
  }

  public final synchronized void deleteAccountAddress(String addressId, ResultCallback callback)
  {
    new Thread(new DeleteAddressTask(this, addressId, callback)).start();
  }

  public final synchronized void saveAccountAddress(String companyId, String accountId, AccountAddressData address, ResultCallback callback)
  {
    new Thread(new SaveAddressTask(this, companyId, accountId, address, callback)).start();
  }

  public final synchronized void getAccountAddress(String companyId, String accountId, ResultCallback callback)
  {
    new Thread(new AccountAddressTask(this, companyId, accountId, callback)).start();
  }

  public final synchronized void getOrders(String companyId, String accountId, String status, int pageIndex, int pageSize, int type, ResultCallback callback)
  {
    // accountId is passed before companyId, the reverse of this method's parameter order.
    new Thread(new OrderQueryTask(this, accountId, companyId, status, type, pageIndex, pageSize, callback)).start();
  }

  public final synchronized void getFreight(String areaId, String accountId, List shopGoodsList, ResultCallback callback)
  {
    new Thread(new FreightTask(this, accountId, areaId, shopGoodsList, callback)).start();
  }
}
