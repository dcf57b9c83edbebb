/*
 * Base class that gives BoardActivity Hilt injection. A listener added in the constructor calls
 * inject once a context is available. inject lazily builds the activity component manager and
 * passes this instance to the BoardActivityInjector entry point. onCreate then links the
 * saved-state holder so that Hilt view models get creation extras, and onDestroy clears it. The
 * default view model factory is wrapped so Hilt can supply view models.
 */
package me.obteno.io.architecture.board;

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

import me.obteno.io.architecture.base.IODaggerBaseActivity;

public abstract class Hilt_BoardActivity extends IODaggerBaseActivity implements GeneratedComponentManagerHolder {
  public SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Volatile, so a manager published by one thread is seen fully built by others.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Stays true after the first inject, so members are assigned at most once per instance even if
   * the listener fires again.
   */
  public boolean injected = false;

  public Hilt_BoardActivity() {
    super();
    // AndroidX runs context-available listeners inside ComponentActivity.onCreate, so fields are
    // injected before subclass code after super.onCreate reads them.
    initContextAvailableListener();
  }

  private void initContextAvailableListener() {
    addOnContextAvailableListener(new b_2() {
      @Override
      public void a(Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandle() {
    // Only an application holding a Hilt component has a holder to link; otherwise the field stays
    // null and onDestroy skips clearing it.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // An invalid holder has no extras yet, so it takes the activity's default creation extras
      // before any view model is made.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the unlocked read skips the lock once the manager exists, and the
    // second check inside the lock stops two threads from each creating one.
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

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the framework's factory so Hilt-annotated view models are built from the component
    // while others still go through the original factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((BoardActivityInjector) generatedComponent()).inject(UnsafeCasts.<BoardActivity>unsafeCast(this));
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandle();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Null when the application has no Hilt component, because initSavedStateHandle then never
    // assigned it.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
