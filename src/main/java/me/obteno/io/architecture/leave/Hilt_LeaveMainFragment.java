/*
 * Provides the Hilt injection support that LeaveMainFragment builds on. Either onAttach overload
 * wraps the host context once and then injects through LeaveMainFragmentEntryPoint, which it gets
 * from a lazily created FragmentComponentManager. The injected flag stops a second injection when
 * both overloads run. getContext and onGetLayoutInflater return wrapped contexts tied to the
 * fragment's component, and the default view-model factory is wrapped in the same way.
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

public abstract class Hilt_LeaveMainFragment extends KotlinBaseFragment implements GeneratedComponentManagerHolder {
    /**
     * Built from the first host context and kept afterwards; the Activity overload of onAttach
     * checks its activity against it.
     */
    public ContextWrapper contextWrapper;
    /**
     * Read from the host context together with the wrapper, and used by getContext once the host
     * context is null.
     */
    public boolean fragmentGetContextFixDisabled;
    public volatile FragmentComponentManager fragmentComponentManager;
    public final Object fragmentComponentManagerLock = new Object();
    /**
     * Shared by both onAttach overloads so injection happens only on the first of them.
     */
    public boolean injected = false;

    /**
     * Passes the loggerTag class straight to KotlinBaseFragment.
     */
    public Hilt_LeaveMainFragment(Class loggerTag) {
        super(loggerTag);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Does nothing when an earlier onAttach call already built the wrapper.
        initContextWrapper();
        inject();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the unlocked check avoids the lock after creation, and the
        // locked check stops two racing threads from creating two managers.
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
        // Example: if a kept fragment is attached to a new activity, contextWrapper still leads to
        // the previous activity, the comparison fails, and checkState throws with the message
        // below. With contextWrapper still null, the check passes.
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
     * The null check means only the first host context determines the wrapper and the flag stored
     * with it.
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
     * The cast to LeaveMainFragment requires this instance to be one; the entry point method then
     * assigns its injected fields.
     */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((LeaveMainFragmentEntryPoint) generatedComponent()).injectLeaveMainFragment((LeaveMainFragment) UnsafeCasts.unsafeCast(this));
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
