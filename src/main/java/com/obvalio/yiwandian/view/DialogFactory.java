/*
 * Builds and shows a message dialog from the exitdialog layout and returns it. Both buttons report
 * to one shared StatusListener: confirm calls onFinish, cancel calls onStart, and each click also
 * dismisses the dialog.
 */
package com.obvalio.yiwandian.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.callback.StatusListener;

public final class DialogFactory {

	public static Dialog createDialog(Context context, String msg, boolean shouldHaveTitle, String confirmBtnString,
			String cancelBtnString, StatusListener listener) {
		View exitView = LayoutInflater.from(context).inflate(R.layout.exitdialog, null);
		FontTextView confirmBtn = (FontTextView) exitView.findViewById(R.id.tv_confirm);
		FontTextView cancelBtn = (FontTextView) exitView.findViewById(R.id.tv_cancel);
		FontTextView textView = (FontTextView) exitView.findViewById(R.id.tv_tip_text);
		Dialog exitDialog = new Dialog(context, R.style.MyDialog);
		exitDialog.setContentView(exitView);
		// The dialog is shown before its views are filled in. Any part whose argument is null
		// keeps whatever visibility, text and click handling the layout gives it.
		exitDialog.show();
		if (msg != null) {
			textView.setVisibility(View.VISIBLE);
			// The message is parsed as HTML, so tags in msg are rendered, not shown as text.
			textView.setText(Html.fromHtml(msg));
			if (shouldHaveTitle) {
				// shouldHaveTitle only centers the message text. It adds no separate title view.
				textView.setGravity(Gravity.CENTER);
			}
		}
		if (confirmBtnString != null) {
			confirmBtn.setVisibility(View.VISIBLE);
			confirmBtn.setText(confirmBtnString);
			confirmBtn.setOnClickListener(new ConfirmClickListener(exitDialog, listener));
		}
		if (cancelBtnString != null) {
			cancelBtn.setVisibility(View.VISIBLE);
			cancelBtn.setText(cancelBtnString);
			cancelBtn.setOnClickListener(new CancelClickListener(exitDialog, listener));
		}
		return exitDialog;
	}

}
