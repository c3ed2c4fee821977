/*
 * Login screen contract: ActionView callbacks, spPut and spGet by name, and two no-argument UI
 * hooks.
 */
package cn.fennoto.visainterview.ui.view;

/**
 * Describe:登录页面view
 */

public interface LoginView extends ActionView {
    void spPut(String name, Object value);
    Object spGet(String name, Object defaultObject);
    void canClick();
    void remenber();
}
