/*
 * Wires dependency injection into LeaveReminderActivity. A context-available listener registered
 * in the constructor calls inject, which asks the ReminderComponent from a lazily created
 * ActivityComponentManager to inject the activity once. The same manager supplies a saved-state
 * holder, which onCreate sets up after super.onCreate and onDestroy clears. The ViewModel factory
 * is Hilt's activity factory wrapped around the superclass factory.
 */
package me.obteno.io.architecture.leave.reminder;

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

import di.ReminderComponent;

public abstract class Hilt_LeaveReminderActivity extends IODaggerBaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Created on the first componentManager call. It is volatile so that the unlocked first check
     * sees a manager fully written by another thread.
     */
    public volatile ActivityComponentManager activityComponentManager;

    public SavedStateHandleHolder savedStateHandleHolder;

    public final Object lock = new Object();
    public boolean injected = false;

    public Hilt_LeaveReminderActivity() {
        super();
        // Injection waits for the context-available callback instead of running in the
        // constructor, where the activity has no context yet.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new ContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void initSavedStateHandle() {
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (activityComponentManager == null) {
            synchronized (lock) {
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

    public void inject() {
        // The flag is set before the component call, so a second callback, or a retry after a
        // failed injection, does nothing. The cast requires this object to be a
        // LeaveReminderActivity.
        if (!injected) {
            injected = true;
            ((ReminderComponent)generatedComponent()).injectLeaveReminderActivity(
                    (LeaveReminderActivity) UnsafeCasts.<LeaveReminderActivity>unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
                /* activity */ this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate. The holder is set only when the application is a
        // GeneratedComponentManager, and its extras are filled from the default creation extras
        // only while isInvalid reports true.
        initSavedStateHandle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when initSavedStateHandle skipped setup because the application is not a
        // GeneratedComponentManager.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
