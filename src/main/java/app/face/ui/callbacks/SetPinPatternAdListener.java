package app.face.ui.callbacks;

import com.white.appfacelock.devils.apps.face.ui.activity.SetPinPatternQuesFaceActivity;

public class SetPinPatternAdListener implements d.c.b.a.a.y.c_2 {
    public final SetPinPatternQuesFaceActivity activity;
    public SetPinPatternAdListener(SetPinPatternQuesFaceActivity activity) {
        this.activity = activity;
    }
    /**
     * Errors are ignored; this listener takes no action on them.
     */
    @Override
    public void a(d.c.b.a.a.y.b_2 adError) {

    }
}
