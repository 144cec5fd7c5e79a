/*
 * Downloads an APK into yiwandian.apk under the shared download path, as a service that is both
 * started and bound. onStart passes the URL extra to the binder, download streams the response in
 * 1 MiB chunks and reports through two handlers, and showNotification and install act on the saved
 * file. The cancelled flag is shared: the download loop reads it, while completion and
 * resetCancelled write it.
 */
package com.obvalio.yiwandian.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.download.DownloadPath;
import com.obvalio.yiwandian.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class DownloadAPK extends Service {

    Context context = this;
    DownloadBinder binder = new DownloadBinder(this);
    NotificationManager notificationManager;
    Notification notification;
    int bytesRead;
    private String savePath;
    private File apkFile;
    private int totalSize;
    private int progress;
    private int bytesDownloaded;

    Handler progressHandler = new DownloadNotificationHandler(this);

    /**
     * Read before every chunk, so once it is true download stops after the current chunk and
     * deletes the partial file.
     */
    boolean cancelled;

    @Override
    public IBinder onBind(Intent intent) {

        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.logDebug("yiwandian", "onCreate");
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        if (intent != null) {
            String url = intent.getStringExtra("downLoad_url");
            Logger.logDebug("yiwandian", "onStart");
            Logger.logDebug("yiwandian", "url" + url);
            binder.startDownload(url);
        }
    }


    /**
     * Does nothing unless the file exists. FLAG_ACTIVITY_NEW_TASK is required because the caller's
     * context may not be an activity.
     */
    public static void install(Context context) {
        File apk = new File(DownloadPath.downloadPath, "yiwandian.apk");
        if (apk.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.parse("file://" + apk.toString()),
                    "application/vnd.android.package-archive");
            context.startActivity(intent);
        }
    }

    /**
     * Builds and posts a notification chosen by id. 123456 is an ongoing download-started notice,
     * and 234567 is an auto-cancel finished notice that opens the installer when the file exists
     * and also stops the service. Any other id reposts the last built notification under that id.
     */
    static void showNotification(DownloadAPK service, int id) {
        switch (id) {
            case 123456: {
                long when = System.currentTimeMillis();
                service.notification = new Notification(R.drawable.icon6, "开始下载", when);
                service.notification.flags = Notification.FLAG_ONGOING_EVENT;
                RemoteViews views = new RemoteViews(service.context.getPackageName(),
                        R.layout.download_notification_layout);
                views.setTextViewText(R.id.fileName, "正在下载：yiwandian.apk");
                service.notification.contentView = views;
                Intent intent = new Intent();
                PendingIntent pendingIntent = PendingIntent.getActivity(service.context, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                service.notification.contentIntent = pendingIntent;
                break;
            }
            case 234567: {
                long when = System.currentTimeMillis();
                service.notification = new Notification(R.drawable.icon6, "下载完毕", when);
                service.notification.flags = Notification.FLAG_AUTO_CANCEL;
                File apkFile = new File(DownloadPath.downloadPath, "yiwandian.apk");
                Intent intent;
                if (!apkFile.exists()) {
                    intent = new Intent();
                } else {
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setDataAndType(Uri.parse("file://" + apkFile.toString()),
                            "application/vnd.android.package-archive");
                }
                PendingIntent pendingIntent = PendingIntent.getActivity(service.context, 0, intent, 0);
                service.notification.setLatestEventInfo(service.context, "下载完成", "文件已下载完毕", pendingIntent);
                Toast.makeText(service, "下载完成", Toast.LENGTH_SHORT).show();
                service.stopSelf();
                // Until resetCancelled clears this, a later download call skips its read loop
                // entirely and deletes the file it just created.
                service.cancelled = true;
                break;
            }
            default:
                break;
        }
        // Posting with the same id replaces the earlier notification, so the finished notice takes
        // the started one's place.
        service.notificationManager.notify(id, service.notification);
    }

    static void resetCancelled(DownloadAPK service) {
        service.cancelled = false;
    }

    /**
     * Blocks on network and file I/O, so it must run off the main thread. The counters are reset
     * first so each call reports progress from zero.
     */
    public final void download(String url) {
        FileOutputStream output = null;
        InputStream input = null;
        totalSize = 0;
        bytesRead = 0;
        bytesDownloaded = 0;
        progress = 0;
        String sdcard = Environment.getExternalStorageState();
        // savePath and apkFile are set only when external storage is mounted; otherwise apkFile
        // keeps whatever value a previous call left.
        if (sdcard.equals(Environment.MEDIA_MOUNTED)) {
            savePath = com.obvalio.yiwandian.download.DownloadPath.downloadPath;
            File file = new File(savePath);
            if (!file.exists()) {
                file.mkdir();
            }
            apkFile = new File(savePath, "yiwandian.apk");
        }
        // The same 1 MiB buffer is reused for every read, and bytesRead says how many of its bytes
        // each read filled.
        byte[] data = new byte[1024 * 1024];
        try {

            URL apkUrl = new URL(url);
            URLConnection urlConnection = apkUrl.openConnection();
            urlConnection.connect();
            totalSize = urlConnection.getContentLength();
            input = urlConnection.getInputStream();
            if (input == null) {
                Log.d("tag", "error");
                throw new RuntimeException("stream is null");
            } else {
                output = new FileOutputStream(apkFile);

                // Ends when read returns -1 at the end of the stream, or when cancelled is seen
                // before the next read.
                while ((!cancelled) && (bytesRead = input.read(data)) > 0) {
                    output.write(data, 0, bytesRead);
                    bytesDownloaded += bytesRead;
                    // Example: 3,000,000 of 10,000,000 bytes gives 30. A message is sent only when
                    // the percent beats the last sent value by two or more, so after 30 the next
                    // update is 32 or higher.
                    int newProgress = (int) (((double) bytesDownloaded / totalSize) * 100);
                    if (newProgress > progress + 1) {
                        progress = newProgress;
                        Message m = progressHandler.obtainMessage();
                        m.what = 0;
                        m.arg1 = progress;
                        progressHandler.sendMessage(m);
                    }
                }
                // The progressHandler codes are 0 for progress with the percent in arg1, 1 for a
                // normal end and 2 for a stop by cancellation.
                if (cancelled) {
                    progressHandler.sendEmptyMessage(2);
                    apkFile.delete();
                } else {
                    progressHandler.sendEmptyMessage(1);
                }
            }
        } catch (MalformedURLException e) {
            // resultHandler gets 0 for a malformed URL and 2 for any other failure, including the
            // null-stream RuntimeException and I/O errors.
            resultHandler.sendEmptyMessage(0);
            e.printStackTrace();
        } catch (Exception e) {
            resultHandler.sendEmptyMessage(2);
            e.printStackTrace();
        } finally {
            try {
                if (output != null) {
                    output.close();
                }
                if (input != null) {
                    input.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Like progressHandler, this is built with the service object, so it posts to the looper of
     * the thread that constructs the service.
     */
    private Handler resultHandler = new DownloadErrorHandler(this);
}
