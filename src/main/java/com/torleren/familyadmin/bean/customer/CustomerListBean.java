/*
 * Wraps a list of customers, each with an id, name, phone, image path, an int status, a level
 * string and firstPY.
 */
package com.torleren.familyadmin.bean.customer;

import java.util.List;

/**
 * Customers; status 1 pending review, 2 passed, 3 rejected.
 */
public class CustomerListBean {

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
     * One customer record; getters and setters copy fields with no validation.
     */
    public static class DataBean {
        private int id;
        private String name;
        private String phone;
        private String img;
        /**
         * An int field defaults to 0, which is none of the values 1, 2 or 3, so a record whose
         * status was never set falls outside all three states.
         */
        private int status;
        private String level;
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

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getFirstPY() {
            return firstPY;
        }

        public void setFirstPY(String firstPY) {
            this.firstPY = firstPY;
        }
    }
}
