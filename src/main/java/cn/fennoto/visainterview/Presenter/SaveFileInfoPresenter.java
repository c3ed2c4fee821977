package cn.fennoto.visainterview.Presenter;

/**
 * Same fields as ReSaveFileInfoPresenter, with the wifi flag in place of a list position.
 */
public interface SaveFileInfoPresenter {
    void saveFileInfo(String fcustid, String filetype, String filename, String filenote, String loctype, String Longitude, String Latitude, String street,boolean wifi);
}
