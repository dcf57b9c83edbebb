/*
 * Wires Dagger Hilt injection into the place detail activity. The constructor registers a
 * listener, so once a context is available, inject() casts the activity component to the injector
 * interface and injects the activity. The component manager is created lazily under a lock and
 * then shared. The view model factory is Hilt's activity factory wrapped around the superclass
 * default.
 */
package me.obteno.io.architecture.place.detail;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import injector.PlaceDetailActivity_GeneratedInjector;

import me.obteno.io.architecture.base.IODaggerBaseActivity;

public abstract class Hilt_PlaceDetailActivity extends IODaggerBaseActivity implements ea.b_2 {
    /**
     * Set before injecting, so a repeated context callback cannot inject the activity a second
     * time.
     */
    public boolean injected = false;
    /**
     * Volatile so that the unlocked read in componentManager() sees an instance fully published by
     * another thread.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();

    public Hilt_PlaceDetailActivity() {
        registerContextListener();
    }

    public final void registerContextListener() {
        this.addOnContextAvailableListener(
                new a.b_2() {
                    @Override
                    public void a(Context context) {
                        inject();
                    }
                });
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {

        // Double-checked locking: the outer test skips the lock once the manager exists. The inner
        // test stops two threads that both saw null from each building a manager.
        if (this.componentManager == null) {
            synchronized (componentManagerLock) {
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

    /**
     * Inject this activity.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((PlaceDetailActivity_GeneratedInjector) generatedComponent())
                    .injectPlaceDetailActivity((PlaceDetailActivity) ea.d_2.a(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
