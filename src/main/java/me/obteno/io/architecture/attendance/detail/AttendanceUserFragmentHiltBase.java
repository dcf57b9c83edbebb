/*
 * Adds Hilt field injection to AttendanceUserFragment. Attaching wraps the host context, builds
 * the FragmentComponentManager on first use and injects once through
 * AttendanceUserFragmentInjector. getContext, inflation and the default ViewModel factory all use
 * that wrapper and component, so everything created for the fragment resolves bindings from its
 * scope.
 */
package me.obteno.io.architecture.attendance.detail;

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

public abstract class AttendanceUserFragmentHiltBase extends KotlinBaseFragment implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the lock-free first check in componentManager() only sees a manager whose
   * construction has completed.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Flipped before injecting, so later attaches skip injection, including after a failed first
   * attempt.
   */
  public boolean injected = false;

  public AttendanceUserFragmentHiltBase(Class clazz) {
    super(clazz);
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
    // The outer check avoids locking on every call. The inner check inside the lock ensures only
    // one manager is ever created when threads race.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Created lazily from the real context and retained across detach, since this class never clears
   * it.
   */
  public ContextWrapper contextWrapper;

  public boolean fragmentGetContextFixDisabled;

  @Override
  public Context getContext() {
    // With no host context, this returns null unless the FragmentGetContextFix flag is disabled.
    // When the flag is disabled, the retained wrapper is still returned.
    if (super.getContext() == null && !fragmentGetContextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Reattaching with an activity other than the one the wrapper was built for makes checkState
    // throw IllegalStateException.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  /**
   * The first call fixes both the wrapper and the flag value; later calls change neither.
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Passes this object to the entry point as AttendanceUserFragment through an unchecked cast. It
   * only works when the runtime class is that subclass.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((AttendanceUserFragmentInjector) generatedComponent()).inject(UnsafeCasts.<AttendanceUserFragment>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Places Hilt's factory in front of the superclass default factory, so the fragment's view
    // models can be injected.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a Hilt-aware context, so views inflated here can reach the
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
