package app.common.util.base.tools.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.white.appfacelock.devils.apps.R;
import com.white.appfacelock.devils.apps.face.view.patternlockview.PatternLockView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import app.lock.prefs.LockPreferences;
import app.lock.prefs.SoundCompletionListener;

/** Small helpers shared by the lock screens. */
public class LockUtils {

    /**
     * The wrong-entry signal: a 100 ms vibration and, when the "IsSoundOn" setting is on, the
     * sound chosen by "SoundPosition" from {@code R.array.wrong_sounds}, played once.
     */
    @SuppressWarnings("deprecation")
    public static void vibrate(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(100);

        SharedPreferences prefs = LockPreferences.getInstance().sharedPreferences;
        if (prefs.getBoolean("IsSoundOn", false)) {
            TypedArray sounds = context.getResources().obtainTypedArray(R.array.wrong_sounds);
            int sound = sounds.getResourceId(prefs.getInt("SoundPosition", 0), 0);
            sounds.recycle();
            // create returns null when the sound cannot be opened
            MediaPlayer player = MediaPlayer.create(context, sound);
            if (player != null) {
                player.setOnCompletionListener(new SoundCompletionListener());
                player.start();
            }
        }
    }

    /** Each dot as {@code row * dotCount + column}, in drawing order, e.g. "0124". */
    public static String patternToString(PatternLockView view, List<PatternLockView.Dot> pattern) {
        StringBuilder builder = new StringBuilder();
        for (PatternLockView.Dot dot : pattern) {
            builder.append(dot.row * view.getDotCount() + dot.column);
        }
        return builder.toString();
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Writes the bitmap to the file as PNG. */
    public static void saveBitmap(Bitmap bitmap, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void recycle(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /** Decodes the image file, scaled down by a power of two while it stays at least reqWidth x reqHeight. */
    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        int sampleSize = 1;
        int halfWidth = options.outWidth / 2;
        int halfHeight = options.outHeight / 2;
        while (halfWidth / sampleSize >= reqWidth && halfHeight / sampleSize >= reqHeight) {
            sampleSize *= 2;
        }

        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
