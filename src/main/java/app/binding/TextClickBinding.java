/*
 * Binds a label, a badge count and a click listener to a setting row of a container, an icon and a
 * label view. Each setter sets its own dirty bit (label 1, badge 2, listener 4) and requests a
 * rebind, and invalidateAll sets bit 8. executeBindings updates the label text, sets the icon's
 * visibility from whether the badge count is zero, and attaches the single click wrapper to the
 * icon on the invalidate-all pass.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;

public class TextClickBinding extends SettingItemBinding implements ClickListeners.ClickHandler {

   @Nullable public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
   @Nullable public static final SparseIntArray includedViewIds = null;

   public long dirtyFlags = -1;
   public final View.OnClickListener clickListener17;

   public TextClickBinding(DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, includedViewIds));
   }

   public TextClickBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Index 0 is the container, 2 the icon and 1 the label view, in the superclass constructor's
      // order.
      super(bindingComponent, root, 0, (LinearLayout) bindings[0], (ImageView) bindings[2], (IOTextView) bindings[1]);
      this.container.setTag(null);
      this.icon.setTag(null);
      this.labelView.setTag(null);
      setRootTag(root);
      this.clickListener17 = new ClickListeners(this, 1);
      this.invalidateAll();
   }


   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      // Id 25 takes a String, 30 an Integer and 27 a View.OnClickListener; wrong types throw
      // ClassCastException and other ids return false.
      if (25 == variableId) {
         setLabel((String) variable);
      }
      else if (30 == variableId) {
         setBadgeCount((Integer) variable);
      }
      else if (27 == variableId) {
         setClickListener((View.OnClickListener) variable);
      }
      else {
         variableSet = false;
      }
      return variableSet;
   }


   @Override
   public void setLabel(@Nullable String label) {
      this.mLabel = label;
      synchronized(this) {
         dirtyFlags |= 1;
      }
      super.notifyPropertyChanged(25);
      super.requestRebind();
   }
   @Override
   public void setClickListener(@Nullable View.OnClickListener clickListener) {
      this.mClickListener = clickListener;
      synchronized(this) {
         dirtyFlags |= 4;
      }
      super.notifyPropertyChanged(27);
      super.requestRebind();
   }
   @Override
   public void setBadgeCount(@Nullable Integer badgeCount) {
      this.mBadgeCount = badgeCount;
      synchronized(this) {
         dirtyFlags |= 2;
      }
      super.notifyPropertyChanged(30);
      super.requestRebind();
   }

   @Override
   public final void onClick(int sourceId, View callbackArg) {
      // sourceId is ignored since only one wrapper exists; the listener is read at click time and
      // a null listener drops the click.
      View.OnClickListener listener = mClickListener;
      if (listener != null) {
         listener.onClick(callbackArg);
      }
   }

   @Override
   public void executeBindings() {
      long dirtyFlags;
      String label;
      Integer badgeCount;
      boolean isZero = false;

      synchronized(this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0;
      }

      label = this.mLabel;
      badgeCount = this.mBadgeCount;

      // Mask 10 is bit 2 (badge) plus bit 8 (invalidate all).
      long isZeroFlag = dirtyFlags & 10;
      if (isZeroFlag != 0) {
         // safeUnbox turns a null Integer into 0, so a missing count counts as zero; for example
         // null and 0 both give isZero true, while 3 gives false.
         isZero = ViewDataBinding.safeUnbox(badgeCount) == 0;
      }

      if ((dirtyFlags & 8) != 0) {
         // Attached only on bit 8; setClickListener's bit 4 needs no work here because the wrapper
         // reads mClickListener at click time.
         icon.setOnClickListener(clickListener17);
      }
      if (isZeroFlag != 0) {
         // Runs whenever the badge changed or everything was invalidated, so the icon's visibility
         // follows the latest count, including a null one.
         ViewBindingAdaptersKt.setVisibilityInverted(icon, isZero);
      }
      // Mask 9 is bit 1 (label) plus bit 8, so a badge or listener change alone leaves the label
      // text as it is.
      if ((dirtyFlags & 9) != 0) {
         TextViewBindingAdapter.setText(labelView, label);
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
         // Assigning 8 clears pending setter bits, but 8 passes masks 10 and 9 and the listener
         // check, so every binding is redone.
         dirtyFlags = 8;
      }
      requestRebind();
   }
}
