package base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.subjects.BehaviorSubject;

import me.obteno.io.base.IOBaseActivity;

/**
 * Base of the legacy full-screen dialogs: inflates the layout named by getFragmentId, runs the
 * view, data and listener set-up hooks once the view exists and release when it goes, binds Rx
 * streams to the dialog's lifecycle and shows progress through the host activity.
 */
public abstract class AppDialog extends DialogFragment {

    public final String tag = getClass().getSimpleName();

    public Context context;
    public FragmentActivity activity;
    public View rootView;

    /**
     * Status bar colour of the dialog window; set before super.onCreate. 0 keeps the theme's.
     */
    public int themeColor = 0;

    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    /**
     * Set once the dialog is destroyed; work that finishes on another thread checks it before
     * touching the dialog's state.
     */
    public volatile boolean destroyed = false;

    /**
     * Layout of this dialog.
     */
    public abstract int getFragmentId();

    public void initView() {
    }

    public void initData() {
    }

    public void initListener() {
    }

    public void release() {
    }

    /**
     * Whether the dialog handled the back press itself.
     */
    public boolean onBackPressed() {
        return false;
    }

    public final <T> LifecycleTransformer<T> bindUntilEvent(FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = getActivity();
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Material_Light_NoActionBar);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext(), getTheme()) {
            @Override
            public void onBackPressed() {
                if (!AppDialog.this.onBackPressed()) {
                    super.onBackPressed();
                }
            }
        };
        if (themeColor != 0 && dialog.getWindow() != null) {
            dialog.getWindow().setStatusBarColor(themeColor);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getFragmentId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
        initView();
        initData();
        initListener();
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    public void onPause() {
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        release();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    public void showProgress() {
        if (activity instanceof IOBaseActivity) {
            ((IOBaseActivity) activity).showProgress();
        }
    }

    public void hideProgress() {
        if (activity instanceof IOBaseActivity) {
            ((IOBaseActivity) activity).hideProgress();
        }
    }

    /**
     * Refresh hook of the dialog (pull to refresh, a screen returning): subclasses reload their data.
     */
    public void onRefresh() {
    }
}
