/*
 * Binds a profile list recycler to the list held in a UserProfileViewModel's getItemsLive
 * LiveData, the one observed slot. setViewModel, a change in that LiveData and invalidateAll set
 * bits in dirtyFlags, and executeBindings re-reads the list and submits it, passing null when
 * there is no view model or value.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.LiveData;

import me.obteno.io.custom.view.IRecyclerView;

public class UserProfileBinding6 extends UserProfileBinding5  {
   public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
   public static final android.util.SparseIntArray sViewsWithIds;
   static {
       // There are no views without binding expressions, so the map is null and only slots 0 and
       // 1, the root and the recycler, exist.
       sViewsWithIds = null;
  }
   // views
   public final LinearLayout rootLayout;

   public long dirtyFlags = -1;
   public UserProfileBinding6(androidx.databinding.DataBindingComponent bindingComponent, View root) {
       this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
   }
   public UserProfileBinding6(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
       // One observer slot, 0, for the item list LiveData.
       super(bindingComponent, root, 1
               , (IRecyclerView) bindings[1]
               );
       this.rootLayout = (LinearLayout) bindings[0];
       this.rootLayout.setTag(null);
       this.profileList.setTag(null);
       setRootTag(root);
       invalidateAll();
   }

   @Override
   public void invalidateAll() {
       synchronized(this) {
               // 0x4, the full-rebind bit, is inside the 0x7 mask that executeBindings tests, so
               // it alone redoes the binding.
               dirtyFlags = 0x4L;
       }
       requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
       synchronized(this) {
           if (dirtyFlags != 0) {
               return true;
           }
       }
       return false;
   }

   @Override
   public boolean setVariable(int variableId, Object variable)  {
       boolean variableSet = true;
       // Only variable id 54 is accepted; other ids return false.
       if (54 == variableId) {
           setViewModel((me.obteno.io.architecture.users.detail.profile.UserProfileViewModel) variable);
       }
       else {
           variableSet = false;
       }
           return variableSet;
   }

   public void setViewModel(me.obteno.io.architecture.users.detail.profile.UserProfileViewModel ViewModel) {
       this.mViewModel = ViewModel;
       synchronized(this) {
           dirtyFlags |= 0x2L;
       }
       notifyPropertyChanged(54);
       super.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
       switch (localFieldId) {
           case 0 :
               return onChangeUserList((LiveData) object, fieldId);
       }
       return false;
   }
   private boolean onChangeUserList(LiveData userList, int fieldId) {
       // Field id 0 marks the list's value as changed with bit 0x1; other ids report no change.
       if (fieldId == 0) {
           synchronized (this) {
                   dirtyFlags |= 0x1L;
           }
           return true;
       }
       return false;
   }

   @Override
   public void executeBindings() {
       long dirtyFlags = 0;
       synchronized(this) {
           dirtyFlags = this.dirtyFlags;
           this.dirtyFlags = 0;
       }
       java.util.List viewModelUserListValue = null;
       me.obteno.io.architecture.users.detail.profile.UserProfileViewModel viewModel = this.mViewModel;
       androidx.lifecycle.LiveData viewModelUserList = null;

       // 0x7 covers every bit this binding uses, so a list change, a new view model or a full
       // rebind each re-reads the list; with no pending bits nothing is touched.
       if ((dirtyFlags & 0x7L) != 0) {
           if (viewModel != null) {
               // read viewModel.userList
               viewModelUserList = viewModel.getItemsLive();
           }
           // Re-registering with null when there is no view model drops the previous observer.
           updateLiveDataRegistration(0, viewModelUserList);

           if (viewModelUserList != null) {
               // read viewModel.userList.value
               viewModelUserListValue = (java.util.List) viewModelUserList.getValue();
           }
       }
       // batch finished
       if ((dirtyFlags & 0x7L) != 0) {
           // A null list is passed as it is when there is no view model or no value yet.
           me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.submitListItems(this.profileList, viewModelUserListValue);
       }
   }
   // dirty flag
   /* flag mapping
       flag 0 (0x1L): viewModel.userList
       flag 1 (0x2L): viewModel
       flag 2 (0x4L): null
   flag mapping end*/
}
