package app.face.ui.callbacks;

import com.white.appfacelock.devils.apps.face.ui.activity.MainFirstActivity;

public class FirstActivityAdListener implements d.c.b.a.a.y.c_2 {
    public final MainFirstActivity activity;

    public FirstActivityAdListener(MainFirstActivity activity) {
        this.activity = activity;
    }

    /**
     * Errors are ignored; this listener takes no action on them.
     */
    @Override
    public void a(d.c.b.a.a.y.b_2 adError) {

    }
}
