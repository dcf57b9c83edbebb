/*
 * Hilt injection base for the survey activity. The constructor registers a context-available
 * listener, so inject runs once the activity has a context. inject reads the generated component
 * through a lazily built, lock-guarded ActivityComponentManager and injects the concrete
 * C2ESurveyActivity. onCreate then prepares the saved-state holder, and onDestroy clears it.
 */
package app.inject;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.contextaware.ContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import me.obteno.io.architecture.base.IODaggerBaseActivity;
import me.obteno.io.architecture.c2e.survey.C2ESurveyActivity;

public abstract class SurveyActivityBase extends IODaggerBaseActivity implements GeneratedComponentManagerHolder {

    /**
     * volatile so the unlocked null check in componentManager sees a fully built manager set by
     * another thread.
     */
    public volatile ActivityComponentManager activityComponentManager;
    public SavedStateHandleHolder savedStateHandleHolder;
    public final Object componentLock = new Object();
    /**
     * Makes repeated context-available callbacks inject only once.
     */
    public boolean injected = false;

    public SurveyActivityBase() {
        super();
        setupInjection();
    }

    private void setupInjection() {
        this.addOnContextAvailableListener(new ContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                SurveyActivityBase.this.inject();
            }
        });
    }

    private void initSavedStateHandle() {
        // When the application is not a generated component manager, savedStateHandleHolder stays
        // null, which onDestroy checks before clearing.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = this.componentManager().getSavedStateHandleHolder();
            // Only an invalid holder gets the default ViewModel creation extras; a valid one is
            // left as it is.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }
    }


    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the second check inside the lock keeps two threads from each
        // creating a manager.
        if (activityComponentManager == null) {
            final Object lock = componentLock;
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
        if (!injected) {
            injected = true;
            SurveyActivityComponent component = ((SurveyActivityComponent)this.generatedComponent());
            // The explicit cast throws ClassCastException if this object is not a
            // C2ESurveyActivity.
            component.inject((C2ESurveyActivity) UnsafeCasts.unsafeCast(this));
        }

    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the inherited factory so ViewModels are created through Hilt's activity factory.
        return DefaultViewModelFactories.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory()
        );
    }

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        initSavedStateHandle();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }



}
