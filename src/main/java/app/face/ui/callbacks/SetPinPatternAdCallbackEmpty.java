/*
 * An ad listener holding SetPinPatternQuesFaceActivity that overrides no events, so every ad event
 * falls back to the AdListener defaults.
 */
package app.face.ui.callbacks;

import com.google.android.gms.ads.AdListener;
import com.white.appfacelock.devils.apps.face.ui.activity.SetPinPatternQuesFaceActivity;

public class SetPinPatternAdCallbackEmpty extends AdListener {
    public final SetPinPatternQuesFaceActivity activity;

    public SetPinPatternAdCallbackEmpty(SetPinPatternQuesFaceActivity activity) {
        super();
        this.activity = activity;
    }
}
