/*
 * Binds a check input row, with an icon and an edit text inside a WidgetLayout, to a
 * YNCheckInputWidget with two-way text. The widget's hint, text watcher, start drawable and
 * editable flag are written when the widget changes. Its content LiveData is observed as local
 * field 0, so a new content value rebinds the text. In the other direction, the inverse listener
 * copies each edit back into that same LiveData. dirtyFlags uses 0x1 for changed content, 0x2 for
 * a new widget and 0x4 for a full rebind.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.widget.common.YNCheckInputWidget;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.util.WidgetLayout;

public class YNCheckInputWidgetBinding extends YNCheckInputBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because every view is found by its binding tag in the 3-slot array.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    // views
    @Nullable
    public final WidgetLayout rootLayout;

    public long dirtyFlags = -1L;

    /**
     * Runs when the edit text changes and writes the current text into the widget's content
     * LiveData, which sets 0x1 and rebinds the text. TextViewBindingAdapter.setText skips text
     * equal to what is shown, so the round trip stops there. A null widget or null content drops
     * the edit.
     */
    public InverseBindingListener inverseBindingListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String inputValue = TextViewBindingAdapter.getTextString(inputText);
            YNCheckInputWidget widget = mCheckInput;
            if (widget != null) {
                MutableLiveData<Object> contentChange = widget.getContent();
                if (contentChange != null) {
                    contentChange.setValue(inputValue);
                }
            }

        }
    };

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public YNCheckInputWidgetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public YNCheckInputWidgetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // One local field, the content LiveData.
        super(bindingComponent, root, 1
                , (ImageView) bindings[1], (IOEditText) bindings[2]);
        this.iconView.setTag(null);
        rootLayout = (WidgetLayout) bindings[0];
        rootLayout.setTag(null);
        this.inputText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 55 is accepted, and it is routed to setCheckInput.
        if (55 == variableId) {
            setCheckInput((YNCheckInputWidget) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCheckInput(@Nullable YNCheckInputWidget widget) {
        this.mCheckInput = widget;
        synchronized (this) {
            // 0x2 makes the next pass re-read both the widget properties and its content.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeContent((MutableLiveData) object, fieldId);
            default :
                return false;
        }
    }

    private boolean onChangeContent(MutableLiveData content, int fieldId) {
        // Field id 0 means the LiveData's value changed; the rebind then re-reads only the text.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0L;
    }

    // variable declaration
    YNCheckInputWidget widget = mCheckInput;
    // 0x7 matches any of the three bits, so content is re-read and re-registered for every kind of
    // change.
    final long contentDirty = 0x7L & dirtyFlags;
    String stringWidget = null;
    boolean noDrawable = false;
    boolean editValue = false;
    String hint = null;
    Drawable drawable = null;
    TextWatcher textWatchWidget = null;

    if (contentDirty != 0) {
        // Widget properties are read only for a new widget or a full rebind, not for a content
        // change alone.
        if ((dirtyFlags & 0x6L) != 0) {
            if (widget != null) {
                hint = widget.getHint();
                textWatchWidget = widget.getTextWatcher();
                drawable = widget.getDrawableStart();
                editValue = widget.getEditable();
            }
            // Without a widget the drawable stays null, so the icon is treated as having no
            // drawable.
            noDrawable = drawable == null;
        }

        LiveData widgetContent = null;
        if (widget != null) {
            widgetContent = widget.getContent();
        }
        // Registers the current content LiveData on field 0 in place of the previous one; null
        // from a missing widget unregisters it.
        updateLiveDataRegistration(0, widgetContent);

        if (widgetContent != null) {
            stringWidget = (String) widgetContent.getValue();
        }
    }

    if ((dirtyFlags & 0x6L) != 0) {
        ViewBindingAdaptersKt.setVisibilityInverted(this.iconView, noDrawable);
        ViewBindingAdaptersKt.setImageDrawableIfNotNull(this.iconView, drawable);
        ViewBindingAdaptersKt.setLayoutWidget(rootLayout, widget);
        // The editable flag controls both touch focus and editing, and both default to false
        // without a widget.
        this.inputText.setHint(hint);
        this.inputText.setFocusableInTouchMode(editValue);
        // The widget's own watcher is added here, separately from the inverse listener attached
        // below.
        ViewBindingAdaptersKt.addEditTextWatcher(this.inputText, textWatchWidget);
        this.inputText.setEditable(editValue);
    }
    // input TextView Text content Setup
    if (contentDirty != 0) {
        TextViewBindingAdapter.setText(this.inputText, stringWidget);
    }

    if ((dirtyFlags & 0x4L) != 0) {
        // The inverse listener is attached only on a full rebind; it reads mCheckInput each time
        // it fires, so a later widget change needs no new attachment.
        TextViewBindingAdapter.setTextWatcher(this.inputText, null, null, null, inverseBindingListener);
    }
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
            // 0x4 alone is enough, because it falls within both the 0x7 and the 0x6 checks, so
            // every step runs.
            dirtyFlags = 0x4L;
        }
        super.requestRebind();
    }

}
