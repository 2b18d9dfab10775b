/*
 * Only setContentView does anything here, passing the layout straight to the stored activity.
 */
package com.am.adlib;

import android.app.Activity;
import android.widget.RelativeLayout;

/** Stand-in for the ad library, which no registry serves: it shows no ads. */
public class Ad {
    private final Activity activity;

    private Ad(Activity activity) {
        this.activity = activity;
    }

    public static Ad start(Activity activity, RelativeLayout layout) {
        return new Ad(activity);
    }

    public void setContentView(int layoutResID) {
        activity.setContentView(layoutResID);
    }

    public static void onStart(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public Ad createBannerWebView(Activity activity, RelativeLayout layout) {
        return this;
    }

    public void start() {
    }
}
