/*
 * Provides the Hilt wiring that ZallaLinActivity builds on. The component manager is created on
 * first use and shared by injection, generatedComponent and the saved-state holder. The
 * constructor registers a context-available listener, so injection runs during the activity's
 * creation, and the injected flag limits it to one run. The view-model factory wraps the
 * superclass factory with Hilt's activity factory. The saved-state holder is set up after
 * super.onCreate and cleared in onDestroy.
 */
package me.obteno.io.architecture.zallalin;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import injection.ZallaLinActivity_GeneratedInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import me.obteno.io.architecture.base.IODaggerBaseActivity;

/**
 * Hilt base for ZallaLinActivity: builds the activity component and injects fields when a
 * context becomes available.
 */
public abstract class Hilt_ZallaLinActivity extends IODaggerBaseActivity implements GeneratedComponentManagerHolder {

  /**
   * volatile plus the lock give double-checked locking in componentManager, so only one manager is
   * built even if two threads ask at the same time.
   */
  public volatile ActivityComponentManager componentManager;
  public final Object componentManagerLock = new Object();
  public SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Guards injectActivity, so a repeated context-available callback does not inject twice.
   */
  public boolean injected = false;

  public Hilt_ZallaLinActivity() {
    super();
    this.setupContextAvailableListener();
  }

  private void setupContextAvailableListener() {
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        Hilt_ZallaLinActivity.this.injectActivity();
      }
    });
  }

  private void initSavedStateHandleHolder() {
    Application application = getApplication();
    // The holder is fetched only when the application is a Hilt component manager; otherwise it
    // stays null and onDestroy skips clearing it.
    if (application instanceof GeneratedComponentManager) {
      this.savedStateHandleHolder = this.componentManager().getSavedStateHandleHolder();
      // A holder reported invalid is given the activity's default view-model creation extras.
      if (this.savedStateHandleHolder.isInvalid()) {
        this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }

  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (this.componentManager == null) {
      synchronized(this.componentManagerLock) {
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
      injected = true;
      ((ZallaLinActivity_GeneratedInjector)this.generatedComponent()).inject((ZallaLinActivity) UnsafeCasts.<ZallaLinActivity>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.initSavedStateHandleHolder();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (this.savedStateHandleHolder != null) {
      this.savedStateHandleHolder.clear();
    }

  }
}
