// Stand-in for Google Mobile Ads' AdView, the banner (obfuscated name). It stays empty: loading
// shows nothing.
package d.c.b.a.a;

import android.content.Context;
import android.view.View;

public class i extends View {

    public String adUnitId;
    public g adSize;

    public i(Context context) {
        super(context);
    }

    /** Empty, so it takes no room. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(g adSize) {
        this.adSize = adSize;
    }

    /**
     * loadAd: no ad is ever served, so the banner stays empty.
     */
    public void a(f request) {
    }
}
