// Stand-in for the native face verification engine (FaceVerificationJNI): plain Java that
// compares the luminance of the images it gets.
package com.huawei.hms.mlkit.faceverify;

import android.graphics.Rect;

import com.huawei.hms.mlkit.faceverify.data.FaceTemplateResult;
import com.huawei.hms.mlkit.faceverify.data.FaceVerifyResult;
import com.huawei.hms.mlkit.faceverify.data.ImageData;

import huawei.Mliveness.Livenessing;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The images are NV21 (ImageData.buffer starts with the width x height luminance plane).
 * <ul>
 * <li>An image shows a face when its luminance is not flat: the standard deviation of the
 * luminance plane is at least {@link Livenessing#FACE_MIN_SPREAD} (a covered lens or a blank wall stays a
 * few levels above zero from sensor noise). The face is reported as the whole image.</li>
 * <li>Similarity is the correlation (Pearson) of the two luminance planes, each averaged down to
 * {@link #GRID} x {@link #GRID} cells: the same picture gives 1.0, an unrelated one about 0.</li>
 * </ul>
 * The model bytes are accepted and not used.
 */
public class FaceVerificationJNI {
    /** Side of the downscaled luminance grid that is compared. */
    public static final int GRID = 32;

    /** The downscaled luminance of the template face, or null when there is none. */
    public double[] template;

    public int templateId;

    public void init() {
        template = null;
    }

    /** Takes the four models (none ship with the app); 0 means ready. */
    public int initialize(byte[] extDetModel, byte[] extFeatureModel, byte[] inDetModel, byte[] inFeatureModel) {
        return 0;
    }

    /**
     * Stores the image's face as the template and reports it; an image without a face clears the
     * template and reports nothing. Returns 0.
     */
    public int setFaceTemplate(HashMap<String, String> config, ImageData image, ArrayList<FaceTemplateResult> results) {
        if (!showsFace(image)) {
            template = null;
            return 0;
        }
        template = downscale(image);
        templateId++;
        results.add(new FaceTemplateResult(templateId, new Rect(0, 0, image.width, image.height)));
        return 0;
    }

    /**
     * Reports the image's face with its similarity to the template; nothing when there is no
     * template or the image shows no face. Returns 0.
     */
    public int getFaceSimilarity(HashMap<String, String> config, ImageData image, ArrayList<FaceVerifyResult> results) {
        if (template == null || !showsFace(image)) {
            return 0;
        }
        float similarity = (float) correlation(template, downscale(image));
        results.add(new FaceVerifyResult(new Rect(0, 0, image.width, image.height), templateId, similarity));
        return 0;
    }

    public void destroy() {
        template = null;
    }

    static boolean showsFace(ImageData image) {
        return Livenessing.showsFace(image.buffer, image.width, image.height);
    }

    /** Mean luminance of each cell of a GRID x GRID split of the image. */
    static double[] downscale(ImageData image) {
        int w = image.width;
        int h = image.height;
        double[] cells = new double[GRID * GRID];
        for (int cy = 0; cy < GRID; cy++) {
            int y0 = cy * h / GRID;
            int y1 = Math.max(y0 + 1, (cy + 1) * h / GRID);
            for (int cx = 0; cx < GRID; cx++) {
                int x0 = cx * w / GRID;
                int x1 = Math.max(x0 + 1, (cx + 1) * w / GRID);
                long sum = 0;
                for (int y = y0; y < y1; y++) {
                    for (int x = x0; x < x1; x++) {
                        sum += image.buffer[y * w + x] & 0xff;
                    }
                }
                cells[cy * GRID + cx] = (double) sum / ((y1 - y0) * (x1 - x0));
            }
        }
        return cells;
    }

    /** Pearson correlation of two equally long arrays (-1 to 1; 0 when either is flat). */
    static double correlation(double[] a, double[] b) {
        double meanA = 0;
        double meanB = 0;
        for (int i = 0; i < a.length; i++) {
            meanA += a[i];
            meanB += b[i];
        }
        meanA /= a.length;
        meanB /= b.length;
        double cov = 0;
        double varA = 0;
        double varB = 0;
        for (int i = 0; i < a.length; i++) {
            cov += (a[i] - meanA) * (b[i] - meanB);
            varA += (a[i] - meanA) * (a[i] - meanA);
            varB += (b[i] - meanB) * (b[i] - meanB);
        }
        return varA == 0 || varB == 0 ? 0 : cov / Math.sqrt(varA * varB);
    }
}
