package com.obvalio.yiwandian.bean;

/**
 * Paging request; pageNo and pageSize default to 0, and remark has a setter only.
 */
public final class PageQuery
        extends BaseData {
    private String keyword;
    private int pageNo;
    private int pageSize;
    private String remark;
    private String sortField;

    public final String getKeyword() {
        return this.keyword;
    }

    public final void setKeyword(String paramString) {
        this.keyword = paramString;
    }

    public final int getPageNo() {
        return this.pageNo;
    }

    public final void setPageNo(int paramInt) {
        this.pageNo = paramInt;
    }

    public final void setRemark(String paramString) {
        this.remark = paramString;
    }

    public final int getPageSize() {
        return this.pageSize;
    }

    public final void setPageSize(int paramInt) {
        this.pageSize = paramInt;
    }

    public final String getSortField() {
        return this.sortField;
    }

    public final void setSortField(String sortField) {
        this.sortField = sortField;
    }
}
