/*
 * Read-only server settings for GPS, phone binding, picture and video limits and bill item lists,
 * all kept as strings; with no setters, only reflection-based parsing fills them.
 */
package cn.fennoto.visainterview.models.bean;

/**
 * 后台配置，GPSInterval 为秒数
 */
public class GetSysInfo {
    private String AllowStopGPS;
    /**
     * Kept as a string, so it must be parsed and multiplied by 1000 for milliseconds, as
     * LocService does with the GPSInterval preference.
     */
    private String GPSInterval;
    private String MobilePhoneBind;
    private String PicHeight;
    private String PicMaxSizel;
    private String PicMaxSum;
    private String PicMinSum;
    private String VideoMaxSizel;
    private String FBillListItems;
    private String FBillDetailItems;

    public String getAllowStopGPS() {
        return AllowStopGPS;
    }

    public String getGPSInterval() {
        return GPSInterval;
    }

    public String getMobilePhoneBind() {
        return MobilePhoneBind;
    }

    public String getPicHeight() {
        return PicHeight;
    }

    public String getPicMaxSizel() {
        return PicMaxSizel;
    }

    public String getPicMaxSum() {
        return PicMaxSum;
    }

    public String getPicMinSum() {
        return PicMinSum;
    }

    public String getVideoMaxSizel() {
        return VideoMaxSizel;
    }

    public String getFBillListItems() {
        return FBillListItems;
    }

    public String getFBillDetailItems() {
        return FBillDetailItems;
    }
}
