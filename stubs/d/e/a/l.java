// Stand-in for the tutorial overlay's fade-in listener (a Spotlight internal, obfuscated name):
// when the fade-in ends, the first target is shown.
package d.e.a;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class l extends AnimatorListenerAdapter {

    public final n config;

    public l(n config) {
        this.config = config;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        config.start();
    }
}
