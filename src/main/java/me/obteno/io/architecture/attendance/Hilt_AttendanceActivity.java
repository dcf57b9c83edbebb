/*
 * Hilt base for AttendanceActivity, which gives the activity its injected members. A listener
 * registered in the constructor calls injectActivity once a context is available, injecting
 * through AttendanceActivityEntryPoint at most once. A lazily created ActivityComponentManager
 * supplies the component, the view model factory and the SavedStateHandleHolder. onCreate fills
 * that holder with default extras when it is invalid, and onDestroy clears it. The subclass must
 * be AttendanceActivity, since injectActivity casts this.
 */
package me.obteno.io.architecture.attendance;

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

import injection.AttendanceActivityEntryPoint;

import me.obteno.io.architecture.base.IODaggerBaseActivity;

public abstract class Hilt_AttendanceActivity extends IODaggerBaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Marked volatile so the first unlocked null check in componentManager sees a fully set field.
     */
    public volatile ActivityComponentManager activityComponentManager;
    public boolean activityInjected;
    public final Object lock;
    /**
     * Remains null when the application is not a GeneratedComponentManager.
     */
    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_AttendanceActivity() {
        this.lock = new Object();
        this.activityInjected = false;
        // Registering here means injection needs no call from subclasses.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // Goes through the outer instance, so overrides of injectActivity are honoured.
                Hilt_AttendanceActivity.this.injectActivity();
            }
        });
    }

    private void initSavedStateHandles() {
        // Without a component-manager application, the holder is never set, and onDestroy skips
        // clearing it.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = savedStateHandleHolder;
            // Default creation extras are applied only to an invalid holder.
            if (savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the holder is null before that point.
        initSavedStateHandles();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        // The holder may be null if setup was skipped.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking under lock, so at most one manager is ever stored.
        if (this.activityComponentManager == null) {
            synchronized (this.lock) {
                if (this.activityComponentManager == null) {
                    this.activityComponentManager = createActivityComponentManager();
                }
            }
        }
        return this.activityComponentManager;
    }

    /**
     * Overridable factory for the component manager.
     */
    public ActivityComponentManager createActivityComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void injectActivity() {
        // Set before injecting, so a repeated or reentrant call injects only once.
        if (!this.activityInjected) {
            this.activityInjected = true;
            ((AttendanceActivityEntryPoint) generatedComponent()).injectActivity((AttendanceActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
