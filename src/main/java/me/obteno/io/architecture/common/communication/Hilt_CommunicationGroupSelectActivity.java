/*
 * Base activity that wires CommunicationGroupSelectActivity into Hilt dependency injection. The
 * constructor registers a context-available callback that calls inject. inject builds the activity
 * component lazily through componentManager and passes this activity to
 * CommunicationGroupSelectEntryPoint.injectActivity once. onCreate links the
 * SavedStateHandleHolder to the component when the application hosts Hilt components, and
 * onDestroy clears it. The ViewModel factory is wrapped so Hilt-aware ViewModels can be created.
 */
package me.obteno.io.architecture.common.communication;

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

import me.obteno.io.architecture.base.IODaggerBaseActivity;

public abstract class Hilt_CommunicationGroupSelectActivity extends IODaggerBaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Created at most once by componentManager; volatile so that the unlocked null check sees a
   * fully built instance.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Guards inject so that a repeated context callback does not inject members a second time.
   */
  public boolean injected = false;

  public Hilt_CommunicationGroupSelectActivity() {
    super();
    // Injection is tied to the context callback rather than onCreate, so members are filled as
    // soon as a context exists.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new ContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandle() {
    // Skipped when the application is not a GeneratedComponentManager; savedStateHandleHolder then
    // stays null, which onDestroy allows for.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // Only an invalid holder gets the default creation extras, so a holder that is already valid
      // keeps its current state.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the outer check skips the lock once the manager is set, and the
    // inner check stops two threads from both creating one.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Left overridable while componentManager is final, so subclasses can change how the manager is
   * built but not the caching around it.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public void inject() {
    if (!injected) {
      // Set before the call, so a failed injection is not retried on a later callback.
      injected = true;
      ((CommunicationGroupSelectEntryPoint) generatedComponent()).injectActivity(UnsafeCasts.<CommunicationGroupSelectActivity>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The platform factory is passed in as the fallback for ViewModels that Hilt does not provide.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, so the default ViewModel creation extras are available when the
    // holder is linked.
    initSavedStateHandle();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Null when the application was not a GeneratedComponentManager and initSavedStateHandle
    // skipped setup.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
