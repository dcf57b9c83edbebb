package app.binding;

import callback.ClickListeners;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import me.obteno.io.architecture.todo.leader.util.TodoWorkItem;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;
import app.callbacks.ResultListener;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;

public class TodoDetailBinding7 extends LeaderTodoBinding3 implements ClickListeners.ClickHandler {

  /**
   * Null because this layout has no included layouts to map.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Maps view ids to binding slots 33 to 42; they are found by id, not by a binding tag.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.headerLayout, 33);
    sViewsWithIds.put(R.id.headerLabel, 34);
    sViewsWithIds.put(R.id.headerImage, 35);
    sViewsWithIds.put(R.id.contentLabel, 36);
    sViewsWithIds.put(R.id.contentImage, 37);
    sViewsWithIds.put(R.id.contentLayout, 38);
    sViewsWithIds.put(R.id.footerImage, 39);
    sViewsWithIds.put(R.id.footerLayout, 40);
    sViewsWithIds.put(R.id.listImage, 41);
    sViewsWithIds.put(R.id.listView, 42);
  }
  public long mDirtyFlags = -1L;
  public final LinearLayout root;
  public final View divider;
  /**
   * Each click listener is built once in the constructor with a fixed source number, so the
   * instances handed to the views never change.
   */
  public final View.OnClickListener mCallback2;
  public final View.OnClickListener mCallback6;
  public final View.OnClickListener mCallback4;
  public final View.OnClickListener mCallback8;
  public final View.OnClickListener mCallback3;
  public final View.OnClickListener mCallback7;
  public final View.OnClickListener mCallback5;

  public TodoDetailBinding7(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the inflated root into a 43-slot array, indices 0 to 42, which the next
    // constructor unpacks by index.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
  }
  public TodoDetailBinding7(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 0 because no observable fields are watched. Each slot is cast to
    // the type the parent constructor expects in that position. A slot whose view has a different
    // type fails here with a ClassCastException.
    super(bindingComponent, root, 0
        , (IOTextView) bindings[32]
        , (IOTextView) bindings[25]
        , (TextView) bindings[18]
        , (ImageView) bindings[31]
        , (ImageView) bindings[41]
        , (ImageView) bindings[17]
        , (ImageView) bindings[35]
        , (ImageView) bindings[19]
        , (ImageView) bindings[39]
        , (ImageView) bindings[2]
        , (ImageView) bindings[9]
        , (ImageView) bindings[12]
        , (ImageView) bindings[37]
        , (ConstraintLayout) bindings[29]
        , (ConstraintLayout) bindings[40]
        , (LinearLayout) bindings[26]
        , (ConstraintLayout) bindings[33]
        , (ConstraintLayout) bindings[38]
        , (ConstraintLayout) bindings[7]
        , (ConstraintLayout) bindings[11]
        , (ConstraintLayout) bindings[14]
        , (IOTextView) bindings[1]
        , (TextView) bindings[20]
        , (IOTextView) bindings[23]
        , (IRecyclerView) bindings[42]
        , (IOTextView) bindings[6]
        , (View) bindings[4]
        , (IOTextView) bindings[3]
        , (IOTextView) bindings[5]
        , (IOTextView) bindings[10]
        , (IOTextView) bindings[13]
        , (IOTextView) bindings[30]
        , (IOTextView) bindings[24]
        , (IOTextView) bindings[34]
        , (IOTextView) bindings[22]
        , (IOTextView) bindings[8]
        , (IOTextView) bindings[36]
        , (IOTextView) bindings[15]
        , (IOTextView) bindings[27]
        , (IOTextView) bindings[16]
        , (ImageView) bindings[21]
        );
    // Clearing each tag removes the marker that mapBindings used to find the view, which leaves
    // the tag free for other use.
    this.emptyText.setTag(null);
    this.shareIcon.setTag(null);
    this.locationText.setTag(null);
    this.noticeText.setTag(null);
    this.labelText.setTag(null);
    this.infoLayout.setTag(null);
    this.nameText.setTag(null);
    this.workEndIcon.setTag(null);
    this.repeatText.setTag(null);
    this.memoLayout.setTag(null);
    this.avatarView.setTag(null);
    this.scheduleText.setTag(null);
    this.topLayout.setTag(null);
    this.tagText.setTag(null);
    this.titleText.setTag(null);
    this.editIcon.setTag(null);
    this.countText.setTag(null);
    this.infoIcon.setTag(null);
    this.groupText.setTag(null);
    this.urgentIcon.setTag(null);
    this.workerText.setTag(null);
    this.endTimeText.setTag(null);
    this.subtitleText.setTag(null);
    this.detailText.setTag(null);
    this.buttonLayout.setTag(null);
    this.timeText.setTag(null);
    this.bodyLayout.setTag(null);
    this.startDateText.setTag(null);
    this.alertIcon.setTag(null);
    this.confirmText.setTag(null);
    // Slot 0 is the root LinearLayout and slot 28 the divider. Neither is passed to the parent, so
    // this class keeps them itself.
    this.root = (android.widget.LinearLayout) bindings[0];
    this.root.setTag(null);
    this.divider = (View) bindings[28];
    this.divider.setTag(null);
    // Marks the root view so the binding can be looked up again from it.
    setRootTag(root);
    // The numbers 1 to 7 are the source ids that come back into onClick. For example, mCallback6
    // carries 2, is set on countText, and makes a click there report OPEN_TODO_TARGET_TYPE_DIALOG.
    mCallback2 = new ClickListeners(this, 6);
    mCallback6 = new ClickListeners(this, 2);
    mCallback4 = new ClickListeners(this, 7);
    mCallback8 = new ClickListeners(this, 3);
    mCallback3 = new ClickListeners(this, 4);
    mCallback7 = new ClickListeners(this, 5);
    mCallback5 = new ClickListeners(this, 1);
    // Runs last, after every view and listener exists, so the first executeBindings can touch all
    // of them.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (27 == variableId) {
      setHandler((ResultListener) variable);
    }
    else if (54 == variableId) {
      setLeaderUtil((TodoWorkItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setHandler(@Nullable ResultListener Handler) {
    this.mHandler = Handler;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }

  @Override
  public void setLeaderUtil(@Nullable TodoWorkItem LeaderUtil) {
    this.mLeaderUtil = LeaderUtil;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(54);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and zeroed under the lock, so a setter that runs while views are being
    // updated leaves a fresh bit and causes another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read once into a local, so the whole pass uses one snapshot of the item even if the setter
    // replaces it midway.
    TodoWorkItem leaderUtil = this.mLeaderUtil;
    String leaderUtilTitle = null;
    String leaderUtilCategoryName = null;
    String leaderUtilStartDateText = null;
    String leaderUtilEndTimeText = null;
    String leaderUtilSummary = null;
    String leaderUtilRepeatIntervalText = null;
    String leaderUtilRepeatLabel = null;
    CharSequence leaderUtilCountText = null;
    Drawable leaderUtilIcon = null;
    CharSequence leaderUtilGroupText = null;
    CharSequence leaderUtilWriteTypeLabel = null;
    CharSequence leaderUtilWorkEndPushLabel = null;
    Drawable leaderUtilWorkEndPushIcon = null;
    CharSequence leaderUtilScheduleLabel = null;
    boolean leaderUtilScheduleEnabled = false;
    CharSequence leaderUtilConfirmLabel = null;
    CharSequence leaderUtilConfirmCountText = null;
    String leaderUtilWorkplaceTypeLabel = null;
    boolean leaderUtilHasWorkerMemo = false;

        if ((dirtyFlags & 0x6L) != 0) {
                // With a null item every local keeps its default. The texts are then set to null
                // and both setVisibleOrGone calls receive false.
                if (leaderUtil != null) {
                    leaderUtilTitle = leaderUtil.getTitle();
                    leaderUtilCategoryName = leaderUtil.getCategoryName();
                    leaderUtilStartDateText = leaderUtil.getStartDateText();
                    leaderUtilEndTimeText = leaderUtil.getEndTimeText();
                    leaderUtilSummary = leaderUtil.getSummary();
                    leaderUtilRepeatIntervalText = leaderUtil.getRepeatIntervalText();
                    leaderUtilRepeatLabel = leaderUtil.getRepeatLabel();
                    leaderUtilCountText = leaderUtil.getCountText();
                    leaderUtilIcon = leaderUtil.getIcon();
                    leaderUtilGroupText = leaderUtil.getGroupText();
                    leaderUtilWriteTypeLabel = leaderUtil.getWriteTypeLabel();
                    leaderUtilWorkEndPushLabel = leaderUtil.getWorkEndPushLabel();
                    leaderUtilWorkEndPushIcon = leaderUtil.getWorkEndPushIcon();
                    leaderUtilScheduleLabel = leaderUtil.getScheduleLabel();
                    leaderUtilScheduleEnabled = leaderUtil.getScheduleEnabled();
                    leaderUtilConfirmLabel = leaderUtil.getConfirmLabel();
                    leaderUtilConfirmCountText = leaderUtil.getConfirmCountText();
                    leaderUtilWorkplaceTypeLabel = leaderUtil.getWorkplaceTypeLabel();
                    leaderUtilHasWorkerMemo = leaderUtil.hasWorkerMemo();
                }
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // Some values feed both a text and a visibility call: labelText, for instance, gets
            // the category name as its text and passes the same string to setVisibleIfNotEmpty.
            TextViewBindingAdapter.setText(this.titleText, leaderUtilTitle);
            TextViewBindingAdapter.setText(this.labelText, leaderUtilCategoryName);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.labelText, leaderUtilCategoryName);
            TextViewBindingAdapter.setText(this.startDateText, leaderUtilStartDateText);
            TextViewBindingAdapter.setText(this.endTimeText, leaderUtilEndTimeText);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.endTimeText, leaderUtilEndTimeText);
            TextViewBindingAdapter.setText(this.summaryText, leaderUtilSummary);
            TextViewBindingAdapter.setText(this.repeatText, leaderUtilRepeatIntervalText);
            TextViewBindingAdapter.setText(this.subtitleText, leaderUtilRepeatLabel);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.subtitleText, leaderUtilRepeatLabel);
            this.flagIcon.setImageDrawable(leaderUtilIcon);
            TextViewBindingAdapter.setText(this.countText, leaderUtilCountText);
            TextViewBindingAdapter.setText(this.groupText, leaderUtilGroupText);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.groupText, leaderUtilGroupText);
            TextViewBindingAdapter.setText(this.detailText, leaderUtilWriteTypeLabel);
            TextViewBindingAdapter.setText(this.noticeText, leaderUtilWorkEndPushLabel);
            this.workEndIcon.setImageDrawable(leaderUtilWorkEndPushIcon);
            // The schedule line shows only where the company uses schedules.
            TextViewBindingAdapter.setText(this.scheduleText, leaderUtilScheduleLabel);
            ViewBindingAdaptersKt.setVisibleOrGone(this.scheduleText, leaderUtilScheduleEnabled);
            TextViewBindingAdapter.setText(this.confirmText, leaderUtilConfirmLabel);
            TextViewBindingAdapter.setText(this.dateText, leaderUtilConfirmCountText);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.dateText, leaderUtilConfirmCountText);
            TextViewBindingAdapter.setText(this.workerText, leaderUtilWorkplaceTypeLabel);
            // workerText shows the workplace type label, but its visibility follows hasWorkerMemo
            // rather than that label.
            ViewBindingAdaptersKt.setVisibleOrGone(this.workerText, leaderUtilHasWorkerMemo);
        }
        // Only reached after invalidateAll, because neither setter sets bit 0x4; the debounced
        // listeners are attached once and reused.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewBindingAdaptersKt.setDebouncedClickListener(this.countText, this.mCallback6);
            ViewBindingAdaptersKt.setDebouncedClickListener(this.noticeText, this.mCallback4);
            ViewBindingAdaptersKt.setDebouncedClickListener(this.confirmText, this.mCallback2);
            ViewBindingAdaptersKt.setDebouncedClickListener(this.detailText, this.mCallback7);
            ViewBindingAdaptersKt.setDebouncedClickListener(this.scheduleText, this.mCallback5);
            ViewBindingAdaptersKt.setDebouncedClickListener(this.workerText, this.mCallback8);
            ViewBindingAdaptersKt.setDebouncedClickListener(this.groupText, this.mCallback3);
        }
    }

  @Override
  public final void onClick(int sourceId, View view) {
    switch(sourceId) {
      case 1: {
            // Read at click time rather than at bind time, which is why setHandler needs no view
            // update.
            ResultListener viewModel = this.mHandler;
            if (viewModel != null) {
                viewModel.onResult("OPEN_TODO_SCHEDULE_INFO_DIALOG");
            }
        break;
      }
      case 2: {
            ResultListener viewModel = this.mHandler;
            if (viewModel != null) {
                viewModel.onResult("OPEN_TODO_TARGET_TYPE_DIALOG");
            }
        break;
      }
      case 3: {
            ResultListener viewModel = this.mHandler;
            if (viewModel != null) {
                viewModel.onResult("OPEN_TODO_WORKER_INFO_DIALOG");
            }
        break;
      }
      case 4: {
            ResultListener viewModel = this.mHandler;
            if (viewModel != null) {
                viewModel.onResult("OPEN_TODO_WORKER_GROUP_POSITION_DIALOG");
            }
        break;
      }
      case 5: {
            ResultListener viewModel = this.mHandler;
            if (viewModel != null) {
                viewModel.onResult("OPEN_TODO_PROCESS_INFO_DIALOG");
            }
        break;
      }
      case 6: {
            ResultListener viewModel = this.mHandler;
            if (viewModel != null) {
                viewModel.onResult("OPEN_TODO_FEEDBACK_INFO_DIALOG");
            }
        break;
      }
      case 7: {
            ResultListener viewModel = this.mHandler;
            if (viewModel != null) {
                viewModel.onResult("OPEN_TODO_ALARM_INFO_DIALOG");
            }
        break;
      }
      default:
        break;
    }
  }
}
