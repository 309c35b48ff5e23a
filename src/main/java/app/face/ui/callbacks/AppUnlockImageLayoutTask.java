/*
 * Runnable that sets the target image to half the source image's current width, lets its height
 * wrap its content, and centres it in a FrameLayout parent.
 */
package app.face.ui.callbacks;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.white.appfacelock.devils.apps.face.ui.activity.AppUnlockPinPatternQuesFaceActivity;

public class AppUnlockImageLayoutTask implements Runnable {
    public final AppUnlockPinPatternQuesFaceActivity activity;
    public final ImageView sourceImage;
    public final ImageView targetImage;

    public AppUnlockImageLayoutTask(AppUnlockPinPatternQuesFaceActivity activity, ImageView sourceImage, ImageView targetImage) {
        this.activity = activity;
        this.sourceImage = sourceImage;
        this.targetImage = targetImage;
    }

    @Override
    public void run() {
        // getWidth() is 0 before the source has been laid out, which would give a zero-width
        // target. Integer division truncates, so a 301 px source gives a 150 px target.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(sourceImage.getWidth() / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, 0);
        // Centre gravity only takes effect when the target's parent is a FrameLayout.
        layoutParams.gravity = Gravity.CENTER;
        targetImage.setLayoutParams(layoutParams);
    }
}
