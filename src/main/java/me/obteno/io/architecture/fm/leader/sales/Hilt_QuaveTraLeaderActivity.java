/*
 * Injects QuaveTraLeaderActivity through Dagger Hilt's activity component, which is created lazily
 * and shared through componentManager. The constructor registers a listener whose callback runs
 * injectActivity, and the injected flag keeps injection to a single pass. onCreate attaches a
 * SavedStateHandleHolder taken from the same component manager, and onDestroy clears it. The
 * default ViewModel factory is wrapped so Hilt can supply ViewModels.
 */
package me.obteno.io.architecture.fm.leader.sales;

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

public abstract class Hilt_QuaveTraLeaderActivity extends IODaggerBaseActivity implements GeneratedComponentManagerHolder {
  public SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Volatile so the double-checked locking in componentManager publishes a fully built manager to
   * other threads.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Set before injection runs, so any later or nested call to injectActivity returns without
   * injecting twice.
   */
  public boolean injected = false;

  public Hilt_QuaveTraLeaderActivity() {
    super();
    registerContextListener();
  }

  private void registerContextListener() {
    // The object passed here overrides a to call injectActivity, so injection hangs off this
    // listener rather than off onCreate.
    addOnContextAvailableListener(
        new b_2() {
          @Override
          public void a(Context context) {
            injectActivity();
          }
        });
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandle();
  }

  private void initSavedStateHandle() {
    // The holder is fetched only when the application implements GeneratedComponentManager;
    // otherwise it stays null and onDestroy skips clearing it.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder =
          componentManager().getSavedStateHandleHolder();
      // An invalid holder is handed the default ViewModel creation extras so saved-state handles
      // can later be built from them.
      if (savedStateHandleHolder.isInvalid()) {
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

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Two threads arriving together both see null, but only the one that re-checks first inside
    // the lock creates the manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public void injectActivity() {
    if (!injected) {
      injected = true;
      // The component object implements QuaveTraLeaderActivityInjector, so this cast exposes the
      // member-injection method; unsafeCast views this base as the concrete activity.
      QuaveTraLeaderActivityInjector injector = (QuaveTraLeaderActivityInjector) generatedComponent();
      QuaveTraLeaderActivity leaderActivity = UnsafeCasts.unsafeCast(this);
      injector.injectLeaderActivity(leaderActivity);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
