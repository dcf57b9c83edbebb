package me.obteno.io.architecture.place.add;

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

/**
 * Hilt base for PlaceAddActivity: it builds the activity component lazily, injects members once,
 * and ties a saved-state holder to the activity's lifecycle.
 */
public abstract class Hilt_PlaceAddActivity extends IODaggerBaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the unlocked null check in componentManager() sees a fully built manager from any
   * thread.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Guards inject() so members are injected only once per instance, however many times a context
   * arrives.
   */
  public boolean injected = false;

  /**
   * Creates a new instance of the {@code Hilt_PlaceAddActivity} class and registers the listener
   * that injects the activity members once a {@link Context} is available.
   */
  public Hilt_PlaceAddActivity() {
    // Registering here, before onCreate, means injection runs before any onCreate code that reads
    // injected fields.
    registerContextListener();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so view models can be built from the Hilt graph, with the default
    // as fallback.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Registers the context listener that creates the component and performs field injection when the first context does become available in the activity.
   */
  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        // A later context becomes a no-op because of the injected flag.
        inject();
      }
    });
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, by which point the component can be built and extras are
    // available.
    restoreSavedStateHandle();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The holder stays null when the application is not a GeneratedComponentManager, hence the
    // check.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  public SavedStateHandleHolder savedStateHandleHolder;

  private void restoreSavedStateHandle() {
    // Without a Hilt application there is no component to read a holder from, so restoring is
    // skipped.
    if (getApplication() instanceof GeneratedComponentManager<?>) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        // Extras are supplied only when the holder is invalid; a valid holder keeps what it
        // already has.
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: one unlocked read on the fast path, with a second check under the
    // lock so only one manager is ever created.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates a new component manager of type {@link ActivityComponentManager}. Subclasses can override this method to
   * provide custom instances of the component manager.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * Injects this activity's members through the generated component, only once.
   */
  public void inject() {
    if (!injected) {
      // Set before injecting, so re-entry during injection cannot inject a second time.
      injected = true;
      ((PlaceAddActivityEntryPoint) generatedComponent()).injectActivity(((PlaceAddActivity) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public final Object generatedComponent() {
    // Builds the component on first use through componentManager().
    return componentManager().generatedComponent();
  }
}
