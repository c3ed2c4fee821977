package cn.fennoto.visainterview.Presenter;

/**
 * Same position fields as UploadGPSInfoPresenter; the URL and user are read from stored values, and
 * the last two say why a sign-in out of range is made.
 */
public interface UploadSignInfoPresenter {
    void uploadSignInfo(String gps_jingdu, String gps_weidu, String gps_address, String funmatchtype, String funmatchreason);
}
