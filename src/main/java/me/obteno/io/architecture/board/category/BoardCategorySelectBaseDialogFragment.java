/*
 * Base class that gives BoardCategorySelectDialogFragment Hilt injection. On attach it wraps the
 * host context in a component-aware ContextWrapper. It then injects this instance once, through
 * the BoardCategorySelectDialogInjector entry point of a lazily built fragment component manager.
 * getContext and the layout inflater both hand out wrapped contexts, and view models come from
 * Hilt's fragment factory.
 */
package me.obteno.io.architecture.board.category;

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

public abstract class BoardCategorySelectBaseDialogFragment extends KotlinBaseDialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Built on first attach and then kept for the fragment's lifetime, including across detach.
   */
  public ContextWrapper componentContext;

  /**
   * Read from the host context when the wrapper is built; while false, getContext returns null for
   * a detached fragment.
   */
  public boolean contextFixDisabled;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public BoardCategorySelectBaseDialogFragment(Class aClass) {
    super(aClass);
  }

  private void initContextWrapper() {
    // Built only once, so a later attach reuses the wrapper and the flag value from the first host
    // context.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking with the volatile field: the lock is taken only until the manager
    // exists, and only one manager is ever stored.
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

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // With the flag false, a detached fragment returns null as the framework does. With it true,
    // the wrapper from an earlier attach is returned even after detach.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    initContextWrapper();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    // Prevents the second onAttach overload, or a later reattach, from assigning injected members
    // again.
    if (!injected) {
      injected = true;
      ((BoardCategorySelectDialogInjector) generatedComponent()).inject(UnsafeCasts.<BoardCategorySelectDialogFragment>unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // A fragment kept across activity recreation would hold a wrapper bound to the old activity,
    // so this state check throws instead of reusing it.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater over a new wrapper so views inflated by this fragment resolve against
    // the fragment's component.
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
  }
}
