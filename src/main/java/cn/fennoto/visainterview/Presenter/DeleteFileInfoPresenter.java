/*
 * Declares a call that deletes the file record fid, given the list and position of its entry.
 */
package cn.fennoto.visainterview.Presenter;

import cn.fennoto.visainterview.models.bean.FileBean;

import java.util.List;

public interface DeleteFileInfoPresenter {
    void deleteFileInfo(String fid, List<FileBean> list,int pos);
}
