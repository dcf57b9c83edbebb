/*
 * Base activity that connects PlanAndFeaturesActivity to Hilt. When a context first becomes
 * available, it injects the activity through the ActivityComponentManager's component, cast to
 * PlanAndFeaturesActivityEntryPoint. The component manager is built lazily under double-checked
 * locking on lock. onCreate fetches the SavedStateHandleHolder when the application is a component
 * manager, and onDestroy clears it. The default view-model factory is wrapped with Hilt's activity
 * factory.
 */
package me.obteno.io.architecture.plan;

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

public abstract class Hilt_PlanAndFeaturesActivity extends IODaggerBaseActivity implements GeneratedComponentManagerHolder {

    /**
     * Volatile, so the double-checked lock in componentManager hands other threads a fully built
     * manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();

    /**
     * Lets inject run the entry point at most once per instance, even if the context listener
     * fires again.
     */
    public boolean injected = false;

    public Hilt_PlanAndFeaturesActivity() {
        addContextListener();
    }

    private void addContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_PlanAndFeaturesActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandle() {
        // Only a component-managing application supplies the holder. Otherwise
        // savedStateHandleHolder stays null, and onDestroy handles that case.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = savedStateHandleHolder;
            // An invalid holder is given the default creation extras, so saved state handles can
            // still be built for view models.
            if (savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void inject() {
        if (this.injected) {
            return;
        }
        // The flag is set before the injection call, so a re-entrant call to inject returns early.
        this.injected = true;
        ((PlanAndFeaturesActivityEntryPoint) generatedComponent()).injectActivity((PlanAndFeaturesActivity) UnsafeCasts.unsafeCast(this));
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
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initSavedStateHandle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is read into a local once, and the clear runs only when onCreate actually
        // stored a holder.
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    public SavedStateHandleHolder savedStateHandleHolder;
}
