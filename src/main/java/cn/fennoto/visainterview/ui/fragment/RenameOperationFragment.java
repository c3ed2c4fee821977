/*
 * Lets the user rename one saved file entry, taken from a JSON list kept in SP under the user id
 * joined with the customer code. init runs once the activity exists. It picks the entry at the
 * "pos" argument, shows that entry's image or a launcher icon, and fills the name field. Posting
 * rereads the list and routes by the entry's save state: a "失败" entry is renamed locally, while a
 * "成功" entry goes to RenameFileNamePresenter only when "isline" is "在线". rename writes the whole
 * list back and returns to the "bussiness_commit" screen.
 */
package cn.fennoto.visainterview.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.visainterview.Presenter.RenameFileNamePresenter;
import cn.fennoto.visainterview.Presenter.imp.RenameFileNamePresenterImp;
import cn.fennoto.visainterview.R;
import cn.fennoto.visainterview.common.SP;
import cn.fennoto.visainterview.models.bean.FileBean;
import cn.fennoto.visainterview.ui.activity.MenuActivity;
import cn.fennoto.visainterview.ui.view.RenameView;
import cn.fennoto.visainterview.util.BitmapUtils;
import cn.fennoto.visainterview.util.FragmentUtil;
import cn.fennoto.visainterview.util.GlideSquare;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class RenameOperationFragment extends BaseFragment implements View.OnClickListener, RenameView {

    @Bind(R.id.tv_picoper_cancel)
    TextView tvPicoperCancel;
    @Bind(R.id.rl_picoper_cancel)
    RelativeLayout rlPicoperCancel;
    @Bind(R.id.img_upload_pic)
    ImageView imgUploadPic;
    @Bind(R.id.et_file_name)
    EditText etFileName;
    @Bind(R.id.btn_picoper_postpic)
    Button btnPicoperPostpic;
    @Bind(R.id.pb_up)
    ProgressBar pbUp;
    @Bind(R.id.tv_progress)
    TextView tvProgress;
    @Bind(R.id.ll_progress)
    LinearLayout llProgress;
    String fcustid;
    String userid;
    String FID;
    String pos;
    RenameFileNamePresenter renameFileNamePresenter;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rename_operation, container, false);
        FragmentUtil.getInstance().addFragment(this);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init reads SP through getActivity and loads images through Glide. By onActivityCreated,
        // both the views bound in onCreateView and the activity are available.
        init();
    }

    private void init() {
        pos = getArguments().getString("pos");
        fcustid = (String) SP.get(getActivity(), "customer_code", "");
        userid = (String) SP.get(getActivity(), "UserID", "");
        // The "pos" argument is a decimal string used as a zero-based index into the stored list;
        // for example, "2" selects the third FileBean.
        int position = Integer.valueOf(pos);
        // The preference key is the two strings concatenated: user "u1" with customer "c9" reads
        // key "u1c9". Each user and customer pair therefore keeps its own list.
        String sp = (String) SP.get(getActivity(), userid + fcustid, "");
        Gson gson = new Gson();
        List<FileBean> fileBeen = gson.fromJson(sp,
                new TypeToken<List<FileBean>>() {
                }.getType());
        String filepath = fileBeen.get(position).getFile();
        // A file missing on disk falls back to the launcher icon. Both branches square the image
        // through GlideSquare before showing it.
        if (BitmapUtils.INSTANCE.fileIsExists(filepath)) {
            Glide.with(this)
                    .load(filepath)
                    .transform(new GlideSquare(getContext()))
                    .into(imgUploadPic);
        } else {
            Glide.with(this)
                    .load(R.mipmap.ic_launcher)
                    .transform(new GlideSquare(getContext()))
                    .into(imgUploadPic);
        }
        tvPicoperCancel.setOnClickListener(this);
        btnPicoperPostpic.setOnClickListener(this);
        renameFileNamePresenter = new RenameFileNamePresenterImp(this);
        etFileName.setText(fileBeen.get(position).getName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.tv_picoper_cancel:
                MenuActivity.changeFragment("bussiness_commit", fcustid);
                break;
            case R.id.btn_picoper_postpic:
                int position = Integer.valueOf(pos);
                String isLine = (String) SP.get(this.getContext(), "isline", "");
                // The list is read again here rather than reusing the one from init, so any change
                // stored since the screen opened is seen.
                String s = (String) SP.get(getActivity(), userid + fcustid, "");
                Gson gson = new Gson();
                List<FileBean> fileBeen = gson.fromJson(s,
                        new TypeToken<List<FileBean>>() {
                        }.getType());
                String save = fileBeen.get(position).getSave();
                Log.e("tag", "1111");
                // Save states other than "失败" and "成功" do nothing, and the two checks cannot both
                // hold for one value.
                if (save.equals("失败")) {
                    Log.e("tag", "22222");
                    dialogRename(fileBeen, position, FID);
                }
                if (save.equals("成功")) {
                    Log.e("tag", "3333");
                    if (isLine.equals("在线")) {
                        // The entry's FID is copied into the field and passed on for the
                        // presenter's rename.
                        FID = fileBeen.get(position).getFID();
                        dialogRename(fileBeen, position, FID);
                    } else {
                        showError("离线模式下无法操作");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks the save state again to choose between the local rename and the presenter. The name
     * is read from the edit field at the moment of the click.
     */
    private void dialogRename(List<FileBean> fileBeen, int position, String FID) {
        String filename = etFileName.getText().toString();
        if (fileBeen.get(position).getSave().equals("失败")) {
            rename(fileBeen, position, filename);
        } else {
            renameFileNamePresenter.renameFileName(fileBeen, position, FID, filename);
        }
    }

    @Override
    public Object spGet(final String key, final Object o) {
        return SP.get(getActivity(), key, o);
    }

    @Override
    public void change() {

    }

    @Override
    public void spPut(final String key, final Object o) {
        SP.put(getActivity(), key, o);
    }

    /**
     * As a RenameView method this may also be called by the presenter. Either way it ends with the
     * toast and a return to the "bussiness_commit" screen for the same customer.
     */
    @Override
    public void rename(List<FileBean> fileBeen, int position, String filename) {
        Gson gson = new Gson();
        // Only the chosen entry's name changes. The whole list is then serialized and written back
        // under the same key, replacing the stored copy.
        fileBeen.get(position).setName(filename);
        String list = gson.toJson(fileBeen);
        SP.put(getActivity(), userid + fcustid, list);
        showError("修改成功");
        MenuActivity.changeFragment("bussiness_commit", fcustid);
    }

    @Override
    public void showError(final String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void activityFinish() {

    }

    @Override
    public void showDialog(final String msg) {

    }

    @Override
    public void hideDialog() {

    }
}
