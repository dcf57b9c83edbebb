/*
 * Sets up Hilt injection for the group list fragment. On attach it wraps the host context, builds
 * the fragment's component manager lazily, and injects the fragment once through
 * GroupListEntryPoint. It then hands the same wrapper to getContext and to inflated layouts, and
 * backs the default view model factory with Hilt's factory. Attach must come before injection,
 * because the component manager reads the attached fragment.
 */
package me.obteno.io.architecture.group.list;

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

public abstract class GroupListFragmentBase extends KotlinBaseFragment implements GeneratedComponentManagerHolder {
  /**
   * Built once, on the first attach or the first getContext call, and reused after that, so a
   * later attach keeps the first wrapper.
   */
  public ContextWrapper contextWrapper;

  /**
   * Read from the host context at the same moment the wrapper is built.
   */
  public boolean contextFixDisabled;

  /**
   * Volatile so that a thread passing the unlocked null check sees a fully built manager.
   */
  public volatile FragmentComponentManager fragmentComponentManager;

  public final Object componentManagerLock = new Object();

  @Override
  public Context getContext() {
    // When detached, null is returned unless the context fix is disabled; in that case the cached
    // wrapper is returned even after detach.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), /*fragment=*/ this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: only the first caller builds the manager, and later calls skip the
    // lock.
    if (fragmentComponentManager == null) {
      synchronized (componentManagerLock) {
        if (fragmentComponentManager == null) {
          fragmentComponentManager = createComponentManager();
        }
      }
    }
    return fragmentComponentManager;
  }

  /**
   * Overridable hook, called at most once per instance, from inside componentManager's lock.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onAttach(Context context) {
    // Both onAttach overloads can run for one attach, so inject relies on the injected flag to run
    // just once.
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws IllegalStateException if a wrapper from an earlier attach belongs to a different
    // activity than this one.
    Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  public void inject() {
    if (!injected) {
      // Set before injecting, so a nested call does nothing. If injection throws, the flag stays
      // true and no retry happens.
      injected = true;
      ((GroupListEntryPoint) generatedComponent()).inject((GroupListFragment) UnsafeCasts.<GroupListFragment>unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater over a component-aware wrapper, so that views inflated by this fragment
    // get the Hilt context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public boolean injected = false;

  /**
   * Forwards the view model class unchanged to KotlinBaseFragment.
   */
  public GroupListFragmentBase(Class viewModelClass) {
    super(viewModelClass);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the inherited factory with Hilt's fragment factory, so Hilt view models can be created
    // here.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
