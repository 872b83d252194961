/*
 * Wraps the staff list shown by StaffListAdapter, each member with an int id, name, phone, image
 * path and firstPY.
 */
package com.torleren.familyadmin.bean.work;

import java.util.List;

/**
 * The shop's staff.
 */
public class StaffListBean {

    /**
     * Null until setData runs, which is not the same as an empty list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * StaffListAdapter hands an entire DataBean to StaffActivity.onClickPostTask, so that handler
     * can read any of these fields, the id included.
     */
    public static class DataBean {
        private int id;
        private String name;
        /**
         * Also passed to onClickCall by the row's call button.
         */
        private String phone;
        private String img;
        private String firstPY;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getFirstPY() {
            return firstPY;
        }

        public void setFirstPY(String firstPY) {
            this.firstPY = firstPY;
        }
    }
}
