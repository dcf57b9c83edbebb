/*
 * Wires Hilt injection into ShoplLabActivity. The constructor registers a context-available
 * listener, so inject() runs when the activity first gets a context and takes its component from
 * componentManager(), which lazily builds one ActivityComponentManager under a lock. onCreate
 * later fetches the SavedStateHandleHolder from that same manager, and onDestroy clears it. The
 * view model factory is wrapped so view models resolve through the activity component.
 */
package me.obteno.io.architecture.test;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import contextaware.ContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import me.obteno.io.architecture.base.IODaggerBaseActivity;

import app.toolbar.ShoplLabActivityComponent;

public abstract class Hilt_ShoplLabActivity extends IODaggerBaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so the double-checked creation in componentManager() hands other threads a fully
     * built manager.
     */
    public volatile ActivityComponentManager activityComponentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Lets inject() run its body once, even if the context-available callback fires again.
     */
    public boolean injected = false;
    /**
     * Stays null when the application is not a GeneratedComponentManager, which is why onDestroy
     * null-checks it.
     */
    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_ShoplLabActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new ContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // Injection waits for this callback rather than running in the constructor, so it
                // happens once a context exists.
                Hilt_ShoplLabActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // Only a Hilt-aware application can supply the holder; otherwise initialization is skipped
        // entirely.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = savedStateHandleHolder;
            // An invalid holder is given the activity's default view model creation extras before
            // anything reads from it.
            if (savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final ActivityComponentManager componentManager() {
        // The unlocked test skips the lock once the manager exists; the second test inside the
        // lock stops two racing threads from each creating one.
        if (this.activityComponentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.activityComponentManager == null) {
                    this.activityComponentManager = createComponentManager();
                }
            }
        }
        return this.activityComponentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed as the delegate for view models the Hilt factory does
        // not handle.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            // Set before the call, so a re-entrant call during injection does not inject again.
            this.injected = true;
            ((ShoplLabActivityComponent) generatedComponent()).injectShoplLabActivity((ShoplLabActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate; componentManager() returns the same manager inject() used.
        initSavedStateHandleHolder();
    }

    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
