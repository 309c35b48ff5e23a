/*
 * Holds a MainFirstActivity reference and acts as the mobile ads initialization listener. Its
 * completion callback is empty, so finishing initialization triggers no work on that activity.
 */
package app.face.ui.callbacks;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.white.appfacelock.devils.apps.face.ui.activity.MainFirstActivity;

public class FirstActivityAdListener implements OnInitializationCompleteListener {
    public final MainFirstActivity activity;

    public FirstActivityAdListener(MainFirstActivity activity) {
        this.activity = activity;
    }

    /**
     * The status is ignored; this listener takes no action on it.
     */
    @Override
    public void onInitializationComplete(InitializationStatus status) {

    }
}
