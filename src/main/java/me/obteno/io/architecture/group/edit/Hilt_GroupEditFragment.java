/*
 * Base fragment that connects GroupEditFragment to Hilt. Each onAttach overload first builds a
 * ContextWrapper around the host context once, then runs inject. inject lazily creates a
 * FragmentComponentManager and fills the fragment's members through GroupEditFragmentInjector.
 * getContext and onGetLayoutInflater hand out contexts wrapped with this fragment instead of the
 * raw host context. The view-model class passes straight to the KotlinBaseFragment constructor,
 * and default view models come from a Hilt-aware factory.
 */
package me.obteno.io.architecture.group.edit;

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

public abstract class Hilt_GroupEditFragment extends KotlinBaseFragment implements GeneratedComponentManagerHolder {

    /**
     * Built once and never reset, so it stays bound to the first host context.
     */
    public ContextWrapper contextWrapper;

    /**
     * When true, getContext returns the stored wrapper even after the host context becomes null.
     */
    public boolean contextFixDisabled;

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Both onAttach overloads call inject, so this flag limits it to one run.
     */
    public boolean injected = false;

    public Hilt_GroupEditFragment(Class viewModelClass) {
        super(viewModelClass);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // The re-check under the lock keeps concurrent first callers from creating
                // separate managers.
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
        // A wrapper built for one activity must not be reused for another. A second attach to a
        // different activity fails here, while the first attach passes because the wrapper is
        // still null.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is read from the same host context in the same pass, so it always matches
            // the wrapper.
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
        // With no host context, this returns null like the base fragment, unless the flag captured
        // with the wrapper disables that.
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
            injected = true;
            ((GroupEditFragmentInjector) generatedComponent()).injectFragment(
                    UnsafeCasts.<GroupEditFragment>unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater over a fragment-bound wrapper, so views inflated for this fragment
        // get the wrapped context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
