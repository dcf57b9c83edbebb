/*
 * Sets up Hilt injection for the profile image activity. The constructor registers a
 * context-available listener, and that listener injects the ProfileImageActivity subclass through
 * a lazily built ActivityComponentManager. onCreate then fetches the saved-state handle holder, if
 * the application carries a generated component, and onDestroy clears that holder. ViewModels are
 * created through Hilt's activity factory.
 */
package me.obteno.io.architecture.staff.menu.myprofile.image;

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

public abstract class Hilt_ProfileImageActivity extends IODaggerBaseActivity implements GeneratedComponentManagerHolder {
  public SavedStateHandleHolder savedStateHandleHolder;
  
  public volatile ActivityComponentManager componentManager;
  
  public final Object componentManagerLock = new Object();
  
  public boolean injected = false;
  
  public Hilt_ProfileImageActivity() {
    // Registering in the constructor makes injection run once the context becomes available during
    // onCreate, before subclass code that follows super.onCreate.
    registerContextListener();
  }
  
  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            Hilt_ProfileImageActivity.this.injectActivity();
          }
        });
  }
  
  private void initSavedStateHandles() {
    // If the application has no generated component, the holder stays null, and onDestroy skips
    // clearing it.
    if (getApplication() instanceof GeneratedComponentManager) {
      this.savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // An invalid holder is given the default creation extras, so saved-state handles can be
      // built for this activity.
      if (this.savedStateHandleHolder.isInvalid())
        this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras()); 
    } 
  }
  
  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking, so concurrent callers share one manager.
    if (this.componentManager == null)
      synchronized (this.componentManagerLock) {
        if (this.componentManager == null)
          this.componentManager = createActivityComponentManager(); 
      }  
    return this.componentManager;
  }
  
  public ActivityComponentManager createActivityComponentManager() {
    return new ActivityComponentManager(this);
  }
  
  public void injectActivity() {
    if (!this.injected) {
      // Set before injecting, so a second context-available callback does nothing.
      this.injected = true;
      ((ProfileImageActivityInjector)generatedComponent()).injectProfileImageActivity(
          (ProfileImageActivity)UnsafeCasts.unsafeCast(this));
    } 
  }
  
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
  
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandles();
  }
  
  @Override
  public void onDestroy() {
    super.onDestroy();
    // Null whenever initSavedStateHandles did not assign a holder.
    if (this.savedStateHandleHolder != null)
      this.savedStateHandleHolder.clear(); 
  }
}
