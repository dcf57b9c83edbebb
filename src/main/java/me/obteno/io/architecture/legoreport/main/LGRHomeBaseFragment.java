/*
 * Gives an LGRHomeFragment subclass, typed by its binding B and view model VM, Hilt injection on
 * top of KotlinBaseFragment. Attaching creates a context wrapper tied to this fragment, then
 * injects through LGRHomeFragmentComponent, fetched from a component manager that is built on
 * first use. The wrapper is what getContext and the cloned inflater expose afterwards. View model
 * creation goes through Hilt's fragment factory.
 */
package me.obteno.io.architecture.legoreport.main;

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
import androidx.databinding.ViewDataBinding;
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel;

/**
 * A base class for Fragments that should be attached to {@link FragmentComponent}.
 */
public abstract class LGRHomeBaseFragment<B extends ViewDataBinding, VM extends KotlinBaseViewModel> extends KotlinBaseFragment<B, VM> implements GeneratedComponentManagerHolder {
  /**
   * Built once, on the first attach; stays null until then.
   */
  public ContextWrapper contextWrapper;

  public boolean disableGetContextFix;

  /**
   * Volatile so the double-checked creation in componentManager publishes a fully built manager to
   * other threads.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public LGRHomeBaseFragment(Class<VM> clazz) {
    super(clazz);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A retained fragment moved to a new activity would keep a wrapper for the old one, so the
    // check fails unless both activities match.
    Preconditions
        .checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    setupContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Either attach overload may run first, and on activity hosts both run. Both helpers are
    // idempotent, so repeated calls leave state unchanged.
    setupContextWrapper();
    inject();
  }

  private void setupContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater get a context that wraps the inflater and this
    // fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public Context getContext() {
    // Once super.getContext() is null the fragment is detached, and null is returned unless the
    // fix flag is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    setupContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  /** @return The component managing this {@link Fragment}. */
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

  /**
   * Creates a {@link FragmentComponentManager} instance.
   *
   * <p>Override this method to modify the {@link FragmentComponentManager}.
   *
   * @return This {@link FragmentComponentManager} to be attached.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Injects this fragment once through {@link LGRHomeFragmentComponent}.
   */
  public void inject() {
    if (!injected) {
      // Set first so repeated attaches inject only once. unsafeCast assumes this object is an
      // LGRHomeFragment.
      injected = true;
      ((LGRHomeFragmentComponent) generatedComponent()).inject(UnsafeCasts.<LGRHomeFragment>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
