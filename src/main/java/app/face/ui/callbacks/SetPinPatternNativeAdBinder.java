package app.face.ui.callbacks;

import android.os.RemoteException;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.white.appfacelock.devils.apps.R;
import com.white.appfacelock.devils.apps.face.ui.activity.SetPinPatternQuesFaceActivity;

import d.c.b.a.e.a.i90;

/**
 * Fills the small native ad layout for the setup screen and puts it in the given container,
 * replacing any previous ad.
 */
public class SetPinPatternNativeAdBinder implements d.c.b.a.a.c0.b_2.c_2 {

    public final SetPinPatternQuesFaceActivity activity;
    public final FrameLayout layout;

    public SetPinPatternNativeAdBinder(SetPinPatternQuesFaceActivity activity, FrameLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void a(d.c.b.a.a.c0.b_2 ad) {
        // Swaps the placeholder text for the ad container.
        activity.ad_space_text.setVisibility(View.GONE);
        activity.adlay.setVisibility(View.VISIBLE);
        // Stays null if the remote call throws, and the headline then shows empty text.
        String headline = null;
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater()
                .inflate(R.layout.google_small_native, null);

        // Asset views are registered first; the get*View calls below return only what was set
        // here.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        TextView headlineView = (TextView) adView.getHeadlineView();
        i90 nativeAd = (i90) ad;
        try {
            headline = nativeAd.a.c();
        } catch (RemoteException e) {
            b.u.u.E2("", e);
        }
        headlineView.setText(headline);

        // Missing text assets use INVISIBLE, which keeps their space. A missing icon uses GONE,
        // which collapses it.
        if (ad.b() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(ad.b());
        }

        if (ad.c() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) adView.getCallToActionView()).setText(ad.c());
        }

        if (nativeAd.c == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.c.b_4);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (ad.a() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(ad.a());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Called after every asset view is filled and registered.
        adView.setNativeAd(ad);

        // Clears the container first, so a later load replaces the ad instead of adding a second
        // one.
        layout.removeAllViews();

        layout.addView(adView);
    }
}
