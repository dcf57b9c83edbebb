/*
 * Base for IOChannelSettingActivity that performs its Hilt field injection. The constructor
 * registers a context-available listener that calls inject. inject asks a lazily created
 * ActivityComponentManager for the component and runs the IOChannelSettingActivity injector once.
 * After super.onCreate, the SavedStateHandleHolder is prepared when the application is a
 * GeneratedComponentManager, and onDestroy clears it. The default ViewModel factory is wrapped by
 * Hilt's activity factory.
 */
package me.obteno.io.architecture.chat;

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

import injectors.IOChannelSettingActivity_GeneratedInjector;

import me.obteno.io.architecture.base.IODaggerBaseActivity;

public abstract class Hilt_IOChannelSettingActivity extends IODaggerBaseActivity
    implements GeneratedComponentManagerHolder {
    /**
     * The field is volatile so the double-checked read in componentManager sees a fully assigned
     * reference from any thread.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * The flag makes injection run at most once, however many times inject is called.
     */
    private boolean injected = false;

    private SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_IOChannelSettingActivity() {
        // Registering in the constructor means injection runs when ComponentActivity dispatches
        // context availability during its onCreate, before subclass code that follows
        // super.onCreate.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(
            new OnContextAvailableListener() {
                @Override
                public void onContextAvailable(Context context) {
                    inject();
                }
            });
    }

    private void injectSavedStateHandle() {
        // Without a component-holding application there is no holder, so the field stays null and
        // onDestroy skips clearing it.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // An invalid holder is given the activity's default ViewModel creation extras so that
            // SavedStateHandle instances can be built from them.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    // Lazily creates the component manager with double-checked locking.
    @Override
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the {@link ActivityComponentManager}.
     *
     * This method can be overridden to provide a manager with additional capabilities.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            // The flag is set before injecting, so a call made again during injection returns
            // immediately.
            injected = true;
            ((IOChannelSettingActivity_GeneratedInjector) generatedComponent())
                .inject(UnsafeCasts.<IOChannelSettingActivity>unsafeCast(this));
        }
    }

    public final Object generatedComponent() {
        // The first call here also creates the component manager through componentManager.
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in as the fallback for ViewModels that Hilt does not
        // provide.
        return DefaultViewModelFactories.getActivityFactory(
            this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectSavedStateHandle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The holder is null when the application is not a GeneratedComponentManager.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
