/*
 * Implements every UserModel request as an asynchronous HTTP GET through one shared Retrofit
 * interface that returns the body as a String. Each public method only fixes the query parameter
 * names for its call and pairs them with the caller's values. It hands them to the private get
 * helper, which builds the map and enqueues the call, and the response or failure later arrives on
 * the caller's Callback.
 */
package cn.fennoto.visainterview.models.imp;

import cn.fennoto.visainterview.models.UserModel;
import cn.fennoto.visainterview.util.StringConverterFactory;

import java.util.LinkedHashMap;
import java.util.Map;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Retrofit;
import retrofit.http.GET;
import retrofit.http.QueryMap;
import retrofit.http.Url;

/**
 * Every method gets the full method URL from its presenter as the first argument; the other
 * arguments go out as query parameters and the reply body comes back as a String.
 */
public class UserModelImp implements UserModel {

    interface WebService {
        @GET
        Call<String> get(@Url String url, @QueryMap Map<String, String> params);
    }

    private static final WebService service = new Retrofit.Builder()
            .baseUrl("http://localhost/")
            .addConverterFactory(new StringConverterFactory())
            .build()
            .create(WebService.class);

    /**
     * names and values alternate: "userid", id, "fcustid", code ...
     */
    private void get(String url, Callback<String> callback, String... namesAndValues) {
        // LinkedHashMap keeps insertion order, so parameters appear in argument order: get(url,
        // cb, "userid", "7", "fcustid", "A1") sends ?userid=7&fcustid=A1.
        Map<String, String> params = new LinkedHashMap<>();
        // Expects an even count: with an odd one, namesAndValues[i + 1] runs past the end and
        // throws. A repeated name keeps only its last value.
        for (int i = 0; i < namesAndValues.length; i += 2) {
            params.put(namesAndValues[i], namesAndValues[i + 1]);
        }
        // enqueue returns at once, and the result reaches the callback later.
        service.get(url, params).enqueue(callback);
    }

    @Override
    public void login(String url, String userName, String userPwd, Callback<String> callback) {
        get(url, callback, "username", userName, "password", userPwd);
    }

    /**
     * Sends no query parameters, so anything the request needs must already be in url.
     */
    @Override
    public void getBillList(String url, Callback<String> callback) {
        get(url, callback);
    }

    @Override
    public void getBillDetail(String url, String fcustid, Callback<String> callback) {
        get(url, callback, "fcustid", fcustid);
    }

    @Override
    public void getSysInfo(String url, Callback<String> callback) {
        get(url, callback);
    }

    @Override
    public void updatePwd(String url, String userId, String oldPwd, String newPwd, Callback<String> callback) {
        get(url, callback, "userid", userId, "oldpwd", oldPwd, "newpwd", newPwd);
    }

    @Override
    public void getSignInfo(String url, String userId, Callback<String> callback) {
        get(url, callback, "userid", userId);
    }

    @Override
    public void uploadGPSInfo(String url, String userId, String jingdu, String weidu, String address,
                              String loctype, Callback<String> callback) {
        get(url, callback, "userid", userId, "jingdu", jingdu, "weidu", weidu, "address", address,
                "loctype", loctype);
    }

    /**
     * Nine pairs mean eighteen strings reach get; adding a parameter needs both its name and its
     * value, or every later pair shifts by one.
     */
    @Override
    public void uploadSignInfo(String url, String userId, String ftype, String worktime, String jingdu,
                               String weidu, String address, String fmatched, String funmatchtype,
                               String funmatchreason, Callback<String> callback) {
        get(url, callback, "userid", userId, "ftype", ftype, "worktime", worktime, "jingdu", jingdu,
                "weidu", weidu, "address", address, "fmatched", fmatched, "funmatchtype", funmatchtype,
                "funmatchreason", funmatchreason);
    }

    @Override
    public void netSet(String url, Callback<String> callback) {
        get(url, callback);
    }

    @Override
    public void saveFileInfo(String url, String fcustid, String filetype, String filename, String filenote,
                             String loctype, String longitude, String latitude, String street,
                             Callback<String> callback) {
        get(url, callback, "fcustid", fcustid, "filetype", filetype, "filename", filename,
                "filenote", filenote, "loctype", loctype, "longitude", longitude, "latitude", latitude,
                "street", street);
    }

    @Override
    public void uploadSuccess(String url, String fid, String fcustid, String filename, Callback<String> callback) {
        get(url, callback, "fid", fid, "fcustid", fcustid, "filename", filename);
    }

    @Override
    public void deleteFileInfo(String url, String fid, Callback<String> callback) {
        get(url, callback, "fid", fid);
    }

    @Override
    public void submitBill(String url, String fcustid, String userId, Callback<String> callback) {
        get(url, callback, "fcustid", fcustid, "userid", userId);
    }

    @Override
    public void renameFileName(String url, Callback<String> callback) {
        get(url, callback);
    }

    @Override
    public void getNewsList(String url, String userId, Callback<String> callback) {
        get(url, callback, "userid", userId);
    }

    @Override
    public void getNewsDetail(String url, Callback<String> callback) {
        get(url, callback);
    }

    @Override
    public void getGPSList(String url, String userId, Callback<String> callback) {
        get(url, callback, "userid", userId);
    }
}
