/*
 * Gives ChatBotActivity its injection wiring: a lazily built activity component, field injection
 * that runs once, and a view-model factory and saved-state holder tied to that component. The
 * constructor registers a context listener that calls inject. inject gets the component through
 * componentManager and passes this activity to ChatBotActivityEntryPoint. onCreate then takes the
 * saved-state holder, and onDestroy clears it.
 */
package me.obteno.io.feature.document.chatbot;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import me.obteno.io.ui.base.BaseActivity;

public abstract class ChatBotActivityHiltBase extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the unlocked null check in componentManager sees a fully built instance published
   * by another thread.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public SavedStateHandleHolder savedStateHandleHolder;

  public boolean injected = false;

  public ChatBotActivityHiltBase() {
    super();
    // Registered in the constructor so injection runs as soon as a context becomes available.
    addContextListener();
  }

  /**
   * Registers a listener that injects the activity once a context is available.
   */
  private void addContextListener() {
    addOnContextAvailableListener(
        new b.b_2() {
          @Override
          public void a(Context context) {
            inject();
          }
        });
  }

  /**
   * Takes the saved state handle holder from the component manager and gives it the default
   * creation extras when it is invalid.
   */
  private void initSavedStateHandle() {
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // Only an invalid holder is given extras; a valid holder keeps the extras it already has.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the outer check skips the lock once a manager exists, and the inner
    // check stops two threads that both saw null from each building one.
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

  /**
   * Injects the activity's fields; runs only once.
   */
  public void inject() {
    if (!injected) {
      // Set before the call so that a nested inject during injection returns at once instead of
      // injecting twice.
      injected = true;
      ((ChatBotActivityEntryPoint) generatedComponent()).injectChatBotActivity(
          UnsafeCasts.<ChatBotActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandle();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Null when the application is not a GeneratedComponentManager, because initSavedStateHandle
    // then assigns nothing.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
