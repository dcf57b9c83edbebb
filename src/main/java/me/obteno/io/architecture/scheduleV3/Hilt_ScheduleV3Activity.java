/*
 * Hilt base for ScheduleV3Activity. The constructor registers a context-available listener that
 * field-injects the activity through its generated component. The component manager is created
 * lazily on first use. The default ViewModel factory is wrapped by Hilt's activity factory, so
 * Hilt-provided view models can be created.
 */
package me.obteno.io.architecture.scheduleV3;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import contextaware.ContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import components.CastHelper;
import components.GeneratedComponentHolder;

import me.obteno.io.architecture.base.IODaggerBaseActivity;

import di.ScheduleV3_GeneratedInjector;

public abstract class Hilt_ScheduleV3Activity extends IODaggerBaseActivity implements GeneratedComponentHolder {
    /**
     * volatile is needed so the unlocked first check in getComponentManager sees a fully
     * constructed manager.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Guards injectOnce, so a repeated context-available callback does not inject twice.
     */
    public boolean injected = false;

    public Hilt_ScheduleV3Activity() {
        super();
        // Registering in the constructor means injection runs as soon as the activity has its
        // context, before subclass code in onCreate reads injected fields.
        registerInjectionListener();
    }

    public final void registerInjectionListener() {
        addOnContextAvailableListener(new ContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectOnce();
            }
        });
    }

    /**
     * Lazily creates the component manager, guarded by double-checked locking.
     */
    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Not final, so a subclass can supply a different manager; it is called at most once through
     * getComponentManager.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * Injects this activity once, the first time a context becomes available.
     */
    public void injectOnce() {
        if (!injected) {
            injected = true;
            ((ScheduleV3_GeneratedInjector) generatedComponent()).inject((ScheduleV3Activity) CastHelper.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in as the fallback for view models that Hilt does not
        // provide.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
