/*
 * File re-save screen contract: ActionView callbacks, spPut and spGet, hooks that share, save an
 * icon for, or delete the FileBean at a given list position, and an upload dialog with min and max
 * text and float progress.
 */
package cn.fennoto.visainterview.ui.view;

import cn.fennoto.visainterview.models.bean.FileBean;
import cn.fennoto.visainterview.models.bean.SaveFileInfo;

import java.util.List;

public interface ReSaveFileInfoView  extends ActionView{
    void spPut(String name, Object value);
    Object spGet(String name, Object defaultObject);
    void canClick();
    void change();
    void saveShare(SaveFileInfo data, int position, List<FileBean> list);
    void saveIcon(List<FileBean> list, int position);
    void saveIcon();
    void delete(List<FileBean> list,int position);
    void showUpDialog(String msg, String min, String max);
    void hideUpDialog();
    void setProgress(float percent);
}
