/*
 * Runnable, tied to no particular activity, that gives the overlay half the image's current width
 * and a content-wrapping height, centred in its FrameLayout parent.
 */
package app.face.ui.callbacks;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class FaceLayoutTask implements Runnable {
    public final ImageView imageView;
    public final ImageView overlayView;

    public FaceLayoutTask(ImageView imageView, ImageView overlayView) {
        this.imageView = imageView;
        this.overlayView = overlayView;
    }

    @Override
    public void run() {
        // If this runs before the image is laid out, its width is 0 and so is the overlay's. A 500
        // px image gives a 250 px overlay.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(imageView.getWidth() / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, 0);
        layoutParams.gravity = Gravity.CENTER;
        overlayView.setLayoutParams(layoutParams);
    }
}
