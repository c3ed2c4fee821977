package cn.fennoto.visainterview.Presenter;

/**
 * Same fields as UploadGPSInfoPresenter except FPositionTime.
 */
public interface UploadSignInfoPresenter {
    void uploadSignInfo( String UserID, String FCustID, String FLongitude, String FLatitude, String FAddress);
}
