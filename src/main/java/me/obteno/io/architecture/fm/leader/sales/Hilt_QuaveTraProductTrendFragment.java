/*
 * Injects QuaveTraProductTrendFragment through Dagger Hilt's fragment component after attachment.
 * Either onAttach overload builds a context wrapper bound to this fragment and then calls inject,
 * and the injected flag limits that to one pass per instance. getContext returns the wrapper.
 * onGetLayoutInflater clones the inflater around a new wrapper so inflated views see the
 * fragment's component. The component manager is built lazily under componentLock and reused for
 * every later lookup.
 */
package me.obteno.io.architecture.fm.leader.sales;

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

public abstract class Hilt_QuaveTraProductTrendFragment extends KotlinBaseFragment implements GeneratedComponentManagerHolder {

  /** Wraps the host context so that Hilt can resolve this fragment's component. */
  public ContextWrapper contextWrapper;

  /** Whether the Fragment#getContext() backwards compatibility fix is disabled. */
  public boolean contextFixDisabled;

  /**
   * Volatile so a manager built under componentLock is seen fully constructed by every thread that
   * reads it.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Flipped before injecting, so only the first of the attach calls performs injection.
   */
  public boolean injected = false;

  public Hilt_QuaveTraProductTrendFragment(Class clazz) {
    super(clazz);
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
    // An existing context wrapper must belong to the incoming Activity
    ContextWrapper wrapper = contextWrapper;
    // Passes on the first attach because no wrapper exists yet. A second attach to another
    // Activity is rejected, since the wrapper would still point at the old host.
    Preconditions.checkState(
        wrapper == null
            || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureContextWrapper();
    inject();
  }

  private void ensureContextWrapper() {
    // The wrapper and the fix flag are taken from the first host context only and survive detach.
    if (contextWrapper == null) {
      contextWrapper =
          FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled =
          FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Until the first attach contextFixDisabled is false, so null is returned. After detach null
    // is returned again unless the fix is disabled, which returns the kept wrapper instead.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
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
    // The second null check inside the lock stops a thread that waited on componentLock from
    // replacing a manager another thread just created.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      injected = true;
      // The cast relies on the fragment component implementing
      // QuaveTraProductTrendFragmentInjector; unsafeCast treats this base as the concrete
      // fragment.
      QuaveTraProductTrendFragmentInjector injector =  ((QuaveTraProductTrendFragmentInjector) generatedComponent());
      QuaveTraProductTrendFragment mQuaveTraProductTrendFragment = UnsafeCasts.unsafeCast(this);
      injector.injectProductTrendFragment(mQuaveTraProductTrendFragment);
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // A fresh wrapper is made on every call, so each cloned inflater resolves against this
    // fragment's component.
    return layoutInflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(layoutInflater, /* fragment= */ this));
  }
}
