/*
 * Sets up Hilt injection for UsersActivity. The constructor registers a listener that injects once
 * a context is available, using UsersActivityEntryPoint on a lazily built component manager. After
 * super.onCreate, the saved-state holder is fetched and given extras if the application is a
 * component manager, and onDestroy clears that holder. Default view model creation is routed
 * through Hilt's activity factory.
 */
package me.obteno.io.architecture.users;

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

public abstract class Hilt_UsersActivity extends IODaggerBaseActivity implements GeneratedComponentManagerHolder {
    public volatile ActivityComponentManager activityComponentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public Hilt_UsersActivity() {
      // Registering in the constructor ensures the listener is already in place when the context
      // becomes available.
      injectOnContextAvailable();
    }

    private void injectOnContextAvailable() {
      addOnContextAvailableListener(
          new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
              inject();
            }
          });
    }

    private void initSavedStateHandle() {
      // Skipped when the application is not a component manager; savedStateHandleHolder then stays
      // null, which onDestroy checks for.
      if (getApplication() instanceof GeneratedComponentManager) {
        savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        // Extras are set only when the holder is invalid, so a valid holder keeps the extras it
        // already has.
        if (savedStateHandleHolder.isInvalid()) {
          savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
      }
    }

    @Override
    public final ActivityComponentManager componentManager() {
      // Double-checked locking: the volatile read skips the lock once the manager exists, and the
      // check inside the lock stops a second creation.
      if (activityComponentManager == null) {
        synchronized (componentLock) {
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
      // The flag makes repeated context callbacks inject only once.
      if (!injected) {
        injected = true;
        ((UsersActivityEntryPoint) generatedComponent()).inject(
            (UsersActivity) UnsafeCasts.<UsersActivity>unsafeCast(this));
      }
    }

    @Override
    public final Object generatedComponent() {
      return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getActivityFactory(this,
          super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      initSavedStateHandle();
    }

    @Override
    public void onDestroy() {
      super.onDestroy();
      // Copied to a local so that the null check and the clear use the same reference.
      SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
      if (savedStateHandleHolder != null) {
        savedStateHandleHolder.clear();
      }
    }

    public SavedStateHandleHolder savedStateHandleHolder;

}
