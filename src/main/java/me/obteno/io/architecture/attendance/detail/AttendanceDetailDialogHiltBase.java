/*
 * Adds Hilt field injection to the attendance detail dialog. On attach it wraps the host context,
 * lazily builds one FragmentComponentManager and injects the fragment once through
 * AttendanceDetailDialogInjector. getContext, the layout inflater and the default ViewModel
 * factory all route through that same wrapper and component, so views and view models see bindings
 * scoped to the fragment.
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

import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment;

public abstract class AttendanceDetailDialogHiltBase extends KotlinBaseDialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the unlocked null check in componentManager() sees a fully built manager published
   * by another thread.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set to true before the injection call, so a repeated onAttach never injects twice, even if the
   * first injection threw.
   */
  public boolean injected = false;

  public AttendanceDetailDialogHiltBase(Class clazz) {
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
    // Double-checked locking. The outer check skips the lock once the manager exists. The inner
    // check stops two threads that both passed the outer check from each creating a manager.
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
   * Built once from the real host context and kept afterwards; nothing in this class resets it on
   * detach.
   */
  public ContextWrapper contextWrapper;

  public boolean fragmentGetContextFixDisabled;

  @Override
  public Context getContext() {
    // Once the fragment is detached, super.getContext() is null. Unless the FragmentGetContextFix
    // flag is disabled, this then returns null; with the flag disabled, the cached wrapper is
    // returned instead.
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
    // A retained fragment reattached to a different activity would keep a wrapper bound to the old
    // one. checkState throws IllegalStateException in that case.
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
   * Only the first call creates the wrapper and reads the flag; later calls keep both values
   * unchanged.
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Casts the fragment component to the entry point and passes this object as
   * AttendanceDetailDialogFragment. That cast is unchecked, so the call fails if this object is
   * not that subclass.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((AttendanceDetailDialogInjector) generatedComponent()).inject(UnsafeCasts.<AttendanceDetailDialogFragment>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory so view models can be supplied through Hilt, falling back to
    // the default factory otherwise.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater around a Hilt context wrapper, so views inflated for this dialog can
    // resolve injection from its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
