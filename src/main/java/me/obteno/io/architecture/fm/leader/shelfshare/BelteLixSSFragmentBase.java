/*
 * Wires a fragment into a Hilt fragment component. On attach it wraps the host context, lazily
 * builds one FragmentComponentManager and injects BelteLixSSFragment through
 * BelteLixSSFragmentEntryPoint. getContext and the layout inflater hand out wrapped contexts so
 * code reached through them can find the component, and view models get Hilt's factory.
 */
package me.obteno.io.architecture.fm.leader.shelfshare;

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
 * Generated fragment base class
 */
public abstract class BelteLixSSFragmentBase extends KotlinBaseFragment implements GeneratedComponentManagerHolder {
  /**
   * Built once by ensureContextWrapper and reused for the life of the instance.
   */
  public ContextWrapper contextWrapper;

  /**
   * Read only when the wrapper is built; when true, getContext keeps returning the wrapper even
   * after the base context is gone.
   */
  public boolean fragmentGetContextFixDisabled;

  /**
   * volatile so the unlocked read in componentManager sees a fully built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Both onAttach overloads call inject, so this keeps injection to at most once per instance.
   */
  public boolean injected = false;

  public BelteLixSSFragmentBase(Class clazz) {
    super(clazz);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public Context getContext() {
    // With the fix enabled, a detached fragment reports no context instead of an old wrapper.
    if (super.getContext() == null && !fragmentGetContextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @SuppressWarnings("MissingSuperCall")
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Throws IllegalStateException when an existing wrapper belongs to a different activity, as
    // with a retained fragment moved to a new host.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      // Double-checked locking: the lock is taken only while the manager is null, and the inner
      // check keeps two threads from building two managers.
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

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      // Set before the call, so a failing injectFragment is not retried on a later attach.
      injected = true;
      ((BelteLixSSFragmentEntryPoint) generatedComponent()).injectFragment(UnsafeCasts.<BelteLixSSFragment>unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through the cloned inflater see a fragment-aware context and can reach the
    // fragment component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater,
        /* fragment= */ this));
  }
}
