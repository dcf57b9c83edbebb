/*
 * Sets up dependency injection for the leader detail fragment, using Hilt's
 * FragmentComponentManager. On attach it wraps the host context once, then injects the fragment
 * once through TAMLeaderDetailFragmentEntryPoint. The component manager is created lazily under a
 * lock and shared by all callers. getContext, the layout inflater and the view model factory all
 * work from the wrapped context or Hilt's factory.
 */
package me.obteno.io.architecture.tam.leader.detail;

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

public abstract class BaseTAMLeaderDetailFragment extends KotlinBaseFragment
	implements GeneratedComponentManagerHolder {
	/**
	 * Set once by ensureContextWrapper; later attaches reuse it.
	 */
	public ContextWrapper contextWrapper;
	public boolean contextFixDisabled;
	/**
	 * Volatile so that the double-checked locking in componentManager publishes a fully built
	 * manager to other threads.
	 */
	public volatile FragmentComponentManager componentManager;
	public final Object lock = new Object();
	/**
	 * Both onAttach overloads call inject, so this flag makes injection happen only once per
	 * instance.
	 */
	public boolean injected = false;

	public BaseTAMLeaderDetailFragment(Class clazz) {
		super(clazz);
	}

	/**
	 * Only the first call builds the wrapper and reads the context-fix flag; later calls do
	 * nothing.
	 */
	private void ensureContextWrapper() {
		if (this.contextWrapper == null) {
			this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}

	}

	/**
	 * Called at most once per instance, through componentManager.
	 */
	public FragmentComponentManager createComponentManager() {
		return new FragmentComponentManager(this);
	}

	public final Object generatedComponent() {
		return this.componentManager().generatedComponent();
	}

	public final FragmentComponentManager componentManager() {
		// Checked once without the lock for speed, then again under the lock so that two threads
		// cannot both create a manager.
		if (this.componentManager == null) {
			synchronized(this.lock) {
				if (this.componentManager == null) {
					this.componentManager = this.createComponentManager();
				}
			}
		}

		return this.componentManager;
	}

	public Context getContext() {
		// With the fix enabled, a detached fragment returns null; with it disabled, the wrapper is
		// still returned.
		if (super.getContext() == null && !this.contextFixDisabled) {
			return null;
		} else {
			this.ensureContextWrapper();
			return this.contextWrapper;
		}
	}

	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// Wraps the default factory with Hilt's fragment factory so view models can be injected.
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	public void inject() {
		if (!this.injected) {
			// The flag is set before the call, so a call that re-enters cannot inject twice; the
			// instance must be a TAMLeaderDetailFragment, or the cast fails.
			this.injected = true;
			((TAMLeaderDetailFragmentEntryPoint)this.generatedComponent()).injectFragment((TAMLeaderDetailFragment)UnsafeCasts.unsafeCast(this));
		}

	}

	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		// The cloned inflater uses a wrapped context, so inflated views get the fragment's
		// component.
		return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
	}

	public void onAttach(Context context) {
		super.onAttach(context);
		// The wrapper is built before inject runs, so injection runs with the context already
		// wrapped.
		this.ensureContextWrapper();
		this.inject();
	}

	public void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper wrapper = this.contextWrapper;
		// Throws IllegalStateException if a wrapper already exists for a different activity, which
		// happens when the fragment is attached again elsewhere.
		Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		this.ensureContextWrapper();
		this.inject();
	}
}
