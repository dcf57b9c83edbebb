/*
 * Binds a LeaderMainStatus to a profile row of text views and a profile view, and routes clicks to
 * a ResultListener. setProfileItem sets dirty bit 1, setViewModel bit 2 and invalidateAll bit 4;
 * executeBindings refreshes the texts when bit 1 or 4 is set and attaches the two click wrappers
 * only on bit 4. Clicks on the root layout pass the whole status to the listener, while clicks on
 * the profile view pass the status's user info and need a non-null status.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import leader.status.LeaderMainStatus;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.scheduleV2.view.IProfileView;

public class ProfileBinding6 extends ProfileBinding4 implements ClickListeners.ClickHandler {

   @Nullable public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
   /**
    * Maps the two LinearLayout children by view id to indices 8 and 9 of the bindings array, which
    * the constructor passes to the superclass.
    */
   @Nullable public static final SparseIntArray includedViewIds = new SparseIntArray();

   static {
      includedViewIds.put(R.id.profileInfoLayout, 8);
      includedViewIds.put(R.id.profileExtraLayout, 9);
   }

   public long dirtyFlags = -1L;
   public final View.OnClickListener clickListener;
   public final View.OnClickListener clickListenerAlt;
   public final ConstraintLayout rootLayout;
   public final IOTextView nameText3;
   public final IOTextView titleText;
   public final IOTextView subtitleText;
   public final IOTextView detailText;

   public ProfileBinding6(DataBindingComponent bindingComponent, @NonNull View root) {
      // Ten slots cover indices 0 through 9 read by the constructor below.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includedLayouts, includedViewIds));
   }

   public ProfileBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Indices 3 and 1 are text views, 2 the profile view and 8 and 9 the id-mapped layouts,
      // passed in the superclass constructor's parameter order.
      super(bindingComponent, root, 0, (IOTextView) bindings[3], (IProfileView) bindings[2], (LinearLayout) bindings[8], (IOTextView) bindings[1], (LinearLayout) bindings[9]);
      this.rootLayout = (ConstraintLayout) bindings[0];
      this.rootLayout.setTag(null);
      this.nameText3 = (IOTextView) bindings[4];
      this.nameText3.setTag(null);
      this.titleText = (IOTextView) bindings[5];
      this.titleText.setTag(null);
      this.subtitleText = (IOTextView) bindings[6];
      this.subtitleText.setTag(null);
      this.detailText = (IOTextView) bindings[7];
      this.detailText.setTag(null);
      this.nameText.setTag(null);
      this.profileView.setTag(null);
      this.statusText.setTag(null);
      setRootTag(root);
      // Source id 1 is attached to the root layout and id 2 to the profile view in
      // executeBindings, selecting the matching branch in onClick.
      this.clickListener = new ClickListeners(this, 1);
      this.clickListenerAlt = new ClickListeners(this, 2);
      this.invalidateAll();
   }


   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      // Id 25 must be a LeaderMainStatus and id 27 a ResultListener; wrong types throw
      // ClassCastException and other ids return false.
      if (25 == variableId) {
         setProfileItem((LeaderMainStatus) variable);
      }
      else if (27 == variableId) {
         setViewModel((ResultListener) variable);
      }
      else {
         variableSet = false;
      }

      return variableSet;
   }

   @Override
   public void setProfileItem(@Nullable LeaderMainStatus profileItem) {
      this.mProfileItem = profileItem;
      synchronized(this) {
         dirtyFlags |= 0x1;
      }
      super.notifyPropertyChanged(25);
      super.requestRebind();
   }

   @Override
   public void setViewModel(@Nullable ResultListener viewModel) {
      this.mViewModel = viewModel;
      synchronized(this) {
         dirtyFlags |= 0x2;
      }
      super.notifyPropertyChanged(27);
      super.requestRebind();
   }

   @Override
   public final void onClick(int sourceId, View callbackArg) {
      LeaderMainStatus status;
      ResultListener listener;
      switch (sourceId) {
         case 1: {
            // Root-layout click: the status is passed even when it is null, as long as a listener
            // is set.
            listener = this.mViewModel;
            status = this.mProfileItem;
            if (listener != null) {
               listener.onResult(status);
            }
            break;
         }
         case 2: {
            status = this.mProfileItem;
            ResultListener listener1 = this.mViewModel;
            // Profile-view click needs both a listener and a status, because getUserInfo is called
            // on the status.
            if (listener1 != null && status != null) {
               listener1.onResult(status.getUserInfo());
            }
            break;
         }
         default:
      }

   }

   @Override
   public void executeBindings() {
      long dirtyFlags;
      String workPeriodText = null;
      String userLabel = null;
      String otwTimeText = null;
      String otwPeriodText = null;
      String workTimeText = null;
      LeaderMainStatus info;

      synchronized(this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0;
      }

      info = this.mProfileItem;

      // Mask 5 joins bit 1 (item set) and bit 4 (invalidate all), so setViewModel's bit 2 alone
      // skips the texts; for example flags 2 give 2 & 5 = 0 and nothing is rebound.
      long dataFlags = dirtyFlags & 0x5;
      // With a null item every string stays null, so the text views below are cleared rather than
      // left showing old values.
      if (dataFlags != 0 && info != null) {
         workPeriodText = info.getWorkPeriodText();
         userLabel = info.getUserLabel();
         otwTimeText = info.getOtwTimeText();
         otwPeriodText = info.getOtwPeriodText();
         workTimeText = info.getWorkTimeText();
      }

      if ((dirtyFlags & 0x4) != 0) {
         // Listeners are attached once per invalidateAll; the wrappers read mViewModel and
         // mProfileItem at click time, so later setter calls need no reattachment.
         this.rootLayout.setOnClickListener(this.clickListener);
         this.profileView.setOnClickListener(this.clickListenerAlt);
      }
      if (dataFlags != 0) {
         TextViewBindingAdapter.setText(this.nameText3, otwPeriodText);
         TextViewBindingAdapter.setText(this.titleText, otwTimeText);
         TextViewBindingAdapter.setText(this.subtitleText, workPeriodText);
         TextViewBindingAdapter.setText(this.detailText, workTimeText);
         // nameText and detailText both receive the work time text.
         TextViewBindingAdapter.setText(this.nameText, workTimeText);
         TextViewBindingAdapter.setText(this.statusText, userLabel);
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
         // Replaces any pending bits with 4, which passes both the mask 5 text check and the
         // listener check.
         this.dirtyFlags = 4;
      }
      requestRebind();
   }
}
