package common;

import android.app.Activity;
import android.text.TextUtils;

import app.text.AppUtils;

/**
 * Opens where the app is updated from, for IntroActivity's update dialogs and too-old deep links:
 * the in-house download address the version check gave, or else the app's store page.
 */
public final class AppUpdater {

    private AppUpdater() {
    }

    public static void openUpdate(Activity activity, boolean inHouse, String downloadUrl) {
        if (inHouse && !TextUtils.isEmpty(downloadUrl)) {
            AppUtils.openUrl(activity, downloadUrl);
        } else {
            AppUtils.openUrl(activity, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        }
    }
}
