/*
 * Bill-detail screen contract: ActionView callbacks, a setter receiving ListBill rows, and spGet
 * lookups by name.
 */
package cn.fennoto.visainterview.ui.view;

import cn.fennoto.visainterview.models.bean.ListBill;

import java.util.List;

/**
 * Describe:查看账单view
 */

public interface GetBillDetailView extends ActionView{
    void setData(List<ListBill> data);
    Object spGet(String name, Object defaultObject);
}
