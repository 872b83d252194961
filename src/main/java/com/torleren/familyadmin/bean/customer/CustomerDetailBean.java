/*
 * Holds one customer's detail reply as a single DataBean, not a list. It carries the customer's
 * profile, two totals kept as strings, and the customer's orders. The nested types are static, so
 * each can be created on its own without an outer instance. Every getter returns the stored field
 * as is, and fields are null until set.
 */
package com.torleren.familyadmin.bean.customer;

import java.util.List;

/**
 * A customer with the totals and records of their orders.
 */
public class CustomerDetailBean {

    /**
     * Null until setData runs, so a reader must check it before reading the customer or orders.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private CustomerBean customer;
        /**
         * This and xiaofeiCount are Strings, so arithmetic on either needs parsing first.
         */
        private String totalXiaofei;
        private String xiaofeiCount;
        private List<OrderListBean> orderList;

        public CustomerBean getCustomer() {
            return customer;
        }

        public void setCustomer(CustomerBean customer) {
            this.customer = customer;
        }

        public String getTotalXiaofei() {
            return totalXiaofei;
        }

        public void setTotalXiaofei(String totalXiaofei) {
            this.totalXiaofei = totalXiaofei;
        }

        public String getXiaofeiCount() {
            return xiaofeiCount;
        }

        public void setXiaofeiCount(String xiaofeiCount) {
            this.xiaofeiCount = xiaofeiCount;
        }

        /**
         * Returns the stored list itself, so changes through it show in this bean; it is null, not
         * empty, when never set.
         */
        public List<OrderListBean> getOrderList() {
            return orderList;
        }

        public void setOrderList(List<OrderListBean> orderList) {
            this.orderList = orderList;
        }

        /**
         * The profile part of the detail: image path, name, phone, pass_time and level, all
         * strings with no parsing or checks.
         */
        public static class CustomerBean {
            private String img;
            private String name;
            private String phone;
            private String pass_time;
            /**
             * The level is held as text here, while CustomerLevelBean pairs each level string with
             * an int id.
             */
            private String level;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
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

            public String getPass_time() {
                return pass_time;
            }

            public void setPass_time(String pass_time) {
                this.pass_time = pass_time;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }
        }

        /**
         * The same number, money and create_time trio as HistoryOrderBean.DataBean, without its
         * status or customer name.
         */
        public static class OrderListBean {
            private String number;
            private String money;
            private String create_time;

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

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }
        }
    }
}
