package com.torleren.familyadmin;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import com.torleren.familyadmin.login.LoginActivity;
import com.torleren.familyadmin.net.BaseUrl;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URI;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.StubServer;

/**
 * Each test runs the app against a fresh stub server at BaseUrl.HOST.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    public static final String OWNER = "13900000001";
    public static final String STAFF = "13900000002";
    public static final String PASSWORD = "123456";

    private StubServer server;

    @Before
    public void startServer() throws IOException {
        server = StubServer.start(URI.create(BaseUrl.HOST).getPort());
    }

    /**
     * Runs what the test left queued, which also lets ButterKnife take clicks again in the next test.
     */
    @After
    public void stopServer() {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /**
     * Runs the main looper until condition holds; replies come in from the HTTP client's threads.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Logs in on LoginActivity as a user does and returns the intent of the screen it opens.
     */
    public static Intent login(String loginName, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.tv_username)).setText(loginName);
        ((EditText) activity.findViewById(R.id.tv_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Logs in, then opens the screen cls as the app would, with extras when given.
     */
    public static <T extends Activity> T open(String loginName, Class<T> cls, Intent extras) {
        assertNotNull(login(loginName, PASSWORD));
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * The dialog on top.
     */
    public static MaterialDialog dialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Taps the item at position of the list dialog on top.
     */
    public static void chooseItem(int position) {
        MaterialDialog dialog = dialog();
        dialog.onItemSelected(dialog, new View(dialog.getContext()), position, dialog.getItems().get(position), false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Presses the positive button of the dialog on top.
     */
    public static void confirm() {
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Types text into the input dialog on top and confirms it.
     */
    public static void input(String text) {
        dialog().getInputEditText().setText(text);
        confirm();
    }

    /**
     * Answers the album that activity opened with a small picture file, as a user picking one.
     */
    public static void answerAlbum(Activity activity) {
        try {
            File photo = File.createTempFile("photo", ".jpg");
            Files.write(photo.toPath(), new byte[]{1, 2, 3});
            shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().setData(Uri.fromFile(photo)));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Waits until view shows the picked photo that Glide loaded instead of its placeholder.
     */
    public static void waitForPhoto(ImageView view) {
        waitFor(() -> view.getDrawable() instanceof GlideDrawable);
    }

    /**
     * Pulls the layout down, as a user does to refresh.
     */
    public static void pull(SwipeRefreshLayout layout) {
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
