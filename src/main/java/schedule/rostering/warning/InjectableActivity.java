/*
 * Hilt base activity that lazily creates an ActivityComponentManager, injects itself through the
 * generated component once a context is available, and manages a SavedStateHandleHolder across its
 * lifetime. The constructor registers the context listener, the listener calls inject, and inject
 * reaches the component through componentManager and generatedComponent. onCreate fills the
 * saved-state holder after the superclass has run, and onDestroy clears it.
 */
package schedule.rostering.warning;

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

import me.obteno.io.feature.schedule.common.ScheduleCommonActivity;
import me.obteno.io.ui.base.BaseActivity;

public abstract class InjectableActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    public SavedStateHandleHolder savedStateHandleHolder;
    public volatile ActivityComponentManager componentManager_;
    public final Object componentLock = new Object();
    /**
     * Guards inject so that repeated context callbacks inject the activity only once.
     */
    public boolean injected = false;

    public InjectableActivity() {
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
        // The holder is fetched only when the application provides a generated component;
        // otherwise the field stays null and onDestroy skips clearing it.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder component = componentManager().getSavedStateHandleHolder();
            savedStateHandleHolder = component;
            if (component.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second check inside it ensures only one manager is created when threads race.
        if (componentManager_ == null)
        {
            synchronized (componentLock) {
                if (componentManager_ == null) {
                    componentManager_ = createComponentManager();
                }
            }
        }
        return componentManager_;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void inject() {
        if (!injected) {
            // The flag is set before injecting, so a reentrant call during injection does nothing.
            // The cast fails unless this object really is a ScheduleCommonActivity.
            injected = true;
            ((ScheduleCommonActivityInjector) generatedComponent()).injectActivity(
                    (ScheduleCommonActivity) UnsafeCasts.unsafeCast(this)
            );
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory()
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
