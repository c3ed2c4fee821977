/*
 * Holds one GPS sample: a capture time, longitude, latitude and address. With no annotations, Gson
 * maps each field by its exact name, such as GPS_JingDu.
 */
package cn.fennoto.visainterview.models.bean;

public class GPSInfo {

    //GPSTime:GPS坐标采集时间；GPS_JingDu：经度；GPS_WeiDu：纬度；GPS_Address：地址
    private String GPSTime;
    /**
     * Coordinates are kept as text, so numeric use needs parsing by the caller.
     */
    private String GPS_JingDu;
    private String GPS_WeiDu;
    private String GPS_Address;

    public void setGPSTime(String GPSTime) {
        this.GPSTime = GPSTime;
    }

    public void setGPS_JingDu(String GPS_JingDu) {
        this.GPS_JingDu = GPS_JingDu;
    }

    public void setGPS_WeiDu(String GPS_WeiDu) {
        this.GPS_WeiDu = GPS_WeiDu;
    }

    public void setGPS_Address(String GPS_Address) {
        this.GPS_Address = GPS_Address;
    }

    public String getGPSTime() {
        return GPSTime;
    }

    public String getGPS_JingDu() {
        return GPS_JingDu;
    }

    public String getGPS_WeiDu() {
        return GPS_WeiDu;
    }

    public String getGPS_Address() {
        return GPS_Address;
    }
}
