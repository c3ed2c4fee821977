/*
 * Shows one customer's business bill and the photo and video files attached to it, and drives
 * saving, uploading, deleting and final submission of those files. The file list is stored as JSON
 * in SP under the key userid + fcustid. Most actions read it fresh, change it, write it back and
 * rebuild the grid adapter from it. The presenters built in initData report back through the
 * overridden view methods setData, saveShare, saveIcon, delete and setProgress. A commit goes from
 * isCanPost to submitBill, and the bill itself is submitted from upSub only once every stored
 * entry reads "上传成功".
 */
package cn.fennoto.visainterview.ui.fragment;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.visainterview.Presenter.DeleteFileInfoPresenter;
import cn.fennoto.visainterview.Presenter.GetBillDetailPresenter;
import cn.fennoto.visainterview.Presenter.ReSaveFileInfoPresenter;
import cn.fennoto.visainterview.Presenter.ReUploadFilePresenter;
import cn.fennoto.visainterview.Presenter.RenameFileNamePresenter;
import cn.fennoto.visainterview.Presenter.SubmitBillPresenter;
import cn.fennoto.visainterview.Presenter.imp.DeleteFileInfoPresenterImp;
import cn.fennoto.visainterview.Presenter.imp.GetBillDetailPresenterImp;
import cn.fennoto.visainterview.Presenter.imp.ReSaveFileInfoPresenterImp;
import cn.fennoto.visainterview.Presenter.imp.ReUploadFilePresenterImp;
import cn.fennoto.visainterview.Presenter.imp.SubmitBillPresenterImp;
import cn.fennoto.visainterview.R;
import cn.fennoto.visainterview.adapter.GvBussinessAdapter;
import cn.fennoto.visainterview.common.SP;
import cn.fennoto.visainterview.diy.ActionSheetDialog;
import cn.fennoto.visainterview.diy.MyGridView;
import cn.fennoto.visainterview.models.bean.FileBean;
import cn.fennoto.visainterview.models.bean.FileDetail;
import cn.fennoto.visainterview.models.bean.ListBill;
import cn.fennoto.visainterview.models.bean.SaveFileInfo;
import cn.fennoto.visainterview.ui.activity.MenuActivity;
import cn.fennoto.visainterview.ui.view.GetBillDetailView;
import cn.fennoto.visainterview.ui.view.ReSaveFileInfoView;
import cn.fennoto.visainterview.util.BitmapUtils;
import cn.fennoto.visainterview.util.FragmentUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/*
业务提交实现
 */
public class BussinessCommitFragment extends BaseFragment implements View.OnClickListener, GetBillDetailView, ReSaveFileInfoView {

    @Bind(R.id.ll_back)
    LinearLayout llBack;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.img_online)
    ImageView imgOnline;
    @Bind(R.id.img_offline)
    ImageView imgOffline;
    @Bind(R.id.rl_online)
    RelativeLayout rlOnline;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.ll_item)
    LinearLayout llItem;
    @Bind(R.id.tv_business_video)
    TextView tvBusinessVideo;
    @Bind(R.id.left_view)
    View leftView;
    @Bind(R.id.tv_business_picture)
    TextView tvBusinessPicture;
    @Bind(R.id.right_view)
    View rightView;
    @Bind(R.id.tv_business_commit)
    TextView tvBusinessCommit;
    @Bind(R.id.pb_up)
    ProgressBar pbUp;
    @Bind(R.id.tv_progress)
    TextView tvProgress;
    @Bind(R.id.llProgress)
    LinearLayout llProgress;
    @Bind(R.id.gv_bussiness)
    MyGridView gvBussiness;
    @Bind(R.id.scroll)
    ScrollView scroll;

    /**
     * Bill keys other than "文件". Both initData and setData append to it and sort it before rows
     * are built from it.
     */
    private List<String> lstr = new ArrayList<>();
    private Uri photoUri;//摄像头照片的uri
    /**
     * The in-memory file entries. setData keeps it in step with the JSON stored under userid +
     * fcustid.
     */
    List<FileBean> filelist = new ArrayList<>();
    GvBussinessAdapter gvBussinessAdapter;
    GetBillDetailPresenter getBillDetailPresenter;
    ReUploadFilePresenter uploadFilePresenter;
    String userid, fcustid;
    SubmitBillPresenter submitBillPresenter;
    DeleteFileInfoPresenter deleteFileInfoPresenter;
    ReSaveFileInfoPresenter saveFileInfoPresenter;
    /**
     * Filled from the chosen entry by the grid's re-upload action just before it calls a
     * presenter.
     */
    String filename, filetype, file, filenote, loctype, Longitude, Latitude, street;
    RenameFileNamePresenter renameFileNamePresenter;
    String imgPath, FID;
    String filebytes;
    boolean isHasFile = false;
    boolean isHasFid = false;
    /**
     * Cleared by upSub when any stored entry is not yet uploaded, and set back to true at the end
     * of every upSub.
     */
    boolean isAllUp = true;//是否全部上传完成
    public static boolean isReUpload = false;
    /**
     * Static, so it outlives a single fragment instance. While it is true, saveIcon counts
     * finished uploads and saveShare leaves the spinner off, because the upload dialog shows the
     * counts instead.
     */
    public static boolean isCommit = false;
    /**
     * Counts of "jpg" and "3gp" entries, recomputed from zero by every isCanPost.
     */
    int jpgnum = 0;
    int videonum = 0;
    /**
     * Keeps the background from being dimmed again on every progress update of the same upload.
     */
    boolean flag = false;//是否正在显示百分比dialog
    /**
     * Uploads finished during the current commit. max is the number that were still pending when
     * the commit began.
     */
    public int min = 0;
    /**
     * Read by submitBill and reset to false in upSub. This class never sets it to true.
     */
    public static boolean isHasUp = false;//是否有正在上传
    public int max = 0;
    /**
     * -1 means no missing file was found. Otherwise upSub ends the commit when min reaches this
     * value. Example: a pending entry B followed by an entry C whose file is missing gives k = 1,
     * so the commit stops once B's upload is counted.
     */
    int k = -1;//缺失文件之前未上传的文件数

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views are bound inside this inflated layout. onActivityCreated needs them, which is
        // why initData waits until then.
        View view = inflater.inflate(R.layout.fragment_bussiness_commit, container, false);
        FragmentUtil.getInstance().addFragment(this);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs only after onCreateView, so every bound field is already set when initData uses it.
        initData();

    }

    private void initData() {
        // An empty default for either value makes the list key userid + fcustid fall back to
        // whatever part is present.
        userid = (String) SP.get(getActivity(), "UserID", "");
        fcustid = (String) SP.get(getActivity(), "customer_code", "");
        title.setText("业务项目");

        // The online indicator follows the stored "isline" value. Any value other than "离线",
        // including the default "在线", shows the online icon.
        String isline = (String) SP.get(getContext(), "isline", "在线");
        if (isline.equals("离线")) {
            imgOnline.setVisibility(View.INVISIBLE);
            imgOffline.setVisibility(View.VISIBLE);
        } else {
            imgOnline.setVisibility(View.VISIBLE);
            imgOffline.setVisibility(View.INVISIBLE);

        }

        // Every presenter gets this fragment as its view. The bill detail is requested at once for
        // fcustid.
        submitBillPresenter = new SubmitBillPresenterImp(this);
        deleteFileInfoPresenter = new DeleteFileInfoPresenterImp(this);
        saveFileInfoPresenter = new ReSaveFileInfoPresenterImp(this);
        uploadFilePresenter = new ReUploadFilePresenterImp(this);
        getBillDetailPresenter = new GetBillDetailPresenterImp(this);
        getBillDetailPresenter.getBillDetail(fcustid);
        llBack.setOnClickListener(this);
        tvBusinessVideo.setOnClickListener(this);
        tvBusinessPicture.setOnClickListener(this);
        tvBusinessCommit.setOnClickListener(this);
        rlOnline.setOnClickListener(this);

        // Runs when there is no network and the user has just come back from the photo or video
        // screen. The grid and bill rows are then rebuilt from the copies cached in SP.
        if ((!isNetworkAvailable(getContext()) && PictureOperationFragment.isBack)
                || ((!isNetworkAvailable(getContext()) && VideoOperationFragment.isBack))) {
            Gson gson = new Gson();
            // May deserialize to null when nothing is cached yet. setAdapter then gets a null
            // list.
            String str = (String) SP.get(getActivity(), userid + fcustid, "");
            filelist = gson.fromJson(str, new TypeToken<List<FileBean>>() {
            }.getType());


            // setData stores "billlist"; before it ever has, the default gives an empty list.
            String bill = (String) SP.get(getActivity(), "billlist", "[]");
            List<ListBill> billlist = gson.fromJson(bill, new TypeToken<List<ListBill>>() {
            }.getType());
            for (int i = 0; i < billlist.size(); i++) {
                if (!billlist.get(i).getKey().equals("文件"))
                    lstr.add(billlist.get(i).getKey());
            }
            Collections.sort(lstr);
            // Rows follow the sorted key order. Each key matches every entry that has it, and
            // values starting with "客户内码" get no row.
            for (int j = 0; j < lstr.size(); j++) {
                for (int i = 0; i < billlist.size(); i++) {
                    if (lstr.get(j).equals(billlist.get(i).getKey()) && !(billlist.get(i).getValue().startsWith("客户内码")) && !billlist.get(i).getKey().equals("文件")) {
                        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_bus, llItem, false);
                        TextView textvalue = (TextView) view.findViewById(R.id.tv_itembus_sendnumber);
                        textvalue.setText(billlist.get(i).getValue());
                        llItem.addView(view);
                    }
                }

            }

            setAdapter();
            scroll.setVisibility(View.VISIBLE);
            // Clearing both flags makes this cache path run once for each return from those
            // screens.
            PictureOperationFragment.isBack = false;
            VideoOperationFragment.isBack = false;
        }


    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, so no code that touches a view may run after this.
        ButterKnife.unbind(this);
    }

    @Override
    public void setProgress(float num) {
        if (!flag) {
            dimBackground(1.0f, 0.5f);
            flag = true;
        }

        llProgress.setVisibility(View.VISIBLE);
        // The cast truncates, so 99.9 shows as 99, and the finishing branch runs only for values
        // from 100 up to just under 101.
        pbUp.setProgress((int) num);
        tvProgress.setText((int) num + "%");
        if ((int) num == 100) {
            llProgress.setVisibility(View.INVISIBLE);
            showProgress("文件上传中");
            dimBackground(0.5f, 1.0f);
            flag = false;
        }

    }

    /**
     * Animates the window's alpha from one value to the other over 500 ms, writing the window
     * attributes on every frame. The window is taken once, when the animation starts.
     */
    private void dimBackground(final float from, float to) {
        final Window window = getActivity().getWindow();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(from, to);
        valueAnimator.setDuration(500);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.alpha = (float) animation.getAnimatedValue();
                window.setAttributes(params);
            }
        });
        valueAnimator.start();
    }

    @Override
    public Object spGet(String userinfo, Object object) {
        return SP.get(getActivity(), userinfo, object);
    }

    @Override
    public void activityFinish() {

    }

    @Override
    public void showDialog(String error) {
        // Error and status texts alike go to the progress spinner, not to a toast.
        showProgress(error);
    }

    @Override
    public void hideDialog() {
        hideProgress();
    }

    @Override
    public void showError(String error) {
        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setData(List<ListBill> data) {

        Gson gson = new Gson();

        List<FileDetail> fidList = new ArrayList<>();

        // Gson gives null for an empty or missing string, so filelist can be null from this point
        // on.
        String str = (String) SP.get(getActivity(), userid + fcustid, "");
        filelist = gson.fromJson(str, new TypeToken<List<FileBean>>() {
        }.getType());

        // The same list object as filelist, not a copy. Removing from filelist below also shrinks
        // copyList and its size.
        List<FileBean> copyList = filelist;

        String billlist = gson.toJson(data);

        // Cached for initData's offline path.
        SP.put(getActivity(), "billlist", billlist);

        List<FileBean> reList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (!data.get(i).getKey().equals("文件"))
                lstr.add(data.get(i).getKey());
        }
        Collections.sort(lstr);
        for (int j = 0; j < lstr.size(); j++) {
            for (int i = 0; i < data.size(); i++) {
                // Same row rule as in initData: sorted key order, with values starting with "客户内码"
                // left out.
                if (lstr.get(j).equals(data.get(i).getKey()) && !(data.get(i).getValue().startsWith("客户内码")) && !data.get(i).getKey().equals("文件")) {
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.item_bus, llItem, false);
                    TextView textvalue = (TextView) view.findViewById(R.id.tv_itembus_sendnumber);
                    textvalue.setText(data.get(i).getValue());
                    llItem.addView(view);
                }
            }

        }
        scroll.setVisibility(View.VISIBLE);
        // Finds the "文件" entry. If there are several, the last one wins, because fidList is
        // cleared for each.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getKey().equals("文件")) {
                isHasFile = true;
                fidList.clear();
                // The server sends either a single JSON object or an array. A value starting with
                // "{" is wrapped into a one-item list. Either way the list is also stored under
                // "fidList".
                if ((String.valueOf(data.get(i).getValue().charAt(0)).equals("{"))) {
                    FileDetail fileDetail = gson.fromJson(data.get(i).getValue(), FileDetail.class);
                    fidList.add(fileDetail);


                    String str1 = gson.toJson(fidList);
                    SP.put(getContext(), "fidList", str1);
                }
                else {
                    fidList = gson.fromJson(data.get(i).getValue(), new TypeToken<List<FileDetail>>() {
                    }.getType());
                    SP.put(getContext(), "fidList", data.get(i).getValue());
                }
            }
        }
        // Reconciliation runs only when something was stored locally.
        if (!(copyList == null || copyList.size() == 0)) {


            for (int i = 0; i < copyList.size(); i++) {

                // Without any "文件" entry, every local entry that has an FID is dropped and its
                // file deleted, and "fidList" is blanked. i steps back after a removal so that the
                // entry shifted into its place is not skipped.
                if (isHasFile == false) {


                    if (!(filelist.get(i).getFID() == (null) || filelist.get(i).getFID().equals(""))) {
                        String file = filelist.get(i).getFile();
                        filelist.remove(i);
                        i--;

                        if (BitmapUtils.INSTANCE.fileIsExists(file)) {
                            deleteFile(file);
                        }
                    }
                    SP.put(getContext(), "fidList", "");

                }
                // When the server lists no files, entries whose save state is "成功" are dropped and
                // their files deleted.
                if (fidList == null || fidList.size() == 0) {

                    for (int j = 0; j < copyList.size(); j++) {
                        if (copyList.get(j).getSave().equals("成功")) {
                            String file = filelist.get(j).getFile();
                            filelist.remove(j);
                            j--;
                            if (BitmapUtils.INSTANCE.fileIsExists(file)) {
                                deleteFile(file);
                            }
                        }
                    }

                } else if (!(filelist.get(i).getFID() == null || filelist.get(i).getFID().equals(""))) {


                    // Sets isHasFid when this entry's FID appears among the server's files.
                    for (int j = 0; j < fidList.size(); j++) {
                        if (fidList.get(j).getFID().equals(filelist.get(i).getFID())) {
                            isHasFid = true;
                        }
                    }

                }


            }
            // Without any "文件" entry, entries saved as "成功" are removed once more, this time
            // without deleting their files.
            if (isHasFile == false) {
                for (int i = 0; i < copyList.size(); i++) {
                    if ((copyList.get(i).getSave().equals("成功"))) {
                        filelist.remove(i);
                        i--;
                    }
                }

            }
            if (isHasFile == true) {

                // Entries whose FID is null were never saved on the server, so they go into reList
                // unchanged. Every saved entry is then rebuilt from the server's list.
                for (int i = 0; i < copyList.size(); i++) {
                    if (copyList.get(i).getFID() == null) {


                        reList.add(copyList.get(i));
                    }
                }
                if (!(fidList.size() == 0)) {
                    for (int i = 0; i < fidList.size(); i++) {
                        FileBean fileBean = new FileBean();
                        fileBean.setFID(fidList.get(i).getFID());
                        fileBean.setFiletype(fidList.get(i).getFiletype());
                        // The local path is always the folder "cn.fennoto.visainterview.file" on
                        // external storage plus the server filename.
                        fileBean.setFile(Environment.getExternalStorageDirectory() + "/cn.fennoto.visainterview.file/" + fidList.get(i).getFilename());
                        fileBean.setName(fidList.get(i).getFileinstruction());
                        fileBean.setFilename(fidList.get(i).getFilename());
                        // A non-empty upload time means the server has the file content, giving
                        // "上传成功". An empty one gives "否". The add time decides the save state in
                        // the same way.
                        if (!fidList.get(i).getUptime().equals("")) {
                            fileBean.setResult("上传成功");
                        } else {
                            fileBean.setResult("否");
                        }
                        if (!fidList.get(i).getAddTime().equals("")) {
                            fileBean.setSave("成功");
                        } else {
                            fileBean.setSave("否");
                        }
                        reList.add(fileBean);
                    }
                }
            }
            // An empty reList leaves filelist as the steps above reconciled it.
            if (!(reList.size() == 0)) {
                filelist = reList;
            }

            String str1 = gson.toJson(filelist);
            SP.put(getActivity(), userid + fcustid, str1);


            setAdapter();
        }
        // If no local entry survives, the list is built entirely from the server's files, or stays
        // empty, and is stored.
        if ((filelist == null || filelist.size() == 0)) {
            filelist = new ArrayList<>();

            if (!(fidList.size() == 0)) {
                for (int i = 0; i < fidList.size(); i++) {
                    // Logs the running size of the list as each entry is added.
                    Log.e("tag", String.valueOf(filelist.size()));
                    FileBean fileBean = new FileBean();
                    fileBean.setFID(fidList.get(i).getFID());
                    fileBean.setFiletype(fidList.get(i).getFiletype());
                    fileBean.setFile(Environment.getExternalStorageDirectory() + "/cn.fennoto.visainterview.file/" + fidList.get(i).getFilename());
                    fileBean.setName(fidList.get(i).getFileinstruction());
                    fileBean.setFilename(fidList.get(i).getFilename());
                    if (!fidList.get(i).getUptime().equals("")) {
                        fileBean.setResult("上传成功");
                    } else {
                        fileBean.setResult("否");
                    }
                    if (!fidList.get(i).getAddTime().equals("")) {
                        fileBean.setSave("成功");
                    } else {
                        fileBean.setSave("否");
                    }
                    filelist.add(fileBean);
                }
            }
            setAdapter();
            String str2 = gson.toJson(filelist);
            SP.put(getContext(), userid + fcustid, str2);
        }


    }

    /**
     * Each call makes a fresh adapter over filelist. A tap opens an action sheet for that
     * position. The actions read the list again from SP and index it by the tapped position, so
     * they hit the right entry only while the grid and the stored JSON agree.
     */
    private void setAdapter() {
        gvBussinessAdapter = new GvBussinessAdapter(getContext(), filelist);
        gvBussiness.setAdapter(gvBussinessAdapter);
        gvBussiness.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int positions, long l) {
                new ActionSheetDialog(getActivity())
                        .builder()
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem("重命名", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {

                                // The position goes across as a string. The rename screen is
                                // reached through MenuActivity.
                                MenuActivity.changeFragment("rename", String.valueOf(positions));
                            }
                        }).addSheetItem("重新上传", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Unlike initData, the default here is "", so a missing "isline" counts as
                        // offline.
                        String isLine = (String) SP.get(getContext(), "isline", "");
                        String str = (String) SP.get(getActivity(), userid + fcustid, "");
                        Gson gson = new Gson();

                        List<FileBean> list = gson.fromJson(str, new TypeToken<List<FileBean>>() {
                        }.getType());
                        String save = list.get(positions).getSave();
                        String file = list.get(positions).getFile();
                        // File existence is checked before the online state, so a missing file
                        // reports "文件不存在，无法操作" even when offline.
                        if (!BitmapUtils.INSTANCE.fileIsExists(file)) {
                            showError("文件不存在，无法操作");
                        } else if (isLine.equals("在线")) {
                            // A saved entry already has an FID and goes straight to upload. An
                            // unsaved entry first has its info saved, and the upload starts from
                            // saveShare once it gets a saved result.
                            if (save.equals("成功")) {
                                String result = list.get(positions).getResult();
                                if (result.equals("上传成功")) {
                                    showError("文件已经上传");
                                } else {
                                    showProgress("文件上传中");
                                    FID = list.get(positions).getFID();
                                    file = list.get(positions).getFile();
                                    filename = list.get(positions).getFilename();

                                    File file1 = new File(file);
                                    // Disables the back button and the bottom tabs until canClick
                                    // re-enables them.
                                    notClick();
                                    uploadFilePresenter.reuploadImage(getContext(), file1, fcustid, filename, positions, FID);
                                }

                            } else {
                                showProgress("文件保存中");
                                filename = list.get(positions).getFilename();
                                filetype = list.get(positions).getFiletype();
                                file = list.get(positions).getFile();
                                filenote = list.get(positions).getName();
                                // The location comes from the latest values stored in SP, not from
                                // the entry. loctype defaults to "1".
                                loctype = (String) SP.get(getContext(), "loctype", "1");
                                Longitude = (String) SP.get(getContext(), "Longitude", "");
                                Latitude = (String) SP.get(getContext(), "Latitude", "");
                                street = (String) SP.get(getContext(), "street", "");
                                saveFileInfoPresenter.saveFileInfo(fcustid, filetype, filename, filenote, loctype, Longitude, Latitude, street, positions);
                            }
                        } else {
                            showError("离线模式下无法操作");
                        }


                    }
                })
                        .addSheetItem("删除", ActionSheetDialog.SheetItemColor.Black,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        String isLine = (String) SP.get(getContext(), "isline", "");
                                        String str = (String) SP.get(getActivity(), userid + fcustid, "");
                                        Gson gson = new Gson();
                                        List<FileBean> list = gson.fromJson(str, new TypeToken<List<FileBean>>() {
                                        }.getType());
                                        String save = list.get(positions).getSave();
                                        // A "失败" entry exists only locally and is removed right
                                        // away. A "成功" entry needs the server delete first, which
                                        // needs the online state. Entries with any other save
                                        // state are left as they are.
                                        if (save.equals("失败")) {
                                            Log.e("tag", list.get(positions).getSave());
                                            delete(list, positions);
                                        }
                                        if (save.equals("成功")) {
                                            if (isLine.equals("在线")) {
                                                showProgress("文件删除中");
                                                String fid = list.get(positions).getFID();
                                                Log.e("tag", fid);
                                                deleteFileInfoPresenter.
                                                        deleteFileInfo(fid, list, positions);
                                            } else {
                                                showError("离线模式下无法操作");
                                            }

                                        }
                                    }
                                }).show();

            }


        });
    }

    @Override
    public void delete(List<FileBean> list, int position) {
        hideProgress();
        Gson gson = new Gson();
        String file = list.get(position).getFile();

        // The result is ignored. A path that is not an existing file still lets the entry be
        // removed.
        deleteFile(file);
        list.remove(position);
        gvBussinessAdapter = new GvBussinessAdapter(getContext(), list);
        gvBussiness.setAdapter(gvBussinessAdapter);
        gvBussinessAdapter.notifyDataSetChanged();
        String str1 = gson.toJson(list);
        SP.put(getActivity(), userid + fcustid, str1);
    }

    /**
     * Returns true only when the path is an existing regular file and the delete succeeds.
     * Directories and missing paths return false.
     */
    public boolean deleteFile(String file) {
        File fil = new File(file);

        if (fil.isFile()) {
            if (fil.exists()) {
                return fil.delete();
            }
        }
        return false;
    }

    @Override
    public void saveShare(SaveFileInfo saveFileInfo, int position, List<FileBean> listfile) {

        hideProgress();
        // A null list is replaced by an empty one, so position must then be valid for it.
        if (listfile == null) {
            listfile = new ArrayList<>();
        }
        if (!(listfile == null)) {
            String filename = listfile.get(position).getFilename();
            String filetype = listfile.get(position).getFiletype();
            String file = listfile.get(position).getFile();
            String filenote = listfile.get(position).getName();
            String loctype = listfile.get(position).getLoctype();
            String longitude = listfile.get(position).getLongitude();
            String latitude = listfile.get(position).getLatitude();
            String street = listfile.get(position).getStreet();
            listfile.get(position).setResult("否");
            // Every field is written back with the value just read, so only result, and possibly
            // FID and save, actually change.
            listfile.get(position).setName(filenote);
            listfile.get(position).setFile(file);
            listfile.get(position).setFilename(filename);
            listfile.get(position).setFiletype(filetype);

            listfile.get(position).setLatitude(latitude);
            listfile.get(position).setLoctype(loctype);
            listfile.get(position).setLongitude(longitude);
            listfile.get(position).setStreet(street);
            if (!(saveFileInfo == null)) {
                if (!isCommit) {
                    showProgress("文件上传中");
                }
                // FID and the save state come from the server reply, and the upload is sent with
                // that FID.
                listfile.get(position).setFID(saveFileInfo.getFID());
                listfile.get(position).setSave(saveFileInfo.getFResult());
                FID = saveFileInfo.getFID();
                File file1 = new File(file);
                notClick();
                uploadFilePresenter.reuploadImage(getContext(), file1, fcustid, filename, position, FID);
            }
            Gson gson = new Gson();
            String str1 = gson.toJson(listfile);
            SP.put(getActivity(), userid + fcustid, str1);
        }
    }

    /**
     * Paired with canClick. Both touch the same five views, which keeps the user on this screen
     * while an upload runs.
     */
    private void notClick() {
        llBack.setClickable(false);
        MenuActivity.llFtBussiness.setClickable(false);
        MenuActivity.llFtAttend.setClickable(false);
        MenuActivity.llFtGps.setClickable(false);
        MenuActivity.llFtHome.setClickable(false);
    }


    @Override
    public void saveIcon(List<FileBean> listfile, int position) {
        if (isCommit) {
            min++;
            showUpDialog("正在上传", String.valueOf(min), String.valueOf(max));
        }

        upSub();
    }

    private void upSub() {

        // All uploads queued before the missing file have finished, so the upload dialog closes
        // and the commit ends without submitting.
        if (k == min) {
            hideUp();
            isCommit = false;
        }
        isHasUp = false;
        // Re-reads the stored list rather than filelist, so the grid shows what the presenters
        // stored.
        String str = (String) SP.get(getActivity(), userid + fcustid, "");
        Gson gson = new Gson();
        List<FileBean> list = gson.fromJson(str, new TypeToken<List<FileBean>>() {
        }.getType());
        if (list != null) {

            gvBussinessAdapter = new GvBussinessAdapter(getContext(), list);
            gvBussiness.setAdapter(gvBussinessAdapter);
            gvBussinessAdapter.notifyDataSetChanged();
            // One entry with any other result blocks submission. Example: results "上传成功" and "否"
            // leave isAllUp false, and nothing is submitted.
            for (int i = 0; i < list.size(); i++) {
                String result = list.get(i).getResult();
                if (!result.equals("上传成功")) {
                    isAllUp = false;
                }
            }
        }
        // Submission needs both conditions. Outside a commit, finished uploads only refresh the
        // grid.
        if (isAllUp == true && isCommit) {

            hideUp();
            Log.e("tag", "333");
            showDialog("业务提交中");

            submitBillPresenter.submitBill();
            isCommit = false;
        }
        // Reset here because the loop can only clear it. The next check starts from true again.
        isAllUp = true;
    }

    @Override
    public void saveIcon() {
        upSub();
    }

    @Override
    public void spPut(String userinfo, Object object) {
        SP.put(getActivity(), userinfo, object);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                MenuActivity.changeFragment("bussiness", null);
                break;
            case R.id.rl_online:
                // Toggles the indicator pair and stores the matching "isline" value. The
                // onActivityResult paths also read this state.
                if (imgOnline.getVisibility() == View.VISIBLE) {
                    imgOnline.setVisibility(View.INVISIBLE);
                    imgOffline.setVisibility(View.VISIBLE);
                    SP.put(getActivity(), "isline", "离线");
                } else if (imgOffline.getVisibility() == View.VISIBLE) {
                    imgOffline.setVisibility(View.INVISIBLE);
                    imgOnline.setVisibility(View.VISIBLE);
                    SP.put(getActivity(), "isline", "在线");
                }
                break;
            case R.id.tv_business_video:
                tvBusinessVideo.setTextColor(getResources().getColor(R.color.white));
                tvBusinessPicture.setTextColor(getResources().getColor(R.color.text_color));
                tvBusinessCommit.setTextColor(getResources().getColor(R.color.text_color));
                tvBusinessVideo.setBackgroundResource(R.drawable.bg_leftcorner_bule);
                tvBusinessPicture.setBackgroundResource(R.color.transparent);
                tvBusinessCommit.setBackgroundResource(R.drawable.bg_rightcorner_trans);
                leftView.setVisibility(View.GONE);
                rightView.setVisibility(View.VISIBLE);
                upVideofile();
                break;
            case R.id.tv_business_picture:
                tvBusinessVideo.setTextColor(getResources().getColor(R.color.text_color));
                tvBusinessPicture.setTextColor(getResources().getColor(R.color.white));
                tvBusinessCommit.setTextColor(getResources().getColor(R.color.text_color));
                tvBusinessVideo.setBackgroundResource(R.drawable.bg_leftcorner_trans);
                tvBusinessPicture.setBackgroundResource(R.color.colortip);
                tvBusinessCommit.setBackgroundResource(R.drawable.bg_rightcorner_trans);
                leftView.setVisibility(View.GONE);
                rightView.setVisibility(View.GONE);
                upPicfile();
                break;
            case R.id.tv_business_commit:
                tvBusinessVideo.setTextColor(getResources().getColor(R.color.text_color));
                tvBusinessPicture.setTextColor(getResources().getColor(R.color.text_color));
                tvBusinessCommit.setTextColor(getResources().getColor(R.color.white));
                tvBusinessVideo.setBackgroundResource(R.drawable.bg_leftcorner_trans);
                tvBusinessPicture.setBackgroundResource(R.color.transparent);
                tvBusinessCommit.setBackgroundResource(R.drawable.bg_rightcorner_bule);
                leftView.setVisibility(View.VISIBLE);
                rightView.setVisibility(View.GONE);
                // The commit starts only after its count checks and the confirm dialog.
                isCanPost();
                break;
        }
    }

    /**
     * Counts the stored "jpg" and "3gp" entries and checks them against the limits in SP. Example:
     * 3 jpg and 1 3gp with limits 2 to 5 and 1 to 2 pass every check, and the confirm dialog
     * opens. Other file types count toward neither limit.
     */
    private void isCanPost() {
        jpgnum = 0;
        videonum = 0;
        String str = (String) SP.get(getActivity(), userid + fcustid, "");
        Gson gson = new Gson();
        List<FileBean> list = gson.fromJson(str, new TypeToken<List<FileBean>>() {
        }.getType());
        if (list == null || list.size() == 0) {
            showError("没有文件，无法提交业务");
        } else {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getFiletype().equals("jpg")) {
                    jpgnum++;
                }
                if (list.get(i).getFiletype().equals("3gp")) {
                    videonum++;
                }
            }
            Log.e("tag", jpgnum + "j");
            Log.e("tag", videonum + "v");
            // All four limits must already be stored as integer strings. Integer.valueOf throws
            // NumberFormatException on the empty default.
            int jmin = Integer.valueOf((String) SP.get(getContext(), "PicMinSum", ""));
            int vmin = Integer.valueOf((String) SP.get(getContext(), "VideoMinSum", ""));
            int jmax = Integer.valueOf((String) SP.get(getContext(), "PicMaxSum", ""));
            int vmax = Integer.valueOf((String) SP.get(getContext(), "VideoMaxSum", ""));
            // The checks run in order, and only the first failure is shown.
            if (jpgnum < jmin) {
                showError("照片最少需要" + jmin + "张");
            } else if (jpgnum > jmax) {
                showError("照片最多" + jmax + "张");
            } else if (videonum < vmin) {
                showError("视频最少需要" + vmin + "个");
            } else if (videonum > vmax) {
                showError("视频最多" + vmax + "个");
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage("确定提交业务？");
                builder.setTitle("提示");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        submitBill();
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();


            }
        }
    }

    @Override
    public void showUpDialog(String error, String min, String max) {
        showUp(error, min, max);
    }

    @Override
    public void hideUpDialog() {
        hideUp();
    }

    /**
     * Sets max to the number of pending uploads, then walks the list once in order. Saved entries
     * are uploaded unless already uploaded. Unsaved entries have their info saved, and saveShare
     * then uploads them. It stops at the first saved entry whose file is missing, with k holding
     * the number pending before it. If isHasUp is still false afterwards, saveIcon runs at once,
     * so a list with nothing pending still submits. min and k start again on every submit.
     */
    private void submitBill() {
        max = 0;
        min = 0;
        k = -1;
        isCommit = true;
        String str = (String) SP.get(getActivity(), userid + fcustid, "");
        Gson gson = new Gson();
        List<FileBean> beanList = gson.fromJson(str, new TypeToken<List<FileBean>>() {
        }.getType());
        if (beanList != null) {

            // Example: results "上传成功", "否", "否" give max = 2.
            for (int i = 0; i < beanList.size(); i++) {
                if (!beanList.get(i).getResult().equals("上传成功"))
                    max++;
            }
        }

        String isLine = (String) SP.get(getContext(), "isline", "");
        // The default here is "", so a missing "isline" takes the offline branch.
        if (isLine.equals("在线")) {
            if (max != 0) {
                showUpDialog("正在上传文件", String.valueOf(min), String.valueOf(max));
            }


            if (beanList != null) {
                for (int i = 0; i < beanList.size(); i++) {
                    String save = beanList.get(i).getSave();
                    if (save.equals("成功")) {
                        String file = beanList.get(i).getFile();
                        if (!BitmapUtils.INSTANCE.fileIsExists(file)) {
                            // The shown number is 1-based.
                            showError("第" + (i + 1) + "个文件不存在请删除");
                            k = 0;
                            // With the first entry missing, nothing is pending before it. The
                            // dialog closes now, and upSub's k == min check with both at 0 ends
                            // the commit.
                            if (i == 0) {
                                hideUp();
                            } else {
                                // k counts the entries before the missing one that are not yet
                                // uploaded, so the commit ends after exactly those uploads are
                                // counted.
                                for (int j = 0; j < i; j++) {
                                    if (!beanList.get(j).getResult().equals("上传成功")) {
                                        k++;
                                    }
                                }
                            }
                            hideProgress();
                            break;
                        }
                        // Inside this branch the save state is "成功", so only the result check
                        // decides whether an upload is sent.
                        if (!(beanList.get(i).getSave().equals("上传成功")) && !(beanList.get(i).getResult().equals("上传成功"))) {
                            String FID = beanList.get(i).getFID();
                            String file2 = beanList.get(i).getFile();
                            String filename = beanList.get(i).getFilename();
                            File file1 = new File(file2);
                            Log.e("tag", filename + "filename111");
                            // The list index i goes with the upload, so the stored list must keep
                            // its order until the uploads finish.
                            uploadFilePresenter.reuploadImage(getContext(), file1, fcustid, filename, i, FID);

                        }
                    } else {
                        String filename = beanList.get(i).getFilename();
                        String filetype = beanList.get(i).getFiletype();
                        String file = beanList.get(i).getFile();
                        String filenote = beanList.get(i).getName();
                        String loctype = beanList.get(i).getLoctype();
                        String Longitude = beanList.get(i).getLongitude();
                        String Latitude = beanList.get(i).getLatitude();
                        String street = beanList.get(i).getStreet();

                        // Location fields come from the entry itself. The re-upload action, by
                        // contrast, reads them from SP.
                        saveFileInfoPresenter.saveFileInfo(fcustid, filetype, filename, filenote, loctype, Longitude, Latitude, street, i);
                    }
                }
            }
            if (isHasUp == false) {
                saveIcon();
            }
        } else {
            // Clearing isCommit keeps later saveIcon calls from counting or submitting.
            Toast.makeText(getActivity(), "离线模式下无法操作", Toast.LENGTH_SHORT).show();
            isCommit = false;
        }
    }


    @Override
    public void change() {
        MenuActivity.changeFragment("bussiness", null);
    }

    private void upVideofile() {
        new ActionSheetDialog(getActivity())
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("摄像", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        takeVideo();
                    }

                })
                .addSheetItem("从本地选择视频", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Opens the video chooser, which answers with request code 4.
                        onChooseVideo();
                    }
                }).show();
    }


    private void upPicfile() {
        new ActionSheetDialog(getActivity())
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Opens the camera, which answers with request code 1.
                        takePhoto();
                    }

                })
                .addSheetItem("从手机相册选择", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Opens the gallery picker, which answers with request code 2.
                        onChoosePhoto();
                    }
                }).show();
    }

    //选择视频
    protected void onChooseVideo() {
        Intent choosePictureIntent = new Intent();
        choosePictureIntent.setType("video/*");
        choosePictureIntent.setAction(Intent.ACTION_GET_CONTENT);
        // Any app that offers video content may answer, and its result comes back under request
        // code 4.
        startActivityForResult(choosePictureIntent, 4);
    }

    /**
     * Does nothing unless external storage is mounted. The result comes back under request code 3.
     */
    private void takeVideo() {
        String sDStateString = Environment.getExternalStorageState();
        if (sDStateString.equals(Environment.MEDIA_MOUNTED)) {

            try {

                Intent it = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                // Quality 1 asks the camera app for its high-quality setting.
                it.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                startActivityForResult(it, 3);

            } catch (Exception e) {

            }

        }
    }

    //选择照片
    protected void onChoosePhoto() {
        Intent choosePictureIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(choosePictureIntent, 2);
    }

    /**
     * Requires mounted external storage. An empty MediaStore row is inserted first, and the camera
     * writes the photo to that uri. photoUri keeps it for onActivityResult, because the camera's
     * result intent does not carry it.
     */
    private void takePhoto() {
        String sDStateString = Environment.getExternalStorageState();
        if (sDStateString.equals(
                Environment.MEDIA_MOUNTED)) {
            try {
                photoUri = getActivity().getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new ContentValues());
                if (photoUri != null) {
                    Intent i = new Intent(
                            MediaStore.ACTION_IMAGE_CAPTURE);
                    i.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    startActivityForResult(i, 1);
                } else {
                    Log.e("tag", "发生意外，无法写入相册");
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("tag", "发生意外，无法写入相册");
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Takes the uri kept by takePhoto, not data, which may be null for a capture
                    // with EXTRA_OUTPUT.
                    if (photoUri != null) {
                        if (imgOnline.getVisibility() == View.VISIBLE) {
                            SP.put(getActivity(), "isline", "在线");
                        } else if (imgOffline.getVisibility() == View.VISIBLE) {
                            SP.put(getActivity(), "isline", "离线");
                        }
                        MenuActivity.changeFragment("pic_commit", photoUri.toString());
                    }
                    break;
                case 2:
                    Uri uri = data.getData();
                    if (imgOnline.getVisibility() == View.VISIBLE) {
                        SP.put(getActivity(), "isline", "在线");
                    } else if (imgOffline.getVisibility() == View.VISIBLE) {
                        SP.put(getActivity(), "isline", "离线");
                    }
                    MenuActivity.changeFragment("pic_commit", uri.toString());
                    break;
                case 3:
                    Uri videouri = data.getData();

                    if (imgOnline.getVisibility() == View.VISIBLE) {
                        SP.put(getActivity(), "isline", "在线");
                    } else if (imgOffline.getVisibility() == View.VISIBLE) {
                        SP.put(getActivity(), "isline", "离线");
                    }
                    MenuActivity.changeFragment("video_commit", videouri.toString());

                    break;
                case 4:
                    Uri videouri1 = data.getData();
                    Log.e("tag", videouri1.toString());

                    MenuActivity.changeFragment("video_commit", videouri1.toString());
                    break;
            }

        }

    }

    /**
     * Returns true only when an active network exists and both isConnected and its state report
     * connected. A missing ConnectivityManager counts as no network.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                if (info.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void canClick() {
        llBack.setClickable(true);
        MenuActivity.llFtBussiness.setClickable(true);
        MenuActivity.llFtAttend.setClickable(true);
        MenuActivity.llFtGps.setClickable(true);
        MenuActivity.llFtHome.setClickable(true);
    }
}
