/*
 * File-save screen contract: ActionView callbacks, spPut and spGet, saveShare with a SaveFileInfo
 * and a wifi flag, float progress updates, and a network-availability check the implementer
 * answers.
 */
package cn.fennoto.visainterview.ui.view;

import cn.fennoto.visainterview.models.bean.SaveFileInfo;

public interface SaveFileInfoView  extends ActionView{
    void spPut(String name, Object value);
    Object spGet(String name, Object defaultObject);
    void canClick();
    void change();
    void saveShare(SaveFileInfo data, boolean wifi);
    void setProgress(float percent);
    boolean isNetworkAvailable();
}
