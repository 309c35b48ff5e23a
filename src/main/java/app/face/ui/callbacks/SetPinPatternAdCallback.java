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
     * An ad that fails to show takes the same exit.
     */
    @Override
    public void b(d.c.b.a.a.a_2 adError) {
        a();
    }

    @Override
    public void c() {

    }
}
