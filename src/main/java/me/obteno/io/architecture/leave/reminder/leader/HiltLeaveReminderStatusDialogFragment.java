/*
 * Supplies Hilt injection for a dialog fragment. The host context is wrapped on attach, one
 * FragmentComponentManager is created lazily, and its component is cast to
 * LeaveReminderStatusDialogEntryPoint to inject members into this instance as a
 * LeaveReminderStatusDialogFragment. getContext and the cloned layout inflater both expose the
 * wrapped context, so inflated views share this fragment's component.
 */
package me.obteno.io.architecture.leave.reminder.leader;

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

public abstract class HiltLeaveReminderStatusDialogFragment extends KotlinBaseDialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Created once by initContextWrapper and reused, including for the activity check in
   * onAttach(Activity).
   */
  public ContextWrapper contextWrapper;

  public boolean contextFixDisabled;

  /**
   * Volatile for the double-checked locking in componentManager.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * Used only to serialize creation of the component manager.
   */
  public final Object componentManagerLock = new Object();

  /**
   * Prevents a second injection when both onAttach overloads run.
   */
  public boolean injected = false;

  public HiltLeaveReminderStatusDialogFragment(final Class clazz) {
    super(clazz);
  }

  @Override
  public void onAttach(final Context context) {
    super.onAttach(context);
    // Ensures the wrapper exists before inject runs.
    initContextWrapper();
    inject();
  }

  private void initContextWrapper() {
    // Only the first call that passes the null check builds the wrapper and records whether the
    // context fix is disabled.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Create the {@link FragmentComponentManager}. Override this to return custom component managers.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  @SuppressWarnings("deprecation")
  public Context getContext() {
    // Returns null once detached, unless the context fix is disabled, in which case the old
    // wrapper is kept.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public void onAttach(final Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Fails if the fragment is attached again to another activity while still holding the old
    // wrapper.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  /**
   * Clones the inflater into a Hilt context wrapper so that inflated views can be injected.
   */
  @Override
  public LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      // Marked first, so injection runs once even if inject is re-entered.
      injected = true;
      LeaveReminderStatusDialogEntryPoint iniectionEntryPoint = (LeaveReminderStatusDialogEntryPoint) generatedComponent();
      // The cast assumes this object is actually a LeaveReminderStatusDialogFragment.
      iniectionEntryPoint.inject(UnsafeCasts.<LeaveReminderStatusDialogFragment>unsafeCast(this));
    }
  }
}
