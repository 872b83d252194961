/*
 * Holds today's order count and money total under a data field, both as text, so a reader that
 * needs numbers must parse them and handle null when a field was never set.
 */
package com.torleren.familyadmin.bean.work;

/**
 * Today's order count and money.
 */
public class TodayDataBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String totalCount;
        private String totalMoney;

        public String getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(String totalCount) {
            this.totalCount = totalCount;
        }

        public String getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(String totalMoney) {
            this.totalMoney = totalMoney;
        }
    }
}
