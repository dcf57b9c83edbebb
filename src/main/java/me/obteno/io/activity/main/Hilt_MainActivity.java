/*
 * Base for MainActivity that performs Hilt field injection and manages the activity's saved-state
 * holder. The constructor registers a context listener, so inject() runs once the activity's
 * context is available. inject() lazily builds the ActivityComponentManager, casts its component
 * to MainActivityInjector and injects this instance. onCreate then takes the
 * SavedStateHandleHolder from that same manager and seeds it with the default creation extras if
 * it is invalid, and onDestroy clears it. The injected flag and the locked manager creation keep
 * injection and component creation to one time each.
 */
package me.obteno.io.activity.main;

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

public abstract class Hilt_MainActivity extends IODaggerBaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile, so the unlocked first read in componentManager() sees a manager that another
     * thread has fully published.
     */
    public volatile ActivityComponentManager cachedComponentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_MainActivity() {
        this.registerContextListener();
    }

    public final void registerContextListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking. The outer check skips the lock once the manager exists, and the
        // inner check stops two racing threads from each creating a manager.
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

    public final void initSavedStateHandle() {
        // Runs only when the application itself is a component manager. Otherwise
        // savedStateHandleHolder stays null and onDestroy skips clearing it.
        if (getApplication() instanceof GeneratedComponentManager) {
            this.savedStateHandleHolder = this.componentManager().getSavedStateHandleHolder();
            if (this.savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }
    }

    public void inject() {
        if (!injected) {
            // The flag is set before the injector call, so a second context-available event or a
            // direct call returns at once.
            injected = true;
            ((MainActivityInjector) (this.generatedComponent())).inject(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Returns Hilt's activity factory, built with the superclass factory as its delegate.
        return DefaultViewModelFactories.getActivityFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, which dispatches the context-available event, so injection
        // has already happened and the manager exists here.
        this.initSavedStateHandle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.savedStateHandleHolder != null) {
            this.savedStateHandleHolder.clear();
        }
    }
}
