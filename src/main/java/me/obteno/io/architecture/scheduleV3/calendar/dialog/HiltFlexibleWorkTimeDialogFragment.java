/*
 * Hilt base for a dialog fragment. Attaching creates a context wrapper once and then injects the
 * subclass through FlexibleWorkTimeDialogEntryPoint, whose implementation comes from a
 * FragmentComponentManager built on first use. Both onAttach overloads share these steps, and the
 * injected flag makes the second pass a no-op. Contexts, layout inflaters and the default
 * ViewModel factory are all returned wrapped, so lookups made through them see the fragment's Hilt
 * component.
 */
package me.obteno.io.architecture.scheduleV3.calendar.dialog;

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

/**
 * Base fragment that sets up Hilt's component manager and injects a FlexibleWorkTimeDialogFragment when attached.
 */
public abstract class HiltFlexibleWorkTimeDialogFragment extends KotlinBaseDialogFragment implements GeneratedComponentManagerHolder {
    public ContextWrapper contextWrapper;

    /**
     * Captured with the wrapper on first creation; when true, getContext still returns the wrapper
     * after the host context is gone.
     */
    public boolean contextFixDisabled;

    /**
     * Volatile, so a thread that skips the lock in componentManager still sees a fully built
     * manager.
     */
    public volatile FragmentComponentManager componentManagerInstance;

    public final Object componentManagerLock = new Object();

    /**
     * Flipped before injecting, so an exception during injection leaves the instance marked and no
     * retry happens.
     */
    public boolean injected = false;

    public HiltFlexibleWorkTimeDialogFragment(Class viewModelClazz) {
        super(viewModelClazz);
    }

    @Override
    public void onAttach(Context context) {
        // When this super call runs the Activity overload, the wrapper and injection are done
        // there, and these two calls become no-ops.
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (componentManagerInstance == null) {
            synchronized (componentManagerLock) {
                // Re-checked under the lock so that concurrent first calls create only one
                // manager.
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Fails when an earlier attach left a wrapper for another activity, which is the case for
        // a retained fragment that is attached again.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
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
        // Example: after detach, super.getContext() is null; a false flag yields null here, while
        // a true flag falls through and returns the old wrapper.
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
        if (!injected) {
            injected = true;
            ((FlexibleWorkTimeDialogEntryPoint) generatedComponent()).injectFlexibleWorkTimeDialog(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater over a fragment-bound wrapper, so inflated views resolve through
        // this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
