package com.obvalio.yiwandian.config;

import com.obvalio.yiwandian.download.DownloadPath;

/**
 * 描述：应用配置
 */
public final class AppConfig {

    /**
     * 升级安装包下载目录，与DownloadAPK安装时读取的目录相同
     */
    public static final String DOWNLOAD_DIR = DownloadPath.downloadPath;
}
