/*
 * Drives the customer tab of MainActivity against the stub server: filters, search, refresh, the
 * buttons each role sees on a row, calling, reviewing, assigning, the detail screen and adding a
 * customer. The fields hold the shown MainActivity, the root view of its customer fragment and
 * that fragment's list. show() must run before any helper that reads them. customers() logs in and
 * fills them again, so a test can switch users part way through.
 */
package com.torleren.familyadmin;

import static android.Manifest.permission.CALL_PHONE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torleren.familyadmin.activity.MainActivity;
import com.torleren.familyadmin.activity.customer.CustomerAddActivity;
import com.torleren.familyadmin.activity.customer.CustomerDetailActivity;
import com.torleren.familyadmin.activity.work.StaffActivity;
import com.torleren.familyadmin.bean.customer.CustomerListBean;
import com.torleren.familyadmin.fragment.CustomerFragment;
import com.torleren.familyadmin.net.BaseUrl;

import java.net.URL;
import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class CustomerTest extends AppTest {

    /**
     * Kept so a test can pause and resume the main screen to make the list load again.
     */
    private ActivityController<MainActivity> mc;
    private MainActivity main;
    private View root;
    private ListView list;

    private void show(Intent intent) {
        mc = Robolectric.buildActivity(MainActivity.class, intent).setup();
        main = mc.get();
        // The customer tab is the fragment at index 1; every view lookup in this class starts from
        // its root view.
        root = ((CustomerFragment) main.getSupportFragmentManager().getFragments().get(1)).getView();
        list = root.findViewById(R.id.lv_contacts);
    }

    private void customers(String who) {
        show(login(who, PASSWORD));
        // Waits for the first load so later assertions read real rows, not an empty adapter.
        waitFor(() -> list.getCount() > 0);
    }

    /**
     * Replies come on the HTTP client's threads, so each filter step polls until the list holds
     * exactly count rows.
     */
    private void await(int count) {
        waitFor(() -> list.getCount() == count);
    }

    private void click(int id) {
        tap(root, id);
    }

    private static void tap(View parent, int id) {
        // Runs queued main-looper work first, which lets a click right after another one through
        // ButterKnife.
        shadowOf(Looper.getMainLooper()).idle();
        parent.findViewById(id).performClick();
    }

    private void search(String keyword) {
        ((EditText) root.findViewById(R.id.edt_search)).setText(keyword);
        // Typing alone sends nothing; the search icon's click starts the query with the typed
        // keyword.
        click(R.id.im_search);
    }

    private View row(int i) {
        // Builds a fresh row view each call, so it shows the adapter's current data and carries
        // the listeners the adapter sets on it.
        return list.getAdapter().getView(i, null, list);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private <T extends Activity> T next(Class<T> cls) {
        // Takes the next started intent off the queue and launches that activity with the same
        // intent, so its extras arrive.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static String toast() {
        // Text of the latest toast, or null if none was shown.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void ownerSeesShopByPinyinAndRefreshOrAllResetsFilters() {
        customers(OWNER);
        // In the stub data the owner sees seven customers, ordered by the pinyin of their names.
        assertEquals(7, list.getCount());
        assertEquals("陈静", text(row(0), R.id.tv_name));
        assertEquals("张伟", text(row(6), R.id.tv_name));
        click(R.id.tv_status);
        // Status item 0 narrows the list to two; a pull then reloads all seven and clears the
        // status label, so refreshing resets the filter.
        chooseItem(0);
        await(2);
        pull(root.findViewById(R.id.swipe_refresh));
        await(7);
        assertEquals("", text(root, R.id.tv_status));
        click(R.id.tv_level);
        // Level item 2 leaves one customer and shows that level's name; the total-sort tab then
        // brings back all seven and clears the level label.
        chooseItem(2);
        await(1);
        assertEquals("金卡会员", text(root, R.id.tv_level));
        click(R.id.tv_total_sort);
        await(7);
        assertEquals("", text(root, R.id.tv_level));
    }

    @Test
    public void statusLevelAndSearchFilterOrShowTheErrorPanel() {
        customers(OWNER);
        search("周");
        await(1);
        assertEquals("周敏", text(row(0), R.id.tv_name));
        click(R.id.tv_status);
        chooseItem(1);
        // Status and level filters combine: status item 1 leaves four, and adding level item 1
        // leaves two.
        await(4);
        click(R.id.tv_level);
        chooseItem(1);
        await(2);
        // A digit keyword also matches, here one customer.
        search("0015");
        await(1);
        assertEquals("黄磊", text(row(0), R.id.tv_name));
        search("无此人");
        // A keyword that matches nobody hides the list and shows the error panel instead.
        waitFor(() -> list.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, root.findViewById(R.id.lin_error).getVisibility());
    }

    @Test
    public void emptyKeywordAndLevelsNotYetLoadedOnlyToast() {
        Intent intent = login(OWNER, PASSWORD);
        // The server stops before MainActivity is built, so no reply arrives and the level choices
        // are never loaded.
        stopServer();
        show(intent);
        // An empty keyword only toasts.
        search("");
        assertEquals("请输入电话/客户姓名", toast());
        click(R.id.tv_level);
        assertEquals("暂未获得分级", toast());
        // Drains the queued work so none of it runs into the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void onlyOwnerRowsReviewPendingAndAssign() {
        customers(OWNER);
        // Only the pending first row offers review; row 1 is not pending but still offers assign.
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.tv_check).getVisibility());
        assertEquals(View.GONE, row(1).findViewById(R.id.tv_check).getVisibility());
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.tv_assign).getVisibility());
        // The staff account sees four customers, and neither button on any of them.
        customers(STAFF);
        assertEquals(4, list.getCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(View.GONE, row(i).findViewById(R.id.tv_check).getVisibility());
            assertEquals(View.GONE, row(i).findViewById(R.id.tv_assign).getVisibility());
        }
    }

    @Test
    public void callConfirmsNumberAsksPermissionThenDials() {
        customers(STAFF);
        row(0).findViewById(R.id.tv_call).performClick();
        // The confirm dialog shows the row's number.
        assertEquals("13800000013", dialog().getContentView().getText().toString());
        confirm();
        // Without CALL_PHONE the first confirm asks for the permission; clearing the queue leaves
        // only what the second tap starts.
        shadowOf(main).clearNextStartedActivities();
        assertEquals(CALL_PHONE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // Once the permission is granted, the same tap and confirm start ACTION_CALL to "tel:"
        // plus the number.
        shadowOf(main.getApplication()).grantPermissions(CALL_PHONE);
        row(0).findViewById(R.id.tv_call).performClick();
        confirm();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000013", call.getDataString());
    }

    /**
     * Reviews row pos with option choice of the single-choice dialog, waits for the row's status
     * text, and expects the success toast and no review button on that row.
     */
    private void review(int pos, int choice, String status) {
        row(pos).findViewById(R.id.tv_check).performClick();
        dialog().setSelectedIndex(choice);
        confirm();
        waitFor(() -> text(row(pos), R.id.tv_status).equals(status));
        assertEquals("操作成功", toast());
        assertEquals(View.GONE, row(pos).findViewById(R.id.tv_check).getVisibility());
    }

    @Test
    public void ownerPassesOrRejectsPendingCustomers() {
        customers(OWNER);
        row(0).findViewById(R.id.tv_check).performClick();
        // Confirming before any option is picked leaves the first row pending.
        confirm();
        assertEquals("待审核", text(row(0), R.id.tv_status));
        review(0, 0, "通过");
        review(3, 1, "审核失败");
        // Row 3 holds the same customer after the review, so reviewing does not reorder the list.
        assertEquals("吴刚", text(row(3), R.id.tv_name));
    }

    @Test
    public void ownerAssignsCustomerToTappedStaff() {
        customers(OWNER);
        row(0).findViewById(R.id.tv_assign).performClick();
        // Assign opens StaffActivity with two staff, and the second row hides its post-task button
        // while picking.
        StaffActivity staff = next(StaffActivity.class);
        ListView staffList = staff.findViewById(R.id.lv_contacts);
        waitFor(() -> staffList.getCount() == 2);
        View zhao = staffList.getAdapter().getView(1, null, staffList);
        assertEquals("赵明", text(zhao, R.id.tv_name));
        assertEquals(View.GONE, zhao.findViewById(R.id.tv_post_task).getVisibility());
        // Tapping a staff row assigns the customer and closes the picker.
        staffList.performItemClick(null, 1, 1);
        waitFor(staff::isFinishing);
        assertEquals("指派成功", toast());
        // The third stub account now sees the assigned customer first among four.
        customers("13900000003");
        assertEquals(4, list.getCount());
        assertEquals("陈静", text(row(0), R.id.tv_name));
    }

    @Test
    public void rowOpensDetailWithValidOrderTotalsAndRecords() {
        customers(OWNER);
        list.performItemClick(null, 2, 2);
        View d = next(CustomerDetailActivity.class).getWindow().getDecorView();
        ListView records = d.findViewById(R.id.lv_record);
        waitFor(() -> records.getCount() > 0);
        assertEquals("刘芳", text(d, R.id.tv_name));
        assertEquals("13800000012", text(d, R.id.tv_phone_num));
        // The expected date is the 5th of the month three months back, from today: on 2026-03-20
        // it is 2025-12-05.
        assertEquals(LocalDate.now().withDayOfMonth(1).minusMonths(3).withDayOfMonth(5).toString(), text(d, R.id.tv_member_date));
        assertEquals("银卡会员", text(d, R.id.tv_member_level));
        // 880 + 450 + 150; the refunded 300 is listed only
        assertEquals("1480.00", text(d, R.id.tv_pay_money));
        // Three paid orders count, while the records list all four, refund included.
        assertEquals("3", text(d, R.id.tv_pay_num));
        assertEquals(4, records.getCount());
    }

    /**
     * Taps submit and expects the toast for the first field still missing.
     */
    private static void commit(View add, String expected) {
        tap(add, R.id.tv_commit_add);
        assertEquals(expected, toast());
    }

    @Test
    public void addChecksEachFieldUploadsPhotoAndListsTheCustomer() throws Exception {
        customers(OWNER);
        click(R.id.tv_up_date);
        Activity a = next(CustomerAddActivity.class);
        View add = a.getWindow().getDecorView();
        // Submit checks the fields in order: photo, nickname, sex, phone, password. Each commit
        // shows the next message once the field before it is filled.
        commit(add, "请上传用户头像");
        tap(add, R.id.im_user_photo);
        // Item 1 of the photo chooser opens the album, which answerAlbum answers with a three-byte
        // file.
        chooseItem(1);
        answerAlbum(a);
        waitForPhoto(add.findViewById(R.id.im_user_photo));
        commit(add, "请输入用户昵称");
        ((EditText) add.findViewById(R.id.edt_name)).setText("孙丽");
        commit(add, "请选择性别");
        tap(add, R.id.tv_sex);
        chooseItem(1);
        commit(add, "请输入手机号码");
        ((EditText) add.findViewById(R.id.edt_phone_num)).setText("13800000018");
        commit(add, "请输入登录密码");
        ((EditText) add.findViewById(R.id.edt_login_pwd)).setText("123456");
        tap(add, R.id.tv_commit_add);
        waitFor(() -> "操作成功".equals(toast()));
        // Pausing and resuming main reloads the list, now eight, with the new customer at position
        // 3 and pending.
        mc.pause().resume();
        await(8);
        assertEquals("孙丽", text(row(3), R.id.tv_name));
        assertEquals("待审核", text(row(3), R.id.tv_status));
        String img = ((CustomerListBean.DataBean) list.getItemAtPosition(3)).getImg();
        // Fetching the saved image name from the server returns the same three bytes, so the
        // upload arrived unchanged.
        assertArrayEquals(new byte[]{1, 2, 3}, new URL(BaseUrl.IMAGE_URL + img).openStream().readAllBytes());
    }
}
