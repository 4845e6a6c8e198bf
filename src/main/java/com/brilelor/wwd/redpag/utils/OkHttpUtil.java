/*
 * Wraps one lazily created OkHttpClient, with a 20 s connect and 60 s read timeout, behind static
 * helpers. These enqueue asynchronous GET, form POST and JSON POST requests and return the Call so
 * it can be cancelled. Results arrive through the Callback on OkHttp's background threads, not the
 * UI thread. get adds access_token from SpUtil to the query string, and the builder form of post
 * adds access_token and login_token. The FormBody form of post and postJson send the body
 * unchanged.
 */
package com.brilelor.wwd.redpag.utils;

import com.brilelor.wwd.redpag.common.Constant;
import com.ypk.ykplib.utils.SpUtil;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class OkHttpUtil
{
    private OkHttpClient mOkHttpClient;
    /**
     * volatile is needed for the double-checked locking in getInstance, so other threads see a
     * fully built instance.
     */
    public static volatile OkHttpUtil sOkHttpUtil;
    private final String MEDIA_TYPE_JSON = "application/json";

    private OkHttpUtil()
    {
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each building a client.
     */
    private static OkHttpUtil getInstance()
    {
        if (sOkHttpUtil == null)
        {
            synchronized (OkHttpUtil.class)
            {
                if (sOkHttpUtil == null)
                {
                    sOkHttpUtil = new OkHttpUtil();

                }
            }
        }

        return sOkHttpUtil;
    }

    private Call _get(String url, Callback callback)
    {
        Request request = new Request.Builder()
                .get()
                .url(url)
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(callback);
        return call;
    }

    private Call _post(String url, FormBody body, Callback callback)
    {
        Request request = new Request.Builder()
                .post(body)
                .url(url)
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(callback);
        return call;
    }

    private Call _postJson(String url, Map<String, String> json, Callback callback){
        // Every map value is serialized as a JSON string, e.g. {"page":"1"}, never as a number.
        JSONObject jobj=new JSONObject(json);
        RequestBody requestBody = RequestBody.create(MediaType.parse(MEDIA_TYPE_JSON),
                jobj.toString());
        Request request = new Request.Builder()
                .post(requestBody)
                .url(url)
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(callback);
        return call;
    }

    public static Call get(String url, Callback callback)
    {
        // Example: "a/b?x=1" becomes "a/b?x=1&access_token=T" and "a/b" becomes
        // "a/b?access_token=T", where T is the stored token.
        if (url.contains("?"))
        {
            url += "&access_token=" + SpUtil.getString(Constant
                    .ACCESS_TOKEN);
        }
        else
        {
            url += "?access_token=" + SpUtil.getString(Constant
                    .ACCESS_TOKEN);
        }
        return OkHttpUtil.getInstance()._get(url, callback);
    }

    /**
     * The tokens are added to the caller's builder itself, so building twice from the same builder
     * sends each token twice.
     */
    public static Call post(String url, FormBody.Builder formBuilder,
                            Callback callback)
    {
        formBuilder
                .add("access_token", SpUtil.getString(Constant
                        .ACCESS_TOKEN))
                .add("login_token", SpUtil.getString(Constant
                        .LOGIN_TOKEN));
        return OkHttpUtil.getInstance()._post(url, formBuilder.build(),
                callback);
    }

    public static Call post(String url, FormBody formBody, Callback callback)
    {

        return OkHttpUtil.getInstance()._post(url, formBody,
                callback);
    }

    public static Call postJson(String url, Map<String, String> json, Callback callback){
        return OkHttpUtil.getInstance()._postJson(url, json,
                callback);
    }
}
