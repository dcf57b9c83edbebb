package app.binding;

import callback.ClickListeners;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.todo.leader.util.TodoTemplateViewModel;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;
import me.obteno.io.data.G;
import me.obteno.io.scheduleV2.view.IProfileView;
import me.obteno.io.shared.todo.RepeatType;
import me.obteno.io.shared.todo.Todo;
import me.obteno.io.shared.user.User;

public class TodoDetailBinding6 extends ScheduleProfileBinding implements ClickListeners.ClickHandler {

    /**
     * The layout has no included layouts, so mapBindings receives null for them.
     */
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds;

    static {
        // Maps each layout id to its slot, 51 to 68, in the bindings array, so mapBindings can
        // place the views it finds by id rather than by binding tag.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.text51, 51);
        viewsWithIds.put(R.id.image52, 52);
        viewsWithIds.put(R.id.text53, 53);
        viewsWithIds.put(R.id.image54, 54);
        viewsWithIds.put(R.id.image55, 55);
        viewsWithIds.put(R.id.text56, 56);
        viewsWithIds.put(R.id.text57, 57);
        viewsWithIds.put(R.id.layout58, 58);
        viewsWithIds.put(R.id.text59, 59);
        viewsWithIds.put(R.id.text60, 60);
        viewsWithIds.put(R.id.barrier61, 61);
        viewsWithIds.put(R.id.image62, 62);
        viewsWithIds.put(R.id.layout63, 63);
        viewsWithIds.put(R.id.image64, 64);
        viewsWithIds.put(R.id.layout65, 65);
        viewsWithIds.put(R.id.image66, 66);
        viewsWithIds.put(R.id.recycler67, 67);
        viewsWithIds.put(R.id.layout68, 68);
    }

    /**
     * The outer LinearLayout from slot 0 of the bindings array; it is the one view this class
     * stores in its own field rather than passing to the superclass.
     */
    public final LinearLayout rootLayout;
    // bit 0x1: event handler, 0x2: leader util, 0x4: full rebind
    public long dirtyFlags;
    /**
     * One listener per clickable row; each gets a source id in the constructor, and all eight are
     * attached only on a full rebind.
     */
    public final View.OnClickListener processInfoListener;
    public final View.OnClickListener workerGroupPositionListener;
    public final View.OnClickListener workerInfoListener;
    public final View.OnClickListener alarmInfoListener;
    public final View.OnClickListener targetTypeListener;
    public final View.OnClickListener scheduleInfoListener;
    public final View.OnClickListener stopRepeatListener;
    public final View.OnClickListener feedbackInfoListener;

    /**
     * Inflation entry point: mapBindings walks the root and fills a 69-slot array with the views,
     * placing slots 51 to 68 through viewsWithIds.
     */
    public TodoDetailBinding6(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 69, includes, viewsWithIds));
    }

    /**
     * Unpacks the view array: each slot is cast to its view type and passed in the superclass
     * constructor's parameter order, so a change to the layout must keep slot numbers and this
     * argument order in step. The 0 passed as localFieldCount means no observable fields are
     * tracked.
     */
    public TodoDetailBinding6(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        super(
                bindingComponent,
                root,
                0,
                (IOTextView) bindings[50],
                (Barrier) bindings[61],
                (IOTextView) bindings[45],
                (TextView) bindings[38],
                (ImageView) bindings[49],
                (ImageView) bindings[66],
                (ImageView) bindings[37],
                (ImageView) bindings[52],
                (ImageView) bindings[54],
                (ImageView) bindings[39],
                (ImageView) bindings[64],
                (ImageView) bindings[3],
                (ImageView) bindings[55],
                (ImageView) bindings[22],
                (ImageView) bindings[29],
                (ImageView) bindings[31],
                (IProfileView) bindings[28],
                (ImageView) bindings[25],
                (ImageView) bindings[15],
                (ImageView) bindings[62],
                (ConstraintLayout) bindings[68],
                (ConstraintLayout) bindings[65],
                (LinearLayout) bindings[46],
                (ConstraintLayout) bindings[58],
                (ConstraintLayout) bindings[1],
                (ConstraintLayout) bindings[63],
                (ConstraintLayout) bindings[8],
                (ConstraintLayout) bindings[20],
                (ConstraintLayout) bindings[24],
                (ConstraintLayout) bindings[34],
                (IOTextView) bindings[18],
                (IOTextView) bindings[2],
                (IOTextView) bindings[9],
                (TextView) bindings[40],
                (IOTextView) bindings[43],
                (IRecyclerView) bindings[67],
                (IOTextView) bindings[7],
                (IOTextView) bindings[14],
                (IOTextView) bindings[57],
                (View) bindings[5],
                (View) bindings[11],
                (IOTextView) bindings[13],
                (IOTextView) bindings[56],
                (IOTextView) bindings[4],
                (IOTextView) bindings[10],
                (IOTextView) bindings[6],
                (IOTextView) bindings[12],
                (IOTextView) bindings[23],
                (IOTextView) bindings[19],
                (IOTextView) bindings[26],
                (TextView) bindings[30],
                (TextView) bindings[32],
                (ImageView) bindings[33],
                (ConstraintLayout) bindings[27],
                (IOTextView) bindings[48],
                (IOTextView) bindings[44],
                (IOTextView) bindings[59],
                (IOTextView) bindings[51],
                (IOTextView) bindings[42],
                (IOTextView) bindings[53],
                (IOTextView) bindings[21],
                (IOTextView) bindings[60],
                (IOTextView) bindings[35],
                (IOTextView) bindings[47],
                (IOTextView) bindings[17],
                (IOTextView) bindings[16],
                (IOTextView) bindings[36],
                (ImageView) bindings[41]);
        // -1 marks every bit dirty while construction runs; invalidateAll at the end narrows it to
        // the full-rebind bit.
        dirtyFlags = -1L;
        // Clears the binding tags that mapBindings read to locate each view, so they do not stay
        // on the views after setup.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.countLabel.setTag(null);
        this.avatarImage.setTag(null);
        this.iconRight.setTag(null);
        this.iconStar.setTag(null);
        this.iconTwo.setTag(null);
        this.iconFour.setTag(null);
        this.iconFive.setTag(null);
        this.iconSix.setTag(null);
        this.profileView.setTag(null);
        this.iconSeven.setTag(null);
        this.iconEight.setTag(null);
        this.listLayout.setTag(null);
        this.panelOne.setTag(null);
        this.panelThree.setTag(null);
        this.panelFour.setTag(null);
        this.panelFive.setTag(null);
        this.panelSix.setTag(null);
        // The root LinearLayout sits at slot 0 and is the only view assigned here instead of in
        // the superclass.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelOne.setTag(null);
        this.labelTwo.setTag(null);
        this.labelThree.setTag(null);
        this.valueLabel.setTag(null);
        this.labelFour.setTag(null);
        this.textOne.setTag(null);
        this.textTwo.setTag(null);
        this.dividerTop.setTag(null);
        this.dividerBottom.setTag(null);
        this.textFour.setTag(null);
        this.textSix.setTag(null);
        this.textSeven.setTag(null);
        this.textEight.setTag(null);
        this.textNine.setTag(null);
        this.textTen.setTag(null);
        this.textEleven.setTag(null);
        this.textTwelve.setTag(null);
        this.titleLabel.setTag(null);
        this.subtitleLabel.setTag(null);
        this.arrowImage.setTag(null);
        this.detailLayout.setTag(null);
        this.textThirteen.setTag(null);
        this.textFourteen.setTag(null);
        this.textSeventeen.setTag(null);
        this.textNineteen.setTag(null);
        this.textTwentyOne.setTag(null);
        this.textTwentyTwo.setTag(null);
        this.textTwentyThree.setTag(null);
        this.textTwentyFour.setTag(null);
        this.textTwentyFive.setTag(null);
        this.checkImage.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // listeners
        processInfoListener = new ClickListeners(this, 6);
        workerGroupPositionListener = new ClickListeners(this, 5);
        workerInfoListener = new ClickListeners(this, 4);
        alarmInfoListener = new ClickListeners(this, 8);
        targetTypeListener = new ClickListeners(this, 3);
        scheduleInfoListener = new ClickListeners(this, 2);
        stopRepeatListener = new ClickListeners(this, 1);
        feedbackInfoListener = new ClickListeners(this, 7);
        // Sets the full-rebind bit and schedules the first executeBindings, which is also the pass
        // that attaches the click listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 27:
                setEventHandler((ResultListener) variable);
                return true;
            case 54:
                setLeaderUtil((TodoTemplateViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    public void setEventHandler(ResultListener eventHandler) {
        this.eventHandler = eventHandler;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setLeaderUtil(TodoTemplateViewModel leaderUtil) {
        this.leaderUtil = leaderUtil;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // Reading the field into a local once keeps the null check and the call on the
                // same handler even if the field is replaced in between.
                ResultListener eventHandler = this.eventHandler;
                if (eventHandler != null) {
                    eventHandler.onResult("STOP_TODO_REPEAT");
                }
                break;
            }
            case 2: {
                ResultListener eventHandler = this.eventHandler;
                if (eventHandler != null) {
                    eventHandler.onResult("OPEN_TODO_SCHEDULE_INFO_DIALOG");
                }
                break;
            }
            case 3: {
                ResultListener eventHandler = this.eventHandler;
                if (eventHandler != null) {
                    eventHandler.onResult("OPEN_TODO_TARGET_TYPE_DIALOG");
                }
                break;
            }
            case 4: {
                ResultListener eventHandler = this.eventHandler;
                if (eventHandler != null) {
                    eventHandler.onResult("OPEN_TODO_WORKER_INFO_DIALOG");
                }
                break;
            }
            case 5: {
                ResultListener eventHandler = this.eventHandler;
                if (eventHandler != null) {
                    eventHandler.onResult("OPEN_TODO_WORKER_GROUP_POSITION_DIALOG");
                }
                break;
            }
            case 6: {
                ResultListener eventHandler = this.eventHandler;
                if (eventHandler != null) {
                    eventHandler.onResult("OPEN_TODO_PROCESS_INFO_DIALOG");
                }
                break;
            }
            case 7: {
                ResultListener eventHandler = this.eventHandler;
                if (eventHandler != null) {
                    eventHandler.onResult("OPEN_TODO_FEEDBACK_INFO_DIALOG");
                }
                break;
            }
            case 8: {
                ResultListener eventHandler = this.eventHandler;
                if (eventHandler != null) {
                    eventHandler.onResult("OPEN_TODO_ALARM_INFO_DIALOG");
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        // Taking and clearing the flags under the lock means a setter that runs during this pass
        // marks a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once into a final local so every getter call in this pass uses the same view model.
        final TodoTemplateViewModel leaderUtil = this.leaderUtil;
        // Nonzero when the view model changed (0x2) or a full rebind was requested (0x4); only
        // then are values computed and views updated.
        long leaderUtilDirty = dirtyFlags & 0x6L;
        // Stays null unless the view-model branch runs, which keeps the ALL_WORKPLACE test below
        // false.
        String targetName = null;
        // Every display value is declared up front so both branches below assign it before any
        // view is touched.
        CharSequence positionLabel;
        boolean positionTargeted;
        CharSequence writerGroupLabel;
        boolean writable;
        String writerType;
        boolean showWriterType;
        String userLabel;
        boolean expired;
        String nextTaskDateText;
        boolean targetSelectable;
        String repeatIntervalText;
        CharSequence targetLabel;
        CharSequence workEndPushLabel;
        boolean repeating;
        String targetTypeText;
        boolean userTargetType;
        String workplaceLabel;
        boolean userMissing;
        boolean notRepeatNone;
        CharSequence confirmerLabel;
        boolean editable;
        boolean isAllUser;
        Drawable iconDrawable;
        boolean hasConfirmers;
        CharSequence writerPositionLabel;
        CharSequence multiWriteText;
        boolean actionIconMissing;
        Drawable actionIcon;
        Drawable scheduleIcon;
        CharSequence confirmLabel;
        CharSequence scheduleLabel;
        User targetUser;
        Drawable startIcon;
        Drawable targetIcon2;
        String dateRangeText;
        String templateKey;
        String repeatEndText;
        String targetUserText;
        String targetLabelText;
        boolean groupPositionSet;
        if (leaderUtilDirty != 0) {
            G.TODO.REPEAT_TYPE none = G.TODO.REPEAT_TYPE.NONE;
            String noneName = none.name();
            G.TODO.TARGET_TYPE targetType;
            Todo todo;
            // Each getter is called exactly once per pass; with a null view model every value
            // falls back to null or false.
            if (leaderUtil != null) {
                multiWriteText = leaderUtil.buildMultiWriteText();
                scheduleIcon = leaderUtil.getScheduleIcon();
                targetIcon2 = leaderUtil.getTargetIcon2();
                writerGroupLabel = leaderUtil.getWriterGroupLabel();
                positionTargeted = leaderUtil.isPositionTargeted();
                writerPositionLabel = leaderUtil.getWriterPositionLabel();
                targetUser = leaderUtil.getTargetUser();
                confirmerLabel = leaderUtil.getConfirmerLabel();
                writable = leaderUtil.isWritable();
                targetTypeText = leaderUtil.getTargetTypeText();
                positionLabel = leaderUtil.getPositionLabel();
                writerType = leaderUtil.getWriterType();
                confirmLabel = leaderUtil.getConfirmLabel();
                showWriterType = leaderUtil.shouldShowWriterType();
                targetType = leaderUtil.getTargetType();
                scheduleLabel = leaderUtil.getScheduleLabel();
                hasConfirmers = leaderUtil.hasConfirmers();
                todo = leaderUtil.getTodo();
                actionIcon = leaderUtil.getActionIcon();
                userLabel = leaderUtil.getUserLabel();
                expired = leaderUtil.isExpired();
                nextTaskDateText = leaderUtil.getNextTaskDateText();
                targetSelectable = leaderUtil.isTargetSelectable();
                workplaceLabel = leaderUtil.getWorkplaceLabel();
                iconDrawable = leaderUtil.getIconDrawable();
                repeatIntervalText = leaderUtil.getRepeatIntervalText();
                editable = leaderUtil.isEditable();
                targetUserText = leaderUtil.getTargetUserText();
                templateKey = leaderUtil.getTemplateKey();
                repeatEndText = leaderUtil.getRepeatEndText();
                targetLabel = leaderUtil.getTargetLabel();
                dateRangeText = leaderUtil.getDateRangeText();
                targetLabelText = leaderUtil.getTargetLabelText();
                startIcon = leaderUtil.getStartIcon();
                workEndPushLabel = leaderUtil.getWorkEndPushLabel();
                groupPositionSet = leaderUtil.isGroupPositionSet();
            } else {
                multiWriteText = null;
                todo = null;
                actionIcon = null;
                scheduleIcon = null;
                targetIcon2 = null;
                writerGroupLabel = null;
                writerPositionLabel = null;
                targetUser = null;
                confirmerLabel = null;
                targetTypeText = null;
                positionLabel = null;
                writerType = null;
                confirmLabel = null;
                targetType = null;
                scheduleLabel = null;
                userLabel = null;
                nextTaskDateText = null;
                workplaceLabel = null;
                iconDrawable = null;
                repeatIntervalText = null;
                targetUserText = null;
                templateKey = null;
                repeatEndText = null;
                targetLabel = null;
                dateRangeText = null;
                targetLabelText = null;
                startIcon = null;
                workEndPushLabel = null;
                positionTargeted = false;
                writable = false;
                showWriterType = false;
                hasConfirmers = false;
                expired = false;
                targetSelectable = false;
                editable = false;
                groupPositionSet = false;
            }

            // These feed setVisibilityInverted for the profile view and the fifth icon, so a null
            // user or a null action icon passes true to it.
            userMissing = targetUser == null;
            actionIconMissing = actionIcon == null;

            // A null target type gives a null name and counts as not a user type.
            String targetTypeName;
            if (targetType != null) {
                targetTypeName = targetType.name();
                userTargetType = targetType.isUserType();
            } else {
                targetTypeName = null;
                userTargetType = false;
            }

            // Bits 0x10 and 0x8 are set only on this local copy and record whether the target type
            // is a user type; 0x10 later allows the schedule check.
            if (leaderUtilDirty != 0) {
                if (userTargetType) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

            RepeatType repeatType;
            if (todo != null) {
                repeatType = todo.repeatType;
            } else {
                repeatType = null;
            }

            // isAllUser holds when targetTypeName is the same String as ALL_USER's name; bit 0x40
            // marks that case and 0x20 every other case, and only 0x20 lets the ALL_WORKPLACE test
            // below run.
            isAllUser = targetTypeName == G.TODO.TARGET_TYPE.ALL_USER.name();
            if ((dirtyFlags & 0x6L) != 0) {
                if (isAllUser) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }

            // With no repeat type the name stays null, which differs from NONE's name, so both
            // repeating and notRepeatNone come out true; a repeat type whose name is the same
            // String as NONE's makes both false.
            String repeatTypeName = null;
            if (repeatType != null) {
                repeatTypeName = repeatType.name();
            }
            repeating = repeatTypeName != noneName;
            // Repeats the same test as repeating, calling name() again; the two values drive
            // panelOne and panelThree.
            notRepeatNone = repeatTypeName != none.name();
            // Copied outside the branch so the ALL_WORKPLACE test below can read it.
            targetName = targetTypeName;
        } else {
            // Neither 0x2 nor 0x4 is set, so only the event handler changed; every value is null
            // or false and the view updates below are skipped.
            actionIcon = null;
            confirmLabel = null;
            scheduleIcon = null;
            iconDrawable = null;
            targetIcon2 = null;
            writerGroupLabel = null;
            startIcon = null;
            targetUser = null;
            repeatIntervalText = null;
            workEndPushLabel = null;
            writerType = null;
            confirmerLabel = null;
            positionLabel = null;
            targetTypeText = null;
            scheduleLabel = null;
            userLabel = null;
            workplaceLabel = null;
            multiWriteText = null;
            writerPositionLabel = null;
            templateKey = null;
            nextTaskDateText = null;
            dateRangeText = null;
            targetUserText = null;
            repeatEndText = null;
            targetLabel = null;
            targetLabelText = null;
            positionTargeted = false;
            userMissing = false;
            actionIconMissing = false;
            editable = false;
            isAllUser = false;
            userTargetType = false;
            repeating = false;
            notRepeatNone = false;
            hasConfirmers = false;
            writable = false;
            showWriterType = false;
            expired = false;
            targetSelectable = false;
            groupPositionSet = false;
        }
        // Needs bit 0x20, so it is true only when the target is not ALL_USER and its name is
        // ALL_WORKPLACE's; for example an ALL_WORKPLACE target gives isAllUser false, sets 0x20,
        // and makes this true.
        boolean isAllWorkplace;
        if ((dirtyFlags & 0x20L) != 0
                && targetName == G.TODO.TARGET_TYPE.ALL_WORKPLACE.name()) {
            isAllWorkplace = true;
        } else {
            isAllWorkplace = false;
        }
        // Only a user-type target (bit 0x10) with a non-null view model asks isScheduleEnabled;
        // otherwise the value is false.
        boolean scheduleInfoVisible = (dirtyFlags & 0x10L) != 0 && leaderUtil != null
                ? leaderUtil.isScheduleEnabled()
                : false;
        // Same mask as leaderUtilDirty, taken again from the flags that may now also carry the
        // derived bits 0x8 to 0x40.
        long bindingDirty = dirtyFlags & 0x6L;
        boolean allTargetHidden;
        // Forces the schedule flag false for targets that are not a user type, and sets
        // allTargetHidden when the target is ALL_USER or, through isAllWorkplace, ALL_WORKPLACE.
        if (bindingDirty != 0) {
            if (!userTargetType) {
                scheduleInfoVisible = false;
            }
            allTargetHidden = isAllUser ? true : isAllWorkplace;
        } else {
            // Without 0x6 no views are updated, so these values go unused.
            allTargetHidden = false;
            scheduleInfoVisible = false;
        }
        // All text, drawable and visibility updates run together whenever the view model changed
        // or a full rebind was requested; several views take one value for their content and the
        // same or another value for their visibility.
        if (bindingDirty != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, workEndPushLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(subtitleText, confirmLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(countLabel, writerGroupLabel);
            ViewBindingAdaptersKt.setVisibleOrGone(countLabel, editable);
            ViewBindingAdaptersKt.setDrawable(avatarImage, iconDrawable);
            ViewBindingAdaptersKt.setVisibleOrGone(iconRight, editable);
            ViewBindingAdaptersKt.setVisibleOrGone(iconStar, editable);
            // iconTwo's visibility follows repeatIntervalText while its drawable comes from
            // startIcon.
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(iconTwo, repeatIntervalText);
            ViewBindingAdaptersKt.setDrawable(iconTwo, startIcon);
            ViewBindingAdaptersKt.setDrawable(iconFour, scheduleIcon);
            ViewBindingAdaptersKt.setVisibilityInverted(iconFive, actionIconMissing);
            ViewBindingAdaptersKt.setDrawable(iconFive, actionIcon);
            ViewBindingAdaptersKt.setVisibleOrGone(iconSix, positionTargeted);
            ViewBindingAdaptersKt.setVisibilityInverted(profileView, userMissing);
            ViewBindingAdaptersKt.setUser(profileView, targetUser);
            ViewBindingAdaptersKt.setDrawable(iconSeven, targetIcon2);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(iconEight, dateRangeText);
            ViewBindingAdaptersKt.setVisibleOrGone(listLayout, hasConfirmers);
            // panelOne receives notRepeatNone through setVisibilityInverted while panelThree
            // receives the same value, as repeating, through setVisibleOrGone.
            ViewBindingAdaptersKt.setVisibilityInverted(panelOne, notRepeatNone);
            ViewBindingAdaptersKt.setVisibleOrGone(panelThree, repeating);
            ViewBindingAdaptersKt.setVisibleOrGone(panelFour, scheduleInfoVisible);
            ViewBindingAdaptersKt.setVisibleOrGone(panelFive, writable);
            ViewBindingAdaptersKt.setVisibleOrGone(panelSix, showWriterType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(labelOne, nextTaskDateText);
            // labelTwo and labelThree both show the template key.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(labelTwo, templateKey);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(labelThree, templateKey);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(valueLabel, writerPositionLabel);
            ViewBindingAdaptersKt.setVisibleOrGone(valueLabel, editable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(labelFour, multiWriteText);
            // textOne takes repeatEndText both as its text and as the input to its
            // setVisibleIfNotEmpty call.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(textOne, repeatEndText);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(textOne, repeatEndText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(textTwo, workplaceLabel);
            // The dividers take the same strings as textEight and textNine, so each divider
            // changes together with that text.
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(dividerTop, targetUserText);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(dividerBottom, targetLabelText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(textFour, userLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(textSix, repeatIntervalText);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(textSix, repeatIntervalText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(textSeven, repeatIntervalText);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(textSeven, repeatIntervalText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(textEight, targetUserText);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(textEight, targetUserText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(textNine, targetLabelText);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(textNine, targetLabelText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(textTen, scheduleLabel);
            ViewBindingAdaptersKt.setVisibleOrGone(textEleven, expired);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(textTwelve, targetTypeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleLabel, targetLabel);
            // allTargetHidden drives both the target title and its arrow through
            // setVisibilityInverted.
            ViewBindingAdaptersKt.setVisibilityInverted(titleLabel, allTargetHidden);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(subtitleLabel, positionLabel);
            ViewBindingAdaptersKt.setVisibleOrGone(subtitleLabel, groupPositionSet);
            ViewBindingAdaptersKt.setVisibilityInverted(arrowImage, allTargetHidden);
            ViewBindingAdaptersKt.setVisibleOrGone(detailLayout, targetSelectable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(textTwentyTwo, confirmerLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(textTwentyThree, dateRangeText);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(textTwentyThree, dateRangeText);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(textTwentyFour, dateRangeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(textTwentyFive, writerType);
            ViewBindingAdaptersKt.setVisibleOrGone(checkImage, editable);
        }
        // Listeners are attached only on a full rebind (0x4), which the constructor requests
        // through invalidateAll; they read the event handler at click time, so a new handler needs
        // no reattachment.
        if ((dirtyFlags & 0x4L) != 0) {
            // Each listener goes to the view whose click it reports; for example textEleven, whose
            // visibility follows expired, sends STOP_TODO_REPEAT.
            ViewBindingAdaptersKt.setDebouncedClickListener(textEleven, stopRepeatListener);
            ViewBindingAdaptersKt.setDebouncedClickListener(detailLayout, targetTypeListener);
            ViewBindingAdaptersKt.setDebouncedClickListener(textThirteen, alarmInfoListener);
            ViewBindingAdaptersKt.setDebouncedClickListener(textFourteen, this.feedbackInfoListener);
            ViewBindingAdaptersKt.setDebouncedClickListener(textSeventeen, this.processInfoListener);
            ViewBindingAdaptersKt.setDebouncedClickListener(textNineteen, scheduleInfoListener);
            ViewBindingAdaptersKt.setDebouncedClickListener(textTwentyOne, workerInfoListener);
            ViewBindingAdaptersKt.setDebouncedClickListener(checkImage, workerGroupPositionListener);
        }
    }
}
