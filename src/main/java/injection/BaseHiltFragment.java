/*
 * Gives a MessageSearchFragment subclass Hilt injection. On either onAttach overload it wraps the
 * host context in a FragmentComponentManager context wrapper and injects the fragment once through
 * SearchFragmentEntryPoint. The component manager is created lazily under double-checked locking
 * on lock, and generatedComponent goes through it. getContext and onGetLayoutInflater hand out the
 * wrapped context, so views inflated by this fragment see Hilt's component, and the default
 * ViewModel factory is wrapped by Hilt's fragment factory.
 */
package injection;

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

import me.obteno.io.architecture.chat.search.IOMessageSearchFragment;

import com.sendbird.uikit.fragments.MessageSearchFragment;

/**
 * Base class for hilt fragment injection.
 */
public abstract class BaseHiltFragment extends MessageSearchFragment implements GeneratedComponentManagerHolder {
    public ContextWrapper contextWrapper;
    /**
     * Volatile so that the unlocked null test in componentManager sees a fully built manager
     * published by another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;
    public boolean fragmentGetContextFixDisabled;

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized(this.lock) {
                // The second check inside the lock stops two threads that both passed the first
                // check from each creating a manager.
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.ensureContextWrapper();
        this.inject();
    }

    private void ensureContextWrapper() {
        // The wrapper and the fix flag are computed once, at the first attach, and later calls
        // reuse them.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException if a wrapper already exists for a different activity than
        // the one now attaching.
        Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public Context getContext() {
        // When the base context is null this returns null, unless the fix flag was read as
        // disabled, in which case it falls through to the wrapper.
        if (super.getContext() == null && !this.fragmentGetContextFixDisabled) {
            return null;
        }
        this.ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            // The flag is set before the injection call, so a second attach skips injection; the
            // cast throws ClassCastException unless this fragment is an IOMessageSearchFragment.
            this.injected = true;
            ((SearchFragmentEntryPoint) this.generatedComponent()).injectFragment((IOMessageSearchFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
