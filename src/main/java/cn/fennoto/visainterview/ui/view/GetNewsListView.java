/*
 * Message-list screen contract: ActionView callbacks, an adapter setter taking NewsInfo items, and
 * spGet lookups by name.
 */
package cn.fennoto.visainterview.ui.view;

import cn.fennoto.visainterview.models.bean.NewsInfo;

import java.util.List;

/**
 * Describe:消息列表view
 */

public interface GetNewsListView extends ActionView {
    void setAdapter(List<NewsInfo> data);
    Object spGet(String name, Object defaultObject);
}
