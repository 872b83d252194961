/*
 * Wraps a list of server schedules, each with an int id, title, content and schedule_time, all
 * copied without checks.
 */
package com.torleren.familyadmin.bean.work;

import java.util.List;

/**
 * A user's schedules from the server.
 */
public class ScheduleListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        /**
         * ScheduleAdapter2 shows the content, not this title, in its rows.
         */
        private String title;
        private String content;
        /**
         * A string that ScheduleAdapter2 shows as received, unlike ScheduleBean's long startTime,
         * which is formatted; no parsing happens here.
         */
        private String schedule_time;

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

        public String getSchedule_time() {
            return schedule_time;
        }

        public void setSchedule_time(String schedule_time) {
            this.schedule_time = schedule_time;
        }
    }
}
