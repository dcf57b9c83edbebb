/*
 * Attaches the injection machinery to OnBoardingRatePlanFragment. A FragmentComponentManager is
 * created on first demand and holds the fragment's component. On attach a context wrapper bound to
 * that component is built once, and the fragment is injected a single time through
 * OnBoardingRatePlanFragmentInjector. The same wrapper backs getContext and the cloned layout
 * inflater, and the default view-model factory is wrapped so view models are resolved from the
 * component.
 */
package me.obteno.io.architecture.onboarding.welcome.view;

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

public abstract class Hilt_OnBoardingRatePlanFragment extends KotlinBaseFragment implements GeneratedComponentManagerHolder {
  public ContextWrapper contextWrapper;

  public boolean fragmentGetContextFixDisabled;

  /**
   * Volatile because componentManager() reads it outside the lock; without it a thread could see a
   * partly constructed manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_OnBoardingRatePlanFragment(Class clazz) {
    super(clazz);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: most calls return without locking, and only the first caller inside
    // the lock creates the manager.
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

  /**
   * The null check makes this idempotent; fragmentGetContextFixDisabled is only computed here,
   * alongside the first wrapper.
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With no base context and the fix not disabled, null is returned, matching the plain fragment
    // behaviour when detached.
    if (super.getContext() == null && !fragmentGetContextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflation then runs against a wrapper of this fragment, letting inflated views obtain
    // dependencies from its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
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
    ContextWrapper wrappedActivity = contextWrapper;
    // A wrapper left from an earlier attach must belong to this same activity, otherwise the state
    // check throws.
    Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  public void inject() {
    // Guarded so both onAttach overloads can call it while injection happens only on the first
    // call.
    if (!injected) {
      injected = true;
      ((OnBoardingRatePlanFragmentInjector) generatedComponent()).injectOnBoardingRatePlanFragment(UnsafeCasts.<OnBoardingRatePlanFragment>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Injected view models are produced from the component, and other requests fall back to the
    // superclass factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
