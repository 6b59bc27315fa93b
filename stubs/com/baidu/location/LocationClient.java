// Stands in for Baidu's location SDK LocationClient. This machine has no location device: the position
// comes from the system properties location.latitude, location.longitude and location.address. start()
// reports it to the registered listeners, posted on the main looper; with none set it reports nothing.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private volatile boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    /** Starts locating; the fix (if the position is set) reaches the listeners unless stop() comes first. */
    public void start() {
        started = true;
        final BDLocation fix = readFix();
        if (fix == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                for (BDAbstractLocationListener listener : listeners) {
                    listener.onReceiveLocation(fix);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    private BDLocation readFix() {
        String lat = System.getProperty("location.latitude");
        String lng = System.getProperty("location.longitude");
        if (lat == null || lng == null || lat.trim().isEmpty() || lng.trim().isEmpty()) {
            return null;
        }
        BDLocation location = new BDLocation();
        try {
            location.setLatitude(Double.parseDouble(lat.trim()));
            location.setLongitude(Double.parseDouble(lng.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
        location.setLocType(BDLocation.TypeNetWorkLocation);
        location.setCoorType(option.getCoorType());
        if (option.isNeedAddress()) {
            location.setAddrStr(System.getProperty("location.address"));
        }
        return location;
    }
}
