/*
 * Holds one staff member's yearly task under a data field: the staff id as an int, which reads 0
 * until set, and the amount as text, so any arithmetic on money is left to whoever reads the bean.
 */
package com.torleren.familyadmin.bean.work;

/**
 * A staff member's yearly task; money is empty when none is set.
 */
public class StaffTaskBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        private String money;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
