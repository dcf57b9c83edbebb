/*
 * Keeps an edit-text widget layout in step with an EditTextWidget model in both directions.
 * Changes arrive as bits in mDirtyFlags: setWidget sets 0x2, a change in the widget's text
 * LiveData sets 0x1 through onFieldChange, and invalidateAll sets 0x4. executeBindings then takes
 * and clears the bits and pushes only the affected properties onto the views. Typing flows back
 * through the inverse listener into the same LiveData, and taps on the two icons reach the widget
 * through onClick by source id.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.ViewBindingAdapter;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.widget.common.EditTextWidget;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.util.WidgetLayout;

/**
 * Implementing ClickListeners.ClickHandler lets the two ClickListeners built in the constructor
 * route taps back into onClick with their source ids.
 */
public class EditTextWidgetBindingImpl extends EditTextBinding2  implements ClickListeners.ClickHandler {

    /**
     * Both are null when passed to mapBindings, so there are no included layouts and no extra
     * id-only views to map.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Fires on edit text changes once the text watcher is installed on the first full pass. It
     * copies the current text into widget.getText() and does nothing while the widget or its
     * LiveData is null. Writing the LiveData notifies the observer on local field 0, which marks
     * 0x1 and rebinds the text.
     */
    public InverseBindingListener editTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of widget.text
            String androidTextValue = TextViewBindingAdapter.getTextString(editText);
            EditTextWidget widget = EditTextWidgetBindingImpl.this.widget;
            if (widget != null) {
                MutableLiveData<Object> widgetText = widget.getText();
                if (widgetText != null) {
                    widgetText.setValue(androidTextValue);
                }
            }
        }
    };
    // views
    public final WidgetLayout mboundView0;
    public final LinearLayout mboundView1;
    public final ImageView mboundView3;
    public final ImageView mboundView4;
    // listeners
    public final View.OnClickListener mWidgetDeleteClickAndroidViewViewOnClickListener;
    public final View.OnClickListener mWidgetDrawableEndClickAndroidViewViewOnClickListener;

    public EditTextWidgetBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root's hierarchy and fills an array of 5 views indexed by their
        // binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public EditTextWidgetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; field 0, the widget's text LiveData, is the
        // only one used.
        super(bindingComponent, root, 1
            , (IOEditText) bindings[2]
            );
        // Slot 0 is the root WidgetLayout, 1 the LinearLayout whose background follows
        // itemBackground, 3 the drawable-end icon and 4 the delete icon. Slot 2 is the IOEditText
        // already passed to the superclass. Clearing each tag removes the binding tag used to
        // locate the view.
        this.mboundView0 = (WidgetLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.editText.setTag(null);
        setRootTag(root);
        // listeners
        mWidgetDeleteClickAndroidViewViewOnClickListener = new ClickListeners(this, 2);
        mWidgetDrawableEndClickAndroidViewViewOnClickListener = new ClickListeners(this, 1);
        // Replaces the all-ones initial value of mDirtyFlags with 0x4. The first pass therefore
        // applies every widget property, installs the listeners and text watcher, and sets the
        // text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough because the masks 0x7, 0x6 and 0x4 tested in executeBindings
                // all include this bit.
                mDirtyFlags = 0x4L;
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
        // Ids other than 55 leave the binding untouched and return false, telling the caller the
        // variable is not declared here.
        boolean variableSet = true;
        // 55 is the id of the widget variable
        if (55 == variableId) {
            setWidget((EditTextWidget) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWidget(EditTextWidget Widget) {
        this.widget = Widget;
        synchronized(this) {
            // 0x2 reapplies all widget properties and re-registers the text LiveData, but it does
            // not reinstall the click listeners or text watcher. Those read this.widget at event
            // time anyway.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change on any local field id other than 0 returns false and schedules no rebind.
        switch (localFieldId) {
        case 0 :
            return onChangeText((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeText(MutableLiveData<String> Text, int fieldId) {
        // fieldId 0 is sent for a LiveData value change. Returning true asks the base class to
        // schedule executeBindings with 0x1 set.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Taking and clearing the bits under the lock keeps any bit set while the views are being
        // updated for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EditTextWidget widget = this.widget;
        Drawable widgetDrawableEndView13Drawable = null;
        int widgetInputType = 0;
        int widgetDrawableEnd = 0;
        String textValue = null;
        boolean widgetEnable = false;
        boolean widgetEditable = false;
        boolean widgetEnableTextLinkify = false;
        Integer widgetMaxLine = null;
        Integer widgetMinLine = null;
        Integer widgetMaxLength = null;
        boolean widgetEnableDelete = false;
        int widgetGrivity = 0;
        int widgetItemBackground = 0;
        Drawable widgetItemBackgroundView0X20Drawable = null;
        int widgetMaxLineInt = 0;
        int widgetMinLineInt = 0;
        boolean widgetVisibleDeleteIcon = false;
        int widgetMaxLengthInt = 0;
        MutableLiveData<Object> widgetText = null;
        Spanned widgetHint = null;
        boolean widgetDrawableEndJavaLangObjectNull = false;

        // Example: typing alone gives 0x1, which skips the property block below and only
        // re-registers and rereads the text.
        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x6L) != 0) {

                // With a null widget every value keeps its default above, so the edit text is
                // disabled, its hint cleared and each icon given false.
                if (widget != null) {
                    // read widget.enableDelete
                    widgetEnableDelete = widget.getEnableDelete();
                    // read widget.drawableEnd
                    widgetDrawableEnd = widget.getDrawableEnd();
                    // read widget.maxLine
                    widgetMaxLine = widget.getMaxLine();
                    // read widget.editable
                    widgetEditable = widget.getEditable();
                    // read widget.enableTextLinkify
                    widgetEnableTextLinkify = widget.getEnableTextLinkify();
                    // read widget.enable
                    widgetEnable = widget.getEnable();
                    // read widget.minLine
                    widgetMinLine = widget.getMinLine();
                    // read widget.hint
                    widgetHint = widget.getHint();
                    // read widget.maxLength
                    widgetMaxLength = widget.getMaxLength();
                    // read widget.grivity
                    widgetGrivity = widget.getGrivity();
                    // read widget.itemBackground
                    widgetItemBackground = widget.getItemBackground();
                    // read widget.inputType
                    widgetInputType = widget.getInputType();
                    // read widget.visibleDeleteIcon
                    widgetVisibleDeleteIcon = widget.getVisibleDeleteIcon();
                }

                // read widget.drawableEnd > 0
                widgetDrawableEndJavaLangObjectNull = (widgetDrawableEnd) > (0);
                // read widget.maxLine ?: 0
                widgetMaxLineInt = ViewDataBinding.safeUnbox(widgetMaxLine);
                // read widget.minLine ?: 0
                widgetMinLineInt = ViewDataBinding.safeUnbox(widgetMinLine);
                // read widget.maxLength ?: 0
                widgetMaxLengthInt = ViewDataBinding.safeUnbox(widgetMaxLength);
                // read the drawable of widget.itemBackground
                if (widgetItemBackground != 0) {
                    // A zero itemBackground skips the load, so the LinearLayout's background is
                    // set to null.
                    widgetItemBackgroundView0X20Drawable = ContextCompat.getDrawable(getRoot().getContext(), widgetItemBackground);
                }
                // Adds 0x10 when drawableEnd is positive and 0x8 otherwise. Example: drawableEnd 0
                // gives 0x8, so no drawable is loaded and the icon's visibility is passed false.
                if((dirtyFlags & 0x6L) != 0) {
                    if(widgetDrawableEndJavaLangObjectNull) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
            }

            if (widget != null) {
                // read widget.text
                widgetText = widget.getText();
            }
            // Re-registering on each pass points local field 0 at the current widget's text
            // LiveData, so after setWidget the old widget's text no longer triggers rebinds.
            updateLiveDataRegistration(0, widgetText);

            if (widgetText != null) {
                // read widget.text.getValue()
                textValue = widgetText.getValue() == null ? null : widgetText.getValue().toString();
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            widgetDrawableEndView13Drawable = ContextCompat.getDrawable(getRoot().getContext(), widgetDrawableEnd);
        }
        // The drawable is null on passes that skip the property block and whenever drawableEnd is
        // not positive.
        if ((dirtyFlags & 0x6L) == 0 || !widgetDrawableEndJavaLangObjectNull) {
            widgetDrawableEndView13Drawable = null;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindingAdaptersKt.setLayoutWidget(this.mboundView0, widget);
            ViewBindingAdapter.setBackground(this.mboundView1, widgetItemBackgroundView0X20Drawable);
            ViewBindingAdapter.setBackground(this.mboundView3, widgetDrawableEndView13Drawable);
            ViewBindingAdaptersKt.setVisibleOrGone(this.mboundView3, widgetDrawableEndJavaLangObjectNull);
            this.mboundView4.setEnabled(widgetEnableDelete);
            ViewBindingAdaptersKt.setVisibleOrGone(this.mboundView4, widgetVisibleDeleteIcon);
            this.editText.setEnabled(widgetEnable);
            this.editText.setFocusableInTouchMode(widgetEditable);
            this.editText.setGravity(widgetGrivity);
            this.editText.setHint(widgetHint);
            TextViewBindingAdapter.setMaxLength(this.editText, widgetMaxLengthInt);
            this.editText.setMaxLines(widgetMaxLineInt);
            this.editText.setMinLines(widgetMinLineInt);
            this.editText.setEditable(widgetEditable);
            this.editText.setEnableTextLinkify(widgetEnableTextLinkify);
            // TextView.setInputType exists from API level 3, so the call is guarded by the build
            // level.
            if(getBuildSdkInt() >= 3) {
                this.editText.setInputType(widgetInputType);
            }
        }
        // Listeners and the text watcher are installed only on a full invalidation; because they
        // look up this.widget when fired, swapping the widget needs no reinstall.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView3.setOnClickListener(mWidgetDrawableEndClickAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(mWidgetDeleteClickAndroidViewViewOnClickListener);
            TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, editTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when it already shows the same
            // text. That ends the round trip started by the inverse listener.
            TextViewBindingAdapter.setText(this.editText, textValue);
        }
    }
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        switch(sourceId) {
            // A tap while no widget is bound does nothing.
            case 2: {
                EditTextWidget widget1 = this.widget;
                if (widget1 != null) {
                    widget1.onClickDeleteIcon();
                }
                break;
            }
            case 1: {
                EditTextWidget widget = this.widget;
                if (widget != null) {
                    widget.onClickDrawableEnd();
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
