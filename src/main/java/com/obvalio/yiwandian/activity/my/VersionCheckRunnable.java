/*
 * Fetches the update descriptor, decodes it as GBK text, parses it as a JSON object and passes it
 * to SetActivity.handleUpdateResponse with true. A failure at any step reports null and false
 * instead. The checkingUpdate flag is cleared in every case.
 */
package com.obvalio.yiwandian.activity.my;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.util.ByteArrayBuffer;
import org.apache.http.util.EncodingUtils;
import org.json.JSONObject;
import org.json.JSONTokener;

final class VersionCheckRunnable implements Runnable {
    final SetActivity activity;
    
    VersionCheckRunnable(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            String str = null;
            try {
                URL url = new URL("https://static.vendor.example/APP-SETUP/update.txt");
                URLConnection conn = url.openConnection();
                InputStream instream = conn.getInputStream();
                BufferedInputStream bis = new BufferedInputStream(instream);
                ByteArrayBuffer baf = new ByteArrayBuffer(50);
                int current = 0;
                // Reads one byte at a time through the buffered stream into a buffer that starts
                // at 50 bytes and grows as needed.
                while ((current = bis.read()) != -1) 
                    baf.append((byte) current);
                bis.close();
                str = EncodingUtils.getString(baf.toByteArray(), "GBK");
            } catch (Exception e) {
                // After a network failure str holds the exception message, so the parse below
                // fails and the outer catch reports the failure.
                str = e.getMessage();
            }
            Log.i("visionHandler", " " + str);
            JSONObject tempObject = (JSONObject) new JSONTokener(str).nextValue();
            // If this call itself throws, the catch below calls handleUpdateResponse a second time
            // with null and false.
            activity.handleUpdateResponse(tempObject, true);
        } catch (Exception e) {
            // Also covers a non-JSON body or error message (ClassCastException / NullPointerException)
            activity.handleUpdateResponse(null, false);
        } finally {
            activity.checkingUpdate = false;
        }
    }
}
