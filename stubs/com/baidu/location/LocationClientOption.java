// Stands in for Baidu's location SDK LocationClientOption: what a LocationClient reports.
package com.baidu.location;

public class LocationClientOption {
    private String coorType = "gcj02";
    private boolean needAddress;

    public String getCoorType() {
        return coorType;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public boolean isNeedAddress() {
        return needAddress;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }
}
