/*
 * Sets up Hilt injection for a leave-reminder approval dialog before its subclass runs. Either
 * onAttach overload first wraps the host context in a component-aware wrapper. It then injects the
 * concrete ApprovalLeaveReminderDialogFragment once, through an entry point reached via a lazily
 * built FragmentComponentManager. getContext, the layout inflater and the default ViewModel
 * factory all hand out Hilt-aware objects, so views and ViewModels draw on the same component.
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

public abstract class  ApprovalLeaveReminderDialogBase extends KotlinBaseDialogFragment implements GeneratedComponentManagerHolder {

  public ContextWrapper contextWrapper;

  public boolean fragmentGetContextFixDisabled;

  /**
   * Volatile so the double-checked locking in componentManager publishes a fully built manager to
   * other threads.
   */
  public volatile FragmentComponentManager cachedComponentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Both onAttach overloads call inject, so this flag stops the fields from being injected twice.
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
    // Checked once without the lock and again inside it, so at most one manager is created even if
    // two threads race here.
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
    // A repeated attach is allowed only to the activity the existing wrapper already points to;
    // reattaching the same instance to another activity fails here.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    ensureContextWrapper();
    inject();
  }

  public ApprovalLeaveReminderDialogBase(Class<?> className) {
    super(className);
  }

  private void ensureContextWrapper() {
    // Built only on the first attach and reused afterwards, which is why onAttach(Activity) checks
    // that the activity matches.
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
    // After detach super.getContext() is null, and null is returned instead of the cached wrapper
    // unless the flag turns that behaviour off.
    if (super.getContext() == null && !fragmentGetContextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so Hilt ViewModels are created with their dependencies, with the
    // plain default as fallback.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      // Set before injecting, so a re-entrant call does nothing.
      injected = true;
      ApprovalLeaveReminderDialogEntryPoint entryPoint = (ApprovalLeaveReminderDialogEntryPoint)this.generatedComponent();
      // This instance must really be an ApprovalLeaveReminderDialogFragment, otherwise the
      // assignment throws ClassCastException.
      ApprovalLeaveReminderDialogFragment fragment = UnsafeCasts.unsafeCast(this);
      entryPoint.injectFragment(fragment);
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning with a wrapped context lets views inflated by the dialog reach the fragment's
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
