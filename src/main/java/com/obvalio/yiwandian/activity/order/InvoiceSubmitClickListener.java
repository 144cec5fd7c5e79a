/*
 * Checks the invoice title typed into the activity's edit field and returns it to the caller. A
 * blank title shows a toast and refocuses the field. Otherwise the trimmed text goes back as the
 * "invoice" extra, the activity finishes, and the soft keyboard is hidden.
 */
package com.obvalio.yiwandian.activity.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.obvalio.yiwandian.util.AppUtils;

final class InvoiceSubmitClickListener implements View.OnClickListener {
    InvoiceSubmitClickListener(InvoiceActivity invoiceActivity) {
        activity = invoiceActivity;
    }

    @Override
    public final void onClick(View view) {
        // trim() makes input of only spaces count as empty; for example "   " trims to length 0
        // and is rejected.
        if (activity.invoiceEdit.getText().toString().trim().length() == 0) {
            AppUtils.showToast(activity, "请输入发票抬头信息");
            activity.invoiceEdit.requestFocus();
        } else {
            Intent result = new Intent();
            result.putExtra("invoice", activity.invoiceEdit.getText().toString().trim());
            // The caller reads RESULT_OK together with the "invoice" extra.
            activity.setResult(Activity.RESULT_OK, result);
            activity.finish();
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.leftButton.getWindowToken(), 0);
        }
    }

    final InvoiceActivity activity;
}
