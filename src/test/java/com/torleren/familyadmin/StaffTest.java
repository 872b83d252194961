/*
 * Robolectric tests cover the staff list, yearly task assignment, staff creation, and the task
 * center and task management screens. Each screen is reached by clicking an entry on a freshly
 * logged-in MainActivity. tap clicks a view, idles the main looper and returns the next started
 * intent, or null. start asserts that this intent targets the expected class before building the
 * activity, so tap and start are chained for each navigation. list waits until a list reaches a
 * row count and is visible before any row is read.
 */
package com.torleren.familyadmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.torleren.familyadmin.activity.MainActivity;
import com.torleren.familyadmin.activity.my.TaskManageActivity;
import com.torleren.familyadmin.activity.my.VisitNumberActivity;
import com.torleren.familyadmin.activity.work.StaffActivity;
import com.torleren.familyadmin.activity.work.StaffAddActivity;
import com.torleren.familyadmin.activity.work.TaskCenterActivity;
import com.torleren.familyadmin.activity.work.TaskDetailActivity;

import java.math.BigDecimal;
import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class StaffTest extends AppTest {

    /**
     * Returns null when the click started nothing, which the staff-role test relies on.
     */
    private static Intent tap(Activity from, int id) {
        from.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * Throws if intent is null, since getComponent is called on it. It returns the controller so
     * callers can drive later lifecycle steps.
     */
    private static <T extends Activity> ActivityController<T> start(Class<T> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /**
     * Logs user in with the shared password and taps id on the main screen, returning whatever
     * that tap started.
     */
    private static Intent main(String user, int id) {
        return tap(Robolectric.buildActivity(MainActivity.class, login(user, PASSWORD)).setup().get(), id);
    }

    private static ActivityController<StaffActivity> staff() {
        return start(StaffActivity.class, main(OWNER, R.id.tv_staff));
    }

    /**
     * Waits for both the row count and visibility, because a search with no match hides the list.
     */
    private static AbsListView list(Activity activity, int id, int count) {
        AbsListView list = activity.findViewById(id);
        waitFor(() -> list.getCount() == count && list.getVisibility() == View.VISIBLE);
        return list;
    }

    /**
     * Idles first so the adapter's rows are laid out. getChildAt indexes laid-out children, so
     * position must be on screen.
     */
    private static View row(AbsListView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return list.getChildAt(position);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Remembers the latest dialog before the click and waits for a different one that has an input
     * field. This keeps a dialog left from an earlier call from being read. It returns that
     * field's hint.
     */
    private static String taskHint(AbsListView list, int position) {
        Dialog before = ShadowDialog.getLatestDialog();
        row(list, position).findViewById(R.id.tv_post_task).performClick();
        waitFor(() -> dialog() != before && dialog().getInputEditText() != null);
        return dialog().getInputEditText().getHint().toString();
    }

    /**
     * Searching 0003 narrows the list to one row. Searching a name with no match shows lin_error
     * and hides the list, and pulling to refresh restores both rows. Calling first shows the
     * number. Without CALL_PHONE it then shows a no-permission dialog; after the grant, confirming
     * starts ACTION_CALL with a tel: URI for that number.
     */
    @Test
    public void staffListSortsSearchesRefreshesAndCalls() {
        StaffActivity staff = staff().get();
        AbsListView list = list(staff, R.id.lv_contacts, 2);
        assertEquals("李小红", text(row(list, 0), R.id.tv_name));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.tv_post_task).getVisibility());
        type(staff, R.id.edt_search, "0003");
        tap(staff, R.id.im_search);
        list = list(staff, R.id.lv_contacts, 1);
        assertEquals("赵明", text(row(list, 0), R.id.tv_name));
        type(staff, R.id.edt_search, "钱");
        tap(staff, R.id.im_search);
        waitFor(() -> staff.findViewById(R.id.lin_error).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
        pull((SwipeRefreshLayout) staff.findViewById(R.id.swipe_refresh));
        list = list(staff, R.id.lv_contacts, 2);

        // The call button is kept so the same view is clicked before and after the permission
        // grant.
        View dial = row(list, 1).findViewById(R.id.tv_call);
        dial.performClick();
        assertEquals("13900000003", dialog().getContentView().getText().toString());
        confirm();
        assertEquals("没有授权哦", dialog().getContentView().getText().toString());
        shadowOf(staff.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        dial.performClick();
        confirm();
        Intent call = shadowOf(staff).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000003", call.getDataString());
    }

    /**
     * Staff 0 shows an assigned amount with two decimals and staff 1 shows the unassigned text.
     * Entering 50000 in staff 1's dialog saves it, and the next hint formats it as 50000.00.
     */
    @Test
    public void yearlyTaskShowsAmountOrUnassignedAndSaves() {
        StaffActivity staff = staff().get();
        AbsListView list = list(staff, R.id.lv_contacts, 2);
        assertEquals("该员工当前年度总任务为:100000.00元", taskHint(list, 0));
        assertEquals("该员工当前年度总任务为:未分配", taskHint(list, 1));
        input("50000");
        waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("该员工当前年度总任务为:50000.00元", taskHint(list, 1));
    }

    /**
     * A staff-role login starts nothing and shows a refusal toast. Opened from the visit screen,
     * the staff list hides the task button. Tapping a row finishes with result code 1 and that
     * staff's id in STAFF_ID.
     */
    @Test
    public void staffRoleIsRefusedAndVisitModeReturnsTheTappedStaff() {
        assertNull(main(STAFF, R.id.tv_staff));
        assertEquals("此功能仅针对店长开放", ShadowToast.getTextOfLatestToast());

        Activity visits = start(VisitNumberActivity.class, main(OWNER, R.id.lin_visit_num)).get();
        StaffActivity staff = start(StaffActivity.class, tap(visits, R.id.tv_change_staff)).get();
        AbsListView list = list(staff, R.id.lv_contacts, 2);
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.tv_post_task).getVisibility());
        // Position 1 and id 1 are passed, yet the expected extra is 3, so the value comes from the
        // row's data rather than from the id argument.
        list.performItemClick(row(list, 1), 1, 1);
        assertEquals(1, shadowOf(staff).getResultCode());
        assertEquals("3", shadowOf(staff).getResultIntent().getStringExtra(VisitNumberActivity.STAFF_ID));
    }

    /**
     * Each loop pass commits, expects the toast for the first field still empty, then fills that
     * field. This proves the checks run in this order.
     */
    @Test
    public void addStaffChecksEachFieldInOrderThenJoinsTheList() {
        ActivityController<StaffActivity> staff = staff();
        list(staff.get(), R.id.lv_contacts, 2);
        StaffAddActivity form = start(StaffAddActivity.class, tap(staff.get(), R.id.tv_new)).get();
        // The list is paused and stopped while the form is open, then restarted after it closes.
        // After the restart the list must show three rows with the new staff first.
        staff.pause().stop();
        // Waits until the latest dialog is no longer showing before the first commit.
        waitFor(() -> !dialog().isShowing());
        Runnable[] fill = {
            () -> {
                tap(form, R.id.im_user_photo);
                chooseItem(1);
                answerAlbum(form);
                waitForPhoto(form.findViewById(R.id.im_user_photo));
            },
            () -> type(form, R.id.edt_name, "陈晨"),
            () -> { tap(form, R.id.tv_sex); chooseItem(1); },
            () -> type(form, R.id.edt_age, "24"),
            () -> type(form, R.id.edt_phone_num, "13900000009"),
            () -> { tap(form, R.id.tv_role); chooseItem(1); },
            () -> type(form, R.id.edt_login_pwd, PASSWORD)};
        // toasts[i] is expected before fill[i] runs, so the two arrays must keep the same order
        // and length.
        String[] toasts = {"请上传用户头像", "请输入用户昵称", "请选择性别", "请输入年龄", "请输入手机号码", "请选择角色", "请输入登录密码"};
        for (int i = 0; i < fill.length; i++) {
            tap(form, R.id.tv_commit_add);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            fill[i].run();
        }
        tap(form, R.id.tv_commit_add);
        waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        tap(form, R.id.btn_back);
        staff.restart().resume();
        assertEquals("陈晨", text(row(list(staff.get(), R.id.lv_contacts, 3), 0), R.id.tv_name));
    }

    /**
     * The screen total equals staff 0's task, and staff 1's amount text is empty. The completed
     * text is checked against both rows' tv_ok_money summed with BigDecimal, so decimals add
     * exactly: 100.50 plus 20.25 gives 120.75.
     */
    @Test
    public void taskCenterListsStaffTasksAndOpensTheirDetail() {
        TaskCenterActivity center = start(TaskCenterActivity.class, main(OWNER, R.id.tv_task)).get();
        AbsListView list = list(center, R.id.lv_task, 2);
        View screen = center.getWindow().getDecorView();
        assertEquals("100000.00", text(screen, R.id.tv_total_task));
        assertEquals("李小红 100000.00", text(row(list, 0), R.id.tv_name) + " " + text(row(list, 0), R.id.tv_money));
        assertEquals("赵明 ", text(row(list, 1), R.id.tv_name) + " " + text(row(list, 1), R.id.tv_money));
        BigDecimal ok = new BigDecimal(text(row(list, 0), R.id.tv_ok_money));
        assertEquals("当前已完成" + ok.add(new BigDecimal(text(row(list, 1), R.id.tv_ok_money))), text(screen, R.id.tv_complete_task));

        list.performItemClick(row(list, 0), 0, 0);
        TaskDetailActivity detail = start(TaskDetailActivity.class, shadowOf(center).getNextStartedActivity()).get();
        // Twelve rows, one per month.
        AbsListView months = list(detail, R.id.lv_task, 12);
        screen = detail.getWindow().getDecorView();
        assertEquals("李小红", text(screen, R.id.tv_user_name));
        assertEquals("100000.00", text(screen, R.id.tv_total_task));
        assertEquals("今日已完成:478.50", text(screen, R.id.tv_today_complete_task));
        // getMonthValue returns 1 for January, so subtracting 1 gives a zero-based row index;
        // March gives index 2. That month's row amount must match the completed header.
        int month = LocalDate.now().getMonthValue() - 1;
        assertEquals("已完成:" + text(months.getAdapter().getView(month, null, months), R.id.tv_money), text(screen, R.id.tv_complete_task));
        // Feeding an HTML error body to dataBack must leave the name already shown unchanged.
        detail.dataBack("<html>服务器错误</html>", 1);
        assertEquals("李小红", text(screen, R.id.tv_user_name));
    }

    /**
     * The total is cleared before the pull, so the wait proves the refresh writes it again.
     */
    @Test
    public void taskManageShowsTheYearlyTotalAndMonthGridAndRefreshes() {
        TaskManageActivity manage = start(TaskManageActivity.class, main(STAFF, R.id.lin_manage_task)).get();
        AbsListView grid = list(manage, R.id.grid_task, 12);
        TextView sum = manage.findViewById(R.id.tv_sum_money);
        assertEquals("100000.00", sum.getText().toString());
        assertEquals("1月", text(row(grid, 0), R.id.tv_month));
        sum.setText("");
        pull((SwipeRefreshLayout) manage.findViewById(R.id.refreshLayout));
        waitFor(() -> "100000.00".equals(sum.getText().toString()));
    }
}
