/*
 * Holds the task overview under a single data field: shop-wide totals plus one row per staff
 * member. Every amount is kept as text, so parsing and summing fall to whoever reads it, and
 * nothing here ties the totals to the rows.
 */
package com.torleren.familyadmin.bean.work;

import java.util.List;

/**
 * The shop's yearly tasks, one row per staff member.
 */
public class TaskCenterBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String totalTask;
        private String okTask;
        /**
         * Null until set, so a reader must handle both a missing list and an empty one.
         */
        private List<ListBean> list;

        public String getTotalTask() {
            return totalTask;
        }

        public void setTotalTask(String totalTask) {
            this.totalTask = totalTask;
        }

        public String getOkTask() {
            return okTask;
        }

        public void setOkTask(String okTask) {
            this.okTask = okTask;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private int id;
            private String name;
            private String money;
            /**
             * okMoney sits beside money as a separate text field; nothing here compares or limits
             * one against the other.
             */
            private String okMoney;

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

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getOkMoney() {
                return okMoney;
            }

            public void setOkMoney(String okMoney) {
                this.okMoney = okMoney;
            }
        }
    }
}
