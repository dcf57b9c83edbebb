/*
 * Base activity that wires dependency injection into ManagingWorkplacesActivity. The constructor
 * registers a context-available listener that injects the activity through the generated
 * component, and a flag keeps that injection to one run. The component manager is built lazily
 * under a lock and backs generatedComponent. After super.onCreate the saved-state holder is
 * fetched and, if invalid, given the default creation extras; onDestroy clears it. View models
 * come from a factory wrapped around the superclass default.
 */
package me.obteno.io.feature.workplace.managing;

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

import me.obteno.io.ui.base.BaseActivity;

public abstract class Hilt_ManagingWorkplacesActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the unlocked null check in componentManager sees a fully built manager published
   * by another thread.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Set before injection starts, so a second context-available callback does not inject again.
   */
  public boolean injected = false;

  public Hilt_ManagingWorkplacesActivity() {
    super();
    // Registered in the constructor so the listener is in place before any context-available
    // dispatch.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new ContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  private void initSavedStateHandle() {
    if (getApplication() instanceof GeneratedComponentManager) {
      // The holder is assigned only when the application is a GeneratedComponentManager, so it may
      // stay null; onDestroy checks for that.
      savedStateHandleHolder = this.componentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        // An invalid holder is given the activity's default creation extras.
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the outer check skips the lock once the manager exists, the inner
    // one stops two threads each creating a manager.
    if (this.componentManager == null) {
      synchronized (this.componentLock) {
        if (this.componentManager == null) {
          this.componentManager = this.createComponentManager();
        }
      }
    }
    return this.componentManager;
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public void injectActivity() {
    if (!injected) {
      // The flag is flipped before the call, so a re-entrant callback during injection returns
      // early.
      injected = true;
      ((ManagingWorkplacesEntryPoint) this.generatedComponent()).injectActivity(UnsafeCasts.<ManagingWorkplacesActivity>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's activity factory is layered over the superclass default, which it receives as the
    // fallback.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, so the holder is set up only once the base creation steps are
    // done.
    initSavedStateHandle();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Null when the application was not a GeneratedComponentManager.
    if (savedStateHandleHolder != null) { savedStateHandleHolder.clear(); }
  }

  public SavedStateHandleHolder savedStateHandleHolder;
}
