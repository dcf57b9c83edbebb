/*
 * Base fragment that attaches a Hilt fragment component to KotlinBaseFragment. On attach it wraps
 * the host context once, then injects members through StaffFragmentEntryPoint at most once. The
 * component manager is created lazily and shared by generatedComponent, getContext, the layout
 * inflater and the view model factory, so subclasses see the component's context and Hilt-aware
 * view models.
 */
package me.obteno.io.architecture.staff;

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

public abstract class BaseStaffFragment extends KotlinBaseFragment implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that the double-checked creation in componentManager publishes a fully built
   * instance to other threads.
   */
  public volatile FragmentComponentManager componentManagerInstance;

  public final Object componentLock = new Object();

  public ContextWrapper contextWrapper;

  /**
   * Read from the host context when the wrapper is created. It decides whether getContext still
   * returns the wrapper once super has no context.
   */
  public boolean contextFixDisabled;

  public boolean injected = false;

  public BaseStaffFragment(Class _VBINDING) {
    super(_VBINDING);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
      ContextWrapper wrapper = contextWrapper;
    // Rejects a reattach to a different activity, because the cached wrapper and component belong
    // to the first one.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  private void ensureContextWrapper() {
    // The wrapper is created only once, and later attaches reuse it, which is why
    // onAttach(Activity) checks that the activity matches.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Returns the Hilt managed component as an {@link Object}.
   */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManagerInstance == null) {
      synchronized (componentLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  @Override
  public Context getContext() {
    // Before the first attach, or when super has no context and the fix is enabled, this returns
    // null instead of a stale wrapper. With the fix disabled, the cached wrapper is returned.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  public void inject() {
    // Both onAttach overloads call inject, so this flag limits injection to one time per instance.
    // The cast assumes the runtime object is a StaffFragment.
    if (!injected) {
      injected = true;
      ((StaffFragmentEntryPoint) generatedComponent()).injectStaffFragment(UnsafeCasts.<StaffFragment>unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater with a component-aware wrapper lets views inflated by this fragment
    // reach its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {

    // Wraps the default factory so view models can be built through the fragment's component, with
    // the default factory as the fallback.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
