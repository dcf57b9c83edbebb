/*
 * Provides Hilt dependency injection for the message search activity through the activity
 * component. The constructor registers a context-available listener whose callback calls
 * injectActivity. injectActivity fetches the generated component and passes this activity to the
 * SearchActivityEntryPoint once. The component manager is built lazily on first use and shared by
 * injection, generatedComponent and onCreate. onCreate gets a SavedStateHandleHolder from that
 * manager, and onDestroy clears it.
 */
package me.obteno.io.architecture.chat.search;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import b.b_2;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import injection.SearchActivityEntryPoint;

import me.obteno.io.architecture.base.IODaggerBaseActivity;

public abstract class Hilt_IOMessageSearchActivity
        extends IODaggerBaseActivity
        implements GeneratedComponentManagerHolder {

    /**
     * Volatile, so the unlocked null test in componentManager never sees a partly built manager
     * published by another thread.
     */
    public volatile ActivityComponentManager activityComponentManager;
    public final Object componentManagerLock = new Object();

    public SavedStateHandleHolder savedStateHandleHolder;

    /**
     * Set before the entry point runs, so any later listener call returns early and members are
     * injected only once.
     */
    public boolean injected = false;

    public Hilt_IOMessageSearchActivity()  {
        super();
        initOnContextAvailableListener();
    }

    private void initOnContextAvailableListener() {
        addOnContextAvailableListener(new b_2() {
            @Override
            public void a(Context context) {
                injectActivity();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // The holder is assigned inside the condition, so it stays null when the application is
        // not a GeneratedComponentManager. Extras are set only on a holder that reports itself
        // invalid.
        if (getApplication() instanceof GeneratedComponentManager
                && (savedStateHandleHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (activityComponentManager == null) {
            // This second null test inside the lock stops two threads that both passed the first
            // test from each creating a manager.
            synchronized (componentManagerLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = createComponentManager();
                }
            }
        }
        return activityComponentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void injectActivity() {
        if (injected) {
            return;
        }
        injected = true;
        ((SearchActivityEntryPoint) generatedComponent()).injectActivity(UnsafeCasts.unsafeCast(this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHandleHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
