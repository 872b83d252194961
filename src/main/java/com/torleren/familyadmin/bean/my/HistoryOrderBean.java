/*
 * Wraps a list of orders read by HistoryOrderAdapter, each with a number, money, an int status,
 * create_time and customer_name.
 */
package com.torleren.familyadmin.bean.my;

import java.util.List;

/**
 * Orders; status 0 to 5 as in R.array.order_status after its first entry.
 */
public class HistoryOrderBean {

    /**
     * Null until setData runs.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String number;
        private String money;
        /**
         * HistoryOrderAdapter reads R.array.order_status at status + 1. An unset status of 0
         * therefore shows entry 1, and a status of 5 needs at least seven entries.
         */
        private int status;
        private String create_time;
        /**
         * Shown in the row's customer view; the order rows of CustomerDetailBean carry no such
         * name.
         */
        private String customer_name;

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getCustomer_name() {
            return customer_name;
        }

        public void setCustomer_name(String customer_name) {
            this.customer_name = customer_name;
        }
    }
}
