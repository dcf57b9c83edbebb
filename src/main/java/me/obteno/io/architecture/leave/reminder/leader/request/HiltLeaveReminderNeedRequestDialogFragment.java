/*
 * Provides Hilt injection for a dialog fragment in the request package. It wraps the host context
 * on attach, lazily creates one FragmentComponentManager, and casts that manager's component to
 * LeaveReminderNeedRequestEntryPoint to inject members into this instance as a
 * LeaveReminderNeedRequestDialogFragment. The wrapper is what getContext returns, and it is the
 * context the cloned layout inflater uses.
 */
package me.obteno.io.architecture.leave.reminder.leader.request;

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

public abstract class HiltLeaveReminderNeedRequestDialogFragment extends KotlinBaseDialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Assigned once by initContextWrapper; onAttach(Activity) compares its activity with the new
   * one.
   */
  public ContextWrapper contextWrapper;

  public boolean contextFixDisabled;

  /**
   * Volatile, so the unlocked first check in componentManager sees a complete object.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * Lock for the single creation of the component manager.
   */
  public final Object componentManagerLock = new Object();

  /**
   * Keeps inject to a single run, since both onAttach overloads call it.
   */
  public boolean injected = false;

  public HiltLeaveReminderNeedRequestDialogFragment(final Class clazz) {
    super(clazz);
  }

  @Override
  public void onAttach(final Context context) {
    super.onAttach(context);
    // The wrapper has to exist before injection runs.
    initContextWrapper();
    inject();
  }

  private void initContextWrapper() {
    // Idempotent: only the first call that passes the null check creates the wrapper and reads the
    // fix flag.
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
    // Detached fragments return null unless the context fix is disabled, in which case the earlier
    // wrapper is returned.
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
    // Throws if the fragment is reattached to a different activity while it still holds the
    // previous wrapper.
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
      // Flag set before injecting, so a second call is a no-op.
      injected = true;
      LeaveReminderNeedRequestEntryPoint iniectionEntryPoint = (LeaveReminderNeedRequestEntryPoint) generatedComponent();
      // The cast assumes the instance is a LeaveReminderNeedRequestDialogFragment.
      iniectionEntryPoint.inject(UnsafeCasts.<LeaveReminderNeedRequestDialogFragment>unsafeCast(this));
    }
  }
}
