/** Stand-in for TakePhoto 4.x (not served by any registry): picks a photo from the album or the camera. */
package org.devio.takephoto.app;

import android.content.Intent;

import org.devio.takephoto.model.TResult;

public interface TakePhoto {

    void onPickFromGallery();

    void onPickFromCapture();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
