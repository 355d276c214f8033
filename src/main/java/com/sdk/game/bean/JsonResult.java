/*
 * Generic envelope that every server reply is read into: a status code, a message and a typed
 * payload, all read-only.
 */
package com.sdk.game.bean;

/**
 * 服务器统一返回格式：code 0 成功，其余失败
 */
public class JsonResult<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
