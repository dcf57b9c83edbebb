/*
 * Base fragment that injects ExpenseInputFragment through Hilt's FragmentComponent when it
 * attaches, and supplies Hilt-aware contexts, inflaters and ViewModel factories. Each onAttach
 * overload first wraps the host Context, then calls inject. inject casts the lazily built
 * component to ExpenseInputFragmentEntryPoint. The injected flag limits injection to one run per
 * instance.
 */
package me.obteno.io.architecture.expense.add;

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

public abstract class Hilt_ExpenseInputFragment extends KotlinBaseFragment implements GeneratedComponentManagerHolder {

  /**
   * ensureContextWrapper sets this only while it is null, so the first attached Context's wrapper
   * stays; onAttach(Activity) therefore checks it matches the new activity.
   */
  public ContextWrapper contextWrapper;

  /**
   * False until the wrapper is first built, so before any attach getContext returns null when no
   * Context exists.
   */
  public boolean contextFixDisabled;

  public volatile FragmentComponentManager componentManagerInstance;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_ExpenseInputFragment(Class clazz) {
    // Passes the given Class unchanged to the base constructor.
    super(clazz);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Wrapping first means getContext already returns the wrapper while injection runs.
    ensureContextWrapper();
    inject();
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking on the volatile field lets createComponentManager run at most once
    // per fragment, even when threads race.
    if (componentManagerInstance == null) {
      synchronized (componentManagerLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  /**
   * Creates a new component manager {@link
   * dagger.hilt.android.internal.managers.FragmentComponentManager}.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Returns the generated component instance.
   */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // An existing context wrapper must belong to the activity being attached
    ContextWrapper wrappedContext = contextWrapper;
    Preconditions.checkState(
        wrappedContext == null
            || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  /**
   * Returns the wrapped Context, or null when no Context is attached and the context fix is not disabled.
   */
  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    // With the fix disabled, the earlier wrapper is still returned after the fragment has lost its
    // Context.
    ensureContextWrapper();
    return contextWrapper;
  }

  public void inject() {
    if (!injected) {
      // Set before injecting, so the second onAttach overload or a nested call skips injection; a
      // throwing injection is not retried.
      injected = true;
      ((me.obteno.io.architecture.expense.add.ExpenseInputFragmentEntryPoint) generatedComponent())
          .injectExpenseInputFragment(
                UnsafeCasts.<me.obteno.io.architecture.expense.add.ExpenseInputFragment>unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // Views inflated for this fragment receive a Context wrapped for it instead of the inflater's
    // plain Context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the superclass's default factory through
    // DefaultViewModelFactories.getFragmentFactory, whose result becomes this fragment's default.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
