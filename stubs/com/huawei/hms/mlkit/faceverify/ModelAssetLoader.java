// Stand-in for the face verification engine's model loader: reads a model file from the APK assets.
package com.huawei.hms.mlkit.faceverify;

import android.content.Context;

import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.ml.common.utils.StreamUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ModelAssetLoader {
    private ModelAssetLoader() {
    }

    /** The asset's bytes, or an empty array when it is absent (the app ships no model files). */
    public static byte[] load(Context context, String assetName) {
        InputStream in = null;
        try {
            in = context.getAssets().open(assetName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int n;
            while ((n = in.read(chunk)) > 0) {
                out.write(chunk, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            SmartLog.i("ModelAssetLoader", "no asset " + assetName);
            return new byte[0];
        } finally {
            StreamUtils.closeStreams(in);
        }
    }
}
