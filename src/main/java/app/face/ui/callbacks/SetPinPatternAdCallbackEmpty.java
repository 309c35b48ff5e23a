package app.face.ui.callbacks;

import com.white.appfacelock.devils.apps.face.ui.activity.SetPinPatternQuesFaceActivity;

/**
 * Adds no overrides; it only keeps a reference to the setup activity.
 */
public class SetPinPatternAdCallbackEmpty extends d.c.b.a.a.c_2 {
    public final SetPinPatternQuesFaceActivity activity;

    public SetPinPatternAdCallbackEmpty(SetPinPatternQuesFaceActivity activity) {
        super();
        this.activity = activity;
    }
}
