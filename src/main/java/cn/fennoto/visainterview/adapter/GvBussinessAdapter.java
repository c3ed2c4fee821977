/*
 * Adapts a list of FileBean items, each shown as a square thumbnail, an upload status icon and a
 * name. A bean's result text picks the icon: the not-uploaded value shows up_none and the
 * upload-success value shows up_rignt. In both cases, a file that exists is loaded through Glide
 * with a GlideSquare transform. If the file is not found, the launcher icon is loaded in its
 * place.
 */
package cn.fennoto.visainterview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.visainterview.R;
import cn.fennoto.visainterview.common.SP;
import cn.fennoto.visainterview.models.bean.FileBean;
import cn.fennoto.visainterview.util.BitmapUtils;
import cn.fennoto.visainterview.util.GlideSquare;

import com.bumptech.glide.Glide;

import java.util.List;

public class GvBussinessAdapter extends BaseAdapter {
    private Context context;
    private List<FileBean> list;
    String userid;
    String fcustid;


    public GvBussinessAdapter(Context context, List<FileBean> list) {
        this.context = context;
        this.list = list;

        // Both values are read once from SP when the adapter is built, with an empty string as the
        // default.
        fcustid = (String) SP.get(context, "customer_code", "");
        userid = (String) SP.get(context, "UserID", "");
    }

    @Override
    public int getCount() {
        // A null list is treated as empty instead of failing.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled: a row is inflated and tagged with a new holder only when no view is
        // passed in, otherwise the holder is taken back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_file, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The file path is checked with fileIsExists before Glide is asked to load it.
        String file = list.get(position).getFile();
        // equals is called on the result itself, so every bean needs a non-null result.
        if (list.get(position).getResult().equals("否")) {
            if (BitmapUtils.INSTANCE.fileIsExists(file)) {
                holder.upFlag.setImageResource(R.mipmap.up_none);
                Glide.with(context).load(file).transform(new GlideSquare(context)).into(holder.imgFile);
                holder.etPicname.setText(list.get(position).getName());
            } else {
                holder.upFlag.setImageResource(R.mipmap.up_none);
                Glide.with(context).load(R.mipmap.ic_launcher).transform(new GlideSquare(context)).into(holder.imgFile);
                holder.etPicname.setText(list.get(position).getName());
            }
        } else if (list.get(position).getResult().equals("上传成功")) {
            if (BitmapUtils.INSTANCE.fileIsExists(file)) {
                holder.upFlag.setImageResource(R.mipmap.up_rignt);
                Glide.with(context).load(file).transform(new GlideSquare(context)).into(holder.imgFile);
                holder.etPicname.setText(list.get(position).getName());
            } else {
                holder.upFlag.setImageResource(R.mipmap.up_rignt);
                Glide.with(context).load(R.mipmap.ic_launcher).transform(new GlideSquare(context)).into(holder.imgFile);
                holder.etPicname.setText(list.get(position).getName());
            }
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.img_file)
        ImageView imgFile;
        @Bind(R.id.up_flag)
        ImageView upFlag;
        @Bind(R.id.et_picname)
        TextView etPicname;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
