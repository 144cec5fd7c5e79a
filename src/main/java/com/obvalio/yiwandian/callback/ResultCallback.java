/*
 * Callback that receives a success flag plus two untyped values, type and result.
 */
package com.obvalio.yiwandian.callback;

/**
 * 描述：数据回调接口
 */
public interface ResultCallback {
    public abstract void onResult(boolean success, Object type, Object result);
}
