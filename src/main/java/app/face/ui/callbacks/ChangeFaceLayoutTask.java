/*
 * Runnable for the change-face screen that gives the overlay half the image's current width, a
 * content-wrapping height, and centred placement in its FrameLayout parent.
 */
package app.face.ui.callbacks;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.white.appfacelock.devils.apps.face.ui.activity.ChangeFaceActivity;

public class ChangeFaceLayoutTask implements Runnable {
    public final ChangeFaceActivity activity;
    public final ImageView imageView;
    public final ImageView overlayView;

    public ChangeFaceLayoutTask(ChangeFaceActivity activity, ImageView imageView, ImageView overlayView) {
        this.activity = activity;
        this.imageView = imageView;
        this.overlayView = overlayView;
    }

    @Override
    public void run() {
        // Before layout the image width is 0, which makes the overlay zero wide. Integer division
        // means a 721 px image gives a 360 px overlay.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(imageView.getWidth() / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, 0);
        layoutParams.gravity = Gravity.CENTER;
        overlayView.setLayoutParams(layoutParams);
    }
}
