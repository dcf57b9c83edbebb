/*
 * Base class for ApprovalActivity that ties Hilt injection to the activity lifecycle. The
 * constructor registers a context listener, so injection runs as soon as the context is available.
 * injectActivity gets the activity component through a lazily built component manager and passes
 * the activity to ApprovalActivityEntryPoint. onCreate then binds the component's saved-state
 * holder, and onDestroy clears it. The default ViewModel factory is wrapped so Hilt can supply
 * ViewModels.
 */
package me.obteno.io.feature.approval;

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

import me.obteno.io.ui.base.BaseActivity;

public abstract class Hilt_ApprovalActivity extends BaseActivity implements GeneratedComponentManagerHolder {
/**
 * Created at most once by componentManager; volatile so the unlocked null check sees a fully
 * published manager from any thread.
 */
public volatile ActivityComponentManager activityComponentManager;

public final Object componentManagerLock = new Object();

/**
 * Keeps injectActivity to a single call on the entry point, even if the context listener fires
 * again.
 */
public boolean injected = false;

public Hilt_ApprovalActivity() {
  super();
  registerContextListener();
}

/**
 * Assigned only when the application is a Hilt component manager, otherwise it stays null, which
 * onDestroy checks for.
 */
public SavedStateHandleHolder savedStateHandleHolder;

private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

private void initSavedStateHandle() {
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // Extras are supplied only to a holder that reports itself invalid, so a holder that already
      // has extras keeps them.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

@Override
public final ActivityComponentManager componentManager() {
    // Double-checked locking: the lock is taken only while the manager is still null, and the
    // second check stops two threads from both creating one.
    if (activityComponentManager == null) {
      synchronized (componentManagerLock) {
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

public void injectActivity() {
    if (!injected) {
      // The flag is set before the entry point is called, so a re-entrant call returns without
      // injecting twice.
      injected = true;
      ApprovalActivityEntryPoint entryPoint =
          (ApprovalActivityEntryPoint) generatedComponent();
      entryPoint.injectApprovalActivity(UnsafeCasts.<ApprovalActivity>unsafeCast(this));
    }
  }

@Override
public final Object generatedComponent() {
    return componentManager().generatedComponent();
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
    // Null when the application was not a Hilt component manager at onCreate, so there is nothing
    // to clear.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
