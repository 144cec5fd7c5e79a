/*
 * Applies a province chosen in the picker to the new-consignee activity. It compares the chosen
 * province id with the stored provinceCode, then stores the new code and name and closes the
 * dialog. The province is read by position from activity.provinces, so that list must match the
 * adapter's rows.
 */
package com.obvalio.yiwandian.activity.order;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.obvalio.yiwandian.bean.Province;

final class ProvinceItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    ProvinceItemClickListener(
        ProvinceClickListener provinceClickListener,
        Dialog dialog) {
        parent = provinceClickListener;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // Picking a different province clears city and district, since they belong to the old
        // province. Picking the same one keeps them.
        if (!((Province) parent.activity.provinces.get(position)).getProvinceId().equals(parent.activity.provinceCode)) {
            parent.activity.cityCode = null;
            parent.activity.cityText.setText("");
            parent.activity.countyCode = null;
            parent.activity.countyText.setText("");
        }
        // This assignment must come after the comparison above; with the order reversed the ids
        // would always match and city and district would never be cleared.
        parent.activity.provinceCode = ((Province) parent.activity.provinces.get(position)).getProvinceId();
        parent.activity.provinceText.setText(((Province) parent.activity.provinces.get(position)).getProvinceName());
        dialog.dismiss();
    }

    private final Dialog dialog;
    final ProvinceClickListener parent;
}
