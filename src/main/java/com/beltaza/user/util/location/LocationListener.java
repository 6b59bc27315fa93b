/*
 * Turns the location SDK's callback into one success interface. A null location is dropped, GPS
 * and network fixes go to the callback with coordinates and address, and every other type code
 * goes to the error log. A null callback makes successful fixes go nowhere.
 */
package com.beltaza.user.util.location;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.duyangs.baselib.util.LogUtil;

/**
 * Passes each successful fix on as latitude, longitude and address; failed fixes are only logged.
 */
public class LocationListener extends BDAbstractLocationListener {

    public interface LocationCallBack {
        void onLocationSuccess(double latitude, double longitude, String address);
    }

    private final LocationCallBack callBack;

    public LocationListener(LocationCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location == null) {
            return;
        }
        int type = location.getLocType();
        // Only these two type codes count as success; any other code, error codes included, takes
        // the log branch.
        if (type == BDLocation.TypeGpsLocation || type == BDLocation.TypeNetWorkLocation) {
            if (callBack != null) {
                callBack.onLocationSuccess(location.getLatitude(), location.getLongitude(), location.getAddrStr());
            }
        } else {
            LogUtil.e("LocationListener", "定位失败: " + type);
        }
    }
}
