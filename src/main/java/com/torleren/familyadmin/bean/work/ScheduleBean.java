/*
 * Holds a calendar event's id, title, description and start time, of which ScheduleAdapter reads
 * the title and startTime.
 */
package com.torleren.familyadmin.bean.work;

/**
 * An event of the device calendar.
 */
public class ScheduleBean {

    private long id;
    private String title;
    private String description;
    /**
     * Epoch milliseconds, as ScheduleAdapter passes it to new Date; being a long, it holds values
     * past the int range.
     */
    private long startTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
