package app.face.ui.callbacks;

import com.white.appfacelock.devils.apps.face.ui.activity.MainSplashActivity;

import java.util.Date;

public class SplashAppOpenAdCallback extends d.c.b.a.a.u.a_2.a_3 {

    public final MainSplashActivity activity;

    public SplashAppOpenAdCallback(MainSplashActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Marks the ad as loaded, keeps it on the activity and stamps the load time in epoch
     * milliseconds.
     */
    @Override
    public void b(Object ad) {
        d.c.b.a.a.u.a_2 appOpenAd = (d.c.b.a.a.u.a_2) ad;
        activity.adLoaded = true;
        activity.adLoader = appOpenAd;
        activity.lastAdTimeMillis = new Date().getTime();
    }

    /**
     * A failed load leaves adLoaded and the stored ad unchanged.
     */
    @Override
    public void a(d.c.b.a.a.m loadError) {

    }
}
