package cn.fennoto.visainterview.Presenter;

/**
 * Coordinates and time are strings, and no numeric format is enforced at this level.
 */
public interface UploadGPSInfoPresenter {
    void uploadGPSInfo( String UserID, String FCustID, String FLongitude, String FLatitude, String FAddress, String FPositionTime);
}
