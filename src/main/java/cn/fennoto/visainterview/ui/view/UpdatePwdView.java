/*
 * Password-change screen contract: ActionView callbacks plus spGet lookups by name with a default.
 */
package cn.fennoto.visainterview.ui.view;

/**
 * Describe: 密码修改view
 */

public interface UpdatePwdView extends ActionView {
    Object spGet(String name, Object defaultObject);
}
