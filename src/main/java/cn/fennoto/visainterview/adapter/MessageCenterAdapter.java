/*
 * Binds NewsInfo messages to item_message rows that show subject, type and release time, with the
 * subject colour chosen from the read flag. Recycled row views are reused, so every field, the
 * colour included, is rewritten on each bind.
 */
package cn.fennoto.visainterview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fennoto.visainterview.R;
import cn.fennoto.visainterview.models.bean.NewsInfo;

import java.util.List;

/**
 * 消息列表：主题、类型、时间，已读的消息以灰色显示
 */
public class MessageCenterAdapter extends BaseAdapter {
    private Context context;
    private List<NewsInfo> list;

    public MessageCenterAdapter(Context context, List<NewsInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_message, parent, false);
        }
        NewsInfo info = list.get(position);
        TextView tvSubject = (TextView) convertView.findViewById(R.id.tv_message_subject);
        tvSubject.setText(info.getFSubject());
        // The colour is set on every call, not only for read rows, because a recycled view would
        // otherwise keep the previous row's colour. Putting the constant first in equals copes
        // with a null FRead: "1" picks ft_tvcolor, and anything else, null included, picks
        // colortip.
        tvSubject.setTextColor(context.getResources().getColor(
                "1".equals(info.getFRead()) ? R.color.ft_tvcolor : R.color.colortip));
        ((TextView) convertView.findViewById(R.id.tv_message_type)).setText(info.getFType());
        ((TextView) convertView.findViewById(R.id.tv_message_time)).setText(info.getFReleaseTime());
        return convertView;
    }
}
