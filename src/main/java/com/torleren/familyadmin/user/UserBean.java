/*
 * Holds the login reply: a success flag, a message and the user record, which UserInfoManger
 * serializes to JSON with fastjson through these getters and setters.
 */
package com.torleren.familyadmin.user;

/**
 * Login reply. data is the user that UserInfoManger caches.
 */
public class UserBean {

    /**
     * Defaults to false, so a reply that lacks the flag reads as a failure.
     */
    private boolean success;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * role_id 1 is a shop owner, 2 a staff member.
         */
        private int id;
        /**
         * fastjson takes the JSON key from the getter name, so getRole_id maps to role_id;
         * renaming it changes the key in the cached JSON, and an earlier cache would then no
         * longer fill this field.
         */
        private int role_id;
        private int shop_id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getRole_id() {
            return role_id;
        }

        public void setRole_id(int role_id) {
            this.role_id = role_id;
        }

        public int getShop_id() {
            return shop_id;
        }

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
