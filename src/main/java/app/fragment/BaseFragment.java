/*
 * Base for plain fragments that inflate a layout picked by the subclass once, and on each view
 * creation run the subclass's listener, data and view setup. onCreate caches the host activity and
 * context. The progress helpers forward to that activity only while the fragment is visible.
 * startProgress records when it showed the spinner, and stopProgress reads and clears that record.
 */
package app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.lifecycle.RxFragment;

import me.obteno.io.base.IOBaseActivity;

import me.obteno.io.architecture.base.IOFragmentBaseTool;

import logging.Logger;
public abstract class BaseFragment extends RxFragment implements IOFragmentBaseTool {

    /**
     * Separate from the dialog base's field; onCreate overwrites it with the newest instance's
     * class name, which later instances start with until their own onCreate.
     */
    public static String defaultTag = "s";
    public String tag = defaultTag;
    public Context context = null;
    public View rootView = null;
    public IOBaseActivity activity = null;
    public boolean destroyed = false;
    /**
     * Only logged by the progress methods; nothing here changes it from -1.
     */
    public int progressCount = -1;
    /**
     * Set only by startProgress, not by setProgressVisible or showProgressMessage, so only
     * spinners shown by startProgress pass stopProgress's fallback check.
     */
    private boolean progressShown = false;



    /**
     * Default does not consume Back.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }


    public BaseFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        destroyed = false;
        activity = (IOBaseActivity) getActivity();
        context = getContext();
        tag = (defaultTag = this.getClass().getSimpleName());
    }


    public void startProgress()
    {

        // Logs every gate input so a skipped start can be traced.
        Logger.i("####", "#### ProgressStart("+progressCount+") " + (activity != null) + " / " + isVisible() + " / " + isInLayout() + " / " + isAdded() + " / " + isHidden() + " / " + isResumed() + " / " + isMenuVisible());
        if (activity != null) {
            if (isVisible()) {
                activity.showProgress();
                progressShown = true;
            }
        }
    }

    public void setProgressVisible(boolean actually) {
        if (activity != null) {
            if (isVisible()) {
                activity.showProgress(actually, null);
            }
        }
    }

    /**
     * Same gate as setProgressVisible, with a message text passed to the activity.
     */
    public void showProgressMessage(boolean actually, String message) {
        if (activity != null) {
            if (isVisible()) {
                activity.showProgress(actually, message);
            }
        }
    }
    public void stopProgress() {

        // Progress stop follows the same visibility gate as start, but also hides a spinner this
        // fragment showed while visible, even if it is now hidden.
        Logger.i("####", "#### ProgressStop("+progressCount+") " + (activity != null) + " / " + isVisible() + " / " + isInLayout() + " / " + isAdded() + " / " + isHidden() + " / " + isResumed() + " / " + isMenuVisible());
        if (activity != null) {
            if (isVisible() || progressShown) {
                progressShown = false;
                activity.hideProgress();
            }
        }
    }

    abstract public void initViews();
    abstract public void initListeners();
    abstract public void initData();
    @Override
    abstract public int getFragmentId();


    @Override
    public String getFragmentIdStr() {
        // Example: a layout id of 42 becomes the string "42".
        return String.valueOf(getFragmentId());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The first inflated view is reused across view recreation, and the three init methods run
        // again against it.
        if ( rootView == null ) {
            rootView = inflater.inflate( getFragmentId(), container, false );
        }

        initListeners();
        initData();
        initViews();

        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onDestroyView() {
        destroyed = true;
        super.onDestroyView();
    }



    @Override
    public void onDetach() {
        super.onDetach();
    }

}
