/*
 * Connects a user leave fragment to Hilt injection. On attach it wraps the host context once,
 * checks that the fragment is not re-attached to a different activity, and then injects the
 * UserLeaveFragment subclass through UserLeaveFragmentEntryPoint. That entry point comes from a
 * lazily built FragmentComponentManager. getContext returns the wrapped context, inflated layouts
 * get their own wrapper, and view models are built through Hilt's fragment factory.
 */
package me.obteno.io.architecture.users.detail.leave;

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

public abstract class BaseUserLeaveFragment extends KotlinBaseFragment implements GeneratedComponentManagerHolder {

   /**
    * Guards the one-time creation of cachedComponentManager. The volatile cache lets readers skip
    * the lock once it is set.
    */
   public final Object componentManagerLock = new Object();
   public volatile FragmentComponentManager cachedComponentManager;
   /**
    * Built once and kept across attaches. onAttach(Activity) compares its activity with the new
    * one.
    */
   public ContextWrapper contextWrapper;
   public boolean contextFixDisabled;
   /**
    * Set before injecting, so repeated attach callbacks inject only once.
    */
   public boolean injected = false;

   public BaseUserLeaveFragment(Class viewModelClass) {
      super(viewModelClass);
   }

   @Override
   public void onAttach(Context context) {
      // Super runs first so that super.getContext() is available for the wrapper. The next steps
      // do nothing if the Activity overload has already run them.
      super.onAttach(context);
      this.ensureContextWrapper();
      this.inject();
   }

   @Override
   public final FragmentComponentManager componentManager() {
      // Double-checked locking: the locked recheck stops two threads from creating two managers.
      if (this.cachedComponentManager == null) {
         synchronized (this.componentManagerLock) {
            if (this.cachedComponentManager == null) {
               this.cachedComponentManager = this.createComponentManager();
            }
         }
      }

      return this.cachedComponentManager;
   }

   public FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public Context getContext() {
      // Before the first attach this returns null. If the fix is disabled, it returns the cached
      // wrapper even while the host context is null.
      if (super.getContext() == null && !this.contextFixDisabled) {
         return null;
      } else {
         this.ensureContextWrapper();
         return this.contextWrapper;
      }
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Wraps the default factory so view models requested here are built through Hilt.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public void inject() {
      // The cast below only works when this is a UserLeaveFragment.
      if (!this.injected) {
         this.injected = true;
         ((UserLeaveFragmentEntryPoint)this.generatedComponent()).injectBaseUserLeaveFragment((UserLeaveFragment) UnsafeCasts.unsafeCast(this));
      }
   }

   @Override
   public void onAttach(Activity activity) {
      boolean sameActivity = true;
      super.onAttach(activity);
      ContextWrapper wrapper = this.contextWrapper;
      // On the first attach the wrapper is null and the check passes. Later, checkState throws if
      // the wrapper's activity differs from the new one.
      if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
         sameActivity = false;
      }

      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContextWrapper();
      this.inject();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Binds the cloned inflater to this fragment's component.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   private void ensureContextWrapper() {
      // Runs only once; later attaches reuse the first wrapper and flag.
      if (this.contextWrapper == null) {
         this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }
}
