/*
 * Base for JoinActivity that injects its fields through Hilt and owns the activity's
 * SavedStateHandleHolder. A context-available listener, registered at construction, calls
 * inject(). inject() builds the ActivityComponentManager on first use and hands this instance to
 * JoinActivityInjector exactly once. onCreate fetches the holder from that manager after
 * super.onCreate, filling in the default creation extras when the holder is invalid, and onDestroy
 * clears it. View models are obtained through Hilt's activity factory, with the superclass factory
 * as its delegate.
 */
package me.obteno.io.architecture.account;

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

import me.obteno.io.architecture.base.IODaggerBaseActivity;

public abstract class Hilt_JoinActivity extends IODaggerBaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Read without the lock on the fast path; volatile makes the published manager visible to
     * every thread.
     */
    public volatile ActivityComponentManager cachedComponentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_JoinActivity() {
        this.registerContextListener();
    }

    private void registerContextListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Outer check avoids locking once the manager exists. The inner check, under the lock,
        // guarantees a single manager when threads race.
        if (this.cachedComponentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.cachedComponentManager == null) {
                    this.cachedComponentManager = this.createComponentManager();
                }
            }
        }
        return this.cachedComponentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    private void initSavedStateHandle() {
        // Only an application that is itself a component manager yields a holder. Otherwise the
        // field stays null, and onDestroy skips clearing.
        if (getApplication() instanceof GeneratedComponentManager) {
            this.savedStateHandleHolder = this.componentManager().getSavedStateHandleHolder();
            // An invalid holder receives the default creation extras; a valid one is left as is.
            if (this.savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }
    }

    public void inject() {
        if (!injected) {
            // Marked before the injector call, so a second trigger never injects twice.
            injected = true;
            ((JoinActivityInjector) (this.generatedComponent())).inject(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Placed after super.onCreate so the component manager built by the injection path already
        // exists.
        this.initSavedStateHandle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when initSavedStateHandle skipped its setup.
        if (this.savedStateHandleHolder != null) {
            this.savedStateHandleHolder.clear();
        }
    }
}
