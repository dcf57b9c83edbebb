/*
 * Binds a GroupData to a single name text view inside a ConstraintLayout row. setGroup stores the
 * group, sets dirty bit 1 and requests a rebind, while invalidateAll sets bit 2. executeBindings
 * snapshots and clears the flags under the lock, then, when either bit is set, copies the group's
 * GROUP_NAME into nameText, or null when no group is set.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.GroupData;

public class GroupBinding extends GroupItemBinding14 {

   @Nullable public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
   @Nullable public static final SparseIntArray includedViewIds = null;

   public long dirtyFlags = -1;

   public GroupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, includedViewIds));
   }

   public GroupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (IOTextView) bindings[1]);
      this.root.setTag(null);
      this.nameText.setTag(null);
      setRootTag(root);
      this.invalidateAll();
   }


   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      // Only variable id 25 is handled; the value is cast to GroupData, so another type throws
      // ClassCastException, and every other id returns false.
      if (25 == variableId) {
         setGroup((GroupData) variable);
      }
      else {
         variableSet = false;
      }
      return variableSet;
   }

   @Override
   public void setGroup(@Nullable GroupData group) {
      this.mGroup = group;
      synchronized(this) {
         dirtyFlags |= 1;
      }
      // Notifies observers of property 25 before scheduling the rebind that leads to
      // executeBindings.
      super.notifyPropertyChanged(25);
      super.requestRebind();
   }

   @Override
   public void executeBindings() {
      long dirtyFlags;
      String groupName;
      GroupData group;

      // Reading and zeroing the flags together under the lock the setters use means a change made
      // during this pass stays set for the next one.
      synchronized (this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0;
      }

      group = this.mGroup;

      // Mask 3 covers the group bit (1) and the invalidate-all bit (2); for example after only
      // invalidateAll the flags are 2, 2 & 3 is nonzero, and the text is still refreshed.
      if ((dirtyFlags & 3) != 0) {
         groupName = group != null ? group.GROUP_NAME : null;
      }
      else {
        groupName = null;
      }
      if ((dirtyFlags & 3) != 0) {
         TextViewBindingAdapter.setText(this.nameText, groupName);
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if (dirtyFlags != 0) {
            return true;
         } else {
            return false;
         }
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // Assigns rather than ORs, replacing any pending group bit; bit 2 alone still passes the
         // mask 3 check in executeBindings.
         this.dirtyFlags = 2;
      }
      requestRebind();
   }
}
