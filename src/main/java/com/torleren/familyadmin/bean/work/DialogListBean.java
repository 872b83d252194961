/*
 * Pairs an int id with the text str1 for one dialog row; both are copied in and out unchanged, and
 * the id reads 0 until setId runs.
 */
package com.torleren.familyadmin.bean.work;

/**
 * One row of a list dialog.
 */
public class DialogListBean {

    private int id;
    private String str1;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStr1() {
        return str1;
    }

    public void setStr1(String str1) {
        this.str1 = str1;
    }
}
