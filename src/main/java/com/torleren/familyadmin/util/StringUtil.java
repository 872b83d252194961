/*
 * Converts between text forms the app uses: a fastjson check for JSON objects or arrays, dates
 * with and without zero padding, and comma-joined lists, where the two list helpers undo each
 * other for items that contain no comma.
 */
package com.torleren.familyadmin.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StringUtil {

    private static final String LIST_SEPARATOR = ",";

    /**
     * True when str parses as a JSON object or array.
     */
    public static boolean isJson(String str) {
        // Null or "" returns false without calling the parser.
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        try {
            Object json = JSON.parse(str);
            // A bare JSON value such as a number or quoted string parses but gives false here, as
            // does any parse exception.
            return json instanceof com.alibaba.fastjson.JSONObject || json instanceof com.alibaba.fastjson.JSONArray;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * "2026-03-05" or "2026-03-05 10:00:00" -> "2026-3-5", the form the calendar view uses.
     */
    public static String cutDateNoZero(String date) {
        // Only the part before the first space is kept, and parseInt drops leading zeros:
        // "2026-03-05 10:00:00" gives {"2026","03","05"} and then "2026-3-5"; fewer than three
        // parts throws ArrayIndexOutOfBoundsException, a non-number NumberFormatException.
        String[] parts = date.trim().split(" ")[0].split("-");
        return Integer.parseInt(parts[0]) + "-" + Integer.parseInt(parts[1]) + "-" + Integer.parseInt(parts[2]);
    }

    /**
     * "2026-3-5" -> "2026-03-05", the form the server takes.
     */
    public static String cutDateYesZero(String date) {
        String[] parts = date.trim().split("-");
        // The year is kept as given; month and day are padded to two digits, so "2026-3-5" gives
        // "2026-03-05".
        return String.format("%s-%02d-%02d", parts[0], Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
    }

    public static List<String> stringToList(String str) {
        // Wrapped in a new ArrayList because Arrays.asList is fixed-size; split drops trailing
        // empty items, so "a,b," gives [a, b] while "" gives [""].
        return new ArrayList<>(Arrays.asList(str.split(LIST_SEPARATOR)));
    }

    public static String listToString(List<String> list) {
        return TextUtils.join(LIST_SEPARATOR, list);
    }
}
