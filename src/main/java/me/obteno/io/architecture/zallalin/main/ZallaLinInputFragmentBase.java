/*
 * Binds the input fragment to its Hilt fragment component and injects it once. Both onAttach
 * overloads wrap the host context, then inject through ZallaLinInputEntryPoint. The getContext
 * method and the layout inflater then return wrapped contexts. The component manager is created
 * lazily under a lock and kept.
 */
package me.obteno.io.architecture.zallalin.main;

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

/**
 * Hilt base for the input fragment: owns its component, context wrapper and one-time injection.
 * Subclasses must be ZallaLinInputFragment, or the cast in inject() fails.
 */
public abstract class ZallaLinInputFragmentBase extends KotlinBaseFragment implements GeneratedComponentManagerHolder {
  /**
   * Captured alongside contextWrapper from the host context. When false, getContext yields null
   * once the fragment has no host context.
   */
  public boolean contextFixDisabled;

  public ContextWrapper contextWrapper;

  /**
   * Flipped before the injection call, so later onAttach calls skip injection.
   */
  public boolean injected;

  /**
   * Volatile so that the lock-free null check in componentManager sees a fully built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public ZallaLinInputFragmentBase(Class clazz) {
    super(clazz);
    injected = false;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    inject();
  }

  private void initContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws if a wrapper exists whose activity differs from the new one, so the fragment cannot
    // be reused across hosts.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    inject();
  }

  @Override
  public Context getContext() {
    // With no super context and the fix active, null is returned, as it is before the first
    // attach. With the fix disabled, the previously built wrapper is returned.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: only the first caller builds the manager, and later reads bypass the
    // lock.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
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

  public void inject() {
    if (!injected) {
      injected = true;
      ((ZallaLinInputEntryPoint) generatedComponent()).injectZallaLinInputFragment(UnsafeCasts.<ZallaLinInputFragment>unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
