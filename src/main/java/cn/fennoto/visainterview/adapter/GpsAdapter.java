/*
 * Feeds a ListView with one row per GPSInfo, inflating item_gps and filling three text views with
 * the time, the address and one combined line with both coordinates. Row views are recycled: when
 * the list hands back a convertView, it is reused and only its texts are reset.
 */
package cn.fennoto.visainterview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fennoto.visainterview.R;
import cn.fennoto.visainterview.models.bean.GPSInfo;

import java.util.List;

/**
 * 轨迹记录：时间、地址和经纬度
 */
public class GpsAdapter extends BaseAdapter {
    private Context context;
    private List<GPSInfo> list;

    public GpsAdapter(Context context, List<GPSInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list never asks this adapter for a row from it.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gps, parent, false);
        }
        // Position indexes the list the adapter was built with; the list shows changes to that
        // list only after notifyDataSetChanged is called on this adapter.
        GPSInfo info = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_gps_time)).setText(info.getGPSTime());
        ((TextView) convertView.findViewById(R.id.tv_gps_address)).setText(info.getGPS_Address());
        ((TextView) convertView.findViewById(R.id.tv_gps_location)).setText(
                "经度:" + info.getGPS_JingDu() + "  纬度:" + info.getGPS_WeiDu());
        return convertView;
    }
}
