/*
 * Wraps one DataBean holding totalCounts and totalMoneys as strings, plus a list of ListBean rows,
 * each a name with its own counts and moneys strings.
 */
package com.torleren.familyadmin.bean.data;

import java.util.List;

/**
 * A month's sales: totals and one row per staff member.
 */
public class DataCountMoneyBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String totalCounts;
        private String totalMoneys;
        /**
         * The list is returned as stored, so changes through getList show in the bean; it is null
         * until setList runs.
         */
        private List<ListBean> list;

        public String getTotalCounts() {
            return totalCounts;
        }

        public void setTotalCounts(String totalCounts) {
            this.totalCounts = totalCounts;
        }

        public String getTotalMoneys() {
            return totalMoneys;
        }

        public void setTotalMoneys(String totalMoneys) {
            this.totalMoneys = totalMoneys;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One row per name. Nothing here checks that the rows add up to totalCounts or
         * totalMoneys, so the totals and the rows are read separately.
         */
        public static class ListBean {
            private String name;
            private String counts;
            /**
             * Kept as a String like the totals, so summing rows needs parsing: "120.5" and "80"
             * give 200.5 with Double.parseDouble.
             */
            private String moneys;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCounts() {
                return counts;
            }

            public void setCounts(String counts) {
                this.counts = counts;
            }

            public String getMoneys() {
                return moneys;
            }

            public void setMoneys(String moneys) {
                this.moneys = moneys;
            }
        }
    }
}
