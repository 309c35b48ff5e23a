package app.face.ui.callbacks;

import android.content.Intent;

import com.white.appfacelock.devils.apps.face.ui.activity.MainAppListActivity;

public class SetPinPatternAdCallback extends d.c.b.a.a.l {
    public final InterstitialAdRunnable.LoadCallback owner;

    public SetPinPatternAdCallback(InterstitialAdRunnable.LoadCallback owner) {
        super();
        this.owner = owner;
    }
    /**
     * Takes the same exit the save listener uses when no ad is loaded: open the app list, then
     * finish setup.
     */
    @Override
    public void a() {
        owner.runnable.activity.startActivity(
                new Intent(
                        owner.runnable.activity,
                        MainAppListActivity.class
                )
        );
        owner.runnable.activity.finish();
    }

    /**
     * Errors are ignored, so this path does not open the app list.
     */
    @Override
    public void b(d.c.b.a.a.a_2 adError) {

    }

    @Override
    public void c() {

    }
}
