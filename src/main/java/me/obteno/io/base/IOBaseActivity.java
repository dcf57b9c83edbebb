package me.obteno.io.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import androidx.appcompat.app.AppCompatActivity;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.subjects.BehaviorSubject;

import android.app.Application;
import me.obteno.io.ui.base.LoadingDialog;

/**
 * Base of the legacy screens: Rx streams bound to the activity lifecycle, the screen's theme colour, one progress dialog,
 * fragments shown in the content frame, and the view/data/listener set-up hooks that run once the
 * content view is set.
 */
public abstract class IOBaseActivity extends AppCompatActivity {

    public final String logTag = getClass().getSimpleName();
    public final String logPrefix = "[" + logTag;

    public Context mContext;
    public Application mApp;

    /**
     * Status bar colour; set before super.onCreate. 0 keeps the theme's colour.
     */
    public int themeColor = 0;

    /**
     * Id of this screen; set before super.onCreate.
     */
    public int screenId = 0;

    /**
     * The fragment last shown or added through this activity.
     */
    public Fragment currentFragment;

    private LoadingDialog progressDialog;

    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    /**
     * Ends the stream it is composed into when this activity reaches the given event.
     */
    public final <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    public void setScreenId(int screenId) {
        this.screenId = screenId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mContext = this;
        if (mApp == null) mApp = getApplication();
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(ActivityEvent.CREATE);
        if (themeColor != 0) {
            getWindow().setStatusBarColor(themeColor);
        }
    }

    /**
     * Public, as the image picker hands its result to the host activity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onContentViewSet();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onContentViewSet();
    }

    /**
     * Runs the set-up hooks in order once the views exist.
     */
    protected void onContentViewSet() {
        onDefaultSetup();
        onAuthModeSetup();
        initView();
        initData();
        initListener();
    }

    public void initView() {
    }

    public void initData() {
    }

    public void initListener() {
    }

    /**
     * Set-up hooks of the face and place screens, run before initView.
     */
    public void onDefaultSetup() {
    }

    public void onAuthModeSetup() {
    }

    /**
     * The screen's state code; set before super.onCreate, changed by handleStatus.
     */
    public int uiStatus = 0;

    public void setUiStatus(int status) {
        this.uiStatus = status;
    }

    public void handleStatus(int status) {
        setUiStatus(status);
    }

    public void showHeader() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.show();
        }
    }

    public void setHeaderText(String text) {
        setToolbarTitle(text);
    }

    /**
     * A message under the header until hideMessage.
     */
    public void showMessage(String message) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setSubtitle(message);
        }
    }

    public void hideMessage() {
        showMessage(null);
    }

    /**
     * A page's result: the screen ends with it.
     */
    public void onFragmentResult(int resultCode, Intent data) {
        finishWithResult(resultCode, data);
    }

    /**
     * A page's action (such as a dialog dismissed) ends the screen with the action as its result.
     */
    public void notifyAction(int action, Intent data) {
        onFragmentResult(action, data);
    }

    @Override
    public void onBackPressed() {
        onCancelled();
    }

    /**
     * Back was pressed; screens that hand back a cancel result override this.
     */
    public void onCancelled() {
        super.onBackPressed();
    }

    public void setToolbarTitle(CharSequence title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
        setTitle(title);
    }

    public void showProgress() {
        showProgress(true, null);
    }

    /**
     * Shows (or with show false, hides) the one progress dialog of this screen, with an optional
     * message.
     */
    public void showProgress(boolean show, String message) {
        if (!show) {
            hideProgress();
            return;
        }
        if (isFinishing() || isDestroyed()) return;
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
        }
        progressDialog.showMessage(message, true);
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * True once the activity is finishing or destroyed, when it should start no more work or
     * dialogs.
     */
    public boolean isActivityFinished() {
        return isFinishing() || isDestroyed();
    }

    /**
     * An error this screen cannot go on from: the message, and closing it closes the screen.
     */
    public void showErrorDialog(String message) {
        if (isActivityFinished()) return;
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> finish())
                .show();
    }

    public void finishWithResult(int resultCode, Intent data) {
        hideProgress();
        setResult(resultCode, data);
        finish();
    }

    public void showFragment(Fragment fragment) {
        showFragment(fragment, false);
    }

    /**
     * Replaces what the content frame shows with the fragment; with addToBackStack, back returns to
     * the previous one.
     */
    public void showFragment(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(android.R.id.content, fragment);
        if (addToBackStack) transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
        currentFragment = fragment;
    }

    public void addFragment(Fragment fragment) {
        addFragment(fragment, false);
    }

    /**
     * Adds the fragment over what the content frame shows.
     */
    public void addFragment(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(android.R.id.content, fragment);
        if (addToBackStack) transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
        currentFragment = fragment;
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    protected void onPause() {
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        hideProgress();
        super.onDestroy();
    }
}
