/*
 * Base fragment that hooks into Hilt and injects itself, as a SettingDeleteAccountFragment,
 * through DeleteAccountEntryPoint. On attach it wraps the host context once and runs a single
 * injection. That injection uses the component of a FragmentComponentManager created on first
 * request. The wrapper is what getContext returns and what the layout inflater is cloned with, and
 * view models are built through Hilt's factory.
 */
package me.obteno.io.architecture.setting;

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

@SuppressWarnings("unchecked")
public abstract class HiltBaseFragment extends KotlinBaseFragment implements GeneratedComponentManagerHolder {
    /**
     * Wraps the framework context for Hilt; built by ensureContextWrapper and kept for later
     * attach checks and getContext.
     */
    public ContextWrapper contextWrapper;
    public boolean contextFixDisabled;
    public volatile FragmentComponentManager componentManager;
    public final Object lock = new Object();
    /**
     * Set by inject before the entry point runs, so later calls from either onAttach overload do
     * nothing.
     */
    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Fast path skips the lock once the manager exists; the locked recheck keeps concurrent
        // first callers from building two.
        if (componentManager == null) {
            synchronized (lock) {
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
        ContextWrapper wrapper = contextWrapper;
        // Fails with IllegalStateException when an existing wrapper's activity differs from the
        // one now attaching; a null wrapper always passes.
        Preconditions.checkState(wrapper == null ||
                        FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContextWrapper();
        inject();
    }

    public HiltBaseFragment(Class collectionType) {
        super(collectionType);
    }
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read from the same framework context as the wrapper, and only on the first call,
            // since the block runs only while the wrapper is null.
            contextFixDisabled =
                    FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Returns the generated component; callers cast it to the entry point they need.
     */
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // With the fix active (flag false) a missing framework context, for example after detach,
        // yields null instead of the stale wrapper.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt receives the framework default factory and returns the one used for this fragment's
        // view models.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            injected = true;
            DeleteAccountEntryPoint injectEntryPoint =
                    (DeleteAccountEntryPoint) generatedComponent();
            // The checked cast throws ClassCastException unless the runtime object is a
            // SettingDeleteAccountFragment.
            injectEntryPoint.injectDeleteAccountFragment((SettingDeleteAccountFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inherited = super.onGetLayoutInflater(savedInstanceState);
        // Cloning keeps the inherited inflater's settings while views inflated from it get the
        // Hilt-wrapped context.
        return inherited.cloneInContext(
                FragmentComponentManager.createContextWrapper(inherited, this));
    }

}
