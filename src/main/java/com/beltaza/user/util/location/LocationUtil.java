package com.beltaza.user.util.location;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * Configures the location client: Baidu coordinates (bd09ll) and the address of each fix.
 */
public class LocationUtil {

    public static void initLocation(LocationClient locationClient) {
        LocationClientOption option = new LocationClientOption();
        // 百度经纬度坐标
        option.setCoorType("bd09ll");
        // 需要地址信息
        option.setIsNeedAddress(true);
        // Only these two options are set; everything else stays at the client's defaults.
        locationClient.setLocOption(option);
    }
}
