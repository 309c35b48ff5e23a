/*
 * An ad listener for SetPinPatternQuesFaceActivity whose only override, onAdLoaded, is empty, so a
 * loaded ad changes nothing on the activity.
 */
package app.face.ui.callbacks;

import com.google.android.gms.ads.AdListener;
import com.white.appfacelock.devils.apps.face.ui.activity.SetPinPatternQuesFaceActivity;

public class SetPinPatternFullScreenCallback extends AdListener {
    public final SetPinPatternQuesFaceActivity activity;

    public SetPinPatternFullScreenCallback(SetPinPatternQuesFaceActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {

    }
}
