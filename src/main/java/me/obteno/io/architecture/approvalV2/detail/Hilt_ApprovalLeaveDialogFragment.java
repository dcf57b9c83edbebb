/*
 * Dialog-fragment base for ApprovalLeaveDialogFragment that injects through
 * ApprovalLeaveDialogEntryPoint when attached and swaps the host context for a component-aware
 * wrapper. Attachment builds the wrapper, then injects once; the lazily created component manager
 * backs generatedComponent, getContext and the inflater expose the wrapper, and ViewModel creation
 * defaults to Hilt's fragment factory. Its structure matches Hilt_ApprovalV2Fragment except for
 * the KotlinBaseDialogFragment parent and the entry point.
 */
package me.obteno.io.architecture.approvalV2.detail;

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

public abstract class Hilt_ApprovalLeaveDialogFragment extends KotlinBaseDialogFragment implements GeneratedComponentManagerHolder {
   public ContextWrapper contextWrapper;
   /**
    * Volatile so a manager created under componentManagerLock is seen fully built by threads
    * taking the unlocked fast path.
    */
   public volatile FragmentComponentManager componentManagerInstance;
   public final Object componentManagerLock = new Object();
   public boolean fragmentGetContextFixDisabled;
   /**
    * Flipped before the entry point call, so both onAttach overloads firing on one attach inject a
    * single time.
    */
   public boolean injected = false;

   public Hilt_ApprovalLeaveDialogFragment(Class componentClass) {
      super(componentClass);
   }

   private void ensureContextWrapper() {
      if (this.contextWrapper == null) {
         this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         // Read once alongside the wrapper; it decides how getContext behaves after detach.
         this.fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final FragmentComponentManager componentManager() {
      if (this.componentManagerInstance == null) {
         synchronized (this.componentManagerLock) {
            if (this.componentManagerInstance == null) {
               this.componentManagerInstance = this.createComponentManager();
            }
         }
      }

      return this.componentManagerInstance;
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

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.contextWrapper;
      // A repeat attach must land on the same activity as the existing wrapper, otherwise the
      // check fails with this message.
      Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContextWrapper();
      this.inject();
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public Context getContext() {
      // Returns null once detached unless the flag is set, in which case the wrapper from the
      // earlier attach is still handed out.
      if (super.getContext() == null && !this.fragmentGetContextFixDisabled) {
         return null;
      } else {
         this.ensureContextWrapper();
         return this.contextWrapper;
      }
   }

   public void inject() {
      if (!this.injected) {
         this.injected = true;
         ((ApprovalLeaveDialogEntryPoint)this.generatedComponent()).injectFragment((ApprovalLeaveDialogFragment)UnsafeCasts.<ApprovalLeaveDialogFragment>unsafeCast(this));
      }

   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
      // Dialog views inflated through this inflater get the component-aware wrapper as their
      // context.
      return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
   }
}
