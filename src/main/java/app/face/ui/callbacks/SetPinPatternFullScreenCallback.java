package app.face.ui.callbacks;

import com.white.appfacelock.devils.apps.face.ui.activity.SetPinPatternQuesFaceActivity;

public class SetPinPatternFullScreenCallback extends d.c.b.a.a.c_2 {
    public final SetPinPatternQuesFaceActivity activity;

    public SetPinPatternFullScreenCallback(SetPinPatternQuesFaceActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * No action is taken for this event on the setup screen.
     */
    @Override
    public void e() {

    }
}
