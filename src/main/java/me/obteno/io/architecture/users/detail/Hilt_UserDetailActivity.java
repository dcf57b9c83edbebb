/*
 * Sets up Hilt injection for UserDetailActivity. The constructor adds a context-available listener
 * that calls inject, which casts this object to UserDetailActivity and passes it to
 * UserDetailActivityEntryPoint, using the component from a lazily built manager. onCreate attaches
 * the saved-state holder after super.onCreate when the application is a component manager, and
 * onDestroy clears it. The default view model factory is wrapped by Hilt's activity factory.
 */
package me.obteno.io.architecture.users.detail;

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

public abstract class Hilt_UserDetailActivity extends IODaggerBaseActivity implements GeneratedComponentManagerHolder {
    public volatile ActivityComponentManager activityComponentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public Hilt_UserDetailActivity() {
      // Registered at construction so injection is queued for the moment a context becomes
      // available.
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
      // When the application is not a component manager, this does nothing and
      // savedStateHandleHolder stays null, which onDestroy handles.
      if (getApplication() instanceof GeneratedComponentManager) {
        savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        // Extras are applied only to an invalid holder; a holder that is already valid keeps its
        // current extras.
        if (savedStateHandleHolder.isInvalid()) {
          savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
      }
    }

    @Override
    public final ActivityComponentManager componentManager() {
      // Double-checked locking on a volatile field: later calls skip the lock, and concurrent
      // first calls still build a single manager.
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
      // Guarded by the flag so that repeated context callbacks inject only once.
      if (!injected) {
        injected = true;
        ((UserDetailActivityEntryPoint) generatedComponent()).inject(
            (UserDetailActivity) UnsafeCasts.<UserDetailActivity>unsafeCast(this));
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
      // Kept in a local so that the check and the clear see the same reference.
      SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
      if (savedStateHandleHolder != null) {
        savedStateHandleHolder.clear();
      }
    }

    public SavedStateHandleHolder savedStateHandleHolder;

}
