/*
 * Wraps a list of levels, each an int id paired with its level text; the list is null until
 * setData runs, and an id never set reads 0.
 */
package com.torleren.familyadmin.bean.customer;

import java.util.List;

/**
 * The shop's customer levels.
 */
public class CustomerLevelBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        private String level;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }
    }
}
