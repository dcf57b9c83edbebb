/*
 * Hilt base for a dialog fragment that gives it a dependency container before use. On attach it
 * wraps the host context in a FragmentComponentManager wrapper, then injects the fragment once
 * through WorkplaceApprovalHistoryDialogFragmentEntryPoint. One lazily built component manager
 * backs injection, generatedComponent and the view model factory. getContext and
 * onGetLayoutInflater hand out the wrapped context, so views and lookups reach the fragment's
 * component. The concrete subclass must be WorkplaceApprovalHistoryDialogFragment, because inject
 * casts this to it.
 */
package me.obteno.io.architecture.approvalV2.history.workplace;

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

public abstract class Hilt_WorkplaceApprovalHistoryDialogFragment extends KotlinBaseDialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Built once by initContextWrapper and kept across later attaches; the Activity overload of
     * onAttach checks that it still belongs to the activity being attached.
     */
    public ContextWrapper contextWrapper;
    /**
     * Marked volatile so the unlocked first null check in componentManager sees a fully built
     * instance.
     */
    public volatile FragmentComponentManager componentManagerInstance;
    public boolean fragmentGetContextFixDisabled;
    public final Object lock;
    /**
     * Stops a second injection, since both onAttach overloads call inject.
     */
    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        // super.onAttach runs first so that super.getContext() is set when initContextWrapper
        // reads it.
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    public Hilt_WorkplaceApprovalHistoryDialogFragment(Class clazz) {
        super(clazz);
        this.lock = new Object();
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated for this fragment get the wrapper context instead of the bare host
        // context.
        return superInflater.cloneInContext(FragmentComponentManager.createContextWrapper(superInflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the lock is taken only while the manager is null, and the second
        // check stops two threads from each creating one.
        if (this.componentManagerInstance == null) {
            synchronized (this.lock) {
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = createComponentManager();
                }
            }
        }
        return this.componentManagerInstance;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes when no wrapper exists yet or when the wrapper's activity is the same one, so a
        // re-attach to a different activity fails with the given message.
        Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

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
    public Context getContext() {
        // Returns null while there is no host context; if the fix is disabled, this check is
        // skipped and the wrapper path below runs.
        if (super.getContext() == null && !this.fragmentGetContextFixDisabled) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    public void inject() {
        // The flag is set before the call, so a reentrant inject does nothing.
        if (!this.injected) {
            this.injected = true;
            ((WorkplaceApprovalHistoryDialogFragmentEntryPoint) generatedComponent()).injectFragment((WorkplaceApprovalHistoryDialogFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
