/*
 * Carries just a success flag and a message; success reads false until setSuccess(true), so an
 * unfilled result counts as a failure.
 */
package com.torleren.familyadmin.bean.work;

/**
 * Reply of a request that returns no data.
 */
public class RequestResultBean {

    private boolean success;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
