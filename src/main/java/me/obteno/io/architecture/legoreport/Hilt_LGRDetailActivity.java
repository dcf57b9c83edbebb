/*
 * Provides Hilt activity injection for LGRDetailActivity. A listener registered in the constructor
 * injects once via LGRDetailActivityComponent when the context becomes available. After
 * super.onCreate, the SavedStateHandleHolder taken from the lazily created
 * ActivityComponentManager receives the default creation extras while it is invalid, and onDestroy
 * clears it. A double-checked lock on componentLock keeps the manager to a single instance.
 */
package me.obteno.io.architecture.legoreport;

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

public abstract class Hilt_LGRDetailActivity extends IODaggerBaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Assigned only when the Application implements GeneratedComponentManager; otherwise it stays
   * null and onDestroy skips it.
   */
  public SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Volatile for the double-checked creation in componentManager.
   */
  public volatile ActivityComponentManager activityComponentManager;

  public final Object componentLock = new Object();

  /**
   * Prevents a second injection if the context-available callback fires again.
   */
  public boolean injected = false;

  public Hilt_LGRDetailActivity() {
    super();
    // The listener is registered during construction, ahead of any context-available dispatch.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  /**
   * Passes the default creation extras to the saved-state holder while it is invalid.
   */
  private void initSavedStateHandle() {
    // When the Application lacks a generated component manager, holder setup is skipped entirely.
    if (getApplication() instanceof GeneratedComponentManager) {
        savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        if (savedStateHandleHolder.isInvalid()) {
            savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
        }
    }
  }

  /**
   * Get the ActivityComponentManager to provide access to the Android Activity's generated
   * component.
   */
  @Override
  public final ActivityComponentManager componentManager() {
    if (activityComponentManager == null) {
      synchronized (componentLock) {
        // The null check is repeated after taking the lock so that a waiting thread does not build
        // a second manager.
        if (activityComponentManager == null) {
          activityComponentManager = createActivityComponentManager();
        }
      }
    }
    return activityComponentManager;
  }

  /**
   * Creates the ActivityComponentManager. This method can be overridden if the manager needs to be
   * customized.
   */
  public ActivityComponentManager createActivityComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * Injects this activity once through its generated component.
   */
  public void injectActivity() {
    if (!injected) {
      // Marked before injecting; if inject throws, it is not attempted again.
      injected = true;
      ((LGRDetailActivityComponent) generatedComponent()).inject(((LGRDetailActivity) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's activity factory is layered over the default one so that ViewModels resolve through
    // the component.
    return DefaultViewModelFactories.getActivityFactory(this,super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Called after super.onCreate, by which point the injection listener has already run.
    initSavedStateHandle();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The holder may be null if setup was skipped, hence the guard.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
