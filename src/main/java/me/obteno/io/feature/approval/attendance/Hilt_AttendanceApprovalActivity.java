/*
 * Base class for AttendanceApprovalActivity that wires Hilt injection into the activity lifecycle.
 * Its constructor registers a context listener, and when that listener fires, injectActivity casts
 * the lazily built activity component to AttendanceApprovalEntryPoint and injects the activity
 * through it. onCreate binds the component's saved-state holder, filling in creation extras when
 * needed, and onDestroy clears it again. The default ViewModel factory is wrapped so Hilt-provided
 * ViewModels can be created.
 */
package me.obteno.io.feature.approval.attendance;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.di.attendance.AttendanceApprovalEntryPoint;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import me.obteno.io.ui.base.BaseActivity;

public abstract class Hilt_AttendanceApprovalActivity extends BaseActivity implements GeneratedComponentManagerHolder {
/**
 * Filled in lazily by componentManager; volatile so the first, unlocked null check reads a fully
 * built manager.
 */
public volatile ActivityComponentManager activityComponentManager;

public final Object componentManagerLock = new Object();

/**
 * Stops injectActivity from injecting more than once if the context becomes available again.
 */
public boolean injected = false;

/**
 * Remains null unless the application is a Hilt component manager, which is why onDestroy guards
 * its clear call.
 */
public SavedStateHandleHolder savedStateHandleHolder;

public Hilt_AttendanceApprovalActivity() {
  super();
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

private void initSavedStateHandle() {
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // The activity's default creation extras are set only when the holder reports itself
      // invalid, leaving an existing holder untouched.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

@Override
public final ActivityComponentManager componentManager() {
    // Only a null manager takes the lock, and the repeated check inside prevents two threads each
    // creating a manager.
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
      // Marking injection done before calling the entry point makes any nested call a no-op.
      injected = true;
      AttendanceApprovalEntryPoint entryPoint =
          (AttendanceApprovalEntryPoint) generatedComponent();
      entryPoint.inject(
          UnsafeCasts.<AttendanceApprovalActivity>unsafeCast(this));
    }
  }

@Override
public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

@Override
public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is handed in as the fallback used alongside Hilt's own factory.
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
    // Stays null if initSavedStateHandle skipped a non-Hilt application, so clearing is
    // conditional.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
