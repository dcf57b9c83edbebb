package app.binding;

import callback.ClickListeners;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import app.callbacks.ResultListener;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.shared.user.User;

public class TodoHistoryDetailBinding extends TodoHistoryBinding3 implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Three layout ids with no binding expression map to slots 29, 30 and 31, the last of the 32
     * slots passed to mapBindings.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sc_progress_image, 29);
        sViewsWithIds.put(R.id.summary_text, 30);
        sViewsWithIds.put(R.id.tv_progress_time, 31);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.view.View.OnClickListener firstClickListener;
    public final android.view.View.OnClickListener secondClickListener;
    public long mDirtyFlags = -1L;

    public TodoHistoryDetailBinding(DataBindingComponent bindingComponent, View root) {
        // 32 slots, 0 through 31. Slot 0 is the root layout, and the other slots are passed to the
        // superclass constructor in its parameter order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }

    public TodoHistoryDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (me.obteno.io.custom.view.IOTextView) bindings[16]
                , (me.obteno.io.custom.view.IOTextView) bindings[20]
                , (android.view.View) bindings[18]
                , (me.obteno.io.custom.view.IOTextView) bindings[17]
                , (me.obteno.io.custom.view.IOTextView) bindings[19]
                , (me.obteno.io.custom.view.IOTextView) bindings[21]
                , (me.obteno.io.custom.view.IOTextView) bindings[10]
                , (me.obteno.io.custom.view.IOTextView) bindings[14]
                , (android.view.View) bindings[12]
                , (me.obteno.io.custom.view.IOTextView) bindings[11]
                , (me.obteno.io.custom.view.IOTextView) bindings[13]
                , (me.obteno.io.custom.view.IOTextView) bindings[15]
                , (android.view.View) bindings[2]
                , (me.obteno.io.custom.view.IOTextView) bindings[3]
                , (android.widget.ImageView) bindings[29]
                , (me.obteno.io.custom.view.IOTextView) bindings[8]
                , (me.obteno.io.architecture.common.view.image.IOHorizontalImageView) bindings[28]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (me.obteno.io.custom.view.IOTextView) bindings[7]
                , (android.widget.TextView) bindings[25]
                , (me.obteno.io.scheduleV2.view.IProfileView) bindings[6]
                , (me.obteno.io.scheduleV2.view.IProfileView) bindings[24]
                , (me.obteno.io.custom.view.IOTextView) bindings[27]
                , (me.obteno.io.custom.view.IOTextView) bindings[31]
                , (me.obteno.io.custom.view.IOTextView) bindings[30]
                , (me.obteno.io.custom.view.IOTextView) bindings[23]
                , (android.view.View) bindings[1]
                , (me.obteno.io.custom.view.IOTextView) bindings[4]
        );
        // Only views with binding expressions have their tags cleared. The three views in slots 29
        // to 31 keep theirs.
        this.nameText.setTag(null);
        this.roleText.setTag(null);
        this.divider.setTag(null);
        this.dateText.setTag(null);
        this.timeText.setTag(null);
        this.memoText.setTag(null);
        this.statusText.setTag(null);
        this.countText.setTag(null);
        this.separatorView.setTag(null);
        this.tagText.setTag(null);
        this.typeText.setTag(null);
        this.stateText.setTag(null);
        this.bottomDivider.setTag(null);
        this.linkText.setTag(null);
        this.dueText.setTag(null);
        this.attachmentImages.setTag(null);
        this.firstCardLayout.setTag(null);
        this.secondCardLayout.setTag(null);
        this.thirdCardLayout.setTag(null);
        // The root layout is a field of this class rather than of the superclass, so it is
        // assigned here from slot 0.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.fourthCardLayout.setTag(null);
        this.extraText.setTag(null);
        this.legacyText.setTag(null);
        this.ownerProfile.setTag(null);
        this.assigneeProfile.setTag(null);
        this.startText.setTag(null);
        this.priorityText.setTag(null);
        this.footerDivider.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // Source id 2 is the label text's listener and source id 1 the owner profile's. onClick
        // maps them to getHistory() and getUserInfo().
        firstClickListener = new ClickListeners(this, 2);
        secondClickListener = new ClickListeners(this, 1);
        // Sets bit 4, so the first pass binds the history views and attaches both click handlers.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taken and reset under the lock, so a setter that runs during this pass sets its bit
        // again for the following pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // field declarations
        me.obteno.io.architecture.todo.leader.dialog.TodoHistoryDialogFragment.HistoryAdapter.HistoryItem history = this.historyItem;

        // variable declarations
        long historyDirtyFlags = dirtyFlags & ((long) 6 );
        // These keep their initial values on paths that do not assign them. hasTargetCount stays
        // false unless the count is positive, and showBottomLine and stateText are not assigned in
        // the outer else branch.
        boolean hasTargetCount = false;
        boolean showBottomLine = false;
        String stateText = null;
        boolean hasReReqImages;
        CharSequence footerText;
        Drawable labelDrawable;
        String startText;
        Drawable icon;
        User userInfo;
        CharSequence priorityText;
        String extraText;
        String nameText;
        String roleText;
        String linkText;
        User targetUser;
        boolean hasDateChange;
        CharSequence labelText;
        boolean targetUserNull;
        boolean taskReReq;
        String dueText;
        String statusText;
        String memoText;
        boolean showTopLine;
        String typeText;
        String countText;
        boolean thirdCardVisible;
        String tagText;
        String timeText;
        String dateText;
        List reReqImageUrls;

        if (historyDirtyFlags != 0) {
            Integer targetCount;
            // With no history, every value takes a false or null default, so each view gets an
            // empty value instead of keeping what an earlier item showed.
            if (history != null) {
                // data binding
                hasReReqImages = history.hasReReqImages();
                taskReReq = history.isTaskReRequest();
                showBottomLine = history.getShowBottomLine();
                startText = history.getBeforeDateRangeText();
                showTopLine = history.getShowTopLine();
                typeText = history.getAfterRepeatEndText();
                dueText = history.getAfterDateRangeText();
                icon = history.getIcon();
                userInfo = history.getUserInfo();
                targetCount = history.getTargetCount();
                statusText = history.getBeforeRepeatText();
                memoText = history.getReReqText();
                priorityText = history.getTargetName();
                countText = history.getBeforeRepeatIntervalText();
                extraText = history.getBeforeScheduleText();
                nameText = history.getUserName();
                timeText = history.getAfterRepeatIntervalText();
                roleText = history.getGroupName();
                // The third card's visibility comes from getHasDateChangeFlag, while the first
                // card's comes from hasDateChange below. These are two separate getters.
                thirdCardVisible = history.getHasDateChangeFlag();
                tagText = history.getBeforeRepeatEndText();
                linkText = history.getAfterRepeatText();
                dateText = history.getRegDate();
                targetUser = history.getTargetUser();
                hasDateChange = history.hasDateChange();
                reReqImageUrls = history.getReReqImageUrls();
                labelText = history.getLabel();
                stateText = history.getAfterScheduleText();
                footerText = history.getTitle();
            } else {
                hasReReqImages = false;
                taskReReq = false;
                showBottomLine = false;
                showTopLine = false;
                thirdCardVisible = false;
                hasDateChange = false;
                footerText = null;
                startText = null;
                typeText = null;
                dueText = null;
                icon = null;
                userInfo = null;
                targetCount = null;
                statusText = null;
                memoText = null;
                priorityText = null;
                countText = null;
                extraText = null;
                nameText = null;
                timeText = null;
                roleText = null;
                tagText = null;
                linkText = null;
                dateText = null;
                targetUser = null;
                reReqImageUrls = null;
                labelText = null;
                stateText = null;
            }
            // safeUnbox turns a null count into 0. For example, a count of 3 makes hasTargetCount
            // true and loads the star drawable, while a null or 0 count leaves it false and the
            // drawable null.
            int targetCountValue = ViewDataBinding.safeUnbox(targetCount);
            targetUserNull = targetUser == null;
            if (targetCountValue > 0) {
                hasTargetCount = true;
            }
            // Records the target-count result as bit 16 (positive count) or bit 8 (zero or none).
            // historyDirtyFlags is nonzero inside this branch, so one of the two bits is always
            // added.
            dirtyFlags = historyDirtyFlags != 0 ? dirtyFlags | (hasTargetCount ? 16L : 8L) : dirtyFlags;
            // star icon only when there is a target count
            labelDrawable = hasTargetCount ? AppCompatResources.getDrawable(this.legacyText.getContext(), R.drawable.ic_empty_star_24dp_1) : null;
        } else {
            // When neither bit 2 nor bit 4 is set, all values fall back to defaults. The view
            // updates below use the same mask and are skipped too, so the views keep what they
            // already show.
            hasReReqImages = false;
            showTopLine = false;
            targetUserNull = false;
            thirdCardVisible = false;
            taskReReq = false;
            hasDateChange = false;
            reReqImageUrls = null;
            countText = null;
            typeText = null;
            timeText = null;
            dateText = null;
            memoText = null;
            statusText = null;
            linkText = null;
            dueText = null;
            nameText = null;
            roleText = null;
            tagText = null;
            icon = null;
            extraText = null;
            labelDrawable = null;
            labelText = null;
            userInfo = null;
            targetUser = null;
            startText = null;
            priorityText = null;
            footerText = null;
        }
        // Same mask as historyDirtyFlags, so a setViewModel call on its own (bit 1) skips every
        // view update.
        if ((dirtyFlags & ((long) 6 )) != 0) {
            // text and visibility
            TextViewBindingAdapter.setText(this.nameText, nameText);
            TextViewBindingAdapter.setText(this.roleText, roleText);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.roleText, roleText);
            // The divider view and, further down, the separator view get no text. Their visibility
            // follows timeText and typeText.
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.divider, timeText);
            TextViewBindingAdapter.setText(this.dateText, dateText);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.dateText, dateText);
            TextViewBindingAdapter.setText(this.timeText, timeText);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.timeText, timeText);
            TextViewBindingAdapter.setText(this.memoText, memoText);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.memoText, memoText);
            TextViewBindingAdapter.setText(this.statusText, statusText);
            TextViewBindingAdapter.setText(this.countText, countText);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.countText, countText);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.separatorView, typeText);
            TextViewBindingAdapter.setText(this.tagText, tagText);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.tagText, tagText);
            TextViewBindingAdapter.setText(this.typeText, typeText);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.typeText, typeText);
            TextViewBindingAdapter.setText(this.stateText, stateText);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.stateText, stateText);
            ViewBindingAdaptersKt.setVisibleOrGone(this.bottomDivider, showBottomLine);
            TextViewBindingAdapter.setText(this.linkText, linkText);
            TextViewBindingAdapter.setText(this.dueText, dueText);
            // Image visibility and the image list come from two separate getters, hasReReqImages
            // and getReReqImageUrls.
            ViewBindingAdaptersKt.setVisibleOrGone(this.attachmentImages, hasReReqImages);
            ViewBindingAdaptersKt.setHorizontalImages(this.attachmentImages, reReqImageUrls);
            ViewBindingAdaptersKt.setVisibleOrGone(this.firstCardLayout, hasDateChange);
            ViewBindingAdaptersKt.setVisibleOrGone(this.secondCardLayout, taskReReq);
            ViewBindingAdaptersKt.setVisibleOrGone(this.thirdCardLayout, thirdCardVisible);
            ViewBindingAdapter.setBackground(this.fourthCardLayout, icon);
            TextViewBindingAdapter.setText(this.extraText, extraText);
            // With no target count the drawable is null, which clears any start drawable left by
            // an earlier item.
            TextViewBindingAdapter.setDrawableStart(this.legacyText, labelDrawable);
            TextViewBindingAdapter.setText(this.legacyText, labelText);
            ViewBindingAdaptersKt.setProfileFromUser(this.ownerProfile, userInfo);
            // The assignee profile's visibility is driven by whether the target user is null, and
            // the same user then fills the profile.
            ViewBindingAdaptersKt.setVisibilityInverted(this.assigneeProfile, targetUserNull);
            ViewBindingAdaptersKt.setProfileFromUser(this.assigneeProfile, targetUser);
            TextViewBindingAdapter.setText(this.startText, startText);
            TextViewBindingAdapter.setText(this.priorityText, priorityText);
            ViewBindingAdaptersKt.setVisibleOrGone(this.footerDivider, showTopLine);
            TextViewBindingAdapter.setText(this.footerText, footerText);
        }
        // Attached only on a full invalidation. Both listeners dispatch through onClick, which
        // reads the current fields, so they need no reattaching when the history or the view model
        // changes.
        if ((dirtyFlags & ((long) 4 )) != 0) {
            // handlers
            ViewBindingAdaptersKt.setDebouncedClickListener(this.legacyText, this.firstClickListener);
            ViewBindingAdaptersKt.setDebouncedClickListener(this.ownerProfile, this.secondClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with bit 4 alone, which both masks in executeBindings
            // include.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 27: {
                setViewModel((ResultListener) variable);
                return true;
            }
            case 54: {
                setHistory((me.obteno.io.architecture.todo.leader.dialog.TodoHistoryDialogFragment.HistoryAdapter.HistoryItem) variable);
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(ResultListener viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 is outside both masks in executeBindings, so the new view model is used only
            // by onClick.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setHistory(me.obteno.io.architecture.todo.leader.dialog.TodoHistoryDialogFragment.HistoryAdapter.HistoryItem history) {
        this.historyItem = history;
        synchronized (this) {
            // Bit 2 falls under mask 6, so the next pass rereads every getter on the new item.
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        ResultListener viewModel = this.viewModel;
        me.obteno.io.architecture.todo.leader.dialog.TodoHistoryDialogFragment.HistoryAdapter.HistoryItem history = this.historyItem;
        // history != null
        boolean historyJavaLangObjectNull = false;

        // A tap does nothing unless both the view model and the history are set. Source 2 (label
        // text) sends the item's getHistory() value, and source 1 (owner profile) sends its
        // getUserInfo() value.
        switch (sourceId) {
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                historyJavaLangObjectNull = (history) != (null);
                if (viewModelJavaLangObjectNull&&historyJavaLangObjectNull) {
                    viewModel.onResult(history.getHistory());
                }
                break;
            }
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                historyJavaLangObjectNull = (history) != (null);
                if (viewModelJavaLangObjectNull&&historyJavaLangObjectNull) {
                    viewModel.onResult(history.getUserInfo());
                }
                break;
            }
        }
    }
}
