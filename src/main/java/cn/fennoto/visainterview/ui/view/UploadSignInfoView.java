/*
 * Sign-info upload screen contract: ActionView callbacks, spGet lookups by name, and a no-argument
 * change hook.
 */
package cn.fennoto.visainterview.ui.view;

/**
 * Describe:面签信息上传view
 */

public interface UploadSignInfoView extends ActionView{
    Object spGet(String name, Object defaultObject);
    void change();
}
