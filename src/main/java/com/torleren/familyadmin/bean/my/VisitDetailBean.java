/*
 * Wraps a list of product entries shown by visitGridAdapter, each with a product name, an image
 * path and a creation time.
 */
package com.torleren.familyadmin.bean.my;

import java.util.List;

/**
 * A customer's visits of one type.
 */
public class VisitDetailBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String product_name;
        /**
         * visitGridAdapter appends this to BaseUrl.IMAGE_URL unchanged, so it must hold the path
         * that follows that prefix.
         */
        private String img;
        private String create_time;

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
