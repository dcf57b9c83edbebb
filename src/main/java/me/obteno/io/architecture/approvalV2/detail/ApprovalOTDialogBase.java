/*
 * Prepares Hilt injection for an overtime approval dialog. On attach it wraps the host context in
 * a component-aware ContextWrapper, then injects the concrete ApprovalOTDialogFragment a single
 * time via its entry point, obtained from a FragmentComponentManager built on first use. The
 * wrapped context is what getContext and the layout inflater expose, and the default ViewModel
 * factory is swapped for a Hilt-aware one. So views and ViewModels resolve dependencies from this
 * fragment's component.
 */
package me.obteno.io.architecture.approvalV2.detail;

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

public abstract class  ApprovalOTDialogBase extends KotlinBaseDialogFragment implements GeneratedComponentManagerHolder {

  public ContextWrapper contextWrapper;

  public boolean fragmentGetContextFixDisabled;

  /**
   * Volatile is required for the double-checked locking below to hand other threads a completely
   * constructed manager.
   */
  public volatile FragmentComponentManager cachedComponentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Guards inject, which runs from both onAttach overloads, so injection happens only once per
   * instance.
   */
  public boolean injected = false;


  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public final FragmentComponentManager componentManager(){
    // The second null check under the lock ensures a racing thread does not create a second
    // manager.
    if (cachedComponentManager == null) {
      synchronized (componentManagerLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Passes when no wrapper exists yet or when the wrapper's activity is this one; attaching the
    // same instance to a new activity fails.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    ensureContextWrapper();
    inject();
  }

  public ApprovalOTDialogBase(Class<?> className) {
    super(className);
  }

  private void ensureContextWrapper() {
    // Only the first attach builds the wrapper and reads the flag; later attaches keep both.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent(){
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Detached fragments report a null base context, so null is returned rather than the stale
    // wrapper unless the flag disables this.
    if (super.getContext() == null && !fragmentGetContextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Lets Hilt ViewModels be built with injected dependencies, delegating others to the
    // superclass factory.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      // Flipped before injection so any nested call is a no-op.
      injected = true;
      ApprovalOTDialogEntryPoint entryPoint = (ApprovalOTDialogEntryPoint)this.generatedComponent();
      // The runtime type must be ApprovalOTDialogFragment, or this assignment throws
      // ClassCastException.
      ApprovalOTDialogFragment fragment = UnsafeCasts.unsafeCast(this);
      entryPoint.injectFragment(fragment);
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this clone see a context tied to the fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
