package app.binding;

import callback.ClickListeners;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.core.content.ContextCompat;
import app.callbacks.ResultListener;
import me.obteno.io.architecture.data.todo.TodoTemplate;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.todo.leader.TodoManagementFragment;
import me.obteno.io.architecture.todo.leader.util.TodoDisplayHelper;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.data.G;
import me.obteno.io.scheduleV2.view.IProfileView;
import me.obteno.io.shared.todo.RepeatType;
import me.obteno.io.shared.user.User;

public class TodoItemBinding3 extends TodoLeaderItemBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The two dividers have ids but no binding expressions, so mapBindings places them at
        // slots 16 and 17 by id.
        sViewsWithIds.put(R.id.todoTopDivider, 16);
        sViewsWithIds.put(R.id.todoBottomDivider, 17);
    }
    public final CardView card;
    public final ImageView checkIcon;
    public final ImageView statusIcon;
    public final View.OnClickListener dateClickListener;
    public final View.OnClickListener timeClickListener;
    public final View.OnClickListener rootClickListener;
    public long mDirtyFlags = -1L;

    public TodoItemBinding3(DataBindingComponent bindingComponent, View root) {
        // Eighteen slots, indices 0 to 17; the card at 0 is the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    public TodoItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (IOTextView) bindings[5]
            , (View) bindings[16]
            , (IOTextView) bindings[15]
            , (IProfileView) bindings[14]
            , (ImageView) bindings[2]
            , (ConstraintLayout) bindings[1]
            , (View) bindings[17]
            , (IOTextView) bindings[11]
            , (View) bindings[10]
            , (View) bindings[8]
            , (IOTextView) bindings[12]
            , (IOTextView) bindings[7]
            , (IOTextView) bindings[9]
            , (IOTextView) bindings[3]
            , (IOTextView) bindings[6]
        );
        this.subtitle.setTag(null);
        this.count.setTag(null);
        this.profileView.setTag(null);
        this.icon.setTag(null);
        this.rootContainer.setTag(null);
        this.card = (CardView) bindings[0];
        this.card.setTag(null);
        this.statusIcon = (ImageView) bindings[13];
        this.statusIcon.setTag(null);
        this.checkIcon = (ImageView) bindings[4];
        this.checkIcon.setTag(null);
        this.dueDate.setTag(null);
        this.highlight.setTag(null);
        this.status.setTag(null);
        this.statusBar.setTag(null);
        this.detail.setTag(null);
        this.extra.setTag(null);
        this.label.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // The ints are the source ids that onClick switches on: 1 for the root container, 2 for
        // the check icon and 3 for the profile view, as wired at the end of executeBindings.
        dateClickListener = new ClickListeners(this, 2);
        timeClickListener = new ClickListeners(this, 3);
        rootClickListener = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 27 takes the listener, 43 the selected flag and 54 the item; other ids return false.
        if (27 == variableId) {
            setViewModel((ResultListener) variable);
        } else if (43 == variableId) {
            setSelected((Boolean) variable);
        } else if (54 == variableId) {
            setItem((TodoManagementFragment.TodoTemplateAdapter.TodoTemplateItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(ResultListener listener) {
        this.mViewModel = listener;
        synchronized(this) {
            // Bit 1 drives no view update; onClick reads mViewModel when a tap happens.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setItem(TodoManagementFragment.TodoTemplateAdapter.TodoTemplateItem todo) {
        this.mItem = todo;
        synchronized (this) {
            // Bit 4 falls inside mask 0xC, so a new item refreshes every derived text, icon and
            // visibility as well as the alpha.
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    /**
     * Stores the value without setting a dirty bit or requesting a rebind.
     */
    public void setSelected(Boolean selected) {
        this.mSelected = selected;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg) {
        switch (sourceId) {
            case 1: {
                ResultListener viewModel = this.mViewModel;
                TodoManagementFragment.TodoTemplateAdapter.TodoTemplateItem item = this.mItem;
                if (viewModel != null && item != null) {
                    viewModel.onResult(item.getTodo());
                }
                break;
            }
            case 2: {
                ResultListener viewModel = this.mViewModel;
                TodoDisplayHelper item = this.mItem;
                if (viewModel != null && item != null) {
                    viewModel.onResult(item.buildDeleteTemplate());
                }
                break;
            }
            case 3: {
                ResultListener viewModel = this.mViewModel;
                TodoDisplayHelper item = this.mItem;
                if (viewModel != null && item != null) {
                    viewModel.onResult(item.getRegUser());
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        TodoManagementFragment.TodoTemplateAdapter.TodoTemplateItem todo = this.mItem;
        boolean isTempSave = false;
        String categoryName = null;
        String title = null;
        String repeatInterval = null;
        Drawable targetIcon = null;
        String regDate = null;
        User regUser = null;
        String summary = null;
        String timeEnd = null;
        TodoTemplate item = null;
        Drawable saveIcon = null;
        boolean isShow = false;
        boolean isProfileHide = false;
        float rootEnableAlpha = 0;
        boolean isEnableOnMobile = false;
        // Mask 0xC covers a new item (4) or a full invalidation (8). With a null item every value
        // keeps its default, so isTempSave is false, the saved icon is chosen, isProfileHide
        // becomes true and the texts are cleared.
        if ((dirtyFlags & 0xCL) != 0) {
            if (todo != null) {
                isTempSave = todo.isTempSave();
                categoryName = todo.getCategoryName();
                title = todo.getTitle();
                repeatInterval = todo.getRepeatIntervalText();
                targetIcon = todo.getTargetIcon();
                regDate = todo.getFormattedRegDate();
                regUser = todo.getRegUser();
                summary = todo.getRepeatSummaryText();
                timeEnd = todo.getEndTimeText();
                item = todo.getTodo();
            }
            if ((dirtyFlags & 0xC) != 0) {
                // A temporarily saved item sets 0x220, whose 0x20 bit enables the mobile-support
                // lookup below; otherwise 0x110 is set and the lookup is skipped.
                dirtyFlags |= isTempSave ? 0x220L: 0x110L;
            }
            if (isTempSave) {
                saveIcon = ContextCompat.getDrawable(this.icon.getContext(), R.drawable.tempSaveIcon);
            } else {
                saveIcon = ContextCompat.getDrawable(this.icon.getContext(), R.drawable.savedIcon);
            }

            // isProfileHide is true exactly when there is no registering user, including when the
            // item is null.
            isProfileHide = regUser == null;
            // A null item or null repeat type leaves repeatTypeName null, so isShow stays false
            // for the status bar.
            RepeatType repeatType = item != null ? item.repeatType : null;
            Object repeatTypeName = repeatType != null ? repeatType.name() : null;
            isShow = repeatTypeName == G.TODO.REPEAT_TYPE.NONE.name();
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Runs only when bit 0x20 was set above, that is for temporarily saved items; other
            // items keep isEnableOnMobile false.
            isEnableOnMobile = item != null ? item.isSupportMobile() : false;
        }
        // Temporarily saved templates that mobile does not support are dimmed
        if((dirtyFlags & 0xCL) != 0) {
            // The variable is reused for the dimmed state: it is true only when the item is
            // temporarily saved and not supported on mobile. Example: a temp-saved item with
            // isSupportMobile false gives true and alpha 0.4; a temp-saved, supported item gives
            // false and 1.0; a non-temp item gives false and 1.0.
            isEnableOnMobile = !isEnableOnMobile && isTempSave;
            rootEnableAlpha = isEnableOnMobile ? 0.4f : 1.0f;
            if((dirtyFlags & 0xC) != 0){
                dirtyFlags |= isEnableOnMobile ? 0x80L: 0x40L;
            }
        }
        if ((dirtyFlags & 0xCL) != 0) {
            TextViewBindingAdapter.setText(this.subtitle, categoryName);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.subtitle, categoryName);
            TextViewBindingAdapter.setText(this.count, regDate);
            ViewBindingAdaptersKt.setVisibilityInverted(this.profileView, isProfileHide);
            ViewBindingAdaptersKt.setProfileFromUser(this.profileView, regUser);
            ViewBindingAdaptersKt.setImageDrawableIfNotNull(this.icon, saveIcon);
            this.statusIcon.setImageDrawable(targetIcon);
            // The check icon and, further down, the label both follow isTempSave, as does the icon
            // drawable chosen above.
            ViewBindingAdaptersKt.setVisibleOrGone(this.checkIcon, isTempSave);
            TextViewBindingAdapter.setText(this.dueDate, timeEnd);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.dueDate, timeEnd);
            // The highlight view gets no text; its visibility is driven by timeEnd, the same value
            // shown in dueDate.
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.highlight, timeEnd);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.status, summary);
            ViewBindingAdaptersKt.setVisibleOrGone(this.statusBar, isShow);
            TextViewBindingAdapter.setText(this.detail, repeatInterval);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.detail, repeatInterval);
            TextViewBindingAdapter.setText(this.extra, summary);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.extra, summary);
            ViewBindingAdaptersKt.setVisibleOrGone(this.label, isTempSave);
            TextViewBindingAdapter.setText(this.title, title);

            // View.setAlpha exists from API level 11, so older platforms skip the dimming.
            if(ViewDataBinding.getBuildSdkInt() >= 11) {
                this.rootContainer.setAlpha(rootEnableAlpha);
            }
        }
        // Only a full invalidation attaches the listeners; they read the current fields on each
        // tap, so later setter calls need no re-attachment.
        if ((dirtyFlags & 0x8L) != 0) {
            ViewBindingAdaptersKt.setDebouncedClickListener(this.profileView, timeClickListener);
            ViewBindingAdaptersKt.setDebouncedClickListener(this.rootContainer, rootClickListener);
            ViewBindingAdaptersKt.setDebouncedClickListener(this.checkIcon, dateClickListener);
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
            // Overwrites pending bits with 8, which lies inside mask 0xC, so one pass both
            // refreshes all derived views and attaches the listeners.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
