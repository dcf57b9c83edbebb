/*
 * Binds one to-do item to a card. The item fills texts, images, visibility and a profile view,
 * while a favourite flag chooses the text colours, background colours, image tint and alpha.
 * setUser, setFavorite and setTodoItem each store a value, set one dirty bit and request a rebind.
 * executeBindings takes and clears the bits under the lock. It computes colours only when the
 * favourite flag or a full invalidation is pending, and item values only when the item or a full
 * invalidation is pending. Profile view clicks reach onClick through clickListener, which passes
 * the item's registered user to the stored listener.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;

import callback.ClickListeners;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import me.obteno.io.architecture.todo.leader.util.TodoItem;
import me.obteno.io.shared.user.User;

public class TodoContentsBinding extends ViewTodoBinding implements ClickListeners.ClickHandler {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the card lacks a tag. The other slots, 0 to 15, come from tagged views, hence an
        // array of 17.
        sViewsWithIds.put(R.id.todoCard, 16);
    }

    public final androidx.constraintlayout.widget.ConstraintLayout headerLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final android.view.View.OnClickListener clickListener;
    /**
     * Bits: 0x2 means user, 0x4 favourite, 0x8 to-do item and 0x10 a full invalidation. The
     * constructor's invalidateAll replaces the initial -1 with 0x10.
     */
    public long dirtyFlags = -1L;


    public TodoContentsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    /**
     * Casts the mapped views into the parent's fields in the parent's parameter order. 0 local
     * fields means nothing is observed.
     */
    public TodoContentsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) { super(bindingComponent, root, 0, (me.obteno.io.custom.view.IOTextView) bindings[2], (me.obteno.io.architecture.todo.view.ViewTodoContents) bindings[15], (me.obteno.io.custom.view.IOTextView) bindings[13], (me.obteno.io.custom.view.IOTextView) bindings[12], (me.obteno.io.custom.view.IOTextView) bindings[10], (android.widget.ImageView) bindings[11], (androidx.cardview.widget.CardView) bindings[16], (android.view.View) bindings[9], (me.obteno.io.scheduleV2.view.IProfileView) bindings[14], (android.view.View) bindings[5], (me.obteno.io.custom.view.IOTextView) bindings[4], (me.obteno.io.custom.view.IOTextView) bindings[6], (me.obteno.io.custom.view.IOTextView) bindings[3], (android.widget.ImageView) bindings[7], (me.obteno.io.custom.view.IOTextView) bindings[8]);

        // Clears the tags left from inflation on each bound view before the root tag is set.
        this.secondText.setTag(null);
        this.contents.setTag(null);
        this.titleView.setTag(null);
        this.firstText.setTag(null);
        this.thirdText.setTag(null);
        this.imageView.setTag(null);
        this.firstView.setTag(null);
        this.headerLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.profileView.setTag(null);
        this.secondView.setTag(null);
        this.fourthText.setTag(null);
        this.fifthText.setTag(null);
        this.sixthText.setTag(null);
        this.secondImage.setTag(null);
        this.seventhText.setTag(null);
        setRootTag(root);
        // onClick ignores source id 1, so every click through this listener takes the same path.
        this.clickListener = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is part of every mask in executeBindings (0x14, 0x18 and 0x10), so a full
            // invalidation redoes all colours, texts and the profile click listener.
            dirtyFlags = 0x10L;
        }
        requestRebind();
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so every callback is reported as not handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Ids 47, 27, 41 and 54 select tint, user, favourite and item. A value of the wrong
            // type throws ClassCastException at its cast.
            if (47 == variableId) {
                setTint((android.graphics.Color) variable);
            }
            else if (27 == variableId) {
                setUser((app.callbacks.ResultListener) variable);
            }
            else if (41 == variableId) {
                setFavorite((java.lang.Boolean) variable);
            }
            else if (54 == variableId) {
                setTodoItem((me.obteno.io.architecture.todo.leader.util.TodoItem) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setTint(android.graphics.Color Tint) {
        this.tint = Tint;
    }

    @Override
    public void setUser(app.callbacks.ResultListener User) {
        this.userItem = User;
        synchronized (this) {
            // No mask in executeBindings includes 0x2. onClick reads the listener at click time,
            // so a new one takes effect on the next click without any view update.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setFavorite(java.lang.Boolean Favorite) {
        this.isFavorite = Favorite;
        synchronized (this) {
            // Bit 0x4 falls inside mask 0x14, which recomputes every colour.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public void setTodoItem(me.obteno.io.architecture.todo.leader.util.TodoItem TodoItem) {
        this.todoItem = TodoItem;
        synchronized (this) {
            // Bit 0x8 falls inside mask 0x18, which rewrites the texts, images, visibility and
            // profile.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        app.callbacks.ResultListener userItem = this.userItem;
        me.obteno.io.architecture.todo.leader.util.TodoItem todoItem = this.todoItem;
        boolean userItemJavaLangObjectNull = false;
        boolean todoItemJavaLangObjectNull = false;

        // Both the listener and the item must be present, or the click does nothing. The
        // registered user passed on is not checked and may itself be null.
        userItemJavaLangObjectNull = (userItem) != (null);
        todoItemJavaLangObjectNull = (todoItem) != (null);
        if ((userItemJavaLangObjectNull) && (todoItemJavaLangObjectNull)) {
            userItem.onResult(todoItem.getRegUser());
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The fields are copied into locals once, so the whole pass works on a single set of
        // values even if a setter runs while it executes.
        java.lang.Boolean isFavorite = this.isFavorite;
        me.obteno.io.architecture.todo.leader.util.TodoItem todoItem = this.todoItem;
        long favoriteFlags = dirtyFlags & 0x14L;
        int contentLayoutColor;
        int firstViewColor;
        int secondTextColor;
        int firstTextColor;
        int thirdTextColor;
        int imageTint;
        int fourthTextColor;
        int sixthTextColor;
        float imageAlpha;
        boolean isFavoriteBooleanBoxingBooleanUnboxed;
        int secondViewColor;
        int seventhTextColor;
        int fifthTextColor;
        int titleViewColor;
        if (favoriteFlags != 0) {
            // safeUnbox turns a null favourite into false, so an unset flag gets the non-favourite
            // colours.
            isFavoriteBooleanBoxingBooleanUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(isFavorite);
            if (favoriteFlags != 0) {
                if (isFavoriteBooleanBoxingBooleanUnboxed) {
                        dirtyFlags |= 0x55555540L;
                }
                else {
                        dirtyFlags |= 0x2AAAAAA0L;
                }
            }
            // Each colour is looked up from resources through the view's context. Example: true
            // gives alpha 1.0, favourite title, accent and text colours, and a base colour
            // background. False gives alpha 0.5, the base colour for most texts, the default
            // divider, the default background and the default secondary text.
            titleViewColor = androidx.databinding.ViewDataBinding.getColorFromResource(this.titleView, isFavoriteBooleanBoxingBooleanUnboxed ? R.color.favoriteTitleText : R.color.baseColor);
            secondViewColor = androidx.databinding.ViewDataBinding.getColorFromResource(this.secondView, isFavoriteBooleanBoxingBooleanUnboxed ? R.color.favoriteDivider : R.color.defaultDivider);
            imageAlpha = isFavoriteBooleanBoxingBooleanUnboxed ? 1.0f : 0.5f;
            contentLayoutColor = androidx.databinding.ViewDataBinding.getColorFromResource(this.contentLayout, isFavoriteBooleanBoxingBooleanUnboxed ? R.color.baseColor : R.color.defaultBackground);
            thirdTextColor = androidx.databinding.ViewDataBinding.getColorFromResource(this.thirdText, isFavoriteBooleanBoxingBooleanUnboxed ? R.color.favoriteAccent : R.color.defaultSecondaryText);
            imageTint = isFavoriteBooleanBoxingBooleanUnboxed ? androidx.databinding.ViewDataBinding.getColorFromResource(this.imageView, R.color.favoriteAccent) : androidx.databinding.ViewDataBinding.getColorFromResource(this.imageView, R.color.baseColor);
            seventhTextColor = androidx.databinding.ViewDataBinding.getColorFromResource(this.seventhText, isFavoriteBooleanBoxingBooleanUnboxed ? R.color.favoriteWorkplaceText : R.color.baseColor);
            sixthTextColor = isFavoriteBooleanBoxingBooleanUnboxed ? androidx.databinding.ViewDataBinding.getColorFromResource(this.sixthText, R.color.favoriteText) : androidx.databinding.ViewDataBinding.getColorFromResource(this.sixthText, R.color.baseColor);
            fifthTextColor = androidx.databinding.ViewDataBinding.getColorFromResource(this.fifthText, isFavoriteBooleanBoxingBooleanUnboxed ? R.color.favoriteText : R.color.baseColor);
            fourthTextColor = isFavoriteBooleanBoxingBooleanUnboxed ? androidx.databinding.ViewDataBinding.getColorFromResource(this.fourthText, R.color.favoriteText) : androidx.databinding.ViewDataBinding.getColorFromResource(this.fourthText, R.color.baseColor);
            if (isFavoriteBooleanBoxingBooleanUnboxed) {
                firstTextColor = androidx.databinding.ViewDataBinding.getColorFromResource(this.firstText, R.color.favoriteCompletedText);
            } else {
                firstTextColor = androidx.databinding.ViewDataBinding.getColorFromResource(this.firstText, R.color.baseColor);
            }
            if (isFavoriteBooleanBoxingBooleanUnboxed) {
                secondTextColor = androidx.databinding.ViewDataBinding.getColorFromResource(this.secondText, R.color.favoriteText);
            } else {
                secondTextColor = androidx.databinding.ViewDataBinding.getColorFromResource(this.secondText, R.color.baseColor);
            }
            if (isFavoriteBooleanBoxingBooleanUnboxed) {
                firstViewColor = androidx.databinding.ViewDataBinding.getColorFromResource(this.firstView, R.color.favoriteIndicator);
            } else {
                firstViewColor = androidx.databinding.ViewDataBinding.getColorFromResource(this.firstView, R.color.defaultDivider);
            }
        } else {
            // These zeros are never applied, because the colour block below runs under the same
            // 0x14 mask that sent execution to this branch.
            imageAlpha = 0.0f;
            secondTextColor = 0;
            firstTextColor = 0;
            thirdTextColor = 0;
            isFavoriteBooleanBoxingBooleanUnboxed = false;
            imageTint = 0;
            seventhTextColor = 0;
            sixthTextColor = 0;
            fifthTextColor = 0;
            titleViewColor = 0;
            fourthTextColor = 0;
            secondViewColor = 0;
            contentLayoutColor = 0;
            firstViewColor = 0;
        }

        // Mask 0x18 means the item was set or everything is invalid.
        long todoItemFlags = dirtyFlags & 0x18L;
        User todoItemGetReceiver;
        String todoItemGetCreatedDate;
        String todoItemGetWorkplace;
        String todoItemCompletedString;
        String todoItemGetTaskStatus;
        Drawable todoItemGetFolderDrawable;
        String todoItemGetSubject;
        boolean todoItemBoxingBoxedIsHidden;
        String todoItemGetSummary;
        boolean todoItemIsStarred;
        boolean todoItemIsCompleted;
        String todoItemGetDetails;
        // A null item takes the else branch even when its bit is set. Every text is then cleared
        // to null, each boolean passed on is false, and the drawable and user are null.
        if (todoItemFlags != 0 && todoItem != null) {
            todoItemGetSubject = todoItem.getTitle();
            todoItemGetFolderDrawable = todoItem.getRepeatIcon();
            todoItemBoxingBoxedIsHidden = todoItem.isOneTime();
            todoItemGetSummary = todoItem.getSummary();
            todoItemGetTaskStatus = todoItem.getRepeatSummaryText();
            todoItemGetDetails = todoItem.getRepeatDetailText();
            todoItemCompletedString = todoItem.getStartDateText();
            todoItemIsStarred = todoItem.isStarred();
            todoItemGetWorkplace = todoItem.getWorkplaceName();
            todoItemGetCreatedDate = todoItem.getCategoryName();
            todoItemIsCompleted = todoItem.hasAnyContent();
            todoItemGetReceiver = todoItem.getRegUser();
        } else {
            todoItemGetReceiver = null;
            todoItemGetCreatedDate = null;
            todoItemGetWorkplace = null;
            todoItemGetSummary = null;
            todoItemGetTaskStatus = null;
            todoItemGetDetails = null;
            todoItemCompletedString = null;
            todoItemGetFolderDrawable = null;
            todoItemIsCompleted = false;
            todoItemIsStarred = false;
            todoItemBoxingBoxedIsHidden = false;
            todoItemGetSubject = null;
        }
        // This block runs on an item change or a full invalidation, including when the item is
        // null, so earlier values are cleared rather than kept.
        if (todoItemFlags != 0) {
            TextViewBindingAdapter.setText(this.secondText, todoItemGetSubject);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.secondText, todoItemGetSubject);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleOrGone(this.contents, todoItemIsCompleted);
            // contents receives both a visibility flag from hasAnyContent and the whole item, even
            // when the item is null.
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setTodoViewModel(this.contents, todoItem);
            TextViewBindingAdapter.setText(this.titleView, todoItemGetCreatedDate);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.titleView, todoItemGetCreatedDate);
            TextViewBindingAdapter.setText(this.firstText, todoItemCompletedString);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleOrGone(this.imageView, todoItemIsStarred);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageView, todoItemGetFolderDrawable);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setProfileFromUser(this.profileView, todoItemGetReceiver);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.secondView, todoItemGetDetails);
            TextViewBindingAdapter.setText(this.fourthText, todoItemGetTaskStatus);
            // fourthText's visibility comes from isOneTime through the inverted adapter, while the
            // other texts follow whether their own string is empty.
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibilityInverted(this.fourthText, todoItemBoxingBoxedIsHidden);
            TextViewBindingAdapter.setText(this.fifthText, todoItemGetDetails);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.fifthText, todoItemGetDetails);
            TextViewBindingAdapter.setText(this.sixthText, todoItemGetSummary);
            // secondImage's visibility follows the workplace name, the same string that fills
            // seventhText.
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.secondImage, todoItemGetWorkplace);
            TextViewBindingAdapter.setText(this.seventhText, todoItemGetWorkplace);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.seventhText, todoItemGetWorkplace);
        }
        // Colours are applied on a favourite change or a full invalidation.
        if ((dirtyFlags & 0x14L) != 0) {
            this.secondText.setTextColor(secondTextColor);
            this.titleView.setTextColor(titleViewColor);
            this.firstText.setTextColor(firstTextColor);
            this.thirdText.setTextColor(thirdTextColor);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setImageColorFilter(this.imageView, imageTint);
            // convertColorToDrawable wraps each int in a ColorDrawable, so these backgrounds
            // replace any drawable the layout had set.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.firstView, androidx.databinding.adapters.Converters.convertColorToDrawable(firstViewColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.contentLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(contentLayoutColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.secondView, androidx.databinding.adapters.Converters.convertColorToDrawable(secondViewColor));
            this.fourthText.setTextColor(fourthTextColor);
            this.fifthText.setTextColor(fifthTextColor);
            this.sixthText.setTextColor(sixthTextColor);
            this.seventhText.setTextColor(seventhTextColor);
            // On builds below API 11 the image keeps its alpha and secondImage keeps its activated
            // state.
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 11) {
                this.imageView.setAlpha(imageAlpha);
                this.secondImage.setActivated(isFavoriteBooleanBoxingBooleanUnboxed);
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Only a full invalidation attaches the click listener, so it is installed once, from
            // the constructor's invalidateAll.
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setDebouncedClickListener(this.profileView, (android.view.View.OnClickListener)clickListener);
        }
    }
}
