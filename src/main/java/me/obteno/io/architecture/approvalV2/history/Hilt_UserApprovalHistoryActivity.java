/*
 * Base activity that lets Hilt inject UserApprovalHistoryActivity. The constructor registers a
 * context-available listener that runs inject once. The activity component manager is created
 * lazily under componentLock. onCreate links a SavedStateHandleHolder when the application is a
 * component manager, and onDestroy clears it. The default ViewModel factory is wrapped so
 * ViewModels resolve through the activity's component.
 */
package me.obteno.io.architecture.approvalV2.history;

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

public abstract class Hilt_UserApprovalHistoryActivity extends IODaggerBaseActivity implements GeneratedComponentManagerHolder {

    public Hilt_UserApprovalHistoryActivity() {
        super();
        _init();
    }

    private void _init() {
        // androidx's ComponentActivity dispatches this listener during its onCreate, so members
        // are set before any code a subclass runs after super.onCreate.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    /**
     * volatile so the double-checked lock below publishes a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;

    @Override
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Field initializers run before the constructor body, so the lock already exists when
     * componentManager() first needs it.
     */
    public final Object componentLock = new Object();

    public boolean injected = false;

    public void inject() {
        if (!injected) {
            // Set before injecting, so a repeated call does nothing.
            injected = true;
            ((UserApprovalHistoryActivityEntryPoint) generatedComponent()).inject(UnsafeCasts.<UserApprovalHistoryActivity>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectSavedStateHandle();
    }

    public SavedStateHandleHolder savedStateHandleHolder;

    private void injectSavedStateHandle() {
        // When the application is not a component manager, the holder stays null and onDestroy
        // skips clearing it.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            if (savedStateHandleHolder.isInvalid()) {
                // An invalid holder is given the current creation extras, so ViewModels that need
                // a SavedStateHandle can still be built.
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

}
