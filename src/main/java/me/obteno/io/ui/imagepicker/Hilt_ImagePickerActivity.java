/*
 * Abstract base activity that hooks ImagePickerActivity into Hilt. Injection runs from a
 * context-available listener registered in the constructor, through an ImagePickerInjector cast
 * from the lazily created activity component. The class also supplies Hilt's ViewModel factory. It
 * holds a SavedStateHandleHolder from onCreate until onDestroy.
 */
package me.obteno.io.ui.imagepicker;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import b.b_2;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import me.obteno.io.ui.base.BaseActivity;

public abstract class Hilt_ImagePickerActivity
    extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile, because componentManager() reads it outside the lock.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Becomes true before the injector call, which makes inject() run its body at most once per
   * instance.
   */
  public boolean injected = false;
  public SavedStateHandleHolder savedStateHandleHolder;

  public Hilt_ImagePickerActivity() {
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new b_2() {
      @Override
      public void a(Context context) {
        Hilt_ImagePickerActivity.this.inject();
      }
    });
  }

  private void initSavedStateHandleHolder() {
    // The holder is fetched only for an Application that implements GeneratedComponentManager.
    // Otherwise it stays null, and onDestroy tests for that.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // Default ViewModel creation extras are set only on a holder that reports itself invalid.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked creation: the first caller builds the manager under componentManagerLock, and
    // every later call returns the cached one. This includes the call made from inject() and the
    // one in initSavedStateHandleHolder.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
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

  public void inject() {
    if (!injected) {
      injected = true;
      ((ImagePickerInjector) this.generatedComponent()).injectImagePickerActivity(UnsafeCasts.<ImagePickerActivity>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory, which is passed as the delegate.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
