/*
 * Robolectric tests drive the product-category and product screens from the main screen through
 * their add forms and back. They check validation toasts, photo picking, the spec and parameter
 * sub-screens and the refreshed lists. The helper next reads the activity the current screen just
 * started, asserts its class and builds it, storing that intent in started. reply then feeds the
 * finished screen's result code and intent back to the caller under that same intent, so it must
 * follow the matching next call. Most steps idle the main looper so posted work runs before the
 * next assertion.
 */
package com.torleren.familyadmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torleren.familyadmin.activity.MainActivity;
import com.torleren.familyadmin.activity.work.ProductActivity;
import com.torleren.familyadmin.activity.work.ProductActivity2;
import com.torleren.familyadmin.activity.work.ProductAddActivity;
import com.torleren.familyadmin.activity.work.ProductAddCPNormsActivity;
import com.torleren.familyadmin.activity.work.ProductAddNormsActivity;
import com.torleren.familyadmin.activity.work.ProductTypeAddActivity;
import com.torleren.familyadmin.bean.work.ProductBean;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ProductTest extends AppTest {

    /**
     * Intent last returned by next, which reply passes to receiveResult. Each next call overwrites
     * it, so a reply always answers the most recent launch.
     */
    private Intent started;

    /**
     * Fails with a NullPointerException if from started nothing, because getNextStartedActivity
     * then returns null. The class names are compared before the activity is built and set up.
     */
    private <T extends Activity> T next(Activity from, Class<T> cls) {
        started = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(cls, started).setup().get();
    }

    /**
     * The result code and intent are read from the finished screen's shadow after it set them.
     * Idling afterwards lets work posted by the result handling, such as a list reload, run before
     * the caller is inspected.
     */
    private void reply(Activity to, Activity from) {
        shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idling after the click runs what the click posted to the main looper, so toasts and started
     * activities are visible to the next assertion.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the text directly rather than through key events.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Returns only the most recent toast, so each validation check must come right after the click
     * that should raise it.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Clicks the photo view, chooses item 1 in the chooser and answers the album request. The
     * final idle lets the returned image be handled before the caller waits on it.
     */
    private static void pickPhoto(Activity a, int id) {
        click(a, id);
        chooseItem(1);
        answerAlbum(a);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Logs in as OWNER, opens the screen behind button on a fresh MainActivity, and waits until
     * its product list holds count rows so callers can read rows at once. The type bound lets both
     * listing screens be returned.
     */
    private <T extends ProductActivity> T list(int button, Class<T> cls, int count) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, login(OWNER, PASSWORD)).setup().get();
        click(main, button);
        T screen = next(main, cls);
        ListView lv = screen.findViewById(R.id.lv_product);
        waitFor(() -> lv.getCount() == count);
        return screen;
    }

    /**
     * The cast only works while the list's adapter holds ProductBean.DataBean items.
     */
    private static ProductBean.DataBean row(Activity a, int position) {
        ListView lv = a.findViewById(R.id.lv_product);
        return (ProductBean.DataBean) lv.getItemAtPosition(position);
    }

    /**
     * The name check runs before the photo check, so the name is typed only after the first toast
     * appears. After the add screen finishes with code 1 and its result is passed back, the
     * listing grows from two to three rows, with the new category at position 2.
     */
    @Test
    public void categoryAddedWithPhotoIsSentAndListed() {
        ProductActivity screen = list(R.id.tv_product, ProductActivity.class, 2);
        assertEquals("净水设备", row(screen, 0).getName());
        click(screen, R.id.tv_right);
        ProductTypeAddActivity add = next(screen, ProductTypeAddActivity.class);
        click(add, R.id.tv_click_commit);
        assertEquals("请输入类型名称", toast());
        type(add, R.id.edt_type_name, "厨房电器");
        click(add, R.id.tv_click_commit);
        assertEquals("请上传类型图片", toast());
        pickPhoto(add, R.id.im_type_photo);
        waitForPhoto(add.findViewById(R.id.im_type_photo));
        click(add, R.id.tv_click_commit);
        waitFor(add::isFinishing);
        // Success is signalled with result code 1, not RESULT_OK.
        assertEquals(1, shadowOf(add).getResultCode());
        reply(screen, add);
        ListView lv = screen.findViewById(R.id.lv_product);
        waitFor(() -> lv.getCount() == 3);
        assertEquals("厨房电器", row(screen, 2).getName());
        assertTrue(row(screen, 2).getImg().endsWith(".jpg"));
        assertEquals("添加成功", toast());
    }

    /**
     * Row 0 is expected to hold the newest product.
     */
    @Test
    public void productsListedNewestFirstAndAddOpensTheForm() {
        ProductActivity2 screen = list(R.id.tv_product2, ProductActivity2.class, 2);
        assertEquals("商品", text(screen, R.id.tv_title));
        assertEquals("按摩椅", row(screen, 0).getName());
        assertEquals("6800.00", row(screen, 0).getPrice());
        click(screen, R.id.tv_right);
        next(screen, ProductAddActivity.class);
    }

    /**
     * Three photos are picked and one is deleted. Then the name check, spec sub-screen, activity
     * choice, price input and control toggle are exercised before the final commit.
     */
    @Test
    public void productWithPhotosSpecAndPriceIsSentAndListed() {
        ProductActivity2 screen = list(R.id.tv_product2, ProductActivity2.class, 2);
        click(screen, R.id.tv_right);
        ProductAddActivity add = next(screen, ProductAddActivity.class);
        pickPhoto(add, R.id.im_camera);
        pickPhoto(add, R.id.im_camera);
        pickPhoto(add, R.id.im_camera);
        // Waits on the first banner image, because picked photos are shown in vpBanner rather than
        // in the camera view.
        waitForPhoto((ImageView) ((ViewGroup) add.findViewById(R.id.vpBanner)).getChildAt(0));
        click(add, R.id.im_delete_img);
        // Three picks minus one delete leaves 2 children.
        assertEquals(2, ((ViewGroup) add.findViewById(R.id.groupBanner)).getChildCount());
        click(add, R.id.tv_commit_add);
        assertEquals("请输入商品名称", toast());
        type(add, R.id.edt_product_name, "养生壶");
        click(add, R.id.tv_cp_norms);
        ProductAddCPNormsActivity norms = next(add, ProductAddCPNormsActivity.class);
        click(norms, R.id.im_add);
        input("1.5L");
        click(norms, R.id.tv_right);
        // The spec screen's result is passed back, so the chosen spec text appears on tv_cp_norms.
        reply(add, norms);
        assertEquals("1.5L", text(add, R.id.tv_cp_norms));
        click(add, R.id.tv_select_activity);
        chooseItem(1);
        click(add, R.id.tv_price);
        input("399.00");
        click(add, R.id.tv_kongxiao);
        assertEquals("控销:是", text(add, R.id.tv_kongxiao));
        click(add, R.id.tv_commit_add);
        waitFor(add::isFinishing);
        assertEquals("添加成功", toast());
        // A fresh listing screen built without an intent must load three rows, with the new
        // product at row 0.
        ProductActivity2 again = Robolectric.buildActivity(ProductActivity2.class).setup().get();
        ListView lv = again.findViewById(R.id.lv_product);
        waitFor(() -> lv.getCount() == 3);
        assertEquals("养生壶", row(again, 0).getName());
        assertEquals("399.00", row(again, 0).getPrice());
        assertTrue(row(again, 0).getImg().endsWith(".jpg"));
    }

    /**
     * The screen opens with the existing specs 1L,2L. Entering " 2L " with spaces is still refused
     * as a duplicate and the tag count stays 2. Tapping the first tag and confirming drops it, so
     * the result carries only 2L with RESULT_OK.
     */
    @Test
    public void repeatedSpecToastsAndTappedSpecGoesAfterConfirm() {
        ProductAddCPNormsActivity norms = open(OWNER, ProductAddCPNormsActivity.class,
                new Intent().putExtra(ProductAddCPNormsActivity.CP_NORMS, "1L,2L"));
        ViewGroup tags = norms.findViewById(R.id.id_tag_flow);
        click(norms, R.id.im_add);
        input(" 2L ");
        assertEquals("不能重复添加", toast());
        assertEquals(2, tags.getChildCount());
        tags.getChildAt(0).performClick();
        confirm();
        click(norms, R.id.tv_right);
        assertEquals(Activity.RESULT_OK, shadowOf(norms).getResultCode());
        assertEquals("2L", shadowOf(norms).getResultIntent().getStringExtra(ProductAddCPNormsActivity.CP_NORMS));
    }

    /**
     * Saving is refused until the brand is filled. After all five fields are saved, the form shows
     * its filled label, and reopening the parameter screen from the form shows each saved value
     * again.
     */
    @Test
    public void savedParametersPrefillTheScreenWhenReopened() {
        ProductAddActivity add = open(OWNER, ProductAddActivity.class, null);
        click(add, R.id.tv_product_size);
        ProductAddNormsActivity norms = next(add, ProductAddNormsActivity.class);
        // ids and values are parallel arrays: value i is typed into field i and later expected
        // back in that same field.
        int[] ids = {R.id.edt_brand, R.id.edt_pack_size, R.id.edt_create_local, R.id.edt_save_method, R.id.edt_chinese_no};
        String[] values = {"和家", "1台", "广东", "常温", "国药准字Z1"};
        click(norms, R.id.tv_save);
        assertEquals("请输入品牌", toast());
        for (int i = 0; i < ids.length; i++) {
            type(norms, ids[i], values[i]);
        }
        click(norms, R.id.tv_save);
        reply(add, norms);
        assertEquals("已填写", text(add, R.id.tv_product_size));
        click(add, R.id.tv_product_size);
        ProductAddNormsActivity again = next(add, ProductAddNormsActivity.class);
        for (int i = 0; i < ids.length; i++) {
            assertEquals(values[i], text(again, ids[i]));
        }
    }
}
