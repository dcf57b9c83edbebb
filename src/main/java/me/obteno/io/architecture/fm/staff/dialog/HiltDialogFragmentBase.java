package me.obteno.io.architecture.fm.staff.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment;

/**
 * Base for a dialog fragment that Hilt injects, and that wraps its Context so lookups reach the
 * fragment's component. Subclasses must be QuaveTraHistoryDialogFragment, since inject() casts to
 * it.
 */
public abstract class HiltDialogFragmentBase extends KotlinBaseDialogFragment implements GeneratedComponentManagerHolder {
  // Holds the ContextWrapper created over the parent Context.
  public ContextWrapper contextWrapper;

  // Whether Hilt's getContext() fix is disabled for this fragment.
  public boolean fragmentGetContextFixDisabled;

  // Lazily initialized, should be accessed using the componentManager() method.
  public volatile FragmentComponentManager componentManager;

  // Lock used during initialization of the component.
  public final Object componentLock = new Object();

  // Ensures inject() does its work only once.
  public boolean injected = false;

  public HiltDialogFragmentBase(Class clazz) {
    super(clazz);
  }

  @Override
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    // Re-attaching to a different Activity would leave the wrapper bound to the old one, so this
    // fails fast instead of serving a stale component.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // The wrapper must exist before inject(), because building the component reads the fragment's
    // context.
    initContextWrapper();
    inject();
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  private void initContextWrapper() {
    if (contextWrapper == null) {
      // Created only once, so later attaches keep the first wrapper and the Activity it was bound
      // to.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Once detached, no context is returned unless the getContext() fix is disabled.
    if (super.getContext() == null && !fragmentGetContextFixDisabled) {
      return null;
    }
    // Called here too so getContext() works even if it is reached before onAttach created the
    // wrapper.
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory wraps the default one, so injected ViewModels resolve while others still fall
    // back to the base factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @NonNull
  @Override
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context tied to this fragment, so views can be injected from the
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Gets the component managing injection for this Fragment instance.
   */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Returns the FragmentComponentManager for this fragment, which holds the
   * ComponentManager, used to create Dagger components.
   */
  @Override
  public final FragmentComponentManager componentManager() {
    // This code is thread safe because componentManager is volatile and created under a lock.
    if (componentManager == null) {
      // Double-checked locking: the volatile read skips the lock once set, and the second check
      // under the lock stops two threads from each creating a manager.
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Injects the fields of this fragment, once.
   */
  public void inject() {
    // Both onAttach overloads call inject(); the flag keeps a second attach from injecting the
    // fields again.
    if (!injected) {
      injected = true;
      ((QuaveTraHistoryDialogFragmentComponent) generatedComponent()).injectQuaveTraHistoryDialogFragment((QuaveTraHistoryDialogFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
