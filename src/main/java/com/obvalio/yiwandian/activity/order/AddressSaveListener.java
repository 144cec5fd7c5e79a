/*
 * Relays the result of saving an address back to NewConsigneeActivity: onResult ignores the tag
 * and posts a SaveAddressResultRunnable to the activity's handler, carrying the success flag, the
 * result and the address data given at construction.
 */
package com.obvalio.yiwandian.activity.order;

import com.obvalio.yiwandian.bean.AccountAddressData;
import com.obvalio.yiwandian.callback.ResultCallback;

final class AddressSaveListener implements ResultCallback {
	AddressSaveListener(
			NewConsigneeActivity newConsigneeActivity,
			AccountAddressData accountAddressData) {
		activity = newConsigneeActivity;
		addressData = accountAddressData;
	}

	@Override
	public final void onResult(boolean success, Object result, Object tag) {
		activity.handler
				.post(new SaveAddressResultRunnable(
						this,
						success, result,
						addressData));
	}

	final NewConsigneeActivity activity;
	private final AccountAddressData addressData;
}
