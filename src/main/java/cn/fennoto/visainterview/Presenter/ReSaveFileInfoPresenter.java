package cn.fennoto.visainterview.Presenter;

/**
 * Same fields as SaveFileInfoPresenter, but takes a list position instead of the isFinish flag.
 */
public interface ReSaveFileInfoPresenter {
    void saveFileInfo(String fid,String fcustid,  String fname, String fremark, String fdate, String ftime, String fsource, String fpath,int pos);
}
