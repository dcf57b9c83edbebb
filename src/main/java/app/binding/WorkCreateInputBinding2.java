/*
 * Two-way binds a text-input widget. The widget's content LiveData fills the edit text, and
 * contentWatcher writes edits back into that LiveData. Its hint, editability, start drawable and
 * deletable flag configure the views, and taps on clearView call onClickDelete. Dirty bits are 0x1
 * when content emits (local field 0), 0x2 for setInputWidget and 0x4 for invalidateAll. Widget
 * properties are reapplied only on 0x2 or 0x4, while the text is reapplied on any of the three.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.graphics.drawable.Drawable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.widget.work.create.WorkCreateInputWidget;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.util.WidgetLayout;

public class WorkCreateInputBinding2 extends WorkCreateInputBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts inputIncludesStatic = null;
    public static final SparseIntArray inputSparseStatic = null;

    // Writes the edited text back into the widget's content
    public InverseBindingListener contentWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the current text as a string. If the widget and its content exist, setValue
            // reaches the registered content observer, which sets bit 0x1 and pushes the value
            // back through executeBindings.
            String value = TextViewBindingAdapter.getTextString(WorkCreateInputBinding2.this.editText);
            WorkCreateInputWidget inputWidget = WorkCreateInputBinding2.this.inputWidget;
            if (inputWidget != null) {
                MutableLiveData content = inputWidget.getContent();
                if (content != null) {
                    content.setValue(value);
                }
            }
        }
    };
    public long dirtyFlags = -1L;
    public final WidgetLayout widgetLayout;
    public final View.OnClickListener deleteClickListener;

    public WorkCreateInputBinding2(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 widgetLayout, 1 closeView, 2 editText, 3 clearView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, inputIncludesStatic, inputSparseStatic));
    }

    public WorkCreateInputBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the content LiveData, registered as slot 0.
        super(bindingComponent, root, 1
                , (ImageView) bindings[1]
                , (ImageView) bindings[3]
                , (IOEditText) bindings[2]
        );
        this.closeView.setTag(null);
        this.widgetLayout = ((WidgetLayout) bindings[0]);
        this.widgetLayout.setTag(null);
        this.clearView.setTag(null);
        this.editText.setTag(null);

        setRootTag(root);
        // Created before invalidateAll so the first pass, with bit 0x4, attaches a non-null
        // listener.
        this.deleteClickListener = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 55 is accepted; any other id returns false.
        if (55 == variableId) {
            setInputWidget((WorkCreateInputWidget) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setInputWidget(WorkCreateInputWidget InputWidget) {
        this.inputWidget = InputWidget;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String widgetContent = null;
        boolean inputWidgetGetEditable = false;
        Drawable inputWidgetGetDrawableStart = null;
        boolean inputWidgetGetDeletable = false;
        String inputWidgetGetHint = null;
        TextWatcher inputWidgetGetTextWatcher = null;
        String contentGetValue = null;
        MutableLiveData content = null;
        WorkCreateInputWidget inputWidget = this.inputWidget;

        float deleteAlpha = 0;
        boolean noDrawableStart = false;

        if ((dirtyFlags & (0x7L)) != 0) {

            // 0x6 is a new widget or a full invalidation; a content emission alone (0x1) skips
            // rereading the widget's properties.
            if ((dirtyFlags & (0x6L)) != 0) {
                if (inputWidget != null) {
                    // read inputWidget.getDeletable()
                    inputWidgetGetDeletable = inputWidget.getDeletable();
                    // read inputWidget.getHint()
                    inputWidgetGetHint = inputWidget.getHint();
                    // read inputWidget.getTextWatcher()
                    inputWidgetGetTextWatcher = inputWidget.getTextWatcher();
                    // read inputWidget.getDrawableStart()
                    inputWidgetGetDrawableStart = inputWidget.getDrawableStart();
                    // read inputWidget.getEditable()
                    inputWidgetGetEditable = inputWidget.getEditable();
                }
                // The 0x8 and 0x10 bits are set only on this local copy, never on the field.
                if (inputWidgetGetDeletable) {
                    dirtyFlags |= (0x10L);
                } else {
                    dirtyFlags |= (0x8L);
                }
                // read inputWidget.getDrawableStart() == null
                noDrawableStart = inputWidgetGetDrawableStart == null;
                // read inputWidget.getDeletable() ? 1.0f : 0.3f
                deleteAlpha = inputWidgetGetDeletable ? 1.0f : 0.3f;
            }
            // Read on every matching pass, so the content registration follows the current widget.
            // Example: a null widget unregisters slot 0 and leaves the text null.
            if (inputWidget != null) {
                // read inputWidget.getContent()
                content = inputWidget.getContent();
            }
            updateLiveDataRegistration(0, content);
            if (content != null) {
                // read inputWidget.getContent().getValue()
                contentGetValue = (String) content.getValue();
            }
            widgetContent = contentGetValue;
        }
        // With a null widget the defaults apply: clearView is disabled at alpha 0.3, the hint is
        // null and the edit text is not editable.
        if ((dirtyFlags & (0x6L)) != 0) {
            ViewBindingAdaptersKt.setVisibilityInverted(this.closeView, noDrawableStart);
            ViewBindingAdaptersKt.setImageDrawableIfNotNull(this.closeView, inputWidgetGetDrawableStart);
            ViewBindingAdaptersKt.setLayoutWidget(this.widgetLayout, inputWidget);
            ViewBindingAdaptersKt.setImageViewEnabled(this.clearView, inputWidgetGetDeletable);
            this.editText.setHint(inputWidgetGetHint);
            this.editText.setFocusableInTouchMode(inputWidgetGetEditable);
            ViewBindingAdaptersKt.addEditTextWatcher(this.editText, inputWidgetGetTextWatcher);
            this.editText.setEditable(inputWidgetGetEditable);
            // Example: a deletable widget gives alpha 1.0, and a non-deletable one gives 0.3.
            if (getBuildSdkInt() >= 11) {
                this.clearView.setAlpha(deleteAlpha);
            }
        }
        // Bit 0x4 comes only from invalidateAll. The delete listener and the inverse text watcher
        // are attached then, not on each widget change.
        if ((dirtyFlags & (0x4L)) != 0) {
            ViewBindingAdaptersKt.setViewClickListener(this.clearView, deleteClickListener);
            TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, contentWatcher);
        }
        if ((dirtyFlags & (0x7L)) != 0) {
            // Runs for content, widget or invalidation changes; this is how an edit echoed through
            // contentWatcher lands back in the view.
            TextViewBindingAdapter.setText(this.editText, widgetContent);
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
            // Replaces any pending bits with 0x4, which matches every mask in executeBindings.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeContent((MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeContent(MutableLiveData Content, int fieldId) {
        // Only field id 0 marks the content bit; other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /**
     * The click id is ignored. Nothing happens when no widget is set.
     */
    @Override
    public final void onClick(int id, View view) {
        WorkCreateInputWidget inputWidget = this.inputWidget;
        if (inputWidget != null) {
            inputWidget.onClickDelete();
        }
    }
    /* flag mapping
        flag 0 (0x1L): content
        flag 1 (0x2L): inputWidget
        flag 2 (0x4L): null
        flag 3 (0x8L): inputWidget.getDeletable() ? 1.0f : 0.3f
        flag 4 (0x10L): inputWidget.getDeletable() ? 1.0f : 0.3f
    flag mapping end*/
}
