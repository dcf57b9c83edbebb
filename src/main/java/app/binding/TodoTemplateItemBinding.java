/*
 * Binds one to-do template entry to a selectable row. setItem and setViewModel store their value,
 * set a dirty bit and request a rebind, and executeBindings takes and clears the bits under the
 * object lock. Only the item feeds the views, so setting the view model updates none of them. The
 * item's template supplies the selected state (radio button, card colour and divider drawable),
 * the support-mobile flag (row alpha) and the repeat type. Row and profile clicks go through
 * onClick to the view model's onResult, carrying the template or regUser.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import me.obteno.io.architecture.data.todo.TodoTemplate;
import me.obteno.io.architecture.todo.leader.dialog.TodoGenerateLoadDialogFragment;
import me.obteno.io.data.G;
import me.obteno.io.shared.todo.RepeatType;
import me.obteno.io.shared.user.User;

public class TodoTemplateItemBinding extends TodoGenerateLoadBinding2 implements ClickListeners.ClickHandler {

    /**
     * No included layouts, so mapBindings builds no nested bindings.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only selectionDivider has an id without a binding expression. It takes slot 16, the last of
     * the 17.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.selectionDivider, 16);
    }
    // dirty flags: 0x1 viewModel, 0x2 item, 0x4 full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    /**
     * Slots 0, 13 and 2 are not passed to the parent constructor, so they are held here: the row
     * root, the repeat icon image and the card.
     */
    @NonNull
    public final android.widget.ImageView mboundView13;
    @NonNull
    public final androidx.cardview.widget.CardView mboundView2;
    // listeners
    public final android.view.View.OnClickListener mCallback98;
    /**
     * mCallback98 goes to the row root and mCallback99 to profileView on the full rebind. They
     * report ids 1 and 2 to onClick.
     */
    public final android.view.View.OnClickListener mCallback99;

    public TodoTemplateItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks root once and fills a 17-slot array, indices 0 to 16, for the array constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public TodoTemplateItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the layout's slot order, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (me.obteno.io.custom.view.IOTextView) bindings[4]
            , (android.view.View) bindings[12]
            , (me.obteno.io.custom.view.IOTextView) bindings[15]
            , (me.obteno.io.scheduleV2.view.IProfileView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.view.View) bindings[16]
            , (android.widget.RadioButton) bindings[1]
            , (me.obteno.io.custom.view.IOTextView) bindings[10]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[7]
            , (me.obteno.io.custom.view.IOTextView) bindings[11]
            , (me.obteno.io.custom.view.IOTextView) bindings[6]
            , (me.obteno.io.custom.view.IOTextView) bindings[8]
            , (me.obteno.io.custom.view.IOTextView) bindings[5]
        );
        // Tags on bound views are cleared once mapping has used them, and setRootTag then ties the
        // root to this binding.
        this.titleText.setTag(null);
        this.divider.setTag(null);
        this.nameText.setTag(null);
        this.profileView.setTag(null);
        this.layout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView13 = (android.widget.ImageView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView2 = (androidx.cardview.widget.CardView) bindings[2];
        this.mboundView2.setTag(null);
        this.radioButton.setTag(null);
        this.textOne.setTag(null);
        this.textThree.setTag(null);
        this.textTwo.setTag(null);
        this.descText.setTag(null);
        this.rowDivider.setTag(null);
        this.rowDivider2.setTag(null);
        this.textFour.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback98 = new ClickListeners(this, 1);
        this.mCallback99 = new ClickListeners(this, 2);
        // Requests a full rebind, so the first pass fills every view and attaches both click
        // handlers.
        invalidateAll();
    }

    /**
     * No observable fields are tracked, so a field change never schedules a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {        boolean variableSet = true;
            if (27 == variableId) {
                setViewModel((ResultListener) variable);
            }
            else if (54 == variableId) {
                setItem((TodoGenerateLoadDialogFragment.TodoTemplateAdapter.TemplateItem) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ResultListener ViewModel) {
        this.mViewModel = ViewModel;
        // Bit 0x1 is outside the 0x6 mask, so this rebind binds no view. onClick reads mViewModel
        // when the row or profile is clicked.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable TodoGenerateLoadDialogFragment.TodoTemplateAdapter.TemplateItem Item) {
        this.mItem = Item;
        // Bit 0x2 makes the next executeBindings rebind every item-driven view, and the lock keeps
        // the bit from being lost to a concurrent clear.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed in one locked step, so later setters schedule a fresh pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The item is read once, so the whole pass binds from one object.
        TodoGenerateLoadDialogFragment.TodoTemplateAdapter.TemplateItem item = mItem;
        TodoTemplate templateItemTemplate = null;
        android.graphics.drawable.Drawable dividerDividerDrawable = null;
        int layoutAndroidColorTransparentLayoutColor = 0;
        float layoutSupportMobileLayoutAlphaFloat = 0f;
        User itemRegUser = null;
        java.lang.String itemTitleText = null;
        boolean layoutSelected = false;
        android.graphics.drawable.Drawable itemIconDrawable = null;
        java.lang.String itemSummaryTextAndroidStringEmpty = null;
        java.lang.String itemRegDateTextAndroidStringEmpty = null;
        java.lang.String itemTextTwoAndroidStringEmpty = null;
        java.lang.String itemTextFourAndroidStringEmpty = null;
        boolean itemRegUserNull = false;
        java.lang.String layoutRepeatTypeName = null;
        boolean layoutSupportMobile = false;
        java.lang.String itemDescTextAndroidStringEmpty = null;
        boolean templateTypeTODONONE = false;
        RepeatType layoutRepeatType = null;

        // Mask 0x6 means the item changed (0x2) or a full rebind is due (0x4).
        if ((dirtyFlags & 0x6L) != 0) {
                // A null item leaves every string, the icon, regUser and the template null.
                if (item != null) {
                    itemTitleText = item.getTitle();
                    itemTextFourAndroidStringEmpty = item.getRepeatSummaryText();
                    itemTextTwoAndroidStringEmpty = item.getCategoryName();
                    itemIconDrawable = item.getRepeatIcon();
                    itemRegDateTextAndroidStringEmpty = item.getRegDateText();
                    itemRegUser = item.getRegUser();
                    itemSummaryTextAndroidStringEmpty = item.getSummary();
                    itemDescTextAndroidStringEmpty = item.getRepeatDetailText();
                    templateItemTemplate = item.getTodo();
                }

                // The flag is true both when the item is missing and when it has no regUser.
                itemRegUserNull = (itemRegUser) == (null);

            // Without a template, selected and supportMobile stay false and the repeat type stays
            // null.
            if ((templateItemTemplate) != null) {
                    layoutRepeatType = templateItemTemplate.repeatType;
                    layoutSelected = templateItemTemplate.isSelected();
                    layoutSupportMobile = templateItemTemplate.isSupportMobile();
            }

                if ((dirtyFlags & 0x6L) != 0) {
                    if(layoutSelected) {
                            dirtyFlags |= 0x50L;
                    }
                    else {
                            dirtyFlags |= 0x28L;
                    }
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if(layoutSupportMobile) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                if ((layoutRepeatType) != null) {
                    layoutRepeatTypeName = layoutRepeatType.name();
                }

                // Selected rows get GBlue and others get GL8, resolved through mboundView2.
                layoutAndroidColorTransparentLayoutColor = getColorFromResource(mboundView2, (layoutSelected) ? (R.color.GBlue) : (R.color.GL8));
                // Both drawables are loaded with the divider's context. Selected rows get
                // ic_todo_template_default and others get ic_todo_template_stroke.
                dividerDividerDrawable = ((layoutSelected) ? (AppCompatResources.getDrawable(divider.getContext(), R.drawable.ic_todo_template_default)) : (AppCompatResources.getDrawable(divider.getContext(), R.drawable.ic_todo_template_stroke)));
                // Example: a template without mobile support, or no template at all, fades the row
                // to 0.4. Mobile support keeps it at 1.
                layoutSupportMobileLayoutAlphaFloat = ((layoutSupportMobile) ? (1f) : (0.4f));
                // both sides are enum constant names, compared by reference
                templateTypeTODONONE = (layoutRepeatTypeName) == (G.TODO.REPEAT_TYPE.NONE.name());
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemTitleText);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.titleText, itemTitleText);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.divider, dividerDividerDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, itemRegDateTextAndroidStringEmpty);
            // profileView's visibility takes regUserNull and its content comes from regUser, so a
            // null item and a null regUser are bound the same way.
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibilityInverted(this.profileView, itemRegUserNull);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setProfileFromUser(this.profileView, itemRegUser);
                // View.setAlpha exists only from API 11, hence the guard.
                if(getBuildSdkInt()>=11) {
                    this.layout.setAlpha(layoutSupportMobileLayoutAlphaFloat);
                }
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView13, itemIconDrawable);
                this.mboundView2.setCardBackgroundColor(layoutAndroidColorTransparentLayoutColor);
            // The radio button mirrors the template's selected state; with no template it is
            // unchecked.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioButton, layoutSelected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textFour, itemTextFourAndroidStringEmpty);
            // textOne gets true only when the repeat type's name matches NONE's name. A null
            // template or null repeat type gives false.
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleOrGone(this.textOne, templateTypeTODONONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textThree, itemSummaryTextAndroidStringEmpty);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.textThree, itemSummaryTextAndroidStringEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTwo, itemTextTwoAndroidStringEmpty);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.textTwo, itemTextTwoAndroidStringEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descText, itemDescTextAndroidStringEmpty);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.descText, itemDescTextAndroidStringEmpty);
            // Each row divider's visibility follows the same string as the text it sits beside:
            // rowDivider with the detail text and rowDivider2 with the summary.
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.rowDivider, itemDescTextAndroidStringEmpty);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.rowDivider2, itemSummaryTextAndroidStringEmpty);
        }
        // Listeners are attached only on a full rebind, because the callback objects never change.
        if ((dirtyFlags & 0x4L) != 0) {
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setViewClickListener(this.profileView, mCallback99);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setViewClickListener(this.mboundView0, mCallback98);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // Both fields are read at click time, so a click before both are set does nothing.
                // Id 1 is the row root and passes the template from getTodo, which may itself be
                // null.
                ResultListener viewModel = mViewModel;
                TodoGenerateLoadDialogFragment.TodoTemplateAdapter.TemplateItem item = mItem;
                if ((viewModel) != (null) && (item) != (null)) {
                    viewModel.onResult(item.getTodo());
                }
                break;
            }
            case 2: {
                // Id 2 is profileView and passes regUser instead. The same onResult therefore
                // receives a template or a user depending on which view was clicked.
                ResultListener viewModel = mViewModel;
                TodoGenerateLoadDialogFragment.TodoTemplateAdapter.TemplateItem item = mItem;
                if ((viewModel) != (null) && (item) != (null)) {
                    viewModel.onResult(item.getRegUser());
                }
                break;
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any dirty bit is set, including the all-ones value held before the
        // first bind.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, replacing pending bits with 0x4. Every mask tested in
            // executeBindings includes 0x4, so all views still refresh.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
