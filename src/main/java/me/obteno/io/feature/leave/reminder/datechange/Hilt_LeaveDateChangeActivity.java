/*
 * Base activity that wires Hilt into the leave date change screen. The constructor registers a
 * listener so that injectActivity runs once the activity's context becomes available.
 * ComponentActivity dispatches that listener inside its onCreate, before initSavedStateHandle
 * runs. Injection and the saved state holder both come from one ActivityComponentManager, which is
 * created lazily and then cached. The holder taken in onCreate is cleared in onDestroy.
 */
package me.obteno.io.feature.leave.reminder.datechange;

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

import me.obteno.io.ui.base.BaseActivity;

public abstract class Hilt_LeaveDateChangeActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile, so the double-checked read in componentManager sees a fully built manager from any
     * thread.
     */
    public volatile ActivityComponentManager componentManagerCache;
    public final Object componentManagerLock = new Object();
    /**
     * Guards injectActivity, so a repeated context-available callback does not inject the fields a
     * second time.
     */
    public boolean injected = false;
    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_LeaveDateChangeActivity() {
        // Registering here, in the constructor, ensures the listener is in place before onCreate
        // dispatches context availability.
        registerOnContextAvailableListener();
    }

    private void registerOnContextAvailableListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    private void initSavedStateHandle() {
        // A holder is taken only when the Application is a Hilt component manager. Otherwise the
        // field stays null and onDestroy skips clearing it.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // Extras are supplied only when the holder reports itself invalid.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the unlocked check avoids the lock once a manager is cached, and
        // the check inside the lock stops two threads from each creating one.
        if (componentManagerCache == null) {
            synchronized (componentManagerLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
    }

    public void injectActivity() {
        if (!injected) {
            injected = true;
            ((LeaveDateChangeActivityEntryPoint) generatedComponent())
                    .injectLeaveDateChangeActivity((LeaveDateChangeActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.activity.ComponentActivity
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory is built around the default factory that super provides.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.activity.ComponentActivity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, by which point the context listener has already injected the
        // fields.
        initSavedStateHandle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Copied to a local so the null check and the clear call act on the same reference.
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
