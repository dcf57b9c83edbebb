/*
 * Provides a dialog base that configures its window in onCreate and, when content is set, pads the
 * decor view's bottom by the navigation bar height. getNavigationBarHeight works out that height.
 * It first reads the system navigation bar background view and otherwise compares real and usable
 * display sizes. hasNavigationBar decides whether padding applies at all. Set gravity before
 * onCreate and adjustPaddingForNavBar before setContentView, since each is read only there.
 * setupWindow is an alternative to onCreate for full-screen, undimmed windows.
 */
package me.obteno.io.ui.base;


import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import me.obteno.io.cps.R;

public abstract class BaseDialog extends Dialog {
    /**
     * Read only in onCreate as the window gravity, so set it before the dialog is first shown.
     */
    public int gravity = Gravity.CENTER_VERTICAL | Gravity.FILL_HORIZONTAL;
    /**
     * Read in setContentView; setting it false skips the bottom padding entirely.
     */
    public boolean adjustPaddingForNavBar = true;
    public Context hostContext;

    /**
     * Only the Activity constructors register an owner activity, and setContentView needs one for
     * padding. With the Context constructors, padding is skipped unless attachActivity is called.
     */
    public BaseDialog(Activity activity) {
        super(activity, R.style.dialog_theme);
        hostContext = activity;
        attachActivity(activity);
    }

    public BaseDialog(Activity activity, int theme) {
        super(activity, theme);
        hostContext = activity;
        attachActivity(activity);
    }

    public BaseDialog(Context context) {
        super(context, R.style.dialog_theme);
        hostContext = context;
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        hostContext = context;
    }

    public static Point getDisplaySize(final Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        return size;
    }

    /**
     * Returns the gap between real and usable display size, checking width first. Example: real
     * 2340x1080 and usable 2214x1080 give 126. In portrait with equal widths, real height 2400 and
     * usable 2274 also give 126. Returns 0 when both sizes match.
     */
    public static int getNavigationBarSize(final Context context) {
        Point usableSize = getDisplaySize(context);
        Point realSize = getRealDisplaySize(context);

        // landscape
        int realWidth = realSize.x;
        int usableWidth = usableSize.x;
        if (realWidth > usableWidth)
            return realWidth - usableWidth;

        // portrait
        int realHeight = realSize.y;
        int usableHeight = usableSize.y;
        if (realHeight > usableHeight)
            return realHeight - usableHeight;

        return 0;
    }

    /**
     * A navigationBarBackground view found before layout reports height 0, which is returned as
     * is. Only when the window or that view is missing does it fall back to the display-size
     * difference.
     */
    public static int getNavigationBarHeight(final Activity activity) {
        if(activity.getWindow() != null) {
            View v = activity.getWindow().findViewById(android.R.id.navigationBarBackground);
            if (v != null)
                return v.getHeight();
        }

        return getNavigationBarSize(activity);
    }

    public static Point getRealDisplaySize(
        final Context context
    ) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getRealSize(size);

        return size;
    }

    /**
     * Assumes a navigation bar when the device lacks a hardware Back or Home key, or when the
     * framework's config_showNavigationBar resource exists and is true. If that resource is not
     * found, only the key check decides. Example: a device with both keys and the resource false
     * returns false.
     */
    public static boolean hasNavigationBar(final Context context) {
        int h_resource_id = context.getResources()
                .getIdentifier("config_showNavigationBar", "bool", "android");

        boolean hasNoHardwareButton = !(KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK)
                && KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_HOME));
        boolean hasNavBar = false;

        if (h_resource_id > 0) {
            hasNavBar = hasNoHardwareButton ||
                    context.getResources().getBoolean(h_resource_id);
        } else {
            hasNavBar = hasNoHardwareButton;
        }

        return hasNavBar;
    }

    /**
     * Used in place of onCreate by subclasses that want a full-screen window. It calls
     * Dialog.onCreate directly and stretches both dimensions to MATCH_PARENT. Unlike onCreate, it
     * does not request FEATURE_NO_TITLE.
     */
    public void setupWindow(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();

        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.FILL_HORIZONTAL
            | Gravity.FILL_VERTICAL;
        params.verticalMargin = 0.f;
        params.horizontalMargin = 0.f;
        params.verticalWeight = 1.f;
        params.horizontalWeight = 1.0f;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;

        window.setAttributes(params);
        ColorDrawable dwb = new ColorDrawable(Color.TRANSPARENT);
        window.setBackgroundDrawable(dwb);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // The dim flag is set but the amount is 0, so nothing behind the dialog is darkened.
        window.setDimAmount(0f);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public BaseDialog attachActivity(Activity activity) {
        setOwnerActivity(activity);
        return this;
    }

    public void setAdjustPadding(boolean adjust) {
      adjustPaddingForNavBar = adjust;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Window.requestFeature has to run before any content is set, so this must stay ahead of
        // setContentView.
        window.requestFeature(Window.FEATURE_NO_TITLE);

        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = gravity;
        params.verticalMargin = 0.f;
        params.horizontalMargin = 0.f;
        params.verticalWeight = 1.f;
        params.horizontalWeight = 1.0f;
        // Height is left as the theme gives it; only the width fills the screen, with placement
        // taken from gravity.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;

        window.setAttributes(params);
        ColorDrawable dwb = new ColorDrawable(Color.TRANSPARENT);
        window.setBackgroundDrawable(dwb);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setDimAmount(0.4f);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        // The navigation bar height is added to the decor view's current bottom padding rather
        // than replacing it, so content sits above the bar.
        if (adjustPaddingForNavBar && getOwnerActivity() != null && BaseDialog.hasNavigationBar(getOwnerActivity())) {
          int height = getNavigationBarHeight(getOwnerActivity());
          View decorView = getWindow().getDecorView();
          decorView.setPadding(
            decorView.getPaddingLeft(),
            decorView.getPaddingTop(),
            decorView.getPaddingRight(),
            decorView.getPaddingBottom() + height);
        }
    }
}
