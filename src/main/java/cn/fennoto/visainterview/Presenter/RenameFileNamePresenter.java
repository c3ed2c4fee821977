package cn.fennoto.visainterview.Presenter;

import cn.fennoto.visainterview.models.bean.FileBean;

import java.util.List;

/**
 * pos must index an entry of list; the old name is passed alongside the new one.
 */
public interface RenameFileNamePresenter {
    void renameFileName(List<FileBean> list, int pos, String fileName, String oldFileName);
}
