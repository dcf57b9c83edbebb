/*
 * Gives the user board fragment its Hilt injection. On attach it wraps the host context, builds
 * one FragmentComponentManager on demand and injects the fragment through
 * UserBoardFragmentEntryPoint at most once per instance. getContext and onGetLayoutInflater hand
 * out Hilt context wrappers, so lookups and inflated views resolve against the fragment component.
 * The default ViewModel factory is wrapped so Hilt can create view models. An onAttach call must
 * come before inject or generatedComponent are of use, because the wrapper and component depend on
 * the attached fragment.
 */
package me.obteno.io.architecture.users.detail.board;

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

public abstract class HiltUserBoardFragment extends KotlinBaseFragment implements GeneratedComponentManagerHolder {
    /**
     * Created on the first attach or getContext call and then reused; later onAttach(Activity)
     * calls check its activity against the new one.
     */
    public ContextWrapper contextWrapper;
    public boolean contextFixDisabled;
    /**
     * Volatile, so the unlocked null check in componentManager sees a fully built manager that
     * another thread published.
     */
    public volatile FragmentComponentManager cachedComponentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Set before the injection call, so a second onAttach or a re-entrant inject does not inject
     * the fields again.
     */
    public boolean injected = false;

    public void onAttach(Context context) {
        super.onAttach(context);
        this.ensureContextWrapper();
        this.inject();
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((UserBoardFragmentEntryPoint) this.generatedComponent()).injectUserBoardFragment((UserBoardFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The fix flag is read from the same attached context as the wrapper, once, and
            // governs the null handling in getContext.
            this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public HiltUserBoardFragment(Class clazz) {
        super(clazz);
    }

    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    public final FragmentComponentManager componentManager() {
        if (this.cachedComponentManager == null) {
            Object lock = this.componentManagerLock;
            synchronized(lock) {
                // Second check inside the lock: a thread that waited here finds the manager
                // already made, so only one manager is ever created.
                if (this.cachedComponentManager == null) {
                    this.cachedComponentManager = this.createComponentManager();
                }
            }
        }

        return this.cachedComponentManager;
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // A fragment reattached to a different activity would still hold a wrapper around the old
        // one; this check fails then instead of injecting into a stale context.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        this.inject();
    }

    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public Context getContext() {
        // Before attach the super context is null; unless the fix flag is disabled this returns
        // null rather than building a wrapper around nothing.
        if (super.getContext() == null && !this.contextFixDisabled) {
            return null;
        }
        this.ensureContextWrapper();
        return this.contextWrapper;
    }

    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Every call clones the inflater with a fresh wrapper, so views this fragment inflates can
        // reach its Hilt component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
