/*
 * Track-upload screen contract: ActionView callbacks plus spGet lookups by name with a default.
 */
package cn.fennoto.visainterview.ui.view;

/**
 * Describe:轨迹上传view
 */

public interface UploadGPSInfoView extends ActionView{
    Object spGet(String name, Object defaultObject);
}
