/*
 * Connects LGRTemplateSelectDialogFragment, a dialog fragment whose binding type is fixed to
 * ViewDataBinding, to Hilt's fragment component. Each onAttach overload builds a context wrapper
 * once and injects once through TemplateSelectDialogInjector. Injection uses a component manager
 * that is created on first use and then reused. getContext, the layout inflater and the default
 * view model factory all route through Hilt using this fragment. The wrapper and the injected flag
 * are never reset, so an instance must stay with a single activity.
 */
package me.obteno.io.architecture.legoreport.select.template;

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
import androidx.databinding.ViewDataBinding;
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel;

public abstract class HiltTemplateSelectDialogBase<VM extends KotlinBaseViewModel> extends KotlinBaseDialogFragment<ViewDataBinding, VM> implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the first null check in componentManager can skip the lock safely once a manager
   * has been published.
   */
  public volatile FragmentComponentManager cachedComponentManager;

  public final Object componentManagerLock = new Object();

  public ContextWrapper componentContext;

  /**
   * Taken from FragmentGetContextFix together with the wrapper; it controls whether getContext
   * returns null after detach.
   */
  public boolean contextFixDisabled;

  private void setupContextWrapper() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public boolean injected = false;

  @Override
  public final FragmentComponentManager componentManager() {
    if (cachedComponentManager == null) {
      synchronized (componentManagerLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    Context componentContextLocal = componentContext;
    // The cached wrapper is kept for good, so re-attaching to a different activity fails this
    // check instead of leaving a wrapper bound to the old one.
    Preconditions.checkState(componentContextLocal == null || FragmentComponentManager.findActivity(componentContextLocal) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    setupContextWrapper();
    inject();
  }

  public HiltTemplateSelectDialogBase(Class<VM> testFragmentClass) {
    super(testFragmentClass);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    setupContextWrapper();
    inject();
  }

  @Override
  public Context getContext() {
    // With the fix enabled, a missing base context yields null rather than the cached wrapper.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    setupContextWrapper();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone gives views inflated through this fragment a context wrapper linked to it.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    // Marking it first makes the call idempotent across both onAttach paths; the cast assumes this
    // is an LGRTemplateSelectDialogFragment.
    if (!injected) {
      injected = true;
      ((TemplateSelectDialogInjector) generatedComponent()).inject((LGRTemplateSelectDialogFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
