/*
 * Binds a LeaveHistory summary and a ResultListener presenter to a leave usage card that also
 * embeds two included CardTextBinding layouts. The setters record what changed in dirtyFlags (0x1
 * summary, 0x2 presenter, 0x4 full invalidation) and request a rebind. executeBindings copies and
 * clears the flags under the lock, pushes the summary text and profile data into the views, sets
 * click listeners only on a full invalidation, and then runs the two included bindings. onClick
 * reads the current summary and presenter when a click arrives, so a presenter change needs no
 * view update.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.leave3.LeaveHistory;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.scheduleV2.view.IProfileView;
import me.obteno.io.shared.user.UserLegacy;
import app.callbacks.ResultListener;

public class LeaveUsageBinding extends ScheduleItemBinding2 implements ClickListeners.ClickHandler {

  /**
   * Eleven bound slots are mapped. The static block registers the two included layouts at indices
   * 6 and 7 under container index 5, and the views at indices 8 to 10 by id.
   */
  public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(11);

  public static final SparseIntArray viewIdMap;

  public final CardTextBinding leaveUsageFirst;

  public final CardTextBinding leaveUsageSecond;

  public final ConstraintLayout root;

  public final View.OnClickListener clickCallback;

  public final View.OnClickListener clickCallbackSecond;

  public long dirtyFlags = -1L;

  public LeaveUsageBinding(DataBindingComponent component, View view) {
    this(component, view, mapBindings(component, view, 11, includes, viewIdMap));
  }

  public LeaveUsageBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Indices 1 to 5 and 8 to 10 go to the superclass fields; index 0 is the root, and indices 6
    // and 7 are the included bindings.
    super(bindingComponent, root, 0, (View) bindings[8], (IOTextView) bindings[3], (IProfileView) bindings[1], (Guideline) bindings[9], (Guideline) bindings[10], (IOTextView) bindings[4], (LinearLayout) bindings[5], (IOTextView) bindings[2]);
    this.mTitle.setTag(null);
    this.root = (ConstraintLayout) bindings[0];
    this.root.setTag(null);
    this.leaveUsageFirst = (CardTextBinding) bindings[6];
    setContainedBinding(leaveUsageFirst);
    this.leaveUsageSecond = (CardTextBinding) bindings[7];
    setContainedBinding(leaveUsageSecond);
    this.mProfile.setTag(null);
    this.mAmount.setTag(null);
    this.mContainer.setTag(null);
    this.mDate.setTag(null);
    setRootTag(root);
    // listeners
    clickCallback = new ClickListeners(this, 2);
    // Source ids 2 and 1 are the values onClick switches on. Id 2 is attached to the profile view
    // and id 1 to the whole card.
    clickCallbackSecond = new ClickListeners(this, 1);
    invalidateAll();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Each included binding has its own lifecycle owner, so the owner is forwarded to both.
    this.leaveUsageFirst.setLifecycleOwner(lifecycleOwner);
    this.leaveUsageSecond.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if(dirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in either included layout also counts, so the host reports pending bindings
    // even when its own flags are clear.
    if (leaveUsageFirst.hasPendingBindings()) {
      return true;
    }
    if (leaveUsageSecond.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only 0x4 is set, yet it matches both the 0x5 mask for the summary views and the 0x4 mask
      // for the listeners, so the whole card is rebound.
      dirtyFlags = 4l;
    }
    leaveUsageFirst.invalidateAll();
    leaveUsageSecond.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false ;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
        String mSummaryHireDateText = null;
        String mSummaryTotalUsageDaysText = null;
        UserLegacy mSummaryUserInfo = null;
        String mSummaryUserName = null;
        LeaveHistory mSummary = this.mSummary;

        // Mask 0x5 means the summary changed or everything was invalidated. With a null summary,
        // all four values stay null and the views are bound with null.
        if ((dirtyFlags & 0x5L) != 0) {

                if (mSummary != null) {
                    mSummaryHireDateText = mSummary.getHireDateText();
                    mSummaryTotalUsageDaysText = mSummary.getTotalUsageDaysText();
                    mSummaryUserInfo = mSummary.getUserInfo();
                    mSummaryUserName = mSummary.getUserName();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.mTitle, mSummaryHireDateText);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.mTitle, mSummaryHireDateText);
            ViewBindingAdaptersKt.setProfileFromUserLegacy(this.mProfile, mSummaryUserInfo);
            TextViewBindingAdapter.setText(this.mAmount, mSummaryTotalUsageDaysText);
            TextViewBindingAdapter.setText(this.mDate, mSummaryUserName);
        }
        // Listeners are attached only on a full invalidation, because they read the summary and
        // presenter when clicked rather than capturing them.
        if ((dirtyFlags & 0x4L) != 0) {

            this.root.setOnClickListener(clickCallbackSecond);
            this.mProfile.setOnClickListener(clickCallback);
        }
        // The included layouts are executed after the host views on every pass, whether or not the
        // host flags were set.
        executeBindingsOn(leaveUsageFirst);
        executeBindingsOn(leaveUsageSecond);
  }

  @Override
  public final void onClick(int sourceId, View callbackArg_0) {

    switch(sourceId) {
      case 1: {
        LeaveHistory mSummary = this.mSummary;
        ResultListener mPresenter = this.mPresenter;

        // Case 1 forwards the summary even when it is null. Case 2 needs a summary, because it
        // passes on the user info taken from it.
        if (mPresenter != null) {

          mPresenter.onResult(mSummary);
        }
        break;
      }
      case 2: {
        LeaveHistory mSummary = this.mSummary;
        ResultListener mPresenter = this.mPresenter;

        if (mPresenter != null && mSummary != null) {

          mPresenter.onResult(mSummary.getUserInfo());
        }
        break;
      }
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (25 == variableId) {
      setSummary((LeaveHistory) variable);
    }
    else if (27 == variableId) {
      setPresenter((ResultListener) variable);
    }
    else  {
      variableSet = false;
    }
        return variableSet;
  }

  @Override
  public void setSummary(LeaveHistory Summary) {
    this.mSummary = Summary;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  public void setPresenter(ResultListener Presenter) {
    this.mPresenter = Presenter;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }

  static {
    includes.setIncludes(5, new String[] {"list_item_leave_usage_view", "list_item_leave_usage_view"}, new int[] {6, 7}, new int[] {R.layout.leave_usage, R.layout.leave_usage});
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.divider, 8);
    viewIdMap.put(R.id.guideline_start, 9);
    viewIdMap.put(R.id.guideline_end, 10);
  }
}
