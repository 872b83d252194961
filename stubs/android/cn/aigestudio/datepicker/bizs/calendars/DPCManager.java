/** Stand-in for AigeStudio DatePicker (not served by any registry): holds the marked days ("yyyy-M-d") the pickers decorate. */
package cn.aigestudio.datepicker.bizs.calendars;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DPCManager {

    private static DPCManager sManager;

    private final Set<String> mDecorT = new HashSet<>();

    private DPCManager() {
    }

    public static synchronized DPCManager getInstance() {
        if (sManager == null) {
            sManager = new DPCManager();
        }
        return sManager;
    }

    /** Replaces the marked days. */
    public void setDecorT(List<String> dates) {
        mDecorT.clear();
        if (dates != null) {
            mDecorT.addAll(dates);
        }
    }

    /** Whether the day "yyyy-M-d" is marked (read by the picker's day cells). */
    public boolean isDecorT(String date) {
        return mDecorT.contains(date);
    }
}
