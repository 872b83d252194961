/*
 * Drives the owner's data tab, the my tab, and the screens reached from them: orders, visits,
 * profile and settings. main() logs in and keeps the controller in the field, so a test can
 * recreate, pause or destroy the main screen. next() clicks a view and launches the activity the
 * click started. pickDate() sets a day in the calendar dialog. text() and cell() join TextView
 * texts with "|", so one assertEquals checks several fields.
 */
package com.torleren.familyadmin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.*;

import com.torleren.familyadmin.activity.MainActivity;
import com.torleren.familyadmin.activity.data.DataDetailActivity;
import com.torleren.familyadmin.activity.my.*;
import com.torleren.familyadmin.activity.work.StaffActivity;
import com.torleren.familyadmin.fragment.BaseFragment;
import com.torleren.familyadmin.login.*;
import com.torleren.familyadmin.user.UserInfoManger;

import java.time.LocalDate;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

public class MyTest extends AppTest {

    /**
     * Today for current stub data; 2000-01-01 as a day with no data.
     */
    private static final LocalDate TODAY = LocalDate.now(), Y2000 = LocalDate.of(2000, 1, 1);
    private ActivityController<MainActivity> main;

    private MainActivity main() {
        // Each call logs in again and replaces the controller.
        main = Robolectric.buildActivity(MainActivity.class, login(OWNER, PASSWORD)).setup();
        return main.get();
    }

    private static View v(Activity a) {
        return a.getWindow().getDecorView();
    }

    private static View page(FragmentManager fm, int i) {
        return fm.getFragments().get(i).getView();
    }

    private static void click(View v, int id) {
        v.findViewById(id).performClick();
        // Runs queued main-looper work after the click so its results are on screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent started(Activity a, Class<?> cls) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Consumes the next started intent, checks its class, and launches it.
     */
    private static <T extends Activity> T next(Activity a, int id, Class<T> cls) {
        click(v(a), id);
        return Robolectric.buildActivity(cls, started(a, cls)).setup().get();
    }

    private static void pickDate(View v, LocalDate day) {
        click(v, R.id.im_calendar);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The dialog counts months from 0, hence getMonthValue() - 1.
        dialog.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Name and phone ids give "王店长|13900000001"; substring(1) drops the leading "|", and with no
     * ids it throws StringIndexOutOfBoundsException.
     */
    private static String text(View v, int... ids) {
        String s = "";
        for (int id : ids) {
            s += "|" + ((TextView) v.findViewById(id)).getText();
        }
        return s.substring(1);
    }

    private static String cell(AdapterView<?> list, int pos, int... ids) {
        return text(list.getAdapter().getView(pos, null, list), ids);
    }

    private static void dials(Activity a, View v, int id, String number) {
        // Granting CALL_PHONE first makes the confirm lead straight to the call intent.
        shadowOf(a.getApplication()).grantPermissions("android.permission.CALL_PHONE");
        click(v, id);
        confirm();
        assertEquals("tel:" + number, shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void dataTabPagesAndMonths() {
        main();
        // Recreating checks that the data tab still loads afterwards.
        MainActivity a = main.recreate().get();
        // The data tab is fragment 2; its child manager holds two pages, m with the sales grids
        // and c with new and old orders.
        FragmentManager fm = a.getSupportFragmentManager().getFragments().get(2).getChildFragmentManager();
        View v = v(a), m = page(fm, 0), c = page(fm, 1);
        // Waits until both pages have loaded; c shows "0" until its reply arrives.
        waitFor(() -> text(m, R.id.tv_get_balance).length() > 0 && !text(c, R.id.tv_get_balance).equals("0"));
        AdapterView<?> counts = m.findViewById(R.id.grid_sale_number), moneys = m.findViewById(R.id.grid_get_balance);
        // Five months back has no data: a toast, an empty count grid and an empty sum.
        pickDate(v, TODAY.minusMonths(5));
        waitFor(() -> "还没有业绩哦！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0|", counts.getCount() + "|" + text(v, R.id.tv_sum_money));
        // Two months back gives two sales totalling 1130.00; the count grid's row 0 and the money
        // grid's row 1 are checked.
        pickDate(v, TODAY.minusMonths(2));
        waitFor(() -> text(m, R.id.tv_get_balance).equals("1130.00"));
        assertEquals("2|1130.00|李小红|1|赵明|680.00", text(m, R.id.tv_sale_number) + "|" + text(v, R.id.tv_sum_money) + "|"
                + cell(counts, 0, R.id.tv_name, R.id.tv_value) + "|" + cell(moneys, 1, R.id.tv_name, R.id.tv_value));

        ((ViewPager) c.getParent()).setCurrentItem(1);
        // Moving to page 1 changes the header to the new-customer count, here 4.
        assertEquals("新增客户(位)|4", text(v, R.id.tv_desc, R.id.tv_sum_money));
        // Three months back on page 1: one new order of 150.00 and one old order of 999.00,
        // 1149.00 in all, and one new customer.
        pickDate(v, TODAY.minusMonths(3));
        waitFor(() -> text(c, R.id.tv_get_balance).equals("1149.00"));
        assertEquals("2|1|150.00|1|999.00|1", text(c, R.id.tv_sale_number, R.id.tv_new_order, R.id.tv_new_money,
                R.id.tv_old_order, R.id.tv_old_money) + "|" + text(v, R.id.tv_sum_money));
        ((TextView) m.findViewById(R.id.tv_get_balance)).setText("");
        // The field was cleared so the wait can see the fresh load after the pull; the header
        // still shows page 1's count for that month.
        pull(m.findViewById(R.id.swipe_refresh));
        waitFor(() -> text(m, R.id.tv_get_balance).length() > 0);
        assertEquals("新增客户(位)|1", text(v, R.id.tv_desc, R.id.tv_sum_money));
        // The chart icon opens DataDetailActivity.
        click(v, R.id.im_chart);
        started(a, DataDetailActivity.class);
    }

    @Test
    public void myTabProfileDialAndEntries() {
        MainActivity a = main();
        waitFor(() -> text(v(a), R.id.tv_user_name, R.id.tv_tell_phone).equals("王店长|13900000001"));
        String opened = "";
        // Each entry starts a screen; stripping the package and "Activity" from its class builds
        // the string asserted below.
        for (int id : new int[]{R.id.im_setting, R.id.im_message, R.id.lin_my_msg, R.id.lin_order_history,
                R.id.lin_manage_task, R.id.lin_my_wallet, R.id.lin_share, R.id.lin_my_share, R.id.lin_visit_num, R.id.lin_about_us}) {
            click(v(a), id);
            opened += " " + shadowOf(a).getNextStartedActivity().getComponent().getShortClassName()
                    .replaceAll(".*\\.|Activity", "");
        }
        assertEquals(" Setting Message MyMessage HistoryOrder TaskManage MyWallet ShareRes MyShare VisitNumber AboutUs",
                opened);
        // The contract line dials the number shown.
        dials(a, v(a), R.id.lin_timely_contract, "400-6600-880");
    }

    @Test
    public void repliesAfterTheMainScreenClosesAreDropped() {
        main();
        List<Fragment> tabs = main.get().getSupportFragmentManager().getFragments();
        List<Fragment> data = tabs.get(2).getChildFragmentManager().getFragments();
        // After destroy, replies are handed to each fragment directly; the test passes when none
        // of these calls throws.
        main.pause().stop().destroy();
        ((BaseFragment) tabs.get(1)).dataBack("{\"data\":[]}", 2);
        ((BaseFragment) tabs.get(1)).dataBack("{\"success\":true}", 3);
        // Tab 3 and both data pages get request code 1, while the customer tab above got codes 2
        // and 3.
        for (Fragment tab : new Fragment[]{tabs.get(3), data.get(0), data.get(1)}) {
            ((BaseFragment) tab).dataBack("{\"data\":{}}", 1);
        }
    }

    @Test
    public void myInfoSavesWithPhoto() {
        MyMessageActivity m = next(main(), R.id.lin_my_msg, MyMessageActivity.class);
        // Waits for the profile to load before the fields are edited.
        waitFor(() -> text(v(m), R.id.edt_name, R.id.edt_age, R.id.edt_sex).equals("王店长|38|男"));
        String toasts = "";
        // Each required field is emptied in turn so save shows its toast; name and phone are then
        // refilled with new values, the rest with the old ones.
        for (int id : new int[]{R.id.edt_name, R.id.edt_age, R.id.edt_sex, R.id.edt_phone_num}) {
            EditText field = m.findViewById(id);
            String old = field.getText().toString();
            field.setText("");
            click(v(m), R.id.tv_right);
            toasts += "|" + ShadowToast.getTextOfLatestToast();
            field.setText(id == R.id.edt_phone_num ? "13900000009" : id == R.id.edt_name ? "王老板" : old);
        }
        assertEquals("|请输入用户昵称|请输入年龄|请输入性别|请输入手机号", toasts);
        // The photo is picked from the album, as in adding a customer.
        click(v(m), R.id.im_user_photo);
        chooseItem(1);
        answerAlbum(m);
        waitForPhoto(m.findViewById(R.id.im_user_photo));
        click(v(m), R.id.tv_right);
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // Resuming main reloads the my tab, which then shows the new name and phone.
        main.pause().resume();
        waitFor(() -> text(v(main.get()), R.id.tv_user_name, R.id.tv_tell_phone).equals("王老板|13900000009"));
    }

    private ListView orders() {
        ListView list = next(main(), R.id.tv_order, HistoryOrderActivity.class).findViewById(R.id.lv_history_order);
        // The stub data holds 17 orders.
        waitFor(() -> list.getCount() == 17);
        return list;
    }

    @Test
    public void historyOrderSearchAndDate() {
        ListView l = orders();
        View h = l.getRootView();
        click(h, R.id.im_search);
        // The search dialog's text "1009" finds one order.
        input("1009");
        waitFor(() -> l.getCount() == 1);
        assertEquals("202600001009|待客户收货|张伟|260.00", cell(l, 0, R.id.tv_number, R.id.tv_status, R.id.tv_customer, R.id.tv_money));
        // Today's first order is 202600001005; the year 2000 has none, so the error panel shows.
        pickDate(h, TODAY);
        waitFor(() -> cell(l, 0, R.id.tv_number).equals("202600001005"));
        pickDate(h, Y2000);
        waitFor(() -> h.findViewById(R.id.lin_error).getVisibility() == View.VISIBLE);
    }

    @Test
    public void sortToggleAndStatusFilter() {
        ListView l = orders();
        // The largest amount comes first by default; each tap on the amount tab flips the order,
        // 99.90 first and then 1200.00 again.
        assertEquals("1200.00", cell(l, 0, R.id.tv_money));
        for (String first : new String[]{"99.90", "1200.00"}) {
            click(l.getRootView(), R.id.tv_balance);
            waitFor(() -> cell(l, 0, R.id.tv_money).equals(first));
        }
        String[] labels = l.getResources().getStringArray(R.array.order_status);
        // Rows per status item: all 17 for item 0, and 2 + 3 + 4 + 4 + 2 + 2 = 17 across the
        // others.
        int[] counts = {17, 2, 3, 4, 4, 2, 2};
        for (int item : new int[]{1, 2, 3, 4, 5, 6, 0}) {
            click(l.getRootView(), R.id.tv_be_class);
            chooseItem(item);
            // The first and last rows both carry the chosen label; item 0 goes last and brings
            // back all orders.
            waitFor(() -> l.getCount() == counts[item] && (item == 0 || cell(l, 0, R.id.tv_status).equals(labels[item])
                    && cell(l, counts[item] - 1, R.id.tv_status).equals(labels[item])));
        }
    }

    private ListView visits(VisitNumberActivity a) {
        ListView list = a.findViewById(R.id.lv_visit_record);
        // Five visit rows, the first with four visits.
        waitFor(() -> list.getCount() == 5);
        assertEquals("张伟|4", cell(list, 0, R.id.tv_name, R.id.tv_visit_num));
        return list;
    }

    @Test
    public void visitsAndDetailPages() {
        VisitNumberActivity a = next(main(), R.id.lin_visit_num, VisitNumberActivity.class);
        ListView l = visits(a);
        click(v(a), R.id.im_search);
        // A one-character name search leaves one row; picking today brings five rows back, with
        // different visit counts.
        input("刘");
        waitFor(() -> l.getCount() == 1);
        pickDate(v(a), TODAY);
        waitFor(() -> l.getCount() == 5);
        assertEquals("张伟|2", cell(l, 0, R.id.tv_name, R.id.tv_visit_num));
        // The row's call button dials that customer.
        dials(a, l.getAdapter().getView(0, null, l), R.id.tv_call, "13800000011");

        l.performItemClick(null, 0, 0);
        Intent detail = started(a, VisitDetailActivity.class);
        ActivityController<VisitDetailActivity> dc = Robolectric.buildActivity(VisitDetailActivity.class, detail).setup();
        // Recreating the detail screen checks that its pages still load.
        VisitDetailActivity d = dc.recreate().get();
        assertEquals("张伟", text(v(d), R.id.tv_title));
        FragmentManager fm = d.getSupportFragmentManager();
        View p1 = page(fm, 1);
        AdapterView<?> g0 = page(fm, 0).findViewById(R.id.grid_view_visit), g1 = p1.findViewById(R.id.grid_view_visit);
        // Each page's grid shows two products.
        waitFor(() -> g0.getCount() == 2 && g1.getCount() == 2);
        assertEquals("空气净化器|按摩椅", cell(g0, 1, R.id.tv_product_name) + "|" + cell(g1, 1, R.id.tv_product_name));
        SwipeRefreshLayout refresh = page(fm, 0).findViewById(R.id.refreshLayout);
        // Refreshing is set first so the wait proves the reply turns it off.
        refresh.setRefreshing(true);
        pull(refresh);
        waitFor(() -> !refresh.isRefreshing());
        // Today on page 0 leaves one product; the year 2000 on page 1 shows the error panel.
        pickDate(v(d), TODAY);
        waitFor(() -> g0.getCount() == 1);
        ((ViewPager) d.findViewById(R.id.view_page)).setCurrentItem(1);
        pickDate(v(d), Y2000);
        waitFor(() -> p1.findViewById(R.id.lin_error).getVisibility() == View.VISIBLE);
        Fragment f1 = fm.getFragments().get(1);
        // A reply after destroy must not throw.
        dc.pause().stop().destroy();
        ((BaseFragment) f1).dataBack("{\"data\":[]}", 1);
    }

    @Test
    public void changeStaffReloadsVisits() {
        VisitNumberActivity a = next(main(), R.id.lin_visit_num, VisitNumberActivity.class);
        ListView l = visits(a);
        click(v(a), R.id.tv_change_staff);
        Intent pick = started(a, StaffActivity.class);
        // Change staff opens the picker in visit mode; result code 1 with staff_id "3" reloads two
        // visit rows.
        assertEquals("visit", pick.getStringExtra(StaffActivity.VISIT_USE));
        shadowOf(a).receiveResult(pick, 1, new Intent().putExtra("staff_id", "3"));
        waitFor(() -> l.getCount() == 2);
        assertEquals("黄磊|3|周敏|2", cell(l, 0, R.id.tv_name, R.id.tv_visit_num) + "|" + cell(l, 1, R.id.tv_name, R.id.tv_visit_num));
    }

    @Test
    public void settingsAndPlainScreens() {
        SettingActivity s = next(main(), R.id.im_setting, SettingActivity.class);
        // Modify password opens its screen; logout opens login, finishes settings and clears the
        // stored user.
        click(v(s), R.id.tv_modify_pwd);
        started(s, ModifyPwdActivity.class);
        click(v(s), R.id.tv_logout);
        started(s, LoginActivity.class);
        assertTrue(s.isFinishing());
        assertNull(UserInfoManger.getUserInfo(s));
        String titles = "";
        // Each plain screen shows its title, and its back button finishes it.
        for (Class<?> cls : new Class<?>[]{AboutUsActivity.class, MyWalletActivity.class, ShareResActivity.class,
                MyShareActivity.class, DataDetailActivity.class}) {
            Activity p = Robolectric.buildActivity(cls.asSubclass(Activity.class)).setup().get();
            titles += "|" + text(v(p), R.id.tv_title);
            click(v(p), R.id.btn_back);
            assertTrue(p.isFinishing());
        }
        assertEquals("|关于我们|我的钱包|分享资源|我的分享|数据详情", titles);
    }
}
