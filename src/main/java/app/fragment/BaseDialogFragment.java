/*
 * Base for dialog fragments that style their own window and inflate a layout picked by the
 * subclass. onCreate caches the host activity and context and sets a title-less style.
 * onCreateView then sets up the window: transparent background, optional dim, hidden keyboard,
 * status bar color and icon contrast. It also routes the Back key to onBackPressed and inflates
 * the layout only once. On each view creation, subclasses get initListeners, initData and
 * initViews in that order. Progress helpers forward to the host activity only while the dialog is
 * visible.
 */
package app.fragment;


import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import app.lifecycle.RxFragmentBase;
import logging.Logger;
import me.obteno.io.IOApp;
import me.obteno.io.base.IOBaseActivity;
import me.obteno.io.cps.R;

public abstract class BaseDialogFragment extends RxFragmentBase {

    /**
     * Shared by all subclasses; onCreate overwrites it with the newest instance's class name, so a
     * new instance's tag starts as that name until its own onCreate runs.
     */
    public static String defaultTag = "r";
    public String tag = defaultTag;
    public Context context = null;
    public View rootView = null;
    public IOBaseActivity activity = null;
    public boolean destroyed = false;
    /**
     * When true, onCreateView leaves the window without the 0.8 dim behind the dialog.
     */
    public boolean skipDim = false;
    public int statusBarColor = IOApp.themeColor09;


    /**
     * Called on Back key-down from the dialog's key listener; returning true consumes the key, and
     * this default of false lets the dialog handle Back as usual.
     */
    public boolean onBackPressed() {
        Logger.i("####", this.tag + " onBackPressed");
        return false;
    }


    public BaseDialogFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        destroyed = false;
        // The cast throws ClassCastException if the host activity is not an IOBaseActivity.
        activity = (IOBaseActivity) getActivity();
        context = getContext();
        tag = (defaultTag = this.getClass().getSimpleName());

        setStyle(STYLE_NO_TITLE, R.style.dialogStyle);

    }



    /**
     * Calls are dropped when no activity was cached or the dialog is not visible.
     */
    public void setProgressVisible(boolean actually) {
        if (activity != null) {
            if (isVisible()) {
                activity.showProgress(actually, null);
            }
        }
    }

    public void stopProgress() {
        if (activity != null) {
            if (isVisible()) {
                activity.hideProgress();
            }
        }
    }

    abstract public void initViews();
    abstract public void initListeners();
    abstract public void initData();
    abstract public int getFragmentId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Window window = getDialog().getWindow();
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        if (!skipDim) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(0.8f);
        }

        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Drawing the system bar background and clearing translucency lets the status bar color
        // set next show.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(this.statusBarColor);

        // light status bar colors need dark status bar icons
        View decor = window.getDecorView();
        // OR and AND-NOT change only the light-status-bar bit and keep the other system UI flags;
        // any color but these two clears the bit.
        decor.setSystemUiVisibility( this.statusBarColor == IOApp.themeColor09 || this.statusBarColor == IOApp.themeColor23 ?
                (decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
                : (decor.getSystemUiVisibility() & ~ View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) );

        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Checking ACTION_DOWN calls onBackPressed once per press; key-up and other keys
                // return false and reach the dialog's default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    return onBackPressed();
                }
                return false;
            }
        });

        // The first inflated view is kept across view recreation, but the init methods below still
        // run each time against it.
        if ( rootView == null ) {

            rootView = inflater.inflate(getFragmentId(), container, false);
        }

        initListeners();
        initData();
        initViews();

        return rootView;
    }


    @Override
    public void onDestroyView() {
        destroyed = true;
        super.onDestroyView();
    }
}
