/*
 * Holds one user's task detail under a data field: the yearly total, the name, this month's done
 * amount, today's task and a list of amounts per month. All figures are strings, so formatting and
 * parsing are left to the reader, and the class keeps no link between the yearly total and the
 * monthly rows.
 */
package com.torleren.familyadmin.bean.work;

import java.util.List;

/**
 * One user's yearly task and the money done in each month.
 */
public class TaskDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String totalYear;
        private String userName;
        private String thisMonthOkTask;
        private String todayTask;
        /**
         * One row per month the data carries, in the order set; null until setList is called.
         */
        private List<ListBean> list;

        public String getTotalYear() {
            return totalYear;
        }

        public void setTotalYear(String totalYear) {
            this.totalYear = totalYear;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getThisMonthOkTask() {
            return thisMonthOkTask;
        }

        public void setThisMonthOkTask(String thisMonthOkTask) {
            this.thisMonthOkTask = thisMonthOkTask;
        }

        public String getTodayTask() {
            return todayTask;
        }

        public void setTodayTask(String todayTask) {
            this.todayTask = todayTask;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            /**
             * month is text, not a number, so sorting or matching months compares strings unless
             * the reader parses them.
             */
            private String month;
            private String money;

            public String getMonth() {
                return month;
            }

            public void setMonth(String month) {
                this.month = month;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }
        }
    }
}
