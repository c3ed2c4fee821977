package cn.fennoto.visainterview.models;

import retrofit.Callback;

/////////////////////////////////////////////////////
// 登陆模块
/////////////////////////////////////////////////////
public interface UserModel {

    //登陆
    void login(
            String UserName,
            String UserPwd,
            String IMEI,
            Callback<String> callback
    );

    //获取订单列表
    void getBillList(
            String UserID,
            Callback<String> callback
    );

    //获取单号详情
    void getBillDetail(
            String UserID,
            String FCard_Code,
            Callback<String> callback
    );

    //获取信贷详情
    void getSysInfo(
            String UserID,
            Callback<String> callback
    );

    //密码修改
    void updatePwd(
            String UserName,
            String UserCompID,
            String UserID,
            String FNewUserPwd,
            Callback<String> callback
    );

    //获取上班签到数据
    void getSignInfo(
            String UserName,
            String UserCompID,
            Callback<String> callback
    );

    //上传位置GPS数据
    void uploadGPSInfo(
            String UserName,
            String UserCompID,
            String FGPS_SendTime,
            String FGPS_Address,
            String FGPS_JingDu,
            String FGPS_WeiDu,
            Callback<String> callback
    );

    //上传签到数据
    void uploadSignInfo(
            String UserName,
            String UserCompID,
            String FSignTime_Min,
            String FSingTime_Max,
            String FSignCom_Jingdu,
            String FSignCom_Weidu,
            String FSignDistance,
            String FSignWeek,
            String FAMSigned,
            String FPMSigned,
            Callback<String> callback
    );

    //网络请求
    void netSet(
            String UserName,
            Callback<String> mCallback
    );

    //保存图片信息
    void saveFileInfo(
            String UserName,
            String UserCompID,
            String FOrede_Code,
            String FCard_Code,
            String FFileName,
            String FFileType,
            String FRemark,
            String FCusID,
            String FPublicCar_ID,
            Callback<String> mCallback
    );

    //上传图片成功，修改上传时间
    void uploadSuccess(
            String UserName,
            String UserCompID,
            String FGUID,
            String uptime,
            Callback<String> mCallback
    );

    //删除照片
    void deleteFileInfo(
            String UserName,
            String FGUID,
            Callback<String> mCallback
    );

    //文件已提交，修改成员标志Flag
    void submitBill(
            String UserName,
            String UserCompID,
            String FCard_Code,
            Callback<String> mCallback
    );

    //图片文件名修改
    void renameFileName(
            String picName,
            final Callback<String> mCallback
    );

    //获取消息列表
    void getNewsList(
            String UserName,
            String Page,
            final Callback<String> callback
    );

    //获取消息详情
    void getNewsDetail(
            String MID,
            final Callback<String> callback
    );

    //获取GPS坐标数据
    void getGPSList(
            String UserName,
            String FGPSDate,
            final Callback<String> callback
    );
}
