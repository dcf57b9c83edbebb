/*
 * Adds Hilt injection to a schedule approval dialog. When attached, it builds a component-aware
 * ContextWrapper around the host context, then injects the concrete ApprovalScheduleDialogFragment
 * once. The entry point it uses comes from a FragmentComponentManager made on first access.
 * getContext and the layout inflater return that wrapped context, and the ViewModel factory is
 * replaced by a Hilt-aware one, so injected views and ViewModels use one shared component.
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

public abstract class  ApprovalScheduleDialogBase extends KotlinBaseDialogFragment implements GeneratedComponentManagerHolder {

  public ContextWrapper contextWrapper;

  public boolean fragmentGetContextFixDisabled;

  /**
   * Volatile makes the double-checked locking in componentManager publish the manager fully
   * initialised.
   */
  public volatile FragmentComponentManager cachedComponentManager;

  public final Object componentManagerLock = new Object();

  /**
   * inject is reached from both onAttach overloads; this flag lets only the first call inject.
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
    // The check is repeated under the lock so two racing threads cannot both create a manager.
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
    // Passes when no wrapper exists yet, or when the wrapper's activity is this one; reattaching
    // to another activity fails.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    ensureContextWrapper();
    inject();
  }

  public ApprovalScheduleDialogBase(Class<?> className) {
    super(className);
  }

  private void ensureContextWrapper() {
    // Only the first call builds the wrapper and reads the flag; later calls leave both as they
    // are.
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
    // Once detached, super.getContext() is null, and null is returned instead of the old wrapper
    // unless the flag disables this.
    if (super.getContext() == null && !fragmentGetContextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt ViewModels are built with their dependencies; other ViewModels fall back to the
    // superclass factory.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      // Set first so a re-entrant call skips injection.
      injected = true;
      ApprovalScheduleDialogEntryPoint entryPoint = (ApprovalScheduleDialogEntryPoint)this.generatedComponent();
      // Fails with ClassCastException unless the runtime type is ApprovalScheduleDialogFragment.
      ApprovalScheduleDialogFragment fragment = UnsafeCasts.unsafeCast(this);
      entryPoint.injectFragment(fragment);
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning gives inflated views the component-aware context instead of the plain host context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
