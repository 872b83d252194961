/*
 * Wraps one DataBean with a profile: image path, name, phone, age and sex, all strings.
 */
package com.torleren.familyadmin.bean.my;

/**
 * The user's profile; sex "0" is female.
 */
public class MyMessageBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String img;
        private String name;
        private String phone;
        /**
         * A String, not an int, so comparing or computing with it needs parsing, and a missing age
         * stays null.
         */
        private String age;
        /**
         * Being text, a test for "0" needs "0".equals(sex), which gives false, not an exception,
         * when sex is null.
         */
        private String sex;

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

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }
    }
}
