/*
 * Wraps a list of products or categories for ProductAdapter, each with an int id, a name, an image
 * path and a price string.
 */
package com.torleren.familyadmin.bean.work;

import java.util.List;

/**
 * The shop's product categories or products.
 */
public class ProductBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        private String name;
        /**
         * Appended to BaseUrl.IMAGE_URL by ProductAdapter to form the image URL.
         */
        private String img;
        /**
         * Text passed straight to the price view; a price never set stays null.
         */
        private String price;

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

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
