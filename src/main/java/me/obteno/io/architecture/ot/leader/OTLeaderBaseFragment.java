/*
 * Wires Hilt field injection into the leader main fragment. On attach it wraps the host context in
 * a component-aware ContextWrapper, lazily creates one FragmentComponentManager per instance, and
 * asks that component's OTLeaderFragmentInjector to inject the fragment once. getContext, the
 * layout inflater and the default ViewModel factory are overridden so lookups made from this
 * fragment resolve against its component.
 */
package me.obteno.io.architecture.ot.leader;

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

public abstract class OTLeaderBaseFragment extends KotlinBaseFragment implements GeneratedComponentManagerHolder {
  /**
   * Written once under componentManagerLock; volatile so the unlocked first check in
   * componentManager() sees a fully built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public ContextWrapper contextWrapper;

  /**
   * Guards inject() so the two onAttach overloads inject only once, even when both run.
   */
  public boolean injected = false;

  /**
   * Read from the host context only when the wrapper is first created; decides whether getContext
   * returns null once the fragment has no context.
   */
  public boolean fragmentGetContextFixDisabled;

  public OTLeaderBaseFragment(Class<?> theClass) {
    super(theClass);
  }

  // Ensures the ContextWrapper is created in case someone calls getContext() before Fragment's
  // onAttach(Context context).
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // The flag is sampled here, so it stays fixed for as long as this wrapper lives.
      fragmentGetContextFixDisabled =
          FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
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
    // Double-checked locking: the lock is taken only while no manager exists, so later calls
    // return without synchronizing.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = contextWrapper;
    // A wrapper left from an earlier attach must belong to this same activity; attaching to a
    // different one fails the state check instead of reusing the old wrapper.
    Preconditions.checkState(
        wrappedContext == null
            || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be "
            + "retained.");
    ensureContextWrapper();
    inject();
  }

  public void inject() {
    if (!injected) {
      // Set before injecting so a second onAttach skips injection; the cast below requires the
      // runtime instance to be an OTLeaderMainFragment, or it throws ClassCastException.
      injected = true;
      ((OTLeaderFragmentInjector) generatedComponent()).injectFragment(
          (OTLeaderMainFragment) UnsafeCasts.<Object>unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public Context getContext() {
    // While detached this returns null, unless the fix flag is disabled, in which case the wrapper
    // created earlier is still returned.
    if (super.getContext() == null && !fragmentGetContextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater around a fresh component-aware wrapper so views inflated by this
    // fragment see the same injection context.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }


  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so Hilt-injected view models can be built, falling back to the
    // superclass factory for others.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
