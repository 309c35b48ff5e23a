package com.huawei.hms.mlkit.faceverify.data;

import android.graphics.Bitmap;
import android.util.Log;

import com.huawei.hms.ml.common.utils.KeepOriginal;

import java.util.Arrays;

/**
 * ImageData will be used as a container for the buffer data
 */
public class ImageData {
    /**
     * buffer array represents image
     */
    public byte[] buffer;

    /**
     * image height
     */
    public int height;

    /**
     * image width
     */
    public int width;

    /**
     * image rotation
     */
    public int rotation;

    public int format;

    public Bitmap bitmap;

    public ImageData(byte[] buffer, int width, int height, int rotation, int format, Bitmap bitmap) {
        this.buffer = buffer;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.format = format;

        // A non-null bitmap overrides the width and height arguments with its own size, so those
        // arguments only take effect for buffer-only images.
        if (bitmap != null) {
            this.bitmap = bitmap;
            this.width = bitmap.getWidth();
            this.height = bitmap.getHeight();
        }
    }

    /**
     * create ImageData instance out of the byte array
     *
     * @param buffer   buffer array
     * @param width    width of the buffer
     * @param height   height of the buffer
     * @param rotation image rotation
     * @param format   image format
     * @return image, or null if the buffer is null or empty
     */
    public static ImageData create(byte[] buffer, int width, int height, int rotation, int format) {
        // A null or zero-length buffer gives null instead of an instance, so callers must check
        // the result. The bitmap is always null here, so width and height stay as passed.
        if (buffer == null || buffer.length == 0) {
            Log.e("FV_APK_ImageData", "Create ImageData failed, byte array is null or empty!");
            return null;
        }
        return new ImageData(buffer, width, height, rotation, format, null);
    }

    /**
     * this method is used to get bitmap
     *
     * @return bitmap
     */
    @KeepOriginal
    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * this method is used to get buffer data
     *
     * @return byte[]
     */
    @KeepOriginal
    public byte[] getBuffer() {
        // This never returns null. A missing buffer yields an empty array.
        if (buffer == null) {
            return new byte[0];
        }
        // The result is a copy. Writing to the returned array does not change the stored buffer.
        return Arrays.copyOf(buffer, buffer.length);
    }

    /**
     * this method is used to get image format
     *
     * @return int
     */
    @KeepOriginal
    public int getFormat() {
        return format;
    }

    /**
     * this method is used to get image height
     *
     * @return int
     */
    @KeepOriginal
    public int getHeight() {
        return height;
    }

    /**
     * this method is used to get image rotation
     *
     * @return int
     */
    @KeepOriginal
    public int getRotation() {
        return rotation;
    }

    /**
     * this method is used to get image width
     *
     * @return int
     */
    @KeepOriginal
    public int getWidth() {
        return width;
    }
}
