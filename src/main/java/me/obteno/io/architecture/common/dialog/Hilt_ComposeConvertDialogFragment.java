/*
 * Base dialog fragment that wires ComposeConvertDialogFragment into Hilt. Attaching by Context or
 * by Activity wraps the host context once in a component-aware ContextWrapper. Members are then
 * injected through ComposeConvertDialogFragmentInjector, and the injected flag allows only one
 * injection. getContext and onGetLayoutInflater expose the wrapper, so lookups and inflated views
 * go through the fragment component that componentManager builds lazily. The ViewModel factory is
 * wrapped for Hilt ViewModels.
 */
package me.obteno.io.architecture.common.dialog;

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

public abstract class Hilt_ComposeConvertDialogFragment extends KotlinBaseDialogFragment implements GeneratedComponentManagerHolder {
  public ContextWrapper contextWrapper;

  /**
   * Filled from FragmentGetContextFix when the wrapper is created; false before that, so
   * getContext yields null while unattached.
   */
  public boolean contextFixDisabled;

  /**
   * Volatile so that a thread skipping the lock in componentManager never sees a partly built
   * manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_ComposeConvertDialogFragment(Class parentDialogClass) {
    super(parentDialogClass);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Same two steps as the Activity overload; whichever runs second finds the wrapper set and
    // injected true, so it changes nothing.
    ensureContextWrapper();
    inject();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the outer test avoids locking once the manager exists, and the inner
    // test prevents two managers.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  private void ensureContextWrapper() {
    // Created once; the wrapper and flag from the first attach are kept for the fragment's life.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // A detached fragment normally reports null; only with the fix disabled does it still return
    // the wrapper kept from the earlier attach.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context wrapped around this fragment, so they can look up the fragment
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Fails when a retained instance is attached to an activity other than the one its first
    // wrapper belongs to.
    Preconditions.checkState(wrapper == null
            || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    ensureContextWrapper();
    inject();
  }

  public void inject() {
    if (!injected) {
      // Flag set first, so an exception during injection does not lead to a retry.
      injected = true;
      ((ComposeConvertDialogFragmentInjector) generatedComponent()).injectComposeConvertDialogFragment(UnsafeCasts.<ComposeConvertDialogFragment>unsafeCast(this));
    }
  }
}
