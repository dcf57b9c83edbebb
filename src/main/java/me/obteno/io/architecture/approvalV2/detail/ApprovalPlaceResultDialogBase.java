/*
 * Wires Hilt injection into a dialog that shows a place-check approval result. Each onAttach
 * variant ensures a component-aware ContextWrapper exists, then injects the concrete
 * ApprovalPlaceResultDialogFragment once through its entry point. The entry point comes from a
 * FragmentComponentManager created lazily under a lock. The same wrapper backs getContext and the
 * layout inflater, and ViewModels come from a Hilt-aware factory, so all of them share one
 * component.
 */
package me.obteno.io.architecture.approvalV2.detail;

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

public abstract class  ApprovalPlaceResultDialogBase extends KotlinBaseDialogFragment implements GeneratedComponentManagerHolder {

  public ContextWrapper contextWrapper;

  public boolean fragmentGetContextFixDisabled;

  /**
   * Marked volatile because componentManager reads it outside the lock in its double-checked
   * pattern.
   */
  public volatile FragmentComponentManager cachedComponentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Prevents double injection, since both onAttach overloads end in inject.
   */
  public boolean injected = false;


  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public final FragmentComponentManager componentManager(){
    // The fast path skips locking once the manager exists, and the inner check keeps creation to a
    // single instance.
    if (cachedComponentManager == null) {
      synchronized (componentManagerLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // An existing wrapper must belong to the same activity; attaching a kept instance to a
    // different activity fails this check.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    ensureContextWrapper();
    inject();
  }

  public ApprovalPlaceResultDialogBase(Class<?> className) {
    super(className);
  }

  private void ensureContextWrapper() {
    // Created just once, on first attach, together with the flag that getContext consults.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent(){
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // When detached the base context is null, and unless the flag disables this, null is returned
    // instead of the cached wrapper.
    if (super.getContext() == null && !fragmentGetContextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt ViewModels get their dependencies through this factory; the superclass factory serves
    // as the fallback.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      // Marked before injecting so a repeated or nested call returns straight away.
      injected = true;
      ApprovalPlaceResultDialogEntryPoint entryPoint = (ApprovalPlaceResultDialogEntryPoint)this.generatedComponent();
      // Throws ClassCastException unless this instance is an ApprovalPlaceResultDialogFragment.
      ApprovalPlaceResultDialogFragment fragment = UnsafeCasts.unsafeCast(this);
      entryPoint.injectFragment(fragment);
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries the component-aware context into every view the dialog inflates.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
