/*
 * Hilt base for ApprovalWorkplaceActivity. Its constructor registers a context-available listener
 * that injects the activity once through ApprovalWorkplaceEntryPoint. A lazily built
 * ActivityComponentManager backs injection, the view model factory and the saved-state holder.
 * onCreate fetches that holder and, if it is invalid, gives it the default view model creation
 * extras; onDestroy clears it. The concrete subclass must be ApprovalWorkplaceActivity, because
 * injectActivity casts this to it.
 */
package me.obteno.io.architecture.approvalV2.workplace;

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

public abstract class Hilt_ApprovalWorkplaceActivity extends IODaggerBaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Marked volatile for the unlocked first read in componentManager.
     */
    public volatile ActivityComponentManager activityComponentManager;
    public boolean activityInjected;
    public final Object lock;
    /**
     * Stays null unless the application is a GeneratedComponentManager.
     */
    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_ApprovalWorkplaceActivity() {
        this.lock = new Object();
        this.activityInjected = false;
        // Registering in the constructor ensures that injection happens as soon as a context
        // exists, and subclasses need no extra call.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // Calls through the outer instance, so a subclass override of injectActivity is
                // the one that runs.
                Hilt_ApprovalWorkplaceActivity.this.injectActivity();
            }
        });
    }

    private void initSavedStateHandles() {
        // Skipped when the application is not a component manager; the holder then stays null and
        // onDestroy does nothing.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = savedStateHandleHolder;
            // Only an invalid holder is given the default creation extras; a valid one keeps what
            // it already has.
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
        // The holder is set up only after super.onCreate returns.
        initSavedStateHandles();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        // The null check covers the case where initSavedStateHandles skipped setup or onCreate
        // never reached it.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the second null check inside the lock stops two threads from
        // each creating a manager.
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
     * A separate method, so a subclass can override it to supply its own manager.
     */
    public ActivityComponentManager createActivityComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void injectActivity() {
        // The flag is set before the call, so repeated context callbacks inject only once.
        if (!this.activityInjected) {
            this.activityInjected = true;
            ((ApprovalWorkplaceEntryPoint) generatedComponent()).injectActivity((ApprovalWorkplaceActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
