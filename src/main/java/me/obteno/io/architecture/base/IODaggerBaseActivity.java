package me.obteno.io.architecture.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.view.WindowCompat;
import androidx.fragment.app.Fragment;

import me.obteno.io.base.IOBaseActivity;
import me.obteno.io.ui.base.ActivityResultHandler;
import me.obteno.io.ui.base.FeatureScreen;

/**
 * Base of the injected screens. inject() runs at the end of onCreate's base part, before the
 * subclass's own onCreate code; initFragment() and observeViewModel() run after the view and data
 * hooks, once the subclass has set its content view. It is the FeatureScreen the dialog fragments
 * it hosts reach through their baseTool: loading, errors and toasts all go to its progress dialog.
 */
public abstract class IODaggerBaseActivity extends IOBaseActivity implements FeatureScreen {

    private ActivityResultHandler activityResultHandler;

    private Fragment attachedFragment;

    private IOFragmentBaseTool backPressHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inject();
    }

    @Override
    protected void onContentViewSet() {
        super.onContentViewSet();
        initFragment();
        observeViewModel();
    }

    protected void inject() {
    }

    public void initFragment() {
    }

    public void observeViewModel() {
    }

    /**
     * Results reach the handler before the framework's own dispatch; null removes it.
     */
    public void setActivityResultHandler(ActivityResultHandler handler) {
        this.activityResultHandler = handler;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (activityResultHandler != null) {
            activityResultHandler.onResult(requestCode, resultCode, data);
        }
        if (attachedFragment != null) {
            attachedFragment.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void attachResultListener(ActivityResultHandler handler) {
        setActivityResultHandler(handler);
    }

    @Override
    public void attachFragment(Fragment fragment) {
        attachedFragment = fragment;
    }

    @Override
    public void setBackPressHandler(IOFragmentBaseTool handler) {
        backPressHandler = handler;
    }

    @Override
    public void onBackPressed() {
        if (backPressHandler != null && backPressHandler.onBackPressed()) return;
        super.onBackPressed();
    }

    @Override
    public void setEnabled(boolean visible) {
        showProgress(visible, null);
    }

    @Override
    public void setLoading(boolean loading, boolean lock) {
        showProgress(loading, null);
    }

    @Override
    public void showError(boolean visible, boolean cancelable, String message, boolean positive) {
        showProgress(visible, message);
    }

    @Override
    public void showToast(boolean visible, String message) {
        showProgress(visible, message);
    }

    @Override
    public void setResult2(int resultCode, Intent data) {
        finishWithResult(resultCode, data);
    }

    @Override
    public void finishView() {
        hideProgress();
    }

    /**
     * The fragments' name for showProgress(): the screen's one progress dialog.
     */
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    /**
     * Colours the status bar of this activity's window.
     */
    public void setStatusBarColor(int color) {
        getWindow().setStatusBarColor(color);
    }

    /**
     * Dark status-bar icons, for a light status bar.
     */
    public void setLightStatusBar() {
        WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView()).setAppearanceLightStatusBars(true);
    }

    /**
     * Colours the status bar with themeColor again, for screens that change themeColor after
     * onCreate.
     */
    public void applyScreenTheme() {
        if (themeColor != 0) {
            getWindow().setStatusBarColor(themeColor);
        }
    }

    /**
     * Goes back one screen: pops the last fragment that addFragment/showFragment put on the back
     * stack.
     */
    public void popFragment() {
        getSupportFragmentManager().popBackStack();
    }

    /**
     * Picks dark or light status-bar icons for the status bar's current colour, so they stay
     * readable on it: dark icons on a light colour, light icons on a dark one.
     */
    public void setStatusbarTextColor() {
        int color = getWindow().getStatusBarColor();
        boolean lightBar = androidx.core.graphics.ColorUtils.calculateLuminance(color) > 0.5;
        WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView()).setAppearanceLightStatusBars(lightBar);
    }

    /**
     * How the screen lies against the status bar, set before applyScreenMode: 2 draws the content
     * under a transparent status bar (the screen then keeps its own views clear of it), any other
     * value keeps the content below the status bar.
     */
    public int screenMode = 0;

    public void setScreenMode(int mode) {
        this.screenMode = mode;
    }

    public void applyScreenMode() {
        boolean underStatusBar = screenMode == 2;
        WindowCompat.setDecorFitsSystemWindows(getWindow(), !underStatusBar);
        if (underStatusBar) {
            getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);
        }
    }

    /** Set while a detail screen (a to-do report form) is open over this activity. */
    public boolean isDetailOpened = false;

    /** Set while a to-do result screen (the question pages) is shown in this activity. */
    public boolean resultFlag = false;

    /** The analytics name of the screen now in front; sendScreenView reports it. */
    public String screenName;

    public void sendScreenView() {
        util.Analysis.INSTANCE.logScreenView(screenName);
    }
}
