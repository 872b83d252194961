/*
 * Lazily creates one shared PermissionManager and filters a list of permissions down to those the
 * given activity has not been granted.
 */
package com.torleren.familyadmin.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionManager {

    private static PermissionManager instance;

    /**
     * Synchronized so two threads calling at once cannot each create an instance; the first call
     * creates it and every later call returns that same object.
     */
    public static synchronized PermissionManager getInstance() {
        if (instance == null) {
            instance = new PermissionManager();
        }
        return instance;
    }

    /**
     * The permissions of the list that are not granted yet; empty when all are.
     */
    public String[] checkDeniedPermission(String[] permissions, Activity activity) {
        List<String> denied = new ArrayList<>();
        // The result keeps the input order; an empty input gives an empty array, and a denied
        // permission listed twice appears twice.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        // Passing a zero-length array lets the list size the result, e.g. two denied out of three
        // gives a length-2 array.
        return denied.toArray(new String[0]);
    }
}
