/*
 * Concrete binding for a number-editing widget. It maps five views, keeps the edit text in two-way
 * sync with the widget's text LiveData, and on a rebind copies the widget's settings onto the
 * views: enabled state, hint, line and length limits, gravity, background and delete icon.
 * setNumberEditor, onFieldChange and invalidateAll record changes as bits in dirtyFlags and
 * request a rebind. executeBindings reads and clears those bits under the lock and updates only
 * the parts they cover. Text the user types flows back through textChangeListener into the same
 * LiveData.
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
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.ViewBindingAdapter;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.widget.common.NumberEditTextWidget;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.util.WidgetLayout;

public class TextInputBinding extends NumberEditBinding implements ClickListeners.ClickHandler {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * With no id table, every one of the five slots is filled from views tagged in the layout.
     */
    public static final SparseIntArray viewsWithIds = null;
    public final WidgetLayout widgetLayout;
    public final ImageView deleteIcon;
    public final View.OnClickListener deleteIconClickListener;
    public InverseBindingListener textChangeListener;
    /**
     * Pending-change bits. After construction they are read and written only under
     * synchronized(this).
     */
    public long dirtyFlags;

    /**
     * Marks the text bit only for fieldId 0, the whole-value change a LiveData observer reports.
     * Any other id returns false, so no rebind is scheduled.
     */
    private boolean onTextChanged(MutableLiveData mutableLiveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Accepts only variable id 55, which it routes to setNumberEditor; any other id is refused
     * with false.
     */
    @Override
    public boolean setVariable(int i, Object obj) {
        if (55 != i) {
            return false;
        }
        setNumberEditor((NumberEditTextWidget) obj);
        return true;
    }

    public TextInputBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, includes, viewsWithIds));
    }

    public TextInputBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The parent takes slots 1, 2 and 4 (a LinearLayout, an IOEditText and an IOTextView).
        // Slot 0 is the WidgetLayout and slot 3 the delete icon. The local field count of 1
        // reserves one observed field, which the text LiveData uses.
        super(bindingComponent, view, 1, (LinearLayout) bindings[1], (IOEditText) bindings[2], (IOTextView) bindings[4]);
        // Reads the edit text and writes it into the widget's text LiveData; with no widget or no
        // LiveData the edit is dropped. While this binding observes that LiveData, the write can
        // in turn set bit 1 through onFieldChange.
        this.textChangeListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                MutableLiveData liveData;
                String text = TextViewBindingAdapter.getTextString(TextInputBinding.this.editText);
                NumberEditTextWidget numberEditTextWidget = TextInputBinding.this.numberEditor;
                if (numberEditTextWidget != null && (liveData = numberEditTextWidget.getText()) != null) {
                    liveData.setValue(text);
                }
            }
        };
        // All bits stay set until invalidateAll below replaces them with 4, the full-rebind bit.
        this.dirtyFlags = -1;
        this.container.setTag(null);
        this.widgetLayout = (WidgetLayout) bindings[0];
        this.widgetLayout.setTag(null);
        this.deleteIcon = (ImageView) bindings[3];
        this.deleteIcon.setTag(null);
        this.editText.setTag(null);
        this.captionText.setTag(null);
        setRootTag(view);
        // Built after the views are mapped; executeBindings attaches it to the delete icon only on
        // a full rebind.
        this.deleteIconClickListener = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        if (i != 0) {
            return false;
        }
        return onTextChanged((MutableLiveData) obj, i2);
    }

    /**
     * Sets bit 2, notifies property 55 and schedules a rebind, so the next pass re-reads every
     * setting and the text from the new widget.
     */
    @Override
    public void setNumberEditor(NumberEditTextWidget numberEditTextWidget) {
        this.numberEditor = numberEditTextWidget;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    /**
     * Reads the field once, so the null check and the call use the same widget. The click id is
     * not checked.
     */
    @Override
    public final void onClick(int i, View view) {
        NumberEditTextWidget numberEditTextWidget = this.numberEditor;
        if (numberEditTextWidget != null) {
            numberEditTextWidget.onClickDeleteIcon();
        }
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            // Takes and clears the bits in one locked step. Changes made while the rest of this
            // method runs set new bits and schedule another pass.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Worked case: after setNumberEditor only bit 2 is set, so the settings and the text are
        // read and applied but the listeners are not reattached. After a LiveData change only bit
        // 1 is set, so only the edit text's text is rewritten.
        NumberEditTextWidget numberEditTextWidget = this.numberEditor;
        boolean enableDelete = false;
        boolean editable;
        boolean visibleDeleteIcon;
        int maxLines;
        Drawable itemDrawable;
        String textValue;
        boolean enableTextLinkify;
        int maxLength;
        int gravity;
        boolean singleLine;
        boolean enable;
        int minLines;
        Spanned hint;
        // flag bits: 1 = text LiveData, 2 = widget, 4 = full rebind
        if ((flags & 7) != 0) {
            long widgetFlags = flags & 6;
            if (widgetFlags != 0) {
                Integer maxLineValue;
                Integer minLineValue;
                Integer maxLengthValue;
                int itemBackground;
                // Without a widget every setting falls back to false, 0 or null, which leaves the
                // edit text disabled and not focusable in touch mode.
                if (numberEditTextWidget != null) {
                    enableDelete = numberEditTextWidget.getEnableDelete();
                    maxLineValue = numberEditTextWidget.getMaxLine();
                    editable = numberEditTextWidget.getEditable();
                    enableTextLinkify = numberEditTextWidget.getEnableTextLinkify();
                    enable = numberEditTextWidget.getEnable();
                    minLineValue = numberEditTextWidget.getMinLine();
                    hint = numberEditTextWidget.getHint();
                    maxLengthValue = numberEditTextWidget.getMaxLength();
                    gravity = numberEditTextWidget.getGrivity();
                    itemBackground = numberEditTextWidget.getItemBackground();
                    visibleDeleteIcon = numberEditTextWidget.getVisibleDeleteIcon();
                } else {
                    itemBackground = 0;
                    visibleDeleteIcon = false;
                    enableDelete = false;
                    editable = false;
                    enableTextLinkify = false;
                    enable = false;
                    gravity = 0;
                    maxLineValue = null;
                    minLineValue = null;
                    hint = null;
                    maxLengthValue = null;
                }
                maxLines = ViewDataBinding.safeUnbox(maxLineValue);
                minLines = ViewDataBinding.safeUnbox(minLineValue);
                maxLength = ViewDataBinding.safeUnbox(maxLengthValue);
                // itemBackground is looked up as a resource id only when it is not 0, the no-widget
                // default.
                itemDrawable = itemBackground != 0 ? ContextCompat.getDrawable(getRoot().getContext(), itemBackground) : null;
                // Single-line mode applies only to exactly one max line. getMaxLine() of 1 gives
                // true, while 3, or null (unboxed to 0), gives false.
                singleLine = true;
                if (maxLines != 1) {
                    singleLine = false;
                }
                if (widgetFlags != 0) {
                    flags |= singleLine ? 16 : 8;
                }
            } else {
                // Defaults for a text-only change. They are never applied, because the settings
                // block below runs only when bit 2 or 4 is set.
                visibleDeleteIcon = false;
                singleLine = false;
                enableDelete = false;
                maxLines = 0;
                editable = false;
                enableTextLinkify = false;
                enable = false;
                minLines = 0;
                maxLength = 0;
                gravity = 0;
                itemDrawable = null;
                hint = null;
            }
            LiveData text;
            if (numberEditTextWidget != null) {
                text = numberEditTextWidget.getText();
            } else {
                text = null;
            }
            // Observes the current LiveData in local field 0 and replaces any earlier one, so the
            // registration follows a widget swapped since the last pass. A null text stops
            // observing.
            updateLiveDataRegistration(0, text);
            if (text != null) {
                textValue = (String) text.getValue();
            } else {
                textValue = null;
            }
        } else {
            visibleDeleteIcon = false;
            enable = false;
            gravity = 0;
            minLines = 0;
            singleLine = false;
            enableTextLinkify = false;
            maxLength = 0;
            maxLines = 0;
            editable = false;
            hint = null;
            itemDrawable = null;
            textValue = null;
        }
        if ((flags & 6) != 0) {
            // The hint fills both the edit text's hint and the caption text, so a null hint also
            // empties the caption.
            ViewBindingAdapter.setBackground(this.container, itemDrawable);
            ViewBindingAdaptersKt.setLayoutWidget(this.widgetLayout, numberEditTextWidget);
            this.deleteIcon.setEnabled(enableDelete);
            ViewBindingAdaptersKt.setVisibleOrGone(this.deleteIcon, visibleDeleteIcon);
            this.editText.setEnabled(enable);
            this.editText.setFocusableInTouchMode(editable);
            this.editText.setGravity(gravity);
            this.editText.setHint(hint);
            TextViewBindingAdapter.setMaxLength(this.editText, maxLength);
            this.editText.setMaxLines(maxLines);
            this.editText.setMinLines(minLines);
            this.editText.setSingleLine(singleLine);
            this.editText.setEditable(editable);
            this.editText.setEnableTextLinkify(enableTextLinkify);
            TextViewBindingAdapter.setText(this.captionText, hint);
        }
        if ((flags & 4) != 0) {
            // Listeners are attached only on a full rebind. Both read numberEditor when they fire,
            // so a later widget change needs no reattachment.
            this.deleteIcon.setOnClickListener(this.deleteIconClickListener);
            TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, this.textChangeListener);
        }
        if ((flags & 7) != 0) {
            TextViewBindingAdapter.setText(this.editText, textValue);
        }
    }

    /**
     * Sets only bit 4. Because the settings block tests bits 2 and 4, a full rebind reapplies the
     * settings, the listeners and the text.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }
}
