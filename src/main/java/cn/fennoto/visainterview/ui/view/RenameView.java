/*
 * Rename screen contract: ActionView callbacks, spPut and spGet, change, and rename, which
 * receives a FileBean list, the target position and the new name.
 */
package cn.fennoto.visainterview.ui.view;

import cn.fennoto.visainterview.models.bean.FileBean;

import java.util.List;

/**
 * Describe:重命名view
 */

public interface RenameView extends ActionView {
    void spPut(String name, Object value);
    Object spGet(String name, Object defaultObject);
    void change();
    void rename(List<FileBean> list, int position, String newName);
}
