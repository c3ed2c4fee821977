package cn.fennoto.visainterview.Presenter;

/**
 * Same fields as SaveFileInfoPresenter, but takes a list position instead of the wifi flag.
 */
public interface ReSaveFileInfoPresenter {
    void saveFileInfo(String fcustid, String filetype, String filename, String filenote, String loctype, String Longitude, String Latitude, String street,int pos);
}
