/*
 * Supplies Hilt injection to TaskUndoReasonDialogFragment. Each onAttach overload makes sure a
 * component-aware ContextWrapper exists and then calls inject, which uses the lazily created
 * FragmentComponentManager to reach TaskUndoReasonDialogFragmentEntryPoint. getContext reuses the
 * wrapper created on first attach. onGetLayoutInflater instead wraps the inflater's own context on
 * each call. Attaching to a different activity than the one behind an existing wrapper fails a
 * state check.
 */
package me.obteno.io.architecture.staff.task.undo;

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

public abstract class HiltTaskUndoReasonDialogFragment extends KotlinBaseDialogFragment implements GeneratedComponentManagerHolder {
  public volatile FragmentComponentManager cachedComponentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Guards inject. The androidx base onAttach(Context) also calls onAttach(Activity), so without
   * this flag the members would be injected twice.
   */
  public boolean injected = false;

  /**
   * Created on first attach and then reused, because ensureContextWrapper assigns it only while it
   * is null.
   */
  public ContextWrapper componentContext;

  public boolean contextFixDisabled;

  public HiltTaskUndoReasonDialogFragment(Class viewModelClass) {
    
    super(viewModelClass);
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
    ContextWrapper wrapper = componentContext;
    Preconditions.checkState(
        wrapper == null
        || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
        + " should not be retained.");
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
    // Wrapping the inflater's context lets views inflated by this dialog fragment reach the
    // fragment's Hilt component.
    Context base = FragmentComponentManager.createContextWrapper(baseInflater, this);
    return baseInflater.cloneInContext(base);
  }

  private void ensureContextWrapper() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The unsynchronized test skips the lock once the manager is set, and the inner test stops two
    // threads from both creating one.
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
   * Public and non-final, so a subclass may supply its own manager, and componentManager calls it
   * at most once.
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
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return componentContext;
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((TaskUndoReasonDialogFragmentEntryPoint) generatedComponent()).injectTaskUndoReasonDialogFragment(UnsafeCasts.<TaskUndoReasonDialogFragment>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
