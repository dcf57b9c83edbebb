/*
 * Provides the Hilt injection support that LeaveHistoryFragment builds on. Either onAttach
 * overload first wraps the host context once and then injects through
 * LeaveHistoryFragmentEntryPoint, which it gets from a lazily created FragmentComponentManager.
 * The injected flag keeps injection to a single pass even when both overloads run. getContext and
 * onGetLayoutInflater return wrapped contexts tied to the fragment's component, and the default
 * view-model factory is wrapped in the same way.
 */
package me.obteno.io.architecture.leave;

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

public abstract class Hilt_LeaveHistoryFragment extends KotlinBaseFragment implements GeneratedComponentManagerHolder {
    /**
     * Built from the first host context and kept afterwards; the Activity overload of onAttach
     * compares its activity against it.
     */
    public ContextWrapper contextWrapper;
    /**
     * Read from the host context when the wrapper is built, and used by getContext to decide what
     * to return once the host context is gone.
     */
    public boolean fragmentGetContextFixDisabled;
    public volatile FragmentComponentManager fragmentComponentManager;
    public final Object fragmentComponentManagerLock = new Object();
    /**
     * Shared by both onAttach overloads, so whichever runs second does not inject again.
     */
    public boolean injected = false;

    /**
     * Passes the loggerTag class straight to KotlinBaseFragment.
     */
    public Hilt_LeaveHistoryFragment(Class loggerTag) {
        super(loggerTag);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Does nothing if an earlier onAttach call already built the wrapper.
        initContextWrapper();
        inject();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the outer check avoids the lock once the manager is set, and the
        // inner check stops two racing threads from creating two managers.
        if (this.fragmentComponentManager == null) {
            synchronized (this.fragmentComponentManagerLock) {
                if (this.fragmentComponentManager == null) {
                    this.fragmentComponentManager = createComponentManager();
                }
            }
        }
        return this.fragmentComponentManager;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Example: if a fragment is kept while a new activity replaces the old one, contextWrapper
        // still leads to the old activity, findActivity returns it, and checkState throws with the
        // message below. A first attach, with contextWrapper null, always passes.
        boolean attachedToSameActivity = true;
        ContextWrapper contextWrapper = this.contextWrapper;
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            attachedToSameActivity = false;
        }
        Preconditions.checkState(attachedToSameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    /**
     * The null check keeps the first wrapper and the flag read together with it for the life of
     * the instance.
     */
    private void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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
        // Without a host context, only hand out the wrapper when the fix is disabled
        if (super.getContext() == null && !this.fragmentGetContextFixDisabled) {
            return null;
        }
        // Builds the wrapper on demand if getContext is called while a host context exists but no
        // wrapper has been made yet.
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory in Hilt's fragment factory, passing this fragment so the
        // factory can reach its component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The cast to LeaveHistoryFragment requires this instance to be one; the entry point method
     * then assigns its injected fields.
     */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((LeaveHistoryFragmentEntryPoint) generatedComponent()).injectLeaveHistoryFragment((LeaveHistoryFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a wrapped context so that views inflated for this fragment get
        // a context tied to the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
