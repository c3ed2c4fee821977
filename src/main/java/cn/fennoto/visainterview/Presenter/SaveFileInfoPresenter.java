package cn.fennoto.visainterview.Presenter;

/**
 * Same fields as ReSaveFileInfoPresenter, with isFinish in place of a list position.
 */
public interface SaveFileInfoPresenter {
    void saveFileInfo(String fid,String fcustid,  String fname, String fremark, String fdate, String ftime, String fsource, String fpath,boolean isFinish);
}
