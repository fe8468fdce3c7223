// Stand-in for the ad service helper: loads and shows no ad.
package helper;

import android.app.Activity;

public final class AdHelper {
    public final Activity activity;

    public AdHelper(final Activity activity) {
        this.activity = activity;
    }
}
