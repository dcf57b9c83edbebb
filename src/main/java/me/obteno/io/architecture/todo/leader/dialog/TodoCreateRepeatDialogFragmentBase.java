package me.obteno.io.architecture.todo.leader.dialog;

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
 * Hilt base for {@link TodoCreateRepeatDialogFragment}: wraps its context and injects it on attach.
 */
public abstract class TodoCreateRepeatDialogFragmentBase extends KotlinBaseDialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Built on the first attach or getContext call and never replaced in this class.
   */
  public ContextWrapper contextWrapper;
  /**
   * Read from the host context when the wrapper is built; false before that.
   */
  public boolean contextFixDisabled;

  /**
   * Volatile so that the unlocked read in componentManager is paired with the write made under the
   * lock.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();

  /**
   * Set before the entry point runs, so an injection that throws is not repeated.
   */
  public boolean injected = false;

  public TodoCreateRepeatDialogFragmentBase(Class from) {
    // The class argument is passed unchanged to KotlinBaseDialogFragment.
    super(from);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    // The base attach runs first, so the check below compares against a wrapper from an earlier
    // attach.
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Throws IllegalStateException when that wrapper's activity differs from the new host
    // activity.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public Context getContext() {
    // Gives null before attach and, with the fix on, after detach; with the fix off, an earlier
    // wrapper survives detach.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }

    initContextWrapper();
    return contextWrapper;
  }

  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled =
          FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The dialog's views inflate against a wrapper around the inflater, so they resolve through
    // the fragment component.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking ensures one manager per instance even if several threads ask at once.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public void inject() {
    // The guard absorbs the second call when both onAttach overloads run during one attach.
    if (!injected) {
      injected = true;
      ((TodoCreateRepeatDialogEntryPoint) generatedComponent()).inject((TodoCreateRepeatDialogFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Dialog view models go through Hilt's factory, with the superclass factory as its delegate.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

}
