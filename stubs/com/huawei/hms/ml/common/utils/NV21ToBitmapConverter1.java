// Stand-in for com.huawei.hms.ml.common.utils.NV21ToBitmapConverter1: NV21 frame to ARGB bitmap.
package com.huawei.hms.ml.common.utils;

import android.content.Context;
import android.graphics.Bitmap;

public class NV21ToBitmapConverter1 {
    /** The context is not needed by this stand-in (it converts in plain Java). */
    public NV21ToBitmapConverter1(Context context) {
    }

    /**
     * Converts a width x height NV21 frame (full-range BT.601) to an ARGB_8888 bitmap turned
     * clockwise by rotation degrees (0, 90, 180 or 270). A quarter turn gives a bitmap of
     * rotatedWidth x rotatedHeight (the caller passes height, width); otherwise it is width x
     * height. The three flags (the only caller passes true, false, false) select nothing here.
     */
    public Bitmap convert(byte[] nv21, int width, int height, int rotatedWidth, int rotatedHeight, int rotation,
                          boolean flag1, boolean flag2, boolean flag3) {
        boolean quarterTurn = rotation == 90 || rotation == 270;
        int outWidth = quarterTurn ? rotatedWidth : width;
        int outHeight = quarterTurn ? rotatedHeight : height;
        int[] out = new int[outWidth * outHeight];
        int frameSize = width * height;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int luma = nv21[y * width + x] & 0xff;
                int uv = frameSize + (y >> 1) * width + (x & ~1);
                int v = (nv21[uv] & 0xff) - 128;
                int u = (nv21[uv + 1] & 0xff) - 128;
                int r = ImageConvertUtils.clamp(luma + ((359 * v) >> 8));
                int g = ImageConvertUtils.clamp(luma - ((88 * u + 183 * v) >> 8));
                int b = ImageConvertUtils.clamp(luma + ((454 * u) >> 8));
                int ox;
                int oy;
                if (rotation == 90) {
                    ox = height - 1 - y;
                    oy = x;
                } else if (rotation == 180) {
                    ox = width - 1 - x;
                    oy = height - 1 - y;
                } else if (rotation == 270) {
                    ox = y;
                    oy = width - 1 - x;
                } else {
                    ox = x;
                    oy = y;
                }
                out[oy * outWidth + ox] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        return Bitmap.createBitmap(out, outWidth, outHeight, Bitmap.Config.ARGB_8888);
    }
}
