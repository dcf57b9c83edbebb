package me.obteno.io.architecture.c2e.detail;

import base.ListAdapterBase;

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

/**
 * Hilt base for the notice detail fragment: builds a context wrapper and injects once on attach.
 */
public abstract class C2ENoticeDetailFragmentBase extends ListAdapterBase implements GeneratedComponentManagerHolder {

  /** The ContextWrapper for this Fragment. */
  public ContextWrapper contextWrapper;

  /** Flag variable used to check whether the context fix is disabled. */
  public boolean contextFixDisabled;

  /** The lock guarding creation of the component manager. */
  public final Object componentLock = new Object();

  /* Component manager for the Fragment, created lazily. */
  public volatile FragmentComponentManager cachedComponentManager;

  /** Flag variable used to ensure that we only inject the Fragment once. */
  public boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    // Injection must come after ensureContextWrapper and before onCreate, so fields are ready.
    inject(); // After creating the context wrapper and before onCreate().
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking; the field is volatile so the component manager is built only once.
    if (cachedComponentManager == null) {
      synchronized (componentLock) {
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

    // The check only applies once a ContextWrapper already exists.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not"
        + " be retained.");

    ensureContextWrapper();
    inject(); // After creating the context wrapper and before onCreate().
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      // Created once and reused on later attaches.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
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
    // Returns null while detached unless the context fix is disabled, in which case the stale
    // wrapper is returned.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    // The flag keeps injection to a single time across both onAttach overloads.
    if (!injected) {
      injected = true;
      ((NoticeDetailFragmentInjector) generatedComponent()).injectFragment(UnsafeCasts.unsafeCast(this));
    }
  }

  // Wraps the inflater from super in a Hilt context wrapper.
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a Hilt-aware context.
    return layoutInflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }
}
