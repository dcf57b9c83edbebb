/*
 * Dialog fragment base that connects a fragment to a Hilt fragment component. It wraps the host
 * context, lazily builds a single component manager, and injects the fragment's dependencies. Both
 * onAttach overloads create the context wrapper before calling inject, so the component is built
 * against the attached context. getContext and onGetLayoutInflater hand out wrapped contexts. The
 * default view model factory is routed through Hilt so that view models with injected dependencies
 * can be created.
 */
package me.obteno.io.architecture.approvalV2.detail.dialog;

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

public abstract class BaseApprovalManagerDialogFragment extends KotlinBaseDialogFragment implements GeneratedComponentManagerHolder {
  public BaseApprovalManagerDialogFragment(Class fragmentClass) {
    super(fragmentClass);
  }

  private void ensureContextWrapper() {
    // The wrapper is built once per instance and later calls keep it, which is why
    // onAttach(Activity) rejects a reattach to a different activity.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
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
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  @Override
  public Context getContext() {
    // Once the base context is gone, as after detach, this returns null while the fix is enabled;
    // with the fix disabled, the cached wrapper is returned instead.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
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
    // Double-checked locking on the volatile field and lock ensures only one manager is created
    // even when threads race here.
    if (cachedComponentManager == null) {
      synchronized(lock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    // The flag keeps repeated attach callbacks, such as both onAttach overloads running, from
    // injecting more than once.
    if (!injected) {
      injected = true;
      ((ApprovalManagerDialogInjector) generatedComponent()).injectFragment(UnsafeCasts.<ApprovalManagerDialogFragment>unsafeCast(this));
    }
  }

  public ContextWrapper contextWrapper;

  public boolean contextFixDisabled;

  public volatile FragmentComponentManager cachedComponentManager;

  public final Object lock = new Object();

  public boolean injected = false;
}
