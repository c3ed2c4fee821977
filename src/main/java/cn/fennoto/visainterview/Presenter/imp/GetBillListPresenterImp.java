/*
 * Loads the bills for the stored UserID under a filter and hands the view a list of rows, where
 * each row is a list of key/value pairs. getBillList percent-encodes both filter strings, appends
 * them as query parameters and passes this object as the callback. onResponse reads the
 * GetBillList value as text and handles three shapes: the literal null gives an empty list, a
 * BillInfo array gives one row per element, and a single BillInfo object gives one row. The dialog
 * and the adapter update happen only while BussinessFragment.isEnter is true, but errors are shown
 * whatever its value.
 */
package cn.fennoto.visainterview.Presenter.imp;

import android.util.Log;

import cn.fennoto.visainterview.Presenter.GetBillListPresenter;
import cn.fennoto.visainterview.models.UserModel;
import cn.fennoto.visainterview.models.bean.ListBill;
import cn.fennoto.visainterview.models.imp.UserModelImp;
import cn.fennoto.visainterview.ui.fragment.BussinessFragment;
import cn.fennoto.visainterview.ui.view.GetBillListView;
import cn.fennoto.visainterview.util.JsonUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class GetBillListPresenterImp implements GetBillListPresenter, Callback<String> {
    UserModel userModel;
    GetBillListView getBillListView;

    public GetBillListPresenterImp(GetBillListView getBillListView) {
        this.getBillListView = getBillListView;
        userModel = new UserModelImp();
    }

    @Override
    public void getBillList(String filterftype, String filter) {
        // This is the same flag that guards every setAdapter call below.
        if (BussinessFragment.isEnter) {
            getBillListView.showDialog("数据加载中");
        }
        String url = String.valueOf(getBillListView.spGet("URL", ""));
        String userid = (String) getBillListView.spGet("UserID", "");
        Log.e("tag", filterftype + "filterftype");
        Log.e("tag", filter + "filter");
        // Encoding keeps spaces, '&' or non-ASCII filter text from breaking the query; for
        // example, "a b&c" becomes "a+b%26c". If the encoding step throws, the raw strings are
        // used.
        try {
            filterftype = URLEncoder.encode(filterftype, "utf-8");
            filter = URLEncoder.encode(filter, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // For example, userid 7, filterftype x and filter y give the base URL followed by
        // GetBillList?userid=7&filterftype=x&filter=y.
        url = url + "GetBillList?userid=" + userid
                + "&filterftype=" + filterftype + "&filter=" + filter;
        userModel.getBillList(url, this);
    }

    @Override
    public void onResponse(Response<String> response, Retrofit retrofit) {
        getBillListView.hideDialog();
        if (response.body() != null) {
            Log.e("tag", response.body());
            // The value is kept as raw text so that its shape can be tested by character position
            // below.
            String billList = null;
            try {
                JSONObject jsonObject = new JSONObject(response.body());
                // getString returns nested objects and arrays as their JSON text, and a JSON null
                // comes back as the text "null". A missing key ends the method here with an error.
                billList = jsonObject.getString("GetBillList");
            } catch (JSONException e) {
                e.printStackTrace();
                getBillListView.showError("请求失败,请检查输入是否正确");
                return;
            }
            Log.e("tag", billList);
            List<List<ListBill>> alllist = new ArrayList<List<ListBill>>();
            // The text "null" means there are no bills, and that case goes to the empty-list
            // branch below.
            if (!billList.equals("null")) {
                // the character at index 12 tells whether BillInfo holds an array or a single object
                String flag = String.valueOf(billList.charAt(12));
                // Index 12 works because {"BillInfo": is exactly 12 characters (positions 0 to
                // 11), so position 12 is the first character of the value. Any leading space or
                // other first key shifts it, and text shorter than 13 characters throws
                // StringIndexOutOfBoundsException here.
                Log.e("tag", String.valueOf(billList.charAt(12)));
                if (flag.equals("[")) {
                    JSONArray jsonArray1 = JsonUtil.jsonArray(billList, "BillInfo");
                    // Each array element becomes one row, and the rows keep the array's order.
                    for (int i = 0; i < jsonArray1.length(); i++) {
                        List<ListBill> list = new ArrayList<ListBill>();
                        JSONObject jsonObject2 = jsonArray1.optJSONObject(i);
                        Iterator<String> keys = jsonObject2.keys();
                        while (keys.hasNext()) {
                            ListBill listBill = new ListBill();
                            String key = keys.next();
                            listBill.setKey(key);
                            try {
                                // If a value can't be read as a string, the pair is still added,
                                // with its value left unset.
                                listBill.setValue(jsonObject2.getString(key));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            list.add(listBill);
                        }
                        alllist.add(list);
                    }
                    if (BussinessFragment.isEnter) {
                        getBillListView.setAdapter(alllist);
                    }
                } else if (flag.equals("{")) {
                    JSONObject jsonObject2 = JsonUtil.Object(JsonUtil.jsonObject(response.body(), "GetBillList"), "BillInfo");
                    List<ListBill> list = new ArrayList<ListBill>();
                    Iterator<String> keys = jsonObject2.keys();
                    while (keys.hasNext()) {
                        ListBill listBill = new ListBill();
                        String key = keys.next();
                        listBill.setKey(key);
                        try {
                            listBill.setValue(jsonObject2.getString(key));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        list.add(listBill);
                    }
                    // A single object is wrapped as a one-row list, so the view gets the same
                    // nested shape in both cases.
                    alllist.add(list);
                    if (BussinessFragment.isEnter) {
                        getBillListView.setAdapter(alllist);
                    }
                }
            } else {
                if (BussinessFragment.isEnter) {
                    // A null GetBillList still refreshes the view, with an empty list of rows.
                    getBillListView.setAdapter(alllist);
                }
            }
        } else {
            getBillListView.hideDialog();
            // A null body gets the same error text that a parse failure gets.
            getBillListView.showError("请求失败,请检查输入是否正确");
        }

    }

    @Override
    public void onFailure(Throwable t) {
        getBillListView.hideDialog();
        getBillListView.showError("网络请求失败,请检查网络设置是否正确");
    }
}
