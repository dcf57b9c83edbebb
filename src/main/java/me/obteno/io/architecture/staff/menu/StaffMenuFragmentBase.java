/*
 * Base fragment that ties a staff menu fragment to Hilt's FragmentComponentManager. On attach it
 * builds a context wrapper once, then injects the fragment once through StaffMenuFragmentInjector,
 * using a component manager that is created lazily. getContext and onGetLayoutInflater hand out
 * wrapped contexts. Injection is triggered only from onAttach, so injected fields are unset before
 * the first attach.
 */
package me.obteno.io.architecture.staff.menu;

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

public abstract class StaffMenuFragmentBase extends KotlinBaseFragment implements GeneratedComponentManagerHolder {
  /**
   * Creates the context wrapper once and records whether the getContext fix is disabled.
   */
  private void ensureContextWrapper() {
    // The null guard makes later attaches reuse the first wrapper. The fix flag is read at the
    // same moment, so it stays false until the first attach.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
      fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }

  }

  public ContextWrapper contextWrapper;

  public boolean fragmentGetContextFixDisabled;

  /**
   * Volatile, so that the unlocked null check in componentManager sees a fully assigned manager
   * that was created under componentManagerLock.
   */
  public volatile FragmentComponentManager cachedComponentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public StaffMenuFragmentBase(Class clazz) {
    super(clazz);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the second null check inside the lock stops two threads from each
    // creating a manager.
    if (cachedComponentManager == null) {
      synchronized (componentManagerLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  /**
   * Creates the component manager. This method can be overridden to return a different component manager if necessary.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Before the first attach the fix flag is still false, so a null base context returns null.
    // Once the flag is true, a null base context no longer returns early, and the wrapper from
    // ensureContextWrapper is returned.
    if (super.getContext() == null && !fragmentGetContextFixDisabled) {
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
  public void onAttach(Activity activity) {
    // super.onAttach runs first, so super.getContext is set before ensureContextWrapper builds the
    // wrapper from it.
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A wrapper from an earlier attach must resolve to this same activity. Reattaching the
    // fragment to a different activity fails this check.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  public void inject() {
    if (!injected) {
      // The flag is set before injecting, so any later onAttach skips injection. The unsafe cast
      // requires this object to actually be a StaffMenuFragment.
      injected = true;
      ((StaffMenuFragmentInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned around a fresh wrapper of itself, so views inflated through it see a
    // fragment-aware context.
    return superInflater.cloneInContext(FragmentComponentManager.createContextWrapper(superInflater, /* fragment= */ this));
  }
}
