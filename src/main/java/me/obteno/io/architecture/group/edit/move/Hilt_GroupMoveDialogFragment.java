/*
 * Base dialog fragment that connects GroupMoveDialogFragment to Hilt. Attaching, through either
 * onAttach overload, wraps the host context once and then calls inject. inject creates the
 * FragmentComponentManager lazily and has its component fill members through
 * GroupMoveDialogInjector. getContext and onGetLayoutInflater return the fragment-bound wrapper
 * instead of the plain host context. The view-model class is forwarded to
 * KotlinBaseDialogFragment, and default view models come from a Hilt-aware factory around the
 * superclass one.
 */
package me.obteno.io.architecture.group.edit.move;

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

public abstract class Hilt_GroupMoveDialogFragment extends KotlinBaseDialogFragment implements GeneratedComponentManagerHolder {

    /**
     * Null until the first attach or getContext call, then fixed for this instance.
     */
    public ContextWrapper contextWrapper;

    /**
     * Lets getContext skip its null return once the dialog has no host context.
     */
    public boolean contextFixDisabled;

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Set before the injector runs, so overlapping onAttach calls inject only once.
     */
    public boolean injected = false;

    public Hilt_GroupMoveDialogFragment(Class viewModelClass) {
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
                // The inner null check makes creation happen once even when threads race past the
                // outer check.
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
        // Fails if the dialog is attached again to a different activity than its existing wrapper
        // was built for.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read from the raw host context, alongside the wrapper, so later getContext calls do
            // not depend on the current context.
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
        // A detached dialog returns null, matching the base fragment, unless the fix flag is set.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        // Lazily builds the wrapper if getContext runs before any onAttach.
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
            ((GroupMoveDialogInjector) generatedComponent()).injectMoveDialog(
                    UnsafeCasts.<GroupMoveDialogFragment>unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views receive a context that carries this fragment, not the bare inflater
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
