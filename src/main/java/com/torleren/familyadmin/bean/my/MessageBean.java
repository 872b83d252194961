/*
 * Wraps a list of messages that MessageAdapter shows. Each has an int id, a title, content and a
 * creation time, all copied in and out with no checks.
 */
package com.torleren.familyadmin.bean.my;

import java.util.List;

/**
 * Messages to the shop.
 */
public class MessageBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Not shown by MessageAdapter; an id never set reads 0.
         */
        private int id;
        private String title;
        private String content;
        /**
         * Kept as a string and displayed as it is, with no date parsing anywhere here.
         */
        private String create_time;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
