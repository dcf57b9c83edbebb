/*
 * Wires dependency injection into the place-file activity. The constructor registers a context
 * listener that injects once through PlaceFileActivityEntryPoint, using a component manager that
 * is created lazily and shared under a lock. onCreate attaches a saved-state holder when the
 * application exposes a component manager, and onDestroy clears it. The default ViewModel factory
 * is wrapped so ViewModels can be supplied through the component.
 */
package me.obteno.io.architecture.place.file;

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

public abstract class Hilt_PlaceFileActivity extends IODaggerBaseActivity implements GeneratedComponentManagerHolder {
  /**
   * @return the generated component managed by this class.
   */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the volatile field lets the unlocked first read see a fully built
    // manager, and the second check inside the lock stops two threads from each creating one.
    if (activityComponentManager == null) {
      synchronized (componentManagerLock) {
        if (activityComponentManager == null) {
          activityComponentManager = createComponentManager();
        }
      }
    }
    return activityComponentManager;
  }

  /**
   * @return the implementation of {@link ActivityComponentManager} to manage the generated
   * component.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public volatile ActivityComponentManager activityComponentManager;

  public final Object componentManagerLock = new Object();

  public Hilt_PlaceFileActivity() {
    super();
    // Registered in the constructor so injection runs as soon as the activity's context becomes
    // available.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public void inject() {
    // The flag turns repeated calls into no-ops, so fields are injected only once per instance.
    if (!injected) {
      injected = true;
      ((PlaceFileActivityEntryPoint) generatedComponent()).inject(UnsafeCasts.<PlaceFileActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(Hilt_PlaceFileActivity.this, super.getDefaultViewModelProviderFactory());
  }

  public boolean injected = false;
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandle();
  }

  private void initSavedStateHandle() {
    // When the application does not expose a component manager, the holder stays null and
    // onDestroy skips clearing it.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // Extras are filled only while the holder is invalid, so a holder that is already set up is
      // left untouched.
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

  public SavedStateHandleHolder savedStateHandleHolder;
}
