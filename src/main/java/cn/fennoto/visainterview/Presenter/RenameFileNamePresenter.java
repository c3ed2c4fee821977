package cn.fennoto.visainterview.Presenter;

import cn.fennoto.visainterview.models.bean.FileBean;

import java.util.List;

/**
 * pos must index an entry of list; FID is the file record on the server and name the new name.
 */
public interface RenameFileNamePresenter {
    void renameFileName(List<FileBean> list, int pos, String FID, String name);
}
