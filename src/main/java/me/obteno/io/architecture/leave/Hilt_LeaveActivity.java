/*
 * Provides the Hilt injection support that LeaveActivity builds on. A context-available listener
 * registered in the constructor calls injectActivity once the activity has a context.
 * injectActivity gets the component from a lazily created ActivityComponentManager and calls
 * LeaveActivityEntryPoint to fill the activity's fields. onCreate passes the default view-model
 * creation extras to the saved-state holder, and onDestroy clears that holder.
 */
package me.obteno.io.architecture.leave;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import me.obteno.io.architecture.base.IODaggerBaseActivity;

public abstract class Hilt_LeaveActivity extends IODaggerBaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Only componentManager() creates this, at most once. It is volatile so the unlocked first
     * null check sees a fully built manager that another thread published.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Guards injectActivity so that a repeated context-available callback does not inject a second
     * time.
     */
    public boolean injected = false;
    /**
     * Set in onCreate only when the application is a GeneratedComponentManager, and null
     * otherwise, which is why onDestroy checks it.
     */
    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_LeaveActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        // Inject as soon as the activity has a context
        addOnContextAvailableListener(new b.b_2() {
            @Override
            public void a(Context context) {
                Hilt_LeaveActivity.this.injectActivity();
            }
        });
    }

    /**
     * The assignment sits inside the condition, so it runs only when the application check passes.
     * Extras are set only on a holder that reports itself invalid, and a valid holder keeps the
     * extras it has.
     */
    private void initSavedStateHandleHolder() {
        if (getApplication() instanceof GeneratedComponentManager
                && (savedStateHandleHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the outer check avoids the lock once the manager is set, and the
        // inner check stops two threads that both saw null from creating two managers.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Public and not final so a subclass can supply its own manager; componentManager() calls it
     * only while holding the lock.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * The cast to LeaveActivity requires this instance to actually be a LeaveActivity. The entry
     * point method then assigns its injected fields.
     */
    public void injectActivity() {
        if (!this.injected) {
            this.injected = true;
            ((LeaveActivityEntryPoint) generatedComponent()).injectLeaveActivity((LeaveActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory in Hilt's activity factory and passes this activity so the
        // factory can reach its component.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the holder is set up once the base class has finished
        // creating the activity.
        initSavedStateHandleHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Copied to a local before the null check; the field is null when onCreate never set the
        // holder.
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
