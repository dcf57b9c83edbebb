/*
 * Base fragment that attaches a fragment to Hilt and injects it as a SettingMainFragment via
 * SettingMainEntryPoint. Each attach ensures a Hilt context wrapper exists and then calls inject,
 * which runs the entry point only the first time. The component comes from a
 * FragmentComponentManager built lazily under a lock. getContext, the layout inflater and the
 * view-model factory all route through Hilt-aware objects.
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
public abstract class HiltMainFragmentBase extends KotlinBaseFragment implements GeneratedComponentManagerHolder {
    /**
     * Built once from super.getContext(); reused by getContext, and checked on reattach against
     * the new activity.
     */
    public ContextWrapper contextWrapper;
    public boolean contextFixDisabled;
    /**
     * Volatile so the unlocked null check in componentManager cannot see a partly built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object lock = new Object();
    /**
     * One-shot guard; both onAttach overloads call inject, but injection happens once per
     * instance.
     */
    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        // Calling super first makes the framework context available before the wrapper is created.
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    // Second null check under the lock, so two threads that raced past the first
                    // check still create just one manager.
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
        // A wrapper from an earlier attach must point to this same activity, or an
        // IllegalStateException is thrown.
        Preconditions.checkState(wrapper == null ||
                        FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContextWrapper();
        inject();
    }

    public HiltMainFragmentBase(Class collectionType) {
        super(collectionType);
    }

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixDisabled =
                    FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * The single factory used by componentManager(); overriding it changes which manager supplies
     * the component.
     */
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
        // Example: framework context null and flag false gives null; flag true falls through and
        // returns the existing wrapper.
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
        if (!injected) {
            // Flag is set before the entry point runs, so re-entry during injection is skipped.
            injected = true;
            SettingMainEntryPoint injectEntryPoint =
                    (SettingMainEntryPoint) generatedComponent();
            // SettingMainEntryPoint is installed in FragmentComponent, so the generated component
            // here must be a fragment component; the cast to SettingMainFragment throws
            // ClassCastException for any other subclass.
            injectEntryPoint.injectMainFragment((SettingMainFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inherited = super.onGetLayoutInflater(savedInstanceState);
        return inherited.cloneInContext(
                FragmentComponentManager.createContextWrapper(inherited, this));
    }

}
