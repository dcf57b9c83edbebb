/*
 * Wires a dialog fragment into Hilt dependency injection. On attach it wraps the host context
 * once, then injects the fragment through BoardEmpathyFragmentInjector, which it gets from a
 * component manager built on first use. getContext and the layout inflater hand out wrapped
 * contexts so that lookups made from views reach the fragment's component. The default ViewModel
 * factory is routed through Hilt. The contextWrapper, injected and componentManagerInstance fields
 * hold per-instance state that makes repeated attaches harmless.
 */
package me.obteno.io.architecture.board.empathy;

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

/**
 * Base fragment that contains boilerplate code for the Hilt integration.
 */
public abstract class BoardEmpathyDialogFragmentBase extends KotlinBaseDialogFragment implements
    GeneratedComponentManagerHolder {
  public ContextWrapper contextWrapper;
  public boolean fragmentGetContextFixDisabled;
  public volatile FragmentComponentManager componentManagerInstance;
  /**
   * Guards the one-time creation of componentManagerInstance; the volatile field plus the second
   * null check inside the lock mean only one manager is built even if two threads race.
   */
  public final Object lock = new Object();
  /**
   * Set before the injector call, so repeated onAttach calls inject only once.
   */
  public boolean injected = false;

  public BoardEmpathyDialogFragmentBase(Class clazz) {
    super(clazz);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  /** Ensures that {@code contextWrapper} is initialized. */
  private void ensureContextWrapper() {
    // Runs once per instance, so a later attach reuses the first wrapper; that is why
    // onAttach(Activity) checks that the activity has not changed.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      fragmentGetContextFixDisabled =
          FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManagerInstance == null) {
      synchronized (lock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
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

    ContextWrapper wrapper = contextWrapper;
    // Throws IllegalStateException when an existing wrapper belongs to a different activity, for
    // example a retained fragment re-attached to a recreated activity.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  @Override
  public Context getContext() {
    // Without an attached context, return null unless the getContext fix is disabled.
    if (super.getContext() == null && !fragmentGetContextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a wrapper around it, so inflated views can resolve this fragment's
    // component and not only the activity's.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Override to change the {@link ViewModelProvider.Factory} used for the default
   * {@link ViewModelProvider}.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((BoardEmpathyFragmentInjector)generatedComponent()).injectBoardEmpathyDialogFragment(
          (BoardEmpathyDialogFragment) UnsafeCasts.<BoardEmpathyDialogFragment>unsafeCast(this));
    }
  }

}
