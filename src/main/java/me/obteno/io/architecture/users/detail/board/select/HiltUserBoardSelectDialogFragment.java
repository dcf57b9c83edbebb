/*
 * Gives the board select dialog fragment its Hilt injection, in the same way as the user board
 * fragment. On attach it wraps the host context, builds one FragmentComponentManager on demand and
 * injects the dialog through UserBoardSelectFragmentEntryPoint at most once per instance.
 * getContext and onGetLayoutInflater return Hilt context wrappers, so dependencies and inflated
 * views resolve against the fragment component. The default ViewModel factory is wrapped so Hilt
 * can create view models, and onAttach has to run before inject or generatedComponent give
 * anything useful.
 */
package me.obteno.io.architecture.users.detail.board.select;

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

public abstract class HiltUserBoardSelectDialogFragment extends KotlinBaseDialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Built on the first attach or getContext call and kept; later onAttach(Activity) calls
     * compare its activity with the new one.
     */
    public ContextWrapper contextWrapper;
    public boolean contextFixDisabled;
    /**
     * Volatile, so the unlocked null check in componentManager never sees a half-built manager
     * from another thread.
     */
    public volatile FragmentComponentManager cachedComponentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Set before the entry point is called, so repeated attach calls or a re-entrant inject do not
     * inject twice.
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
            ((UserBoardSelectFragmentEntryPoint) this.generatedComponent()).injectUserBoardSelectDialogFragment((UserBoardSelectDialogFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The fix flag comes from the same attached context and is read only when the wrapper
            // is first created.
            this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public HiltUserBoardSelectDialogFragment(Class clazz) {
        super(clazz);
    }

    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    public final FragmentComponentManager componentManager() {
        if (this.cachedComponentManager == null) {
            Object lock = this.componentManagerLock;
            synchronized(lock) {
                // Checked again under the lock, so threads that raced past the first check still
                // create just one manager.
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
        // If the dialog is reattached to another activity, the stored wrapper points at the old
        // one, and this check fails instead of reusing it.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        this.inject();
    }

    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public Context getContext() {
        // Before attach the super context is null; unless the fix flag is disabled, null is
        // returned instead of wrapping nothing.
        if (super.getContext() == null && !this.contextFixDisabled) {
            return null;
        }
        this.ensureContextWrapper();
        return this.contextWrapper;
    }

    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Each call clones the inflater with a new wrapper, so the dialog's inflated views can
        // reach its Hilt component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
