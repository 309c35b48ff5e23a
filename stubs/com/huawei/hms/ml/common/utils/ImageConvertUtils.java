// Stand-in for com.huawei.hms.ml.common.utils.ImageConvertUtils: bitmap to NV21 conversion.
package com.huawei.hms.ml.common.utils;

import android.graphics.Bitmap;

public final class ImageConvertUtils {
    private ImageConvertUtils() {
    }

    /**
     * Converts the top-left width x height pixels of the bitmap to NV21 (full-range BT.601): a
     * Y plane of width*height bytes, then one V,U pair per 2x2 block. width and height are even.
     * A grey pixel keeps its value as Y, so a grey NV21 frame survives a round trip through
     * {@link NV21ToBitmapConverter1}.
     */
    public static byte[] bitmapToNv21(Bitmap bitmap, int width, int height) {
        int[] argb = new int[width * height];
        bitmap.getPixels(argb, 0, width, 0, 0, width, height);
        byte[] nv21 = new byte[width * height * 3 / 2];
        int uvIndex = width * height;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int c = argb[y * width + x];
                int r = (c >> 16) & 0xff;
                int g = (c >> 8) & 0xff;
                int b = c & 0xff;
                nv21[y * width + x] = (byte) ((77 * r + 150 * g + 29 * b) >> 8);
                if ((y & 1) == 0 && (x & 1) == 0) {
                    nv21[uvIndex++] = (byte) clamp(((128 * r - 107 * g - 21 * b) >> 8) + 128);
                    nv21[uvIndex++] = (byte) clamp(((-43 * r - 85 * g + 128 * b) >> 8) + 128);
                }
            }
        }
        return nv21;
    }

    static int clamp(int v) {
        return v < 0 ? 0 : (v > 255 ? 255 : v);
    }
}
