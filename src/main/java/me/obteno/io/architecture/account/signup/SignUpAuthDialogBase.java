/*
 * Sets up Hilt member injection for SignUpAuthDialogFragment. On the first attach, either onAttach
 * overload builds a context wrapper tied to this fragment. It then calls inject, which gets the
 * fragment component from a lazily built FragmentComponentManager and hands this instance to
 * SignUpAuthDialogEntryPoint. getContext and onGetLayoutInflater return wrapped contexts, and view
 * model creation goes through Hilt's fragment factory.
 */
package me.obteno.io.architecture.account.signup;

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

public abstract class SignUpAuthDialogBase extends KotlinBaseDialogFragment implements GeneratedComponentManagerHolder {

  public ContextWrapper contextWrapper;

  /**
   * Volatile so the unlocked read in componentManager never sees a half-built manager.
   */
  public volatile FragmentComponentManager componentManagerCache;

  public final Object componentManagerLock = new Object();

  /**
   * Set before the entry point call, so repeated attaches through either overload inject only
   * once.
   */
  public boolean injected = false;

  public boolean contextFixDisabled;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the inner test stops two racing threads from each creating a
    // manager.
    if (componentManagerCache == null) {
      synchronized (componentManagerLock) {
        if (componentManagerCache == null) {
          componentManagerCache = createComponentManager();
        }
      }
    }
    return componentManagerCache;
  }

  @SuppressWarnings({"deprecation"})
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // The existing wrapper, if any, must belong to the activity being attached.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  public SignUpAuthDialogBase(Class clazz) {
    super(clazz);
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      // Only the first wrapper is kept; later attaches reuse it instead of wrapping the new
      // context.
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

  // Once detached, returns null unless the getContext fix is disabled.
  @Override
  public Context getContext() {
    // super.getContext is null before attach and after detach, and those are the states this test
    // catches.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    // The cast below succeeds only when this instance is a SignUpAuthDialogFragment; otherwise a
    // ClassCastException is thrown.
    if (!injected) {
      injected = true;
      ((SignUpAuthDialogEntryPoint) generatedComponent())
          .injectSignUpAuthDialogFragment(UnsafeCasts.<SignUpAuthDialogFragment>unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a wrapper tied to this fragment, so views inflated through it can
    // reach its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
