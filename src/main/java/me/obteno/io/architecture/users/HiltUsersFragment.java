/*
 * Sets up Hilt injection for the users fragment. On attach it wraps the host context and then
 * injects this object, cast to UsersFragmentV2, through UsersFragmentEntryPoint. The component
 * manager is built lazily, once, and supplies the component used for injection. The wrapper must
 * exist before inject runs, so each onAttach calls initContextWrapper first. getContext, the
 * default view model factory and the layout inflater all go through Hilt's wrappers.
 */
package me.obteno.io.architecture.users;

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

public abstract class HiltUsersFragment extends KotlinBaseFragment implements GeneratedComponentManagerHolder {
    public ContextWrapper contextWrapper;

    /**
     * Read together with contextWrapper; when true, getContext keeps returning the wrapper even
     * after the fragment's own context is gone.
     */
    public boolean fragmentGetContextFixDisabled;

    public volatile FragmentComponentManager fragmentComponentManager;

    public final Object componentLock = new Object();

    /**
     * Set before injecting, so later onAttach calls skip injection.
     */
    public boolean injected = false;

    public HiltUsersFragment(Class layoutClass) {
        super(layoutClass);
    }

    @Override
    public void onAttach(Context context) {
      super.onAttach(context);
      initContextWrapper();
      inject();
    }

    @Override
    public final FragmentComponentManager componentManager() {
      // Double-checked locking: the volatile field lets the unlocked read see a fully built
      // manager, and the second check inside the lock stops two threads from both creating one.
      if (fragmentComponentManager == null) {
        synchronized (componentLock) {
          if (fragmentComponentManager == null) {
            fragmentComponentManager = createComponentManager();
          }
        }
      }
      return fragmentComponentManager;
    }

    @Override
    public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = contextWrapper;
      // A first attach passes because the wrapper is still null; a later attach must find the same
      // activity as the existing wrapper, which was built for the first host.
      Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
          "onAttach called multiple times with different Context! " +
          "Hilt Fragments should not be retained.");
      initContextWrapper();
      inject();
    }

    private void initContextWrapper() {
      // Runs once; later calls keep the first wrapper and the flag read alongside it.
      if (contextWrapper == null) {
        contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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
      // While detached, this returns null unless the flag says to keep returning the wrapper;
      // otherwise it creates the wrapper if needed and returns it.
      if (super.getContext() == null && !fragmentGetContextFixDisabled) {
        return null;
      }
      initContextWrapper();
      return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
      if (!injected) {
        injected = true;
        ((UsersFragmentEntryPoint) generatedComponent()).inject(
            (UsersFragmentV2) UnsafeCasts.<UsersFragmentV2>unsafeCast(this));
      }
    }

    @Override
    public android.view.LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Clones the inflater into a wrapper context so that views inflated for this fragment see
      // the fragment's Hilt context.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
