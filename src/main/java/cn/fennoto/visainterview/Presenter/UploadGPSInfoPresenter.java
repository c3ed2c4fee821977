package cn.fennoto.visainterview.Presenter;

/**
 * Coordinates and location type are strings, and no numeric format is enforced at this level.
 */
public interface UploadGPSInfoPresenter {
    void uploadGPSInfo(String url, String userid, String gps_jingdu, String gps_weidu, String gps_address, String loctype);
}
