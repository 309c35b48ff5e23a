/*
 * Renders a loaded native ad into a given FrameLayout on SetPinPatternQuesFaceActivity. When an ad
 * arrives, it hides the activity's placeholder text and shows its ad container. It then inflates
 * the small native layout and registers the headline, body, call-to-action, icon and advertiser
 * views with the NativeAdView. Each missing asset hides its view, and then the ad is bound and
 * replaces whatever the frame held.
 */
package app.face.ui.callbacks;

import android.os.RemoteException;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.AdsLog;
import com.google.android.gms.internal.ads.NativeAdImpl;
import com.white.appfacelock.devils.apps.R;
import com.white.appfacelock.devils.apps.face.ui.activity.SetPinPatternQuesFaceActivity;

public class SetPinPatternNativeAdBinder implements NativeAd.OnNativeAdLoadedListener {

    public final SetPinPatternQuesFaceActivity activity;
    public final FrameLayout layout;

    public SetPinPatternNativeAdBinder(SetPinPatternQuesFaceActivity activity, FrameLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        activity.ad_space_text.setVisibility(View.GONE);
        activity.adlay.setVisibility(View.VISIBLE);
        // Stays null when the remote headline call throws, so the headline view then shows empty
        // text.
        String headline = null;
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater()
                .inflate(R.layout.google_small_native, null);

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        TextView headlineView = (TextView) adView.getHeadlineView();
        // The headline and icon are read through NativeAdImpl fields, so this cast throws
        // ClassCastException for any other NativeAd type.
        NativeAdImpl nativeAd = (NativeAdImpl) ad;
        try {
            headline = nativeAd.remote.getHeadline();
        } catch (RemoteException e) {
            AdsLog.error("", e);
        }
        headlineView.setText(headline);

        // A missing body, call-to-action or advertiser uses INVISIBLE, keeping its space in the
        // layout, while a missing icon uses GONE and frees its space.
        if (ad.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(ad.getBody());
        }

        if (ad.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) adView.getCallToActionView()).setText(ad.getCallToAction());
        }

        if (nativeAd.icon == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.icon.drawable);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (ad.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(ad.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Binds the ad only after every asset view is registered and filled.
        adView.setNativeAd(ad);

        // Clearing the frame first means a second load replaces the earlier ad instead of stacking
        // a second view beside it.
        layout.removeAllViews();

        layout.addView(adView);
    }
}
