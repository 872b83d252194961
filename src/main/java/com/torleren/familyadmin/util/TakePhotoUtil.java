package com.torleren.familyadmin.util;

import org.devio.takephoto.app.TakePhoto;

/**
 * Starts the camera or the album through TakePhoto; the picture comes back to the screen's
 * takeSuccess.
 */
public class TakePhotoUtil {

    private static TakePhotoUtil instance;

    public static synchronized TakePhotoUtil getInstance() {
        if (instance == null) {
            instance = new TakePhotoUtil();
        }
        return instance;
    }

    public void takePicture(TakePhoto takePhoto) {
        takePhoto.onPickFromCapture();
    }

    public void startAlbum(TakePhoto takePhoto) {
        takePhoto.onPickFromGallery();
    }

    /**
     * A head photo is taken the same way as any other picture.
     */
    public void takePictureForHead(TakePhoto takePhoto) {
        takePicture(takePhoto);
    }

    public void startAlbumForHead(TakePhoto takePhoto) {
        startAlbum(takePhoto);
    }
}
