// Stand-in for the ad network's SDK, which is not rebuilt here: it serves no ad and answers at once.
package openadsdk;

import android.app.Activity;

public final class SplashAd {
    public static void load(Activity activity, Runnable onDone) {
        onDone.run();
    }
}
