/*
 * Writes and reads schedule entries in the Android calendar provider. addCalendarEvent first
 * resolves the app's own local calendar through getCalendarId, creating it on first use, then
 * inserts an event and a reminder for that event. Both search methods share queryEvents, which
 * maps each row into a ScheduleBean, ordered by start time.
 */
package com.torleren.familyadmin.util;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import com.torleren.familyadmin.bean.work.ScheduleBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Schedules on the device calendar through CalendarContract. An event keeps its day ("yyyy-M-d")
 * in its description, which marks the day on the calendar view.
 */
public class AddRemindUtil {

    /**
     * One name serves as account name, calendar name, display name and owner, and it is the key
     * getCalendarId looks the calendar up by.
     */
    private static final String ACCOUNT_NAME = "familyadmin";
    private static final String ACCOUNT_TYPE = CalendarContract.ACCOUNT_TYPE_LOCAL;
    /**
     * 3,600,000 ms; each event lasts this long, and 24 of these make the day window in
     * searchCalendarEvent.
     */
    private static final long ONE_HOUR = 60 * 60 * 1000L;

    private static AddRemindUtil instance;

    public static synchronized AddRemindUtil getInstance() {
        if (instance == null) {
            instance = new AddRemindUtil();
        }
        return instance;
    }

    /**
     * Adds an event titled content on date at alertTime, with a reminder when it starts.
     */
    public boolean addCalendarEvent(Context context, String content, String date, long alertTime) {
        long calendarId = getCalendarId(context);
        // -1 from getCalendarId means the calendar could neither be found nor created, so nothing
        // is inserted.
        if (calendarId < 0) {
            return false;
        }
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        event.put(CalendarContract.Events.TITLE, content);
        event.put(CalendarContract.Events.DESCRIPTION, date);
        event.put(CalendarContract.Events.DTSTART, alertTime);
        event.put(CalendarContract.Events.DTEND, alertTime + ONE_HOUR);
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        // The provider requires a time zone on timed events; the device's default zone is used,
        // the same one the date parsing in this class relies on.
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        Uri eventUri = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
        if (eventUri == null) {
            return false;
        }
        ContentValues reminder = new ContentValues();
        // The reminder is tied to the new event through the id at the end of the returned URI;
        // MINUTES 0 makes the alert fire at alertTime itself.
        reminder.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(eventUri));
        reminder.put(CalendarContract.Reminders.MINUTES, 0);
        reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        // If this insert fails the method returns false, but the event inserted above stays in the
        // calendar.
        return context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminder) != null;
    }

    /**
     * The events that start on date ("yyyy-M-d").
     */
    public ArrayList<ScheduleBean> searchCalendarEvent(Context context, String date) {
        long dayStart;
        try {
            // The day is parsed at midnight in the default time zone; a date that fails to parse
            // gives an empty list, not an exception.
            dayStart = new SimpleDateFormat("yyyy-M-d", Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            return new ArrayList<>();
        }
        // The window runs from dayStart up to but not including dayStart + 86,400,000, so an event
        // starting exactly at the next midnight belongs to the next day.
        return queryEvents(context, CalendarContract.Events.DTSTART + ">=? AND " + CalendarContract.Events.DTSTART + "<?",
                new String[]{String.valueOf(dayStart), String.valueOf(dayStart + 24 * ONE_HOUR)});
    }

    public ArrayList<ScheduleBean> searchAllEvent(Context context) {
        return queryEvents(context, null, null);
    }

    private ArrayList<ScheduleBean> queryEvents(Context context, String selection, String[] args) {
        ArrayList<ScheduleBean> list = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                new String[]{CalendarContract.Events._ID, CalendarContract.Events.TITLE,
                        CalendarContract.Events.DESCRIPTION, CalendarContract.Events.DTSTART},
                selection, args, CalendarContract.Events.DTSTART);
        if (cursor == null) {
            return list;
        }
        while (cursor.moveToNext()) {
            ScheduleBean bean = new ScheduleBean();
            // Indexes 0 to 3 follow the projection order above; changing the projection means
            // changing these too.
            bean.setId(cursor.getLong(0));
            bean.setTitle(cursor.getString(1));
            bean.setDescription(cursor.getString(2));
            bean.setStartTime(cursor.getLong(3));
            list.add(bean);
        }
        cursor.close();
        return list;
    }

    /**
     * The app's own local calendar, added the first time; -1 when the calendar cannot be used.
     */
    private long getCalendarId(Context context) {
        // Matches on account name only and takes the first row, so any calendar already using this
        // name is reused.
        Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, CalendarContract.Calendars.ACCOUNT_NAME + "=?",
                new String[]{ACCOUNT_NAME}, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    return cursor.getLong(0);
                }
            } finally {
                // Closed in finally so the cursor is released on the early return too.
                cursor.close();
            }
        }
        ContentValues calendar = new ContentValues();
        calendar.put(CalendarContract.Calendars.NAME, ACCOUNT_NAME);
        calendar.put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME);
        calendar.put(CalendarContract.Calendars.ACCOUNT_TYPE, ACCOUNT_TYPE);
        calendar.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, ACCOUNT_NAME);
        calendar.put(CalendarContract.Calendars.VISIBLE, 1);
        calendar.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        calendar.put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT_NAME);
        calendar.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        calendar.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        // Only a sync adapter may insert a calendar, so the URI marks the caller as one and names
        // the account it acts for.
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, ACCOUNT_TYPE)
                .build();
        Uri calendarUri = context.getContentResolver().insert(uri, calendar);
        return calendarUri == null ? -1 : ContentUris.parseId(calendarUri);
    }
}
