/*
 * Base dialog fragment that wires in Hilt dependency injection. It wraps the fragment's context
 * and layout inflater so they carry the fragment's component, creates the component manager lazily
 * under a lock, and injects once when the fragment is attached. Injection casts the instance to
 * BasicWorkScheduleDialogFragment, so the code works only when that is the concrete type.
 */
package me.obteno.io.scheduleV2.dialog;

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

public abstract class InjectableDialogFragment extends KotlinBaseDialogFragment implements GeneratedComponentManagerHolder {

  /**
   * Volatile so the double-checked locking in componentManager sees a fully built manager from any
   * thread.
   */
  public volatile FragmentComponentManager cachedComponentManager;

  public final Object lock = new Object();

  /**
   * Guards inject, so the two onAttach overloads together, or a repeated attach, inject only once.
   */
  public boolean injected = false;

  public InjectableDialogFragment(Class fragmentClass) {
    super(fragmentClass);
  }

  public ContextWrapper contextWrapper;
  public boolean contextFixDisabled;

  /**
   * Builds the wrapper only once, from the base context at the time of the first call, and records
   * the context-fix flag alongside it.
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the unlocked test skips the lock once the manager exists, and the
    // second test inside the lock stops two threads from each creating one.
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
    // Returns null while the fragment has no base context, unless the fix flag is set; in that
    // case the cached wrapper is returned even after detach.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Fails the check when the fragment is attached again to a different activity than the one its
    // existing wrapper was built for.
    Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone inflates views with a context wrapper tied to this fragment, so views inflated
    // through it can reach the fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory with Hilt's fragment factory, keeping the default as the fallback.
    return DefaultViewModelFactories.getFragmentFactory(
            this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      injected = true;
      // The component must implement the injector interface for BasicWorkScheduleDialogFragment,
      // and this instance must be that fragment, or the casts fail.
      BasicWorkScheduleDialogFragment_GeneratedInjector injector = ((BasicWorkScheduleDialogFragment_GeneratedInjector) generatedComponent());
      injector.injectBasicWorkScheduleDialogFragment((BasicWorkScheduleDialogFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
