/*
 * Robolectric tests cover MainActivity's work tab, the server-backed and device-calendar schedule
 * screens, the message list and the push broadcast receiver. Every activity is built through
 * start, which records its controller in opened so closeScreens destroys it after each test.
 * clearMarks runs before each test to drop sticky EventBus events and reset the date picker's
 * decoration. main waits until the work tab shows today's order count and the schedule list has
 * been posted as a sticky event. A day cell is found by its text, and it counts as marked when
 * drawing it calls drawCircle.
 */
package com.torleren.familyadmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import cn.aigestudio.datepicker.bizs.calendars.DPCManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torleren.familyadmin.activity.MainActivity;
import com.torleren.familyadmin.activity.my.MessageActivity;
import com.torleren.familyadmin.activity.work.Schedule2Activity;
import com.torleren.familyadmin.activity.work.ScheduleActivity;
import com.torleren.familyadmin.bean.work.ScheduleListBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import stub.CalendarStubProvider;

public class WorkTest extends AppTest {

    /**
     * Implicit action that must resolve to ScheduleActivity. The device-calendar tests start that
     * screen through it.
     */
    private static final String SCHEDULE = "com.torleren.familyadmin.action.SCHEDULE";
    /**
     * Day of the month when the test instance is created. The server schedule data is expected to
     * mark this day.
     */
    private final int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    /**
     * A day expected to have no schedule: 1, or 2 when today is the 1st, so it never equals today.
     */
    private final int free = today == 1 ? 2 : 1;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void clearMarks() {
        // DPCManager is a shared instance and sticky events outlive a test. Both are reset so that
        // schedule data or day marks from one test cannot show up in the next.
        EventBus.getDefault().removeAllStickyEvents();
        DPCManager.getInstance().setDecorT(null);
    }

    @After
    public void closeScreens() {
        // Runs the destroy lifecycle of every activity built during the test.
        opened.forEach(ActivityController::destroy);
    }

    /**
     * The controller is recorded before setup, so it is still destroyed if setup or a later step
     * fails.
     */
    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        opened.add(controller);
        return controller.setup().get();
    }

    private MainActivity main() {
        MainActivity main = start(MainActivity.class, login(OWNER, PASSWORD));
        TextView count = main.findViewById(R.id.tv_today_order);
        // The expected count 4 matches the four sticky schedule entries asserted in the work-tab
        // test.
        waitFor(() -> count.getText().toString().equals("4") && EventBus.getDefault().getStickyEvent(ScheduleListBean.class) != null);
        return main;
    }

    /**
     * Registers the stub calendar provider under the calendar authority and, when granted is true,
     * grants both calendar permissions. It then checks that the action resolves to
     * ScheduleActivity before returning the intent.
     */
    private Intent calendar(boolean granted) {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(CalendarStubProvider.class, CalendarContract.AUTHORITY);
        if (granted) {
            shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        }
        Intent intent = new Intent(SCHEDULE);
        assertEquals(ScheduleActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        return intent;
    }

    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * findViewsWithText matches case-insensitive substrings, so searching 1 also finds 10 to 19
     * and 21. The exact-text filter keeps only the wanted day, takes the first match, and get
     * throws if there is none.
     */
    private static TextView day(Activity activity, int day) {
        ArrayList<View> cells = new ArrayList<>();
        activity.findViewById(R.id.data_pick).findViewsWithText(cells, day + "", View.FIND_VIEWS_WITH_TEXT);
        return (TextView) cells.stream().filter(v -> ((TextView) v).getText().toString().equals(day + "")).findFirst().get();
    }

    /**
     * Draws the cell onto a Canvas subclass that only records whether drawCircle was called. The
     * one-element array lets the anonymous class set the flag.
     */
    private static boolean marked(Activity activity, int day) {
        boolean[] drawn = {false};
        day(activity, day).draw(new Canvas() {
            @Override
            public void drawCircle(float x, float y, float r, Paint paint) {
                drawn[0] = true;
            }
        });
        return drawn[0];
    }

    /**
     * Builds a fresh row view through the adapter instead of reading laid-out children, so rows
     * that are not on screen can be read too.
     */
    private static String row(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void workTabShowsTodayRefreshesAndOpensEachScreen() {
        MainActivity main = main();
        assertEquals("1248.50", ((TextView) main.findViewById(R.id.tv_today_money)).getText().toString());
        assertEquals(4, EventBus.getDefault().getStickyEvent(ScheduleListBean.class).getData().size());
        TextView count = main.findViewById(R.id.tv_today_order);
        count.setText("");
        pull(main.findViewById(R.id.refreshLayout));
        waitFor(() -> count.getText().toString().equals("4"));
        // ids and screens are parallel: each entry must start the screen named at the same index,
        // and only the simple class name suffix is compared.
        int[] ids = {R.id.tv_order, R.id.tv_task, R.id.tv_notice, R.id.tv_day, R.id.tv_staff, R.id.tv_product, R.id.tv_product2};
        String[] screens = {"HistoryOrderActivity", "TaskCenterActivity", "MessageActivity", "Schedule2Activity",
                "StaffActivity", "ProductActivity", "ProductActivity2"};
        for (int i = 0; i < ids.length; i++) {
            assertTrue(click(main, ids[i]).getComponent().getClassName().endsWith("." + screens[i]));
        }
    }

    /**
     * Picks 10 or 20, whichever is not today, so the tapped day differs from the one listed first.
     * Adding a note with input grows that day's list to 2, with the note last, and clicking it and
     * confirming removes it again. The free day lists nothing.
     */
    @Test
    public void serverScheduleMarksDaysListsAddsAndDeletes() {
        Schedule2Activity activity = start(Schedule2Activity.class, click(main(), R.id.tv_day));
        ListView list = activity.findViewById(R.id.lv_tips);
        waitFor(() -> list.getCount() > 0);
        assertEquals("早会：布置本周销售任务", row(list, 0, R.id.tv_content));
        assertTrue(marked(activity, today) && marked(activity, 10) && marked(activity, 20));
        assertFalse(marked(activity, free));
        int d = today == 10 ? 20 : 10;
        day(activity, d).performClick();
        waitFor(() -> list.getCount() == 1);
        assertEquals(d == 10 ? "盘点库存" : "月度业绩总结", row(list, 0, R.id.tv_content));
        click(activity, R.id.tv_right);
        input("带样品");
        waitFor(() -> list.getCount() == 2);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals("带样品", row(list, 1, R.id.tv_content));
        // Position 1 is the note just added.
        list.performItemClick(null, 1, 1);
        confirm();
        waitFor(() -> list.getCount() == 1);
        day(activity, free).performClick();
        waitFor(() -> list.getCount() == 0);
    }

    /**
     * Adds a 09:30 entry on the free day through the dialog's time picker. The entry appears in
     * the list, and one reminder row reaches the stub provider. Switching to today empties the
     * list, and a second screen built from the bare action marks the free day but not today.
     */
    @Test
    public void deviceScheduleAddsAnEventWithReminderAndMarksItsDay() {
        login(OWNER, PASSWORD);
        ScheduleActivity activity = start(ScheduleActivity.class, calendar(true));
        ListView list = activity.findViewById(R.id.lv_tips);
        day(activity, free).performClick();
        click(activity, R.id.tv_right);
        View form = dialog().getCustomView();
        ((EditText) form.findViewById(R.id.edt_schedule_content)).setText("拜访客户");
        TimePicker time = form.findViewById(R.id.time_picker);
        time.setHour(9);
        time.setMinute(30);
        confirm();
        assertEquals(1, list.getCount());
        assertEquals("拜访客户", row(list, 0, R.id.tv_content));
        assertEquals("09:30", row(list, 0, R.id.tv_time));
        assertEquals(1, activity.getContentResolver().query(CalendarContract.Reminders.CONTENT_URI, null, null, null, null).getCount());
        day(activity, today).performClick();
        assertEquals(0, list.getCount());
        ScheduleActivity again = start(ScheduleActivity.class, new Intent(SCHEDULE));
        assertTrue(marked(again, free) && !marked(again, today));
    }

    /**
     * Without calendar permissions, four no-permission dialogs are expected by the time the add
     * button is tapped. Confirming requests permissions with READ_CALENDAR first, and denying both
     * shows a settings hint.
     */
    @Test
    public void deviceScheduleWithoutPermissionAsksAtEachActionAndHintsOnRefusal() {
        login(OWNER, PASSWORD);
        ScheduleActivity activity = start(ScheduleActivity.class, calendar(false));
        day(activity, free).performClick();
        click(activity, R.id.tv_right);
        assertEquals(4, ShadowDialog.getShownDialogs().stream()
                .filter(d -> ((MaterialDialog) d).getContentView().getText().toString().equals("没有授权哦")).count());
        confirm();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.READ_CALENDAR, asked[0]);
        // Request code 1 and two denial results are passed straight to the activity's handler.
        activity.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(dialog().getContentView().getText().toString().contains("请到设置页面开启权限"));
    }

    /**
     * The message icon and the notice entry both open MessageActivity. Setting refreshing before
     * the pull lets the wait confirm that loading ended, with the error view hidden.
     */
    @Test
    public void messagesOpenFromWorkAndMyTabsAndRefresh() {
        MainActivity main = main();
        assertEquals(MessageActivity.class.getName(), click(main, R.id.im_message).getComponent().getClassName());
        MessageActivity activity = start(MessageActivity.class, click(main, R.id.tv_notice));
        ListView list = activity.findViewById(R.id.lv_message);
        waitFor(() -> list.getCount() == 3);
        assertEquals("系统通知", row(list, 0, R.id.tv_title));
        SmartRefreshLayout layout = activity.findViewById(R.id.refreshLayout);
        layout.setRefreshing(true);
        pull(layout);
        waitFor(() -> !layout.isRefreshing());
        assertEquals(View.GONE, activity.findViewById(R.id.lin_error).getVisibility());
    }

    /**
     * Each push action is broadcast with an extra built from its name; CONNECTION, for example,
     * carries x-CONNECTION. The JPush log must show each key and value. An unknown action must end
     * the log with the unhandled line.
     */
    @Test
    public void pushReceiverLogsEachActionWithItsExtras() {
        Application app = RuntimeEnvironment.getApplication();
        String[] actions = {"REGISTRATION", "MESSAGE_RECEIVED", "NOTIFICATION_RECEIVED", "NOTIFICATION_OPENED",
                "ACTION_RICHPUSH_CALLBACK", "CONNECTION"};
        for (String action : actions) {
            app.sendBroadcast(new Intent("cn.jpush.android.intent." + action).putExtra("cn.jpush.android.EXTRA", "x-" + action));
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Calls onReceive directly on the first registered receiver instead of broadcasting the
        // unknown action.
        shadowOf(app).getRegisteredReceivers().get(0).broadcastReceiver.onReceive(app, new Intent("cn.jpush.android.intent.OTHER"));
        String log = ShadowLog.getLogsForTag("JPush").stream().map(i -> i.msg).collect(Collectors.joining("\n"));
        for (String action : actions) {
            assertTrue(log, log.contains(action + ", extras: \nkey:cn.jpush.android.EXTRA, value:x-" + action));
        }
        assertTrue(log.endsWith("\n[MyReceiver] Unhandled intent - cn.jpush.android.intent.OTHER"));
    }
}
