// Stand-in for the Baidu Location SDK (com.baidu.location.*): the location client. While started it
// delivers one fix on the main thread: to the registered listeners after start(), and to a listener
// registered later while it runs. The fix comes from Java system properties:
//   stub.location.lat (default 30.274085), stub.location.lng (default 120.15507),
//   stub.location.city (default 杭州市), stub.location.addr (default 浙江省杭州市西湖区)
// City and address are given only when the options ask for the address.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class LocationClient {

    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started = false;

    public LocationClient(final Context context) {
    }

    public void registerLocationListener(final BDLocationListener listener) {
        listeners.add(listener);
        if (started) {
            handler.post(new FixDelivery(listener));
        }
    }

    public void unRegisterLocationListener(final BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(final LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        handler.post(new FixDelivery(null));
    }

    public void stop() {
        started = false;
    }

    /** The fix from the stub.location.* system properties. */
    private BDLocation currentFix() {
        final double latitude = Double.parseDouble(System.getProperty("stub.location.lat", "30.274085"));
        final double longitude = Double.parseDouble(System.getProperty("stub.location.lng", "120.15507"));
        if (!option.needAddress) {
            return new BDLocation(latitude, longitude, null, null);
        }
        return new BDLocation(latitude, longitude, System.getProperty("stub.location.city", "杭州市"),
                System.getProperty("stub.location.addr", "浙江省杭州市西湖区"));
    }

    /** Gives the fix to one listener, or to all registered ones when listener is null, if the client still runs. */
    private final class FixDelivery implements Runnable {
        private final BDLocationListener listener;

        FixDelivery(final BDLocationListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            if (!started) {
                return;
            }
            final BDLocation fix = currentFix();
            if (listener == null) {
                for (final BDLocationListener each : new ArrayList<BDLocationListener>(listeners)) {
                    each.onReceiveLocation(fix);
                }
            } else if (listeners.contains(listener)) {
                listener.onReceiveLocation(fix);
            }
        }
    }
}
