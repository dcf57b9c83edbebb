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

import me.obteno.io.architecture.todo.leader.util.TodoWorkItem;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;
import me.obteno.io.data.G;

public class TodoDetailBinding7 extends LeaderTodoBinding3 implements ClickListeners.ClickHandler {

  public static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Maps view ids to binding slots 33 to 42; these views carry ids but have no bound expressions.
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
  /**
   * -1 marks every flag dirty until the constructor's invalidateAll replaces it.
   */
  public long mDirtyFlags = -1L;
  public final LinearLayout root;
  public final View divider;
  public final View.OnClickListener mCallback2;
  public final View.OnClickListener mCallback6;
  public final View.OnClickListener mCallback4;
  public final View.OnClickListener mCallback8;
  public final View.OnClickListener mCallback3;
  public final View.OnClickListener mCallback7;
  public final View.OnClickListener mCallback5;

  public TodoDetailBinding7(DataBindingComponent bindingComponent, View root) {
    // 43 must be one more than the highest slot index used here (42), or mapBindings would leave
    // views unset.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
  }
  public TodoDetailBinding7(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order must match the superclass constructor; each index is the view's slot from
    // mapBindings.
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
    // Tags are cleared so the binding's own tags are not left on the views after mapping.
    this.nameText.setTag(null);
    this.dateText.setTag(null);
    this.groupText.setTag(null);
    this.avatarView.setTag(null);
    this.infoText.setTag(null);
    this.infoIcon.setTag(null);
    this.targetText.setTag(null);
    this.targetIcon.setTag(null);
    this.scheduleIcon.setTag(null);
    this.scheduleText.setTag(null);
    this.alarmView.setTag(null);
    this.rangeLayout.setTag(null);
    this.feedbackView.setTag(null);
    this.memoView.setTag(null);
    this.root = (android.widget.LinearLayout) bindings[0];
    this.root.setTag(null);
    this.divider = (View) bindings[28];
    this.divider.setTag(null);
    this.workerText.setTag(null);
    this.workerGroupText.setTag(null);
    this.workerGroupLabel.setTag(null);
    this.positionLabel.setTag(null);
    this.positionText.setTag(null);
    this.countLabel.setTag(null);
    this.recordText.setTag(null);
    this.scheduleLabel.setTag(null);
    this.targetTypeView.setTag(null);
    this.alarmSetting.setTag(null);
    this.feedbackSetting.setTag(null);
    this.processInfoView.setTag(null);
    this.scheduleInfoView.setTag(null);
    this.workerInfoView.setTag(null);
    this.confirmCountText.setTag(null);
    this.countText.setTag(null);
    this.workerGroupView.setTag(null);
    // Tags the root so the binding can be found again from the view.
    setRootTag(root);
    // The ids given to ClickListeners are the sourceId values in onClick, not the callback name
    // numbers; mCallback2 sends id 6.
    mCallback2 = new ClickListeners(this, 6);
    mCallback6 = new ClickListeners(this, 2);
    mCallback4 = new ClickListeners(this, 7);
    mCallback8 = new ClickListeners(this, 3);
    mCallback3 = new ClickListeners(this, 4);
    mCallback7 = new ClickListeners(this, 5);
    mCallback5 = new ClickListeners(this, 1);
    // Sets the flags to 4, which marks the click listeners, and requests the first bind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is handler, 0x2 is leaderUtil and 0x4 is the full rebind; 0x8 and 0x10 exist
        // only inside executeBindings.
        mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Reads under the same lock as the writers, so a flag set on another thread is seen.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // 27 and 54 are the variable ids that setHandler and setLeaderUtil pass to
    // notifyPropertyChanged.
    if (27 == variableId) {
      setHandler((ViewModels.AnswerViewModel) variable);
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
  public void setHandler(@Nullable ViewModels.AnswerViewModel Handler) {
    this.handler = Handler;
    synchronized(this) {
      // Handler is only read when clicked, so its bit 0x1 triggers none of the view updates in
      // executeBindings.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }

  @Override
  public void setLeaderUtil(@Nullable TodoWorkItem LeaderUtil) {
    this.leaderUtil = LeaderUtil;
    synchronized(this) {
      // 0x2 falls inside the 0x6 mask, so a new leaderUtil refreshes every text and visibility.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(54);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so field changes never set a dirty flag.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are swapped out under the lock, so setter calls made during the bind are kept for
      // the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    TodoWorkItem leaderUtil = this.leaderUtil;
    G.TODO.TARGET_TYPE leaderUtilTargetType = null;
    CharSequence leaderUtilDateText = null;
    String leaderUtilCountText = null;
    String leaderUtilTargetLabel = null;
    Drawable leaderUtilAvatar = null;
    Drawable leaderUtilTargetIcon = null;
    CharSequence leaderUtilNameText = null;
    boolean leaderUtilGroupInfoVisible = false;
    boolean leaderUtilTargetTypeIsUserType = false;
    CharSequence leaderUtilConfirmCountText = null;
    Drawable leaderUtilScheduleIcon = null;
    boolean leaderUtilMemoVisible = false;
    CharSequence leaderUtilScheduleLabel = null;
    CharSequence leaderUtilGroupText = null;
    String leaderUtilWorkerText = null;
    boolean leaderUtilAlarmVisible = false;
    CharSequence leaderUtilTargetTypeText = null;
    Drawable leaderUtilTargetTypeIcon = null;
    boolean leaderUtilConfirmVisible = false;
    CharSequence leaderUtilWorkerGroupLabel = null;
    CharSequence leaderUtilWorkerGroupText = null;
    String leaderUtilPositionLabel = null;
    String leaderUtilRecordText = null;

        // 0x6 means either leaderUtil or a full rebind; with a null leaderUtil every value stays
        // null or false.
        if ((dirtyFlags & 0x6L) != 0) {
                if (leaderUtil != null) {
                    leaderUtilWorkerGroupLabel = leaderUtil.getWorkerGroupLabel();
                    leaderUtilAvatar = leaderUtil.getAvatar();
                    leaderUtilTargetLabel = leaderUtil.getTargetLabel();
                    leaderUtilTargetIcon = leaderUtil.getTargetIcon();
                    leaderUtilScheduleIcon = leaderUtil.getScheduleIcon();
                    leaderUtilGroupInfoVisible = leaderUtil.isGroupInfoVisible();
                    leaderUtilRecordText = leaderUtil.getRecordText();
                    leaderUtilGroupText = leaderUtil.getGroupText();
                    leaderUtilWorkerText = leaderUtil.getWorkerText();
                    leaderUtilPositionLabel = leaderUtil.getPositionLabel();
                    leaderUtilWorkerGroupText = leaderUtil.getWorkerGroupText();
                    leaderUtilConfirmCountText = leaderUtil.getConfirmCountText();
                    leaderUtilConfirmVisible = leaderUtil.isConfirmVisible();
                    leaderUtilTargetTypeText = leaderUtil.getTargetTypeText();
                    leaderUtilTargetTypeIcon = leaderUtil.getTargetTypeIcon();
                    leaderUtilCountText = leaderUtil.getCountText();
                    leaderUtilDateText = leaderUtil.getDateText();
                    leaderUtilMemoVisible = leaderUtil.isMemoVisible();
                    leaderUtilTargetType = leaderUtil.getTargetType();
                    leaderUtilScheduleLabel = leaderUtil.getScheduleLabel();
                    leaderUtilAlarmVisible = leaderUtil.isAlarmVisible();
                    leaderUtilNameText = leaderUtil.getNameText();
                }
                // A null target type counts as not a user type.
                if (leaderUtilTargetType != null) {
                    leaderUtilTargetTypeIsUserType = leaderUtilTargetType.isUserType();
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    // 0x10 marks a user target type, 0x8 any other
                    if (leaderUtilTargetTypeIsUserType) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
        }
        boolean leaderUtilRangeVisible = false;
        // isRangeVisible is only asked when 0x10 was set, that is, when the target type is a user
        // type.
        if ((dirtyFlags & 0x10L) != 0) {
            if (leaderUtil != null) {
                leaderUtilRangeVisible = leaderUtil.isRangeVisible();
            }
        }
        // the range layout is only shown for user target types
        boolean rangeLayoutVisible = false;
        // Example: for a user type with isRangeVisible false the range layout stays hidden; for
        // other types it is hidden whatever the range says.
        if ((dirtyFlags & 0x6L) != 0) {
            if (leaderUtilTargetTypeIsUserType) {
                rangeLayoutVisible = leaderUtilRangeVisible;
            }
        }

        if ((dirtyFlags & 0x6L) != 0) {
            adapters.DataBindingAdapter.setText(this.nameText, leaderUtilNameText);
            adapters.DataBindingAdapter.setText(this.dateText, leaderUtilDateText);
            adapters.DataBindingAdapter.setText(this.groupText, leaderUtilGroupText);
            // One group info flag drives groupText, infoText, infoIcon, workerGroupText and
            // workerGroupView together.
            me.obteno.io.architecture.kotlin.TodoDetailBindingAdapter.setCheckVisible(this.groupText, leaderUtilGroupInfoVisible);
            me.obteno.io.architecture.kotlin.TodoDetailBindingAdapter.setAvatarSource(this.avatarView, leaderUtilAvatar);
            me.obteno.io.architecture.kotlin.TodoDetailBindingAdapter.setCheckVisible(this.infoText, leaderUtilGroupInfoVisible);
            me.obteno.io.architecture.kotlin.TodoDetailBindingAdapter.setCheckVisible(this.infoIcon, leaderUtilGroupInfoVisible);
            me.obteno.io.architecture.kotlin.TodoDetailBindingAdapter.setSwipeBackEnable(this.targetText, leaderUtilTargetLabel);
            me.obteno.io.architecture.kotlin.TodoDetailBindingAdapter.setAvatarSource(this.targetText, leaderUtilTargetTypeIcon);
            me.obteno.io.architecture.kotlin.TodoDetailBindingAdapter.setAvatarSource(this.targetIcon, leaderUtilTargetIcon);
            me.obteno.io.architecture.kotlin.TodoDetailBindingAdapter.setAvatarSource(this.scheduleIcon, leaderUtilScheduleIcon);
            // isConfirmVisible governs scheduleText, feedbackView and divider together.
            me.obteno.io.architecture.kotlin.TodoDetailBindingAdapter.setCheckVisible(this.scheduleText, leaderUtilConfirmVisible);
            me.obteno.io.architecture.kotlin.TodoDetailBindingAdapter.setCheckVisible(this.alarmView, leaderUtilAlarmVisible);
            me.obteno.io.architecture.kotlin.TodoDetailBindingAdapter.setCheckVisible(this.rangeLayout, rangeLayoutVisible);
            me.obteno.io.architecture.kotlin.TodoDetailBindingAdapter.setCheckVisible(this.feedbackView, leaderUtilConfirmVisible);
            me.obteno.io.architecture.kotlin.TodoDetailBindingAdapter.setCheckVisible(this.memoView, leaderUtilMemoVisible);
            me.obteno.io.architecture.kotlin.TodoDetailBindingAdapter.setCheckVisible(this.divider, leaderUtilConfirmVisible);
            adapters.DataBindingAdapter.setText(this.workerText, leaderUtilWorkerText);
            adapters.DataBindingAdapter.setText(this.workerGroupText, leaderUtilWorkerGroupText);
            me.obteno.io.architecture.kotlin.TodoDetailBindingAdapter.setCheckVisible(this.workerGroupText, leaderUtilGroupInfoVisible);
            adapters.DataBindingAdapter.setText(this.workerGroupLabel, leaderUtilWorkerGroupLabel);
            adapters.DataBindingAdapter.setText(this.positionLabel, leaderUtilPositionLabel);
            me.obteno.io.architecture.kotlin.TodoDetailBindingAdapter.setSwipeBackEnable(this.positionLabel, leaderUtilPositionLabel);
            me.obteno.io.architecture.kotlin.TodoDetailBindingAdapter.setSwipeBackEnable(this.positionText, leaderUtilRecordText);
            adapters.DataBindingAdapter.setText(this.countLabel, leaderUtilTargetLabel);
            me.obteno.io.architecture.kotlin.TodoDetailBindingAdapter.setSwipeBackEnable(this.countLabel, leaderUtilTargetLabel);
            adapters.DataBindingAdapter.setText(this.recordText, leaderUtilRecordText);
            me.obteno.io.architecture.kotlin.TodoDetailBindingAdapter.setSwipeBackEnable(this.recordText, leaderUtilRecordText);
            adapters.DataBindingAdapter.setText(this.scheduleLabel, leaderUtilScheduleLabel);
            adapters.DataBindingAdapter.setText(this.targetTypeView, leaderUtilTargetTypeText);
            adapters.DataBindingAdapter.setText(this.confirmCountText, leaderUtilConfirmCountText);
            adapters.DataBindingAdapter.setText(this.countText, leaderUtilCountText);
            me.obteno.io.architecture.kotlin.TodoDetailBindingAdapter.setCheckVisible(this.workerGroupView, leaderUtilGroupInfoVisible);
        }
        // Click listeners are set only on the 4 bit, that is, on full rebinds, since the callbacks
        // are final and never change.
        if ((dirtyFlags & 0x4L) != 0) {
            me.obteno.io.architecture.kotlin.TodoDetailBindingAdapter.setOnceClick(this.targetTypeView, this.mCallback6);
            me.obteno.io.architecture.kotlin.TodoDetailBindingAdapter.setOnceClick(this.alarmSetting, this.mCallback4);
            me.obteno.io.architecture.kotlin.TodoDetailBindingAdapter.setOnceClick(this.feedbackSetting, this.mCallback2);
            me.obteno.io.architecture.kotlin.TodoDetailBindingAdapter.setOnceClick(this.processInfoView, this.mCallback7);
            me.obteno.io.architecture.kotlin.TodoDetailBindingAdapter.setOnceClick(this.scheduleInfoView, this.mCallback5);
            me.obteno.io.architecture.kotlin.TodoDetailBindingAdapter.setOnceClick(this.workerInfoView, this.mCallback8);
            me.obteno.io.architecture.kotlin.TodoDetailBindingAdapter.setOnceClick(this.workerGroupView, this.mCallback3);
        }
    }

  @Override
  public final void onClick(int sourceId, View view) {
    // Each id matches one ClickListeners made in the constructor; an unknown id does nothing.
    switch(sourceId) {
      case 1: {
            ViewModels.AnswerViewModel viewModel = this.handler;
            // With no handler set, a click sends no event.
            if (viewModel != null) {
                viewModel.sendEvent("OPEN_TODO_SCHEDULE_INFO_DIALOG");
            }
        break;
      }
      case 2: {
            ViewModels.AnswerViewModel viewModel = this.handler;
            if (viewModel != null) {
                viewModel.sendEvent("OPEN_TODO_TARGET_TYPE_DIALOG");
            }
        break;
      }
      case 3: {
            ViewModels.AnswerViewModel viewModel = this.handler;
            if (viewModel != null) {
                viewModel.sendEvent("OPEN_TODO_WORKER_INFO_DIALOG");
            }
        break;
      }
      case 4: {
            ViewModels.AnswerViewModel viewModel = this.handler;
            if (viewModel != null) {
                viewModel.sendEvent("OPEN_TODO_WORKER_GROUP_POSITION_DIALOG");
            }
        break;
      }
      case 5: {
            ViewModels.AnswerViewModel viewModel = this.handler;
            if (viewModel != null) {
                viewModel.sendEvent("OPEN_TODO_PROCESS_INFO_DIALOG");
            }
        break;
      }
      case 6: {
            ViewModels.AnswerViewModel viewModel = this.handler;
            if (viewModel != null) {
                viewModel.sendEvent("OPEN_TODO_FEEDBACK_INFO_DIALOG");
            }
        break;
      }
      case 7: {
            ViewModels.AnswerViewModel viewModel = this.handler;
            if (viewModel != null) {
                viewModel.sendEvent("OPEN_TODO_ALARM_INFO_DIALOG");
            }
        break;
      }
      default:
        break;
    }
  }
}
