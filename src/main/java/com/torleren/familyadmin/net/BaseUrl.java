package com.torleren.familyadmin.net;

/**
 * Server addresses. HOST is a setting: the system property "familyadmin.server", by default the
 * server on this machine.
 */
public class BaseUrl {

    public static final String HOST = System.getProperty("familyadmin.server", "http://127.0.0.1:8090/");

    /**
     * Image paths the server returns are relative to this address.
     */
    public static final String IMAGE_URL = HOST + "upload/";
}
