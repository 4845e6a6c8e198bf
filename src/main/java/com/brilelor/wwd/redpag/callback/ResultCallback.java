/*
 * Moves an OkHttp callback from its background thread to the main thread. onResponse turns a
 * non-success status, a parse failure or a null parse into an exception. deliver then posts the
 * outcome through one shared main-looper handler, where success or error runs and finish follows.
 */
package com.brilelor.wwd.redpag.callback;

import android.os.Handler;
import android.os.Looper;

import com.brilelor.wwd.redpag.utils.ToastUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Parses the body with Gson into the subclass's type argument and calls success or error, then
 * finish, on the main thread. A cancelled call calls nothing.
 */
public abstract class ResultCallback<T> implements Callback {

    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    private final Type mType;

    /**
     * Reads T from the direct superclass, so new ResultCallback<UserModel>(){} parses into
     * UserModel. A subclass of such a subclass sees a non-parameterized superclass and falls back
     * to Object.class.
     */
    public ResultCallback() {
        Type superclass = getClass().getGenericSuperclass();
        mType = superclass instanceof ParameterizedType
                ? ((ParameterizedType) superclass).getActualTypeArguments()[0] : Object.class;
    }

    public abstract void success(T t);

    public void error(Exception e) {
        ToastUtil.makeText("网络错误，请稍后再试");
    }

    public abstract void finish();

    @Override
    public void onFailure(final Call call, final IOException e) {
        deliver(call, null, e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            // Gson gives null for an empty body, and that case is turned into an error, so success
            // never receives null.
            T result = new Gson().fromJson(response.body().string(), mType);
            if (result == null) {
                throw new IOException("empty body");
            }
            deliver(call, result, null);
        } catch (Exception e) {
            deliver(call, null, e);
        } finally {
            response.close();
        }
    }

    private void deliver(final Call call, final T result, final Exception e) {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                // Checked on the main thread when the post runs, so a call cancelled after its
                // response arrived still skips success, error and finish.
                if (call.isCanceled()) {
                    return;
                }
                if (e == null) {
                    success(result);
                } else {
                    error(e);
                }
                finish();
            }
        });
    }
}
