/*
 * Binds a ProfileBasic item to a title and a subtitle text view. executeBindings reads the item's
 * title and value, shows the value in the subtitle when it is non-empty or a placeholder string
 * resource otherwise, and enables the subtitle only in the non-empty case. Dirty bits 1 (item) and
 * 2 (invalidate all) start the pass, and bits 4 and 8 are set on the local copy to record which
 * subtitle branch was taken.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.StringIds;
import me.obteno.io.custom.view.IOTextView;
import profile.ProfileBasic;

public class GroupNameBinding extends MemberItemBinding {

   @Nullable public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
   @Nullable public static final SparseIntArray includedViewIds = null;

   public long dirtyFlags = -1;
   public final ConstraintLayout rootLayout;

   public GroupNameBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, includedViewIds));
   }

   public GroupNameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Index 0 is kept here as rootLayout while indices 1 and 2 go to the superclass as the title
      // and subtitle views.
      super(bindingComponent, root, 0, (IOTextView) bindings[1], (IOTextView) bindings[2]);
      this.rootLayout = (ConstraintLayout) bindings[0];
      this.rootLayout.setTag(null);
      this.titleText.setTag(null);
      this.subtitleText.setTag(null);
      setRootTag(root);
      this.invalidateAll();
   }


   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      if (25 == variableId) {
         setItem((ProfileBasic) variable);
      }
      else {
         variableSet = false;
      }
      return variableSet;
   }

   @Override
   public void setItem(@Nullable ProfileBasic item) {
      this.mItem = item;
      synchronized(this) {
         dirtyFlags |= 1;
      }
      super.notifyPropertyChanged(25);
      super.requestRebind();
   }

   @Override
   public void executeBindings() {
      String title;
      long dirtyFlags;
      ProfileBasic item;
      boolean notEmpty = false;
      String value = null;

      synchronized (this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0;
      }

      item = this.mItem;

      // Nonzero when the item changed or everything was invalidated; views are touched only in
      // that case.
      long flag = dirtyFlags & 3;
      if (flag != 0) {
         if (item != null) {
            value = item.getValue();
            title = item.getTitle();
         } else {
            title = null;
         }
         // TextUtils.isEmpty treats null and zero-length strings alike, so a null item, a null
         // value and a zero-length value all give false.
         notEmpty = !TextUtils.isEmpty(value);

         if (flag != 0) {
            // Records the branch only in the local flags: 4 for a real value, 8 for the
            // placeholder; for example flags 1 become 9 when the value is empty.
            dirtyFlags |= notEmpty ? 4 : 8;
         }
      } else {
         title = null;
      }

      // Placeholder text shown when the value is empty
      String emptyName = null;
      // The placeholder resource is looked up only when bit 8 was just set, so no lookup happens
      // when a value exists.
      if ((dirtyFlags & 8) != 0) {
         emptyName = this.getRoot().getContext().getString(R.string.EMPTY_VALUE);
      }

      String name = null;
      if ((dirtyFlags & 3) != 0) {
         name = notEmpty ? value : emptyName;
      }

      if (flag != 0) {
         TextViewBindingAdapter.setText(this.titleText, title);
         TextViewBindingAdapter.setText(this.subtitleText, name);
         // The subtitle is disabled exactly when the placeholder is shown, and enabled when a real
         // value is shown.
         this.subtitleText.setEnabled(notEmpty);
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
         // Assigns bit 2, discarding a pending bit 1; executeBindings still rebinds because it
         // tests mask 3.
         this.dirtyFlags = 2;
      }
      this.requestRebind();
   }
}
