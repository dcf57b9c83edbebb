/*
 * Base activity that sets up Hilt injection for InfoWebViewActivity. A listener registered at
 * construction injects once the context is available, using the lazily created
 * ActivityComponentManager. When the application is a GeneratedComponentManager, onCreate fetches
 * the SavedStateHandleHolder from that manager and, if the holder is invalid, gives it the default
 * ViewModel creation extras. onDestroy clears the holder. The default ViewModel factory is passed
 * through Hilt's activity factory.
 */
package app.ui.input2;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import me.obteno.io.architecture.common.InfoWebViewActivity;
import me.obteno.io.base.IOBaseActivity;

public abstract class ComponentInjectedActivity extends IOBaseActivity implements GeneratedComponentManagerHolder {

    /**
     * componentManager에서 가져온 SavedStateHandleHolder입니다. onDestroy에서 정리됩니다.
     */
    public SavedStateHandleHolder savedStateHandleHolder;

    /**
     * Created once, under componentLock, by componentManager(). It is volatile so that the
     * unlocked first check sees a fully published manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();

    /**
     * Guards injectActivity so that repeated context-available callbacks inject only once.
     */
    public boolean injected = false;

    public ComponentInjectedActivity() {
        // Register the callback to be triggered when the activity context is available
        registerInjectionListener();
    }

    /**
     * 컨텍스트가 준비되면 dagger Hilt 주입을 진행하도록 리스너를 등록합니다.
     */
    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    /**
     * The holder is fetched only when the application is a GeneratedComponentManager. Otherwise
     * the field stays null and onDestroy skips the clear.
     */
    private void initSavedStateHandle() {
        if (getApplication() instanceof GeneratedComponentManager
                && (savedStateHandleHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // This is double-checked locking: the second check inside the lock stops two threads from
        // each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Overridable factory that componentManager() calls at most once.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void injectActivity() {
        // Injection runs only on the first call. The cast below requires this instance to be an
        // InfoWebViewActivity.
        if (!injected) {
            injected = true;
            ((InfoWebViewEntryPoint) generatedComponent())
                .injectInfoWebView((InfoWebViewActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the superclass factory to Hilt's activity factory, which wraps it.
        return DefaultViewModelFactories.getActivityFactory(
            this, super.getDefaultViewModelProviderFactory()
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder set up here is the one that onDestroy later clears.
        initSavedStateHandle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleaning up the SavedStateHandle if set
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        if (holder != null) {
            holder.clear();
        }
    }
}
