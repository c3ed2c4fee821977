package cn.fennoto.visainterview.models;

import retrofit.Callback;

/////////////////////////////////////////////////////
// 登陆模块
/////////////////////////////////////////////////////
public interface UserModel {

    //登陆
    void login(
            String url,
            String userName,
            String userPwd,
            Callback<String> callback
    );

    //获取订单列表
    void getBillList(
            String url,
            Callback<String> callback
    );

    //获取单号详情
    void getBillDetail(
            String url,
            String fcustid,
            Callback<String> callback
    );

    //获取信贷详情
    void getSysInfo(
            String url,
            Callback<String> callback
    );

    //密码修改
    void updatePwd(
            String url,
            String userId,
            String oldPwd,
            String newPwd,
            Callback<String> callback
    );

    //获取上班签到数据
    void getSignInfo(
            String url,
            String userId,
            Callback<String> callback
    );

    //上传位置GPS数据
    void uploadGPSInfo(
            String url,
            String userId,
            String jingdu,
            String weidu,
            String address,
            String loctype,
            Callback<String> callback
    );

    //上传签到数据
    void uploadSignInfo(
            String url,
            String userId,
            String ftype,
            String worktime,
            String jingdu,
            String weidu,
            String address,
            String fmatched,
            String funmatchtype,
            String funmatchreason,
            Callback<String> callback
    );

    //网络请求
    void netSet(
            String url,
            Callback<String> mCallback
    );

    //保存图片信息
    void saveFileInfo(
            String url,
            String fcustid,
            String filetype,
            String filename,
            String filenote,
            String loctype,
            String longitude,
            String latitude,
            String street,
            Callback<String> mCallback
    );

    //上传图片成功，修改上传时间
    void uploadSuccess(
            String url,
            String fid,
            String fcustid,
            String filename,
            Callback<String> mCallback
    );

    //删除照片
    void deleteFileInfo(
            String url,
            String fid,
            Callback<String> mCallback
    );

    //文件已提交，修改成员标志Flag
    void submitBill(
            String url,
            String fcustid,
            String userId,
            Callback<String> mCallback
    );

    //图片文件名修改
    void renameFileName(
            String url,
            final Callback<String> mCallback
    );

    //获取消息列表
    void getNewsList(
            String url,
            String userId,
            final Callback<String> callback
    );

    //获取消息详情
    void getNewsDetail(
            String url,
            final Callback<String> callback
    );

    //获取GPS坐标数据
    void getGPSList(
            String url,
            String userId,
            final Callback<String> callback
    );
}
