/*
 * Click handler for the dialog's cancel button. It dismisses the dialog, then calls onStart on the
 * listener, but only when a listener was passed in.
 */
package com.obvalio.yiwandian.view;

import android.app.Dialog;
import android.view.View;

import com.obvalio.yiwandian.callback.StatusListener;

final class CancelClickListener implements View.OnClickListener {
	private final Dialog exitDialog;
	private final StatusListener listener;

	CancelClickListener(Dialog exitDialog, StatusListener listener) {
		this.exitDialog = exitDialog;
		this.listener = listener;
	}

	@Override
	public final void onClick(View v) {
		// The dialog closes before the callback runs, so the listener never sees it still showing.
		exitDialog.dismiss();
		if (listener != null) {
			listener.onStart();
		}
	}
}
