/*
 * Sign-info page contract: ActionView callbacks, a no-argument setText, a GetSignInfo setter, and
 * spGet lookups.
 */
package cn.fennoto.visainterview.ui.view;

import cn.fennoto.visainterview.models.bean.GetSignInfo;

/**
 * Describe:面签信息页view
 */

public interface GetSignInfoView extends ActionView{
    void setText();
    void setData(GetSignInfo data);
    Object spGet(String name, Object defaultObject);
}
