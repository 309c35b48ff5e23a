package app.face.ui.callbacks;

import com.white.appfacelock.devils.apps.face.ui.activity.MainAppListActivity;

public class AppListAdCallback extends d.c.b.a.a.l {

    public final MainAppListActivity.InterstitialLoader.LoadCallback owner;

    public AppListAdCallback(MainAppListActivity.InterstitialLoader.LoadCallback owner) {
        super();
        this.owner = owner;
    }

    /**
     * Calls refreshAds on the activity reached through the owning load callback.
     */
    @Override
    public void a() {
        MainAppListActivity.refreshAds(owner.outer.activity);
    }

    /**
     * Errors are ignored; refreshAds is not called for them.
     */
    @Override
    public void b(d.c.b.a.a.a_2 adError) {

    }

    @Override
    public void c() {

    }
}
