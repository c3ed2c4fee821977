/*
 * Track-record screen contract: ActionView callbacks, an adapter setter taking GPSInfo points, and
 * spGet lookups by name.
 */
package cn.fennoto.visainterview.ui.view;

import cn.fennoto.visainterview.models.bean.GPSInfo;

import java.util.List;

/**
 * Describe:轨迹记录view
 */

public interface GetGPSListView extends ActionView{
    void setAdapter(List<GPSInfo> data);
    Object spGet(String name, Object defaultObject);
}
