/*
 * Network-settings screen contract: ActionView callbacks plus spGet and spPut by name.
 */
package cn.fennoto.visainterview.ui.view;

/**
 * Describe:网络设置
 */

public interface NetSetView extends ActionView {
    Object spGet(String name, Object defaultObject);
    void spPut(String name, Object value);
}
