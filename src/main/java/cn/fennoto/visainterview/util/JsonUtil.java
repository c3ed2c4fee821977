/*
 * Extracts parts of JSON responses with org.json. Three lookup methods first turn HTML-escaped
 * text into plain text with Html.fromHtml, parse it, and return the object or array stored under a
 * key, or null on any failure; they share static fields that are reset at the start of each call.
 * initNewsInfo parses the raw text without that step and maps a fixed GetNewsList/NewsInfo layout
 * into NewsInfo beans.
 */
package cn.fennoto.visainterview.util;

import android.text.Html;

import cn.fennoto.visainterview.models.bean.NewsInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Describe: json解析工具
 */

public class JsonUtil {
    /**
     * Each call clears the field first, so a failed parse gives null, never an earlier call's value.
     */
    static JSONObject jsonObject = null;
    static JSONArray jsonArray = null;

    /**
     * Returns the nested object as a JSON string, or null if the text does not parse or the key is
     * missing or does not hold an object.
     */
    public static String jsonObject(String result, String key) {
        jsonObject = null;
        try {
            // Html.fromHtml resolves entities, e.g. &quot;a&quot; becomes "a", so an HTML-escaped
            // payload can be parsed as JSON.
            String result1 = Html.fromHtml(result).toString();
            JSONObject jsonObj = new JSONObject(result1);
            jsonObject = jsonObj.getJSONObject(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject == null ? null : jsonObject.toString();
    }

    public static JSONObject Object(String result, String key) {
        jsonObject = null;
        try {
            String result1 = Html.fromHtml(result).toString();
            JSONObject jsonObj = new JSONObject(result1);
            jsonObject = jsonObj.getJSONObject(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public static JSONArray jsonArray(String result, String key) {
        jsonArray = null;
        try {
            String result1 = Html.fromHtml(result).toString();
            JSONObject jsonObj = new JSONObject(result1);
            jsonArray = jsonObj.getJSONArray(key);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonArray;
    }

    public static List<NewsInfo> initNewsInfo(String result) {
        List<NewsInfo> newsList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Expects {"GetNewsList":{"NewsInfo":[...]}}; each element must carry all six string
            // keys read below.
            JSONArray JA = jsonObject.getJSONObject("GetNewsList").getJSONArray("NewsInfo");
            for (int i = 0; i < JA.length(); i++) {
                JSONObject JO = JA.optJSONObject(i);

                NewsInfo newsInfo=new NewsInfo();
                newsInfo.setFID(JO.getString("FID"));
                newsInfo.setFContent(JO.getString("FContent"));
                newsInfo.setFSubject(JO.getString("FSubject"));
                newsInfo.setFType(JO.getString("FType"));
                newsInfo.setFReleaseTime(JO.getString("FReleaseTime"));
                newsInfo.setFRead(JO.getString("FRead"));
                newsList.add(newsInfo);
            }
        } catch (Exception e) {
            // One bad element, including a non-object element for which optJSONObject gives null,
            // makes the whole result null rather than a partial list; an empty array yields an
            // empty list.
            e.printStackTrace();
            newsList = null;
        }
        return newsList;
    }
}
