/*
 * Adds Hilt field injection to AttendanceSubFragment. When attached, it wraps the host context,
 * creates the FragmentComponentManager on first use and injects once through
 * AttendanceSubFragmentInjector. getContext, inflation and the default ViewModel factory share
 * that wrapper and component, so the fragment's views and view models resolve the same scoped
 * bindings.
 */
package me.obteno.io.architecture.attendance.sub;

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

public abstract class AttendanceSubFragmentHiltBase extends KotlinBaseFragment implements GeneratedComponentManagerHolder {
  /**
   * Volatile so threads reading without the lock never see a partly constructed manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Marked before injecting, so repeated attaches or a thrown injection never cause a second
   * injection.
   */
  public boolean injected = false;

  public AttendanceSubFragmentHiltBase(Class clazz) {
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
    // Double-checked locking. The first test skips synchronization once the manager is built, and
    // the second prevents duplicate creation under contention.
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
   * Made once from the host context and kept; this class never clears it, even on detach.
   */
  public ContextWrapper contextWrapper;

  public boolean fragmentGetContextFixDisabled;

  @Override
  public Context getContext() {
    // A detached fragment has no super context. This yields null unless the FragmentGetContextFix
    // flag is disabled, in which case the kept wrapper is returned.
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
    // checkState throws IllegalStateException when the fragment is reattached to an activity other
    // than the one its wrapper was built around.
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
   * Only the first call builds the wrapper and reads the flag; subsequent calls leave both as they
   * are.
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Injects this object as AttendanceSubFragment via an unchecked cast, which requires that
   * concrete runtime type.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((AttendanceSubFragmentInjector) generatedComponent()).inject(UnsafeCasts.<AttendanceSubFragment>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Puts Hilt's factory ahead of the superclass default factory for this fragment's view models.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a Hilt context wrapper, so inflated views can use this fragment's
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
