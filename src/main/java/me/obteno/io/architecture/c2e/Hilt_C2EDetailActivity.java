/*
 * Base for C2EDetailActivity that connects Hilt injection to the activity lifecycle. A
 * context-available listener added in the constructor calls inject(), which fills the detail
 * activity's fragment and presenter fields through C2EDetailActivityInjector, at most once. The
 * component manager is built lazily on first use and then reused. After creation the saved-state
 * holder is set up when the application is a Hilt component holder, and it is cleared on destroy.
 */
package me.obteno.io.architecture.c2e;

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

public abstract class Hilt_C2EDetailActivity extends IODaggerBaseActivity implements GeneratedComponentManagerHolder {
  public volatile ActivityComponentManager cachedComponentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_C2EDetailActivity() {
    super();
    // Injection therefore happens inside super.onCreate, so C2EDetailActivity must not touch its
    // injected fields before that call returns.
    registerContextListener();
  }

  /** This is safe to call multiple times and will no-op on subsequent calls. */
  public void inject() {
    if (!injected) {
      // The flag is set before injecting, so a second call returns immediately.
      injected = true;
      ((C2EDetailActivityInjector) generatedComponent()).inject((C2EDetailActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // The unlocked check is the fast path; the locked second check ensures only one manager is
    // ever stored in the volatile field.
    if (cachedComponentManager == null) {
      synchronized (componentManagerLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  public SavedStateHandleHolder savedStateHandleHolder;

  private void restoreSavedStateHandle() {
    // When this check fails the holder field stays null, which is why onDestroy tests it before
    // clearing.
    if(getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      if(savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's activity factory is layered over the inherited default factory, which it receives as
    // the fallback argument.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    restoreSavedStateHandle();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Clearing releases the saved-state handle this holder kept for the activity.
    if (savedStateHandleHolder != null) savedStateHandleHolder.clear();
  }

}
