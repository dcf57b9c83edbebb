/*
 * Attaches a fragment to its Hilt component and injects it once. Either onAttach overload builds a
 * context wrapper on first use, then inject() fetches the component that componentManager()
 * creates lazily under componentLock. getContext() returns that cached wrapper,
 * onGetLayoutInflater() wraps each inflater afresh, and the ViewModel factory wraps the superclass
 * one.
 */
package me.obteno.io.architecture.todo;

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

import me.obteno.io.architecture.kotlin.KotlinBaseFragment;

public abstract class TodoComponentsHiltFragment extends KotlinBaseFragment implements GeneratedComponentManagerHolder {
  // Context wrapper returned by getContext(), created on the first attach.
  public ContextWrapper contextWrapper;

  public TodoComponentsHiltFragment(Class clazz) {
    super(clazz);
  }

  // Whether Hilt's fragment getContext() fix is disabled for the attached context.
  public boolean contextFixDisabled;

  // Keep an atomic reference to the component manager.
  public volatile FragmentComponentManager componentManagerInstance;

  // The lock that will be used to guard the componentManagerInstance.
  public final Object componentLock = new Object();
  /**
   * Set before injecting, so only the first inject() call reaches the component, even when both
   * onAttach overloads run for one attach.
   */
  public boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  /**
   * Get the FragmentComponentManager which manages the creation of the Hilt component.
   */
  @Override
  public final FragmentComponentManager componentManager() {
    // The lock-free volatile read skips locking once a manager exists; the inner recheck stops two
    // racing threads from both creating one.
    if (componentManagerInstance == null) {
      synchronized (componentLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  /**
   * Creates a new component manager for this fragment.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A wrapper kept from an earlier attach must lead back to this same activity, because
    // contextWrapper is never rebuilt once set.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper =
          FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
      // contextFixDisabled turns true only here, alongside contextWrapper, so getContext() never
      // builds a wrapper from a null context.
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // A detached fragment has no context unless the context fix is disabled.
    if (super.getContext() == null && !contextFixDisabled) {
      // Before any attach the flag is still false, so a new fragment gets null here.
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call clones the inflater into a new fragment-bound wrapper, so inflated views see it
    // rather than the bare host context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is handed over as the delegate.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      injected = true;
      // Both casts are checked at runtime, so a ClassCastException here leaves injected already
      // true.
      TodoComponentsFragmentComponent fragmentComponent = ((TodoComponentsFragmentComponent) generatedComponent());
      TodoComponentsFragment todoComponentsFragment = UnsafeCasts.unsafeCast(this);
      fragmentComponent.injectFragment(todoComponentsFragment);
    }
  }
}
