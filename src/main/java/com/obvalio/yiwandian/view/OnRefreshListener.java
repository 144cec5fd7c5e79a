/*
 * Callback that PullRefreshListView calls when a release starts loading.
 */
package com.obvalio.yiwandian.view;

public interface OnRefreshListener {
	public void onRefresh();
}
