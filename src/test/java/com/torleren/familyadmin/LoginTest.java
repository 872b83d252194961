/*
 * Tests the login screen against the stub server. The owner reaches MainActivity with its tabs
 * loaded. A wrong password keeps the user on the login screen with the server's message. The
 * register, forgotten-password and agreement links open their screens. Each screen is built with
 * Robolectric from the intent the previous one started, so extras pass along as in the app.
 */
package com.torleren.familyadmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torleren.familyadmin.activity.MainActivity;
import com.torleren.familyadmin.login.AgreeActivity;
import com.torleren.familyadmin.login.ForgetPwdActivity;
import com.torleren.familyadmin.login.LoginActivity;
import com.torleren.familyadmin.login.RegisterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

    @Test
    public void ownerLandsOnMainWithItsFourTabsLoaded() {
        // login() types the credentials, clicks, waits, and returns the intent that the login
        // screen started.
        Intent next = login(OWNER, PASSWORD);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TextView todayOrder = main.findViewById(R.id.tv_today_order);
        ListView customers = main.findViewById(R.id.lv_contacts);
        TextView sales = main.findViewById(R.id.tv_sale_number);
        TextView name = main.findViewById(R.id.tv_user_name);
        // Each tab loads through its own request, so the wait covers all four before any value is
        // read.
        waitFor(() -> todayOrder.length() > 0 && customers.getCount() > 0 && sales.length() > 0 && name.length() > 0);
        // Today the shop has four orders that count, 350 + 128.50 + 560 + 210; one more is refunded.
        assertEquals("4", todayOrder.getText().toString());
        // Shown with two decimals; the refunded order is left out of both count and total.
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
        // The reply comes on a client thread, so the test polls until some toast appears before
        // reading it.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // No screen was started.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void registerForgetAndAgreementOpenFromLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_register).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
        register.findViewById(R.id.btn_register).performClick();
        // Register only toasts.
        assertEquals("注册未开放", ShadowToast.getTextOfLatestToast());
        // Runs queued work so the next click is taken.
        shadowOf(Looper.getMainLooper()).idle();
        register.findViewById(R.id.tv_login).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        // The login link starts LoginActivity and finishes the register screen.
        assertTrue(register.isFinishing());

        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.tv_forget).performClick();
        // Started intents are taken in order: the forgotten-password screen first, then the
        // agreement.
        assertEquals(ForgetPwdActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        login.findViewById(R.id.tv_user_agreement).performClick();
        next = shadowOf(login).getNextStartedActivity();
        assertEquals(AgreeActivity.class.getName(), next.getComponent().getClassName());
        AgreeActivity agree = Robolectric.buildActivity(AgreeActivity.class, next).setup().get();
        assertEquals("用户协议", ((TextView) agree.findViewById(R.id.tv_title)).getText().toString());
        agree.findViewById(R.id.btn_back).performClick();
        // The back button finishes the agreement screen.
        assertTrue(agree.isFinishing());
    }
}
