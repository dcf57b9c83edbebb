/*
 * Hooks this dialog into Hilt's fragment component. Each onAttach overload builds a context
 * wrapper around the host context, then calls inject, which takes the component from the lazily
 * created manager and injects through PeriodSelectDialogFragmentEntryPoint. The wrapper and the
 * injection are each done once and reused on later calls. getContext, onGetLayoutInflater and the
 * default ViewModel factory hand out the wrapped context or Hilt's factory, so later lookups see
 * the same component.
 */
package me.obteno.io.architecture.common.fragment;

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

/**
 * Generated base class to be extended by {@link PeriodSelectDialogFragment}.
 */
public abstract class PeriodSelectDialogBase extends KotlinBaseDialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Stays null until the first attach and is never cleared here, so a second attach must come from
   * the same activity.
   */
  public ContextWrapper contextWrapper;

  /**
   * Stays false until the wrapper is built, which is why getContext returns null before any
   * attach.
   */
  public boolean contextFixDisabled;

  public volatile FragmentComponentManager cachedComponentManager;

  public final Object lock = new Object();

  public boolean injected = false;

  public PeriodSelectDialogBase(Class clazz) {
    super(clazz);
  }

  @Override
  public void onAttach(final Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * @return The component managing generated component for this Hilt Fragment.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(/* fragment= */this);
  }

  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the volatile read skips the lock once a manager exists, and the
    // inner test stops two threads that both saw null from making two managers.
    if (cachedComponentManager == null) {
      synchronized (lock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  @Override
  public Context getContext() {
    // Once detached, this returns null unless the fix is disabled, in which case the wrapper built
    // earlier is returned again.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(final Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A wrapper left from an earlier attach must resolve to this same activity, or the state check
    // fails with the message below.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, /* fragment= */this));
  }

  public void inject() {
    if (!injected) {
      // Setting the flag before the entry-point call keeps both onAttach overloads, and any
      // re-entrant call, from injecting twice.
      injected = true;
      // This is a known unsafe cast, but is safe in the only correct use case:
      // PeriodSelectDialogFragment extends PeriodSelectDialogBase
      ((PeriodSelectDialogFragmentEntryPoint) generatedComponent()).injectPeriodSelectDialog(UnsafeCasts.unsafeCast(this));
    }
  }
}
