/*
 * Holds five parameter fields of a product as strings: brand, pack_size, create_local, save_method
 * and chinese_no. Each has a getter and a setter with no checks or conversion.
 */
package com.torleren.familyadmin.bean.work;

/**
 * A product's parameters, kept as JSON.
 */
public class ProductNormsBean {

    /**
     * Unlike the other beans, there is no data wrapper or nested type; the fields sit directly on
     * this class.
     */
    private String brand;
    private String pack_size;
    private String create_local;
    private String save_method;
    private String chinese_no;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getPack_size() {
        return pack_size;
    }

    public void setPack_size(String pack_size) {
        this.pack_size = pack_size;
    }

    public String getCreate_local() {
        return create_local;
    }

    public void setCreate_local(String create_local) {
        this.create_local = create_local;
    }

    public String getSave_method() {
        return save_method;
    }

    public void setSave_method(String save_method) {
        this.save_method = save_method;
    }

    public String getChinese_no() {
        return chinese_no;
    }

    public void setChinese_no(String chinese_no) {
        this.chinese_no = chinese_no;
    }
}
