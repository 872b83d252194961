/*
 * Wraps a single DataBean of seven month figures, each kept as a String: thisMonthNewCustomer,
 * xiadanKehu, newCus with newChanzhi, oldCus with oldChanzhi, and a plain chanzhi. Nothing here
 * adds or checks them. Any consistency between these figures rests with whatever fills the bean.
 */
package com.torleren.familyadmin.bean.data;

/**
 * A month's customers: new ones against old ones.
 */
public class DataCountCustomerBean {

    /**
     * Null until setData runs; read getData() once and check it before using the seven getters.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * All seven are strings, so any sum or comparison needs each parsed, and a null one must
         * be handled before parsing.
         */
        private String thisMonthNewCustomer;
        private String xiadanKehu;
        private String newCus;
        private String newChanzhi;
        private String chanzhi;
        private String oldChanzhi;
        private String oldCus;

        public String getThisMonthNewCustomer() {
            return thisMonthNewCustomer;
        }

        public void setThisMonthNewCustomer(String thisMonthNewCustomer) {
            this.thisMonthNewCustomer = thisMonthNewCustomer;
        }

        public String getXiadanKehu() {
            return xiadanKehu;
        }

        public void setXiadanKehu(String xiadanKehu) {
            this.xiadanKehu = xiadanKehu;
        }

        public String getNewCus() {
            return newCus;
        }

        public void setNewCus(String newCus) {
            this.newCus = newCus;
        }

        public String getNewChanzhi() {
            return newChanzhi;
        }

        public void setNewChanzhi(String newChanzhi) {
            this.newChanzhi = newChanzhi;
        }

        public String getChanzhi() {
            return chanzhi;
        }

        public void setChanzhi(String chanzhi) {
            this.chanzhi = chanzhi;
        }

        public String getOldChanzhi() {
            return oldChanzhi;
        }

        public void setOldChanzhi(String oldChanzhi) {
            this.oldChanzhi = oldChanzhi;
        }

        public String getOldCus() {
            return oldCus;
        }

        public void setOldCus(String oldCus) {
            this.oldCus = oldCus;
        }
    }
}
