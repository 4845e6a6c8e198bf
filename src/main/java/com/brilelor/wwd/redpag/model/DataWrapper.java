package com.brilelor.wwd.redpag.model;

/**
 * The server's answer: code ("200" when it went through), msg and data; ret is Taobao mtop's.
 */
public class DataWrapper<T> {
    private String code;
    private String msg;
    private T data;
    private String[] ret;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public String[] getRet() {
        return ret;
    }
}
