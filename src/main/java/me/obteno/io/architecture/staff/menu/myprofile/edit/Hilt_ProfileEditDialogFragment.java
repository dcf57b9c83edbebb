/*
 * Hooks the profile-edit dialog fragment into Hilt. The first attach creates a context wrapper
 * bound to this fragment, and a component manager is built lazily under a lock. The fragment
 * component then injects the ProfileEditDialogFragment subclass. Afterwards getContext, the layout
 * inflater and the default ViewModel factory all work through the wrapper and Hilt. Injection
 * depends on the wrapper, so each attach path sets the wrapper up first.
 */
package me.obteno.io.architecture.staff.menu.myprofile.edit;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment;

public abstract class Hilt_ProfileEditDialogFragment extends KotlinBaseDialogFragment implements GeneratedComponentManagerHolder {
  public ContextWrapper contextWrapper;
  
  public boolean contextFixDisabled;
  
  /**
   * Read without the lock in componentManager, so it must be volatile for the null check to see a
   * fully built manager.
   */
  public volatile FragmentComponentManager componentManager;
  
  public final Object componentManagerLock = new Object();
  
  /**
   * One injection per instance, even though onAttach(Context) and onAttach(Activity) both run on a
   * normal attach.
   */
  public boolean injected = false;
  
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }
  
  @Override
  public final FragmentComponentManager componentManager() {
    if (this.componentManager == null) {
      synchronized (this.componentManagerLock) {
        if (this.componentManager == null)
          this.componentManager = createComponentManager(); 
      } 
    } 
    return this.componentManager;
  }
  
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Keeps a retained fragment from being moved to a new activity. A null wrapper means this is
    // the first attach, which passes.
    Preconditions.checkState((this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
  
  public Hilt_ProfileEditDialogFragment(Class bindingClass) {
    super(bindingClass);
  }
  
  /**
   * The wrapper is created only once, so later attaches keep the first wrapper and flag.
   */
  private void ensureContextWrapper() {
    if (this.contextWrapper == null) {
      this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    } 
  }
  
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }
  
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
  
  @Override
  public Context getContext() {
    // When the fragment is detached, null is returned unless the fix flag was disabled at wrapper
    // creation.
    if (super.getContext() == null && !this.contextFixDisabled)
      return null; 
    ensureContextWrapper();
    return this.contextWrapper;
  }
  
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
  
  public void inject() {
    if (!this.injected) {
      // Set first, so a re-entrant call during injection returns without injecting twice.
      this.injected = true;
      ((ProfileEditDialogFragmentInjector)generatedComponent()).injectProfileEditDialogFragment(
          (ProfileEditDialogFragment)UnsafeCasts.unsafeCast(this));
    } 
  }
  
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context that wraps the inflater and points at this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
