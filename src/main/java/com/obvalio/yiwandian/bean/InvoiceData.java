package com.obvalio.yiwandian.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Invoice totals and line items; the amounts are stored as given, and nothing here derives total,
 * paid, discount or tax from one another.
 */
public final class InvoiceData
        extends BaseData
        implements Serializable {
    private String title;
    private String subtitle;
    private double totalAmount;
    private double paidAmount;
    private double discount;
    private double tax;
    /**
     * Null until setItems is called; its elements must be serializable for this object to
     * serialize.
     */
    private List items;

    public final List getItems() {
        return this.items;
    }

    public final void setDiscount(double paramDouble) {
        this.discount = paramDouble;
    }

    public final void setTitle(String paramString) {
        this.title = paramString;
    }

    public final void setItems(List paramList) {
        this.items = paramList;
    }

    public final double getDiscount() {
        return this.discount;
    }

    public final void setTax(double paramDouble) {
        this.tax = paramDouble;
    }

    public final void setSubtitle(String paramString) {
        this.subtitle = paramString;
    }

    public final double getTax() {
        return this.tax;
    }

    public final void setTotalAmount(double paramDouble) {
        this.totalAmount = paramDouble;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setPaidAmount(double paramDouble) {
        this.paidAmount = paramDouble;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final double getTotalAmount() {
        return this.totalAmount;
    }

    public final double getPaidAmount() {
        return this.paidAmount;
    }
}
