/*
 * Bill-list screen contract: ActionView callbacks, an adapter setter taking groups of ListBill
 * rows, and spGet lookups.
 */
package cn.fennoto.visainterview.ui.view;

import cn.fennoto.visainterview.models.bean.ListBill;

import java.util.List;

/**
 * Describe:账单列表view
 */

public interface GetBillListView extends ActionView{
    void setAdapter(List<List<ListBill>> data);
    Object spGet(String name, Object defaultObject);
}
