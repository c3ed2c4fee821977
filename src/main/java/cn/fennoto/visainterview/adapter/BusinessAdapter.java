/*
 * Shows one row per group of ListBill entries. Each row is a newly inflated item_busin layout
 * whose ll_item container gets one item_bus child per entry, holding only the entry's value. Rows
 * are ordered by key string, and entries whose value starts with the customer internal code prefix
 * are skipped.
 */
package cn.fennoto.visainterview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.visainterview.R;
import cn.fennoto.visainterview.models.bean.ListBill;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BusinessAdapter extends BaseAdapter {
    private Context context;
    private List<List<ListBill>> list;
    /**
     * Scratch key list shared across calls; it is cleared at the start of each getView, so it only
     * ever holds the current row's keys.
     */
    private List<String> lstr = new ArrayList<>();

    public BusinessAdapter(Context context, List<List<ListBill>> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the group at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        lstr.clear();

        // convertView is not reused, so each call starts from an empty ll_item and children from
        // earlier rows cannot pile up.
        View view = LayoutInflater.from(context).inflate(R.layout.item_busin, null);
        ViewHolder viewHolder = new ViewHolder(view);

        for (int i = 0; i < list.get(position).size(); i++) {
            lstr.add(list.get(position).get(i).getKey());
        }
        // Keys sort as strings, not numbers; for example "2", "10", "1" sort to "1", "10", "2".
        Collections.sort(lstr);
        // Show the entries ordered by key, leaving out the customer internal code
        for (int i = 0; i < lstr.size(); i++) {
            // For each sorted key, the inner loop scans the whole group for entries with that key.
            for (int j = 0; j < list.get(position).size(); j++) {
                if ((lstr.get(i).equals(list.get(position).get(j).getKey())) && !list.get(position).get(j).getValue().startsWith("客户内码")) {
                    View view1 = LayoutInflater.from(context).inflate(R.layout.item_bus, viewHolder.llItem, false);
                    viewHolder.textvalue = (TextView) view1.findViewById(R.id.tv_itembus_sendnumber);
                    viewHolder.textvalue.setText(list.get(position).get(j).getValue());
                    viewHolder.llItem.addView(view1);
                }
            }
            view.setTag(viewHolder);
        }
        return view;
    }


    static class ViewHolder {
        @Bind(R.id.ll_item)
        LinearLayout llItem;

        TextView textkey;
        TextView textvalue;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
