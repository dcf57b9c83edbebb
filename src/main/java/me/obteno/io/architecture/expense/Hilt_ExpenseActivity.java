/*
 * Base activity that injects the expense activity through Hilt once its context becomes available,
 * by registering a listener in the constructor. The component manager is created lazily under
 * double-checked locking, and injectActivity casts its generated component to
 * ExpenseActivityEntryPoint. onCreate binds a SavedStateHandleHolder when the application is a
 * Hilt component manager, and onDestroy clears it. View models come from Hilt's default activity
 * factory.
 */
package me.obteno.io.architecture.expense;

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

public abstract class Hilt_ExpenseActivity extends IODaggerBaseActivity implements GeneratedComponentManagerHolder {

    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    public SavedStateHandleHolder savedStateHandleHolder;

    public boolean injected = false;

    public Hilt_ExpenseActivity() {
        // Registration must happen in the constructor so the listener is in place before the
        // context becomes available.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(
                new ContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        injectActivity();
                    }
                });
    }

    private void initSavedStateHandleHolder() {
        // Outside a Hilt application the holder stays null, which is why onDestroy checks for null
        // before clearing.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
            savedStateHandleHolder = holder;
            // An invalid holder is given the activity's default view model creation extras so
            // saved state handles can be created from them.
            if (holder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createActivityComponentManager();
                }
            }
        }
        return componentManager;
    }

    public ActivityComponentManager createActivityComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void injectActivity() {
        if (!injected) {
            // The flag is set first so repeated context callbacks or re-entrant calls inject only
            // once.
            injected = true;
            ((ExpenseActivityEntryPoint) generatedComponent()).injectExpenseActivity((ExpenseActivity) UnsafeCasts.<ExpenseActivity>unsafeCast(this));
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
        initSavedStateHandleHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing releases the saved state holder when the activity is destroyed; it is skipped
        // when none was bound.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
