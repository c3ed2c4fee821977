/*
 * Message-detail screen contract: ActionView callbacks, an adapter setter for one GetNewsDetail,
 * and spGet lookups.
 */
package cn.fennoto.visainterview.ui.view;

import cn.fennoto.visainterview.models.bean.GetNewsDetail;

/**
 * Describe:消息详情view
 */

public interface GetNewsDetailView extends ActionView {
    void setAdapter(GetNewsDetail data);

    Object spGet(String name, Object defaultObject);
}
