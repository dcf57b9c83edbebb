/*
 * Dialog fragment base that connects BoardPostHistoryDialogFragment to Hilt. Each attach first
 * makes sure a context wrapper exists and then injects the fragment once through
 * BoardPostHistoryDialogEntryPoint. The component it injects from comes from a lazily created,
 * cached FragmentComponentManager. getContext and onGetLayoutInflater return wrapped contexts, so
 * views and callers see the fragment component rather than the bare host context.
 */
package me.obteno.io.architecture.board.posting.detail.history;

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

public abstract class Hilt_BoardPostHistoryDialogFragment extends KotlinBaseDialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Volatile plus componentManagerLock make the double-checked creation in componentManager
     * yield a single manager across threads.
     */
    public volatile FragmentComponentManager cachedComponentManager;
    public final Object componentManagerLock = new Object();
    public ContextWrapper contextWrapper;
    public boolean fragmentGetContextFixDisabled;
    /**
     * Set on the first inject, so a second onAttach does not inject again.
     */
    public boolean injected = false;

    public Hilt_BoardPostHistoryDialogFragment(Class clazz) {
        super(clazz);
    }

    /**
     * The first null check avoids the lock on later calls; the second, under the lock, stops a
     * waiting thread from replacing the manager.
     */
    public final FragmentComponentManager componentManager() {
        if (this.cachedComponentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.cachedComponentManager == null) {
                    this.cachedComponentManager = createComponentManager();
                }
            }
        }
        return this.cachedComponentManager;
    }

    /**
     * Builds the wrapper only while it is null, so the first attach's wrapper is kept and
     * onAttach(Activity) can check it against a new activity.
     */
    private void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    final public Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // When fragmentGetContextFixDisabled is true, a detached fragment gets back the previously
        // stored wrapper instead of null.
        if (super.getContext() == null && !this.fragmentGetContextFixDisabled) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // DefaultViewModelFactories receives this fragment and the superclass factory and returns
        // the factory used for view models.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // No stored wrapper means this is the first attach; otherwise the activity behind the
        // stored wrapper must equal the new one, or checkState throws with the message below.
        ContextWrapper previousWrapper = this.contextWrapper;
        boolean firstAttach = false;
        if (previousWrapper == null) {
            firstAttach = true;
        }
        Preconditions.checkState(firstAttach || FragmentComponentManager.findActivity(previousWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        // Unlike the Activity overload, this one skips the same-activity check and just builds the
        // wrapper and injects.
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater around a wrapper for this fragment, so views it inflates can reach
        // the fragment component.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    /**
     * Used only by componentManager, which calls it at most once per instance.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void inject() {
        // Setting the flag first means a nested or repeated call returns without injecting twice.
        if (!this.injected) {
            this.injected = true;
            ((BoardPostHistoryDialogEntryPoint) generatedComponent()).inject((BoardPostHistoryDialogFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
