package com.torleren.familyadmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torleren.familyadmin.activity.MainActivity;
import com.torleren.familyadmin.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

    @Test
    public void ownerLandsOnMainWithItsFourTabsLoaded() {
        Intent next = login(OWNER, PASSWORD);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TextView todayOrder = main.findViewById(R.id.tv_today_order);
        ListView customers = main.findViewById(R.id.lv_contacts);
        TextView sales = main.findViewById(R.id.tv_sale_number);
        TextView name = main.findViewById(R.id.tv_user_name);
        waitFor(() -> todayOrder.length() > 0 && customers.getCount() > 0 && sales.length() > 0 && name.length() > 0);
        // Today the shop has four orders that count, 350 + 128.50 + 560 + 210; one more is refunded.
        assertEquals("4", todayOrder.getText().toString());
        assertEquals("1248.50", ((TextView) main.findViewById(R.id.tv_today_money)).getText().toString());
        assertEquals(7, customers.getCount());
        assertEquals("王店长", name.getText().toString());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.tv_username)).setText(OWNER);
        ((EditText) activity.findViewById(R.id.tv_password)).setText("wrong");
        activity.findViewById(R.id.btn_login).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
