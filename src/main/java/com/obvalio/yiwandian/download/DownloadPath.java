/*
 * Download path: the result of AppUtils.getBasePath() plus "/yiwandian.download", built once at
 * class load.
 */
package com.obvalio.yiwandian.download;

import com.obvalio.yiwandian.util.AppUtils;

/**
 * Download path
 */
public final class DownloadPath
{
    public static final String downloadPath = new StringBuilder(String
            .valueOf(AppUtils.getBasePath())).append("/yiwandian.download").toString();
}
