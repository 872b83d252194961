package com.torleren.familyadmin.net;

/**
 * Receives the reply of a request made through HttpRequest, on the main thread. order is the code
 * the caller passed with the request, so one screen can tell its requests apart.
 */
public interface GetCallBack {

    /**
     * The reply body: the server's JSON, or for an image upload the stored path.
     */
    void dataBack(String data, int order);

    void errorBack(String error, int order);

    /**
     * Called after dataBack or errorBack, once per request.
     */
    void finishBack();
}
