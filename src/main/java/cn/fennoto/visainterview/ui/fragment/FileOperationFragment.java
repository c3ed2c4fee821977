/*
 * Handles one picked file: the uri argument is previewed with Glide, and posting copies the file
 * to a time-named file in the app folder on external storage. Posting also appends a FileBean to
 * the JSON list kept in SP under userid + fcustid and asks SaveFileInfoPresenter to record the
 * file on the server. The server's answer arrives in saveShare, which updates the same list entry
 * through the stored position. Only when there is a reply and WiFi is connected does it start
 * UploadImagePresenter, whose progress comes back through setProgress. Subclasses only supply
 * fileType().
 */
package cn.fennoto.visainterview.ui.fragment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.fennoto.visainterview.Presenter.SaveFileInfoPresenter;
import cn.fennoto.visainterview.Presenter.UploadImagePresenter;
import cn.fennoto.visainterview.Presenter.imp.SaveFileInfoPresenterImp;
import cn.fennoto.visainterview.Presenter.imp.UploadImagePresenterImp;
import cn.fennoto.visainterview.R;
import cn.fennoto.visainterview.common.SP;
import cn.fennoto.visainterview.models.bean.FileBean;
import cn.fennoto.visainterview.models.bean.SaveFileInfo;
import cn.fennoto.visainterview.ui.activity.MenuActivity;
import cn.fennoto.visainterview.ui.view.SaveFileInfoView;
import cn.fennoto.visainterview.util.FragmentUtil;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 照片、视频上传页的共同部分：预览文件，命名后复制到本地文件夹，记入本地文件列表，
 * 保存文件信息到服务器，连着WiFi时接着上传文件。
 */
public abstract class FileOperationFragment extends BaseFragment implements View.OnClickListener, SaveFileInfoView {
    ImageView imgUploadPic;
    EditText etFileName;
    Button btnPicoperPostpic;
    ProgressBar pbUp;
    TextView tvProgress;
    LinearLayout llProgress;
    /**
     * uri comes from the fragment arguments; userid and fcustid are read from SP and together form
     * the SP key of the list.
     */
    String uri, userid, fcustid;
    int position;//新文件在本地列表中的位置
    SaveFileInfoPresenter saveFileInfoPresenter;
    UploadImagePresenter uploadImagePresenter;

    /**
     * 文件种类：jpg 或 3gp
     */
    abstract String fileType();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rename_operation, container, false);
        // Registers this fragment with FragmentUtil each time the view is built.
        FragmentUtil.getInstance().addFragment(this);
        imgUploadPic = (ImageView) view.findViewById(R.id.img_upload_pic);
        etFileName = (EditText) view.findViewById(R.id.et_file_name);
        btnPicoperPostpic = (Button) view.findViewById(R.id.btn_picoper_postpic);
        pbUp = (ProgressBar) view.findViewById(R.id.pb_up);
        tvProgress = (TextView) view.findViewById(R.id.tv_progress);
        llProgress = (LinearLayout) view.findViewById(R.id.ll_progress);
        view.findViewById(R.id.tv_picoper_cancel).setOnClickListener(this);
        btnPicoperPostpic.setOnClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The arguments must hold "uri"; without it, Uri.parse receives null and throws.
        uri = getArguments().getString("uri");
        userid = (String) SP.get(getActivity(), "UserID", "");
        fcustid = (String) SP.get(getActivity(), "customer_code", "");
        Glide.with(this).load(Uri.parse(uri)).into(imgUploadPic);
        saveFileInfoPresenter = new SaveFileInfoPresenterImp(this);
        uploadImagePresenter = new UploadImagePresenterImp(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_picoper_cancel:
                change();
                break;
            case R.id.btn_picoper_postpic:
                post();
                break;
        }
    }

    private void post() {
        String name = etFileName.getText().toString();
        // For example, 1500000000000 with fileType() "jpg" gives 1500000000000.jpg.
        String filename = System.currentTimeMillis() + "." + fileType();
        File file = new File(Environment.getExternalStorageDirectory() + "/cn.fennoto.visainterview.file/" + filename);
        try {
            copy(Uri.parse(uri), file);
        } catch (IOException e) {
            showError("文件保存失败");
            return;
        }
        // These are the values LocService last stored; loctype falls back to "1" and the
        // coordinates to "" when no fix has been saved.
        String loctype = (String) SP.get(getContext(), "loctype", "1");
        String longitude = (String) SP.get(getContext(), "Longitude", "");
        String latitude = (String) SP.get(getContext(), "Latitude", "");
        String street = (String) SP.get(getContext(), "street", "");
        FileBean fileBean = new FileBean();
        fileBean.setFile(file.getPath());
        fileBean.setFilename(filename);
        fileBean.setFiletype(fileType());
        fileBean.setName(name);
        // Defaults for a record the server has not confirmed; saveShare replaces save with the
        // server result when one arrives.
        fileBean.setResult("否");
        fileBean.setSave("失败");
        fileBean.setLoctype(loctype);
        fileBean.setLongitude(longitude);
        fileBean.setLatitude(latitude);
        fileBean.setStreet(street);
        List<FileBean> list = storedList();
        list.add(fileBean);
        // Index of the new entry; saveShare looks the entry up again by this number, so the stored
        // list must not change in between.
        position = list.size() - 1;
        // The key is a plain concatenation: userid "12" and fcustid "A3" give "12A3".
        spPut(userid + fcustid, new Gson().toJson(list));
        // Blocks repeat posts until canClick() runs after the reply.
        btnPicoperPostpic.setClickable(false);
        showProgress("文件保存中");
        // isWifi() is evaluated once, at posting time.
        saveFileInfoPresenter.saveFileInfo(fcustid, fileType(), filename, name, loctype, longitude, latitude, street, isWifi());
    }

    private void copy(Uri from, File to) throws IOException {
        // Creates the app folder if it is absent; if the folder cannot be made, FileOutputStream
        // then throws an IOException.
        to.getParentFile().mkdirs();
        InputStream in = getContext().getContentResolver().openInputStream(from);
        OutputStream out = new FileOutputStream(to);
        byte[] buffer = new byte[8192];
        int len;
        // Copies in 8 KB chunks until read returns -1.
        while ((len = in.read(buffer)) > 0) {
            out.write(buffer, 0, len);
        }
        in.close();
        out.close();
    }

    private List<FileBean> storedList() {
        String json = (String) SP.get(getActivity(), userid + fcustid, "");
        // Gson returns null for the empty default string, so the first post starts from a new
        // list.
        List<FileBean> list = new Gson().fromJson(json, new TypeToken<List<FileBean>>() {
        }.getType());
        return list != null ? list : new ArrayList<FileBean>();
    }

    private boolean isWifi() {
        ConnectivityManager connectivity = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        // Having no active network counts as not being on WiFi.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 服务器保存了文件信息时记下FID和结果，连着WiFi时上传文件；没有结果时文件只保存在本地（失败）。
     */
    @Override
    public void saveShare(SaveFileInfo data, boolean wifi) {
        hideProgress();
        List<FileBean> list = storedList();
        // Re-reads the list from SP and picks the entry by the position saved in post().
        FileBean fileBean = list.get(position);
        if (data != null) {
            fileBean.setFID(data.getFID());
            fileBean.setSave(data.getFResult());
        }
        // Written back even without a server reply, so that entry keeps save "失败" and no FID.
        spPut(userid + fcustid, new Gson().toJson(list));
        // There are three outcomes. A reply on WiFi starts the upload and keeps the button
        // disabled. A reply off WiFi re-enables the button and returns to the bussiness_commit
        // page. No reply only re-enables the button and stays on this page.
        if (data != null && wifi) {
            uploadImagePresenter.uploadImage(getContext(), new File(fileBean.getFile()), fcustid, fileBean.getFilename(), data.getFID());
        } else {
            canClick();
            if (data != null) {
                change();
            }
        }
    }

    @Override
    public void setProgress(float percent) {
        llProgress.setVisibility(View.VISIBLE);
        // percent is truncated, so 99.7 shows as 99%; only a value that reaches 100 after
        // truncation hides the bar and switches to the text progress dialog.
        pbUp.setProgress((int) percent);
        tvProgress.setText((int) percent + "%");
        if ((int) percent == 100) {
            llProgress.setVisibility(View.INVISIBLE);
            showProgress("文件上传中");
        }
    }

    @Override
    public boolean isNetworkAvailable() {
        // Delegates to the static check in BussinessCommitFragment, using this fragment's context.
        return BussinessCommitFragment.isNetworkAvailable(getContext());
    }

    @Override
    public void change() {
        // Switches the host MenuActivity to the bussiness_commit page for the same customer.
        MenuActivity.changeFragment("bussiness_commit", fcustid);
    }

    @Override
    public void canClick() {
        btnPicoperPostpic.setClickable(true);
    }

    @Override
    public void spPut(String key, Object value) {
        SP.put(getActivity(), key, value);
    }

    @Override
    public Object spGet(String key, Object defaultObject) {
        return SP.get(getActivity(), key, defaultObject);
    }

    @Override
    public void activityFinish() {
    }

    @Override
    public void showDialog(String msg) {
        showProgress(msg);
    }

    @Override
    public void hideDialog() {
        hideProgress();
    }

    @Override
    public void showError(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
}
