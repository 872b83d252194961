/** Stand-in for TakePhoto 4.x (not served by any registry): album and camera through plain intents; the result is
 *  a file path (the album's file, or a copy / the camera bitmap written to the cache dir). */
package org.devio.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class TakePhotoImpl implements TakePhoto {

    private static final int REQUEST_ALBUM = 0x3001;
    private static final int REQUEST_CAMERA = 0x3002;

    private final Activity activity;
    private final TakeResultListener listener;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPickFromGallery() {
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_ALBUM);
    }

    @Override
    public void onPickFromCapture() {
        // Takes no output uri, unlike TakePhoto's onPickFromCapture, which is given one to write
        // the photo to; here the result is only the camera's small thumbnail from the "data"
        // extra, saved as a JPEG in the cache dir.
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_ALBUM && requestCode != REQUEST_CAMERA) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        String path;
        try {
            path = requestCode == REQUEST_ALBUM ? albumPath(data) : cameraPath(data);
        } catch (Exception e) {
            listener.takeFail(new TResult(new ArrayList<TImage>()), "获取图片失败：" + e.getMessage());
            return;
        }
        ArrayList<TImage> images = new ArrayList<>();
        images.add(new TImage(path));
        listener.takeSuccess(new TResult(images));
    }

    private String albumPath(Intent data) throws IOException {
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            throw new IOException("没有图片");
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (!"content".equals(uri.getScheme())) {
            throw new IOException("不支持的地址 " + uri);
        }
        InputStream in = activity.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("打不开 " + uri);
        }
        File file = File.createTempFile("album_", ".jpg", activity.getCacheDir());
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
        return file.getPath();
    }

    @SuppressWarnings("deprecation")
    private String cameraPath(Intent data) throws IOException {
        Bitmap bitmap = data == null ? null : (Bitmap) data.getParcelableExtra("data");
        if (bitmap == null) {
            throw new IOException("没有图片");
        }
        File file = File.createTempFile("camera_", ".jpg", activity.getCacheDir());
        OutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
        return file.getPath();
    }
}
