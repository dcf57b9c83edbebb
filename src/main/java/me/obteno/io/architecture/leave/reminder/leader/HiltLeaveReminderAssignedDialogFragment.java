/*
 * Provides the dependency-injection setup for a dialog fragment. On attach, it wraps the host
 * context in a Hilt fragment context wrapper. It then obtains the single FragmentComponentManager
 * and casts that manager's component to LeaveReminderAssignedDialogEntryPoint, which injects
 * members into this instance as a LeaveReminderAssignedDialogFragment. The same wrapper backs
 * getContext and the cloned layout inflater, so both resolve through this fragment's component.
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

public abstract class HiltLeaveReminderAssignedDialogFragment extends KotlinBaseDialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Built on the first initContextWrapper call and kept afterwards; a later onAttach(Activity)
   * checks it against the new activity.
   */
  public ContextWrapper contextWrapper;

  public boolean contextFixDisabled;

  /**
   * Volatile, so a thread that skips the lock still sees a fully built manager.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * Guards the second null check in componentManager, so at most one manager is created.
   */
  public final Object componentManagerLock = new Object();

  /**
   * Both onAttach overloads call inject, so this flag keeps injection to a single run per
   * instance.
   */
  public boolean injected = false;

  public HiltLeaveReminderAssignedDialogFragment(final Class clazz) {
    super(clazz);
  }

  @Override
  public void onAttach(final Context context) {
    super.onAttach(context);
    // The wrapper must exist before inject, because injection resolves through this fragment's
    // component.
    initContextWrapper();
    inject();
  }

  private void initContextWrapper() {
    // The null check makes repeated calls from either onAttach or getContext cheap, and the flag
    // is read only once.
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
    // After detach super.getContext() is null, so by default null is returned; with the fix
    // disabled, the stale wrapper is returned instead.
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
    // Rejects re-attachment to a different activity, because the existing wrapper and component
    // would still point at the old one.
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
      // Set before injecting, so a re-entrant call cannot inject twice.
      injected = true;
      LeaveReminderAssignedDialogEntryPoint iniectionEntryPoint = (LeaveReminderAssignedDialogEntryPoint) generatedComponent();
      // The unsafe cast assumes the runtime instance is a LeaveReminderAssignedDialogFragment.
      iniectionEntryPoint.inject(UnsafeCasts.<LeaveReminderAssignedDialogFragment>unsafeCast(this));
    }
  }
}
