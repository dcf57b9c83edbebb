/*
 * Base for a dialog fragment that sets up Hilt injection when it is attached to an activity. Both
 * onAttach overloads wrap the host context once and then call inject(). inject() takes the
 * component from a FragmentComponentManager that is built lazily, casts it to
 * AttendanceTraceEditEntryPoint and fills the fragment's fields. getContext, the layout inflater
 * and the default ViewModel factory all go through Hilt wrappers, so views and view models reach
 * the same component.
 */
package me.obteno.io.architecture.staff.home.attendacne.trace.edit;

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

public abstract class AttendanceTraceEditDialogFragmentBase
	extends KotlinBaseDialogFragment
	implements GeneratedComponentManagerHolder {

    /**
     * Declared volatile so the unlocked null check in componentManager() sees a manager that
     * another thread has fully built.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Guards inject() so that repeated onAttach calls inject only once.
     */
    public boolean injected = false;

    public AttendanceTraceEditDialogFragmentBase(Class dataClass) { super(dataClass); }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is created before inject(), so getContext returns it from then on.
        ensureContextWrapper();
        inject();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if(componentManager == null){
            synchronized (componentManagerLock) {
                if(componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Rejects a reattach to a different activity: a wrapper that already exists must belong to
        // the activity now passed in.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Recorded together with the wrapper; getContext reads it to decide whether to return
            // null.
            this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }


    public ContextWrapper contextWrapper;

    public boolean contextFixDisabled;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // When the base context is gone and the fix is not disabled, returns null instead of the
        // old wrapper.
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
            // The flag is set before the call so that a re-entrant inject() cannot inject a second
            // time.
            injected = true;
            ((AttendanceTraceEditEntryPoint) generatedComponent()).injectFragment(((AttendanceTraceEditDialogFragment) UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflaterAtStart = super.onGetLayoutInflater(savedInstanceState);
        // Clones the base inflater with a Hilt context wrapper so that inflated views can reach
        // this fragment's component.
        return inflaterAtStart.cloneInContext(FragmentComponentManager.createContextWrapper(inflaterAtStart, this));
    }
}
