/*
 * Binds a work-creation header to a WorkCreateHeaderWidget. setHeader stores the widget, and
 * executeBindings copies its essential flag, text watcher, title, icon and type-editable state
 * into the checkbox, input, title and icon views. The widget's content LiveData, observed as field
 * 0, supplies the input text. Edits to the input go back through contentCallback into that
 * LiveData, whose change sets bit 0x1 and rewrites the input on the next pass. A click on the root
 * calls the widget's onClickType.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.graphics.drawable.Drawable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.appcompat.content.res.AppCompatResources;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.widget.work.create.WorkCreateHeaderWidget;
import me.obteno.io.custom.view.IOCheckBox;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.util.WidgetConstraintLayout;

public class WorkCreateHeaderBinding2 extends WorkCreateHeaderBinding implements ClickListeners.ClickHandler {

    public final WidgetConstraintLayout widgetLayout;

    /**
     * Source id 1, set on the root in the full-rebind block; onClick ignores the id because this
     * is the only listener.
     */
    public final View.OnClickListener typeClickListener;

    public final ImageView iconView;

    /**
     * Gets the header title and, while the type is editable, an end drawable.
     */
    public final IOTextView titleView;

    // 0x1: content changed, 0x2: widget changed, 0x4: full rebind
    public long mDirtyFlags;

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        // With no id table, mapBindings fills the six slots only from the views' binding tags.
        sViewsWithIds = null;
    }

    public WorkCreateHeaderBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public WorkCreateHeaderBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 is for the content LiveData; slot 2 is the superclass root,
        // slot 1 the checkbox and slot 5 the input.
        super(bindingComponent, root, 1, (LinearLayout) bindings[2], (IOCheckBox) bindings[1], (IOEditText) bindings[5]);
        // invalidateAll below replaces this and leaves only 0x4 set.
        this.mDirtyFlags = -1L;
        this.root.setTag(null);
        checkBox.setTag(null);
        input.setTag(null);
        widgetLayout = (WidgetConstraintLayout) bindings[0];
        widgetLayout.setTag(null);
        iconView = (ImageView) bindings[3];
        iconView.setTag(null);
        titleView = (IOTextView) bindings[4];
        titleView.setTag(null);
        setRootTag(root);
        typeClickListener = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is part of both mask 0x6 and mask 0x7, so a full rebind reloads the header
            // properties, attaches the listeners and writes the content.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        // 55 is the header variable id; any other id returns false.
        if (55 == variableId) {
            setHeader((WorkCreateHeaderWidget) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setHeader(WorkCreateHeaderWidget Widget) {
        // Bit 0x2 is part of masks 0x6 and 0x7, so the next pass re-reads the new widget's
        // properties and moves the content observer to its LiveData.
        this.header = Widget;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeContent((MutableLiveData) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeContent(MutableLiveData Content, int fieldId) {
        // Only fieldId 0 sets bit 0x1, which reaches the input text setter (mask 0x7) but not the
        // header property setters (mask 0x6).
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Does nothing while no header is set.
        WorkCreateHeaderWidget typePresenter = header;
        boolean presenterJavaLangObjectNull = false;

        presenterJavaLangObjectNull = (typePresenter) != (null);
        if (presenterJavaLangObjectNull) {
            typePresenter.onClickType();
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes a snapshot and clears the flags under the lock, so changes during the pass set
            // bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WorkCreateHeaderWidget header = this.header;
        boolean headerEssential = false;
        TextWatcher headerTextWatcher = null;
        String headerTitle = null;
        Drawable typeDrawable = null;
        String headerContentValue = null;
        Drawable headerIcon = null;

        if ((dirtyFlags & 0x7L) != 0) {
            // Header properties are re-read only when the header changed (0x2) or on a full rebind
            // (0x4); a content-only change (0x1) skips them and their setters below.
            long headerDirtyFlags = dirtyFlags & 0x6L;
            if (headerDirtyFlags != 0) {
                boolean typeEditable = false;
                // With a null header every property keeps its default: unchecked, no watcher, no
                // title, no icon and no end drawable.
                if (header != null) {
                    headerTextWatcher = header.getTextWatcher();
                    headerEssential = header.getEssential();
                    headerTitle = header.getTitle();
                    headerIcon = header.getIcon();
                    typeEditable = header.getTypeEditable();
                }
                if (headerDirtyFlags != 0) {
                    dirtyFlags |= typeEditable ? 0x10L : 0x8L;
                }
                // The title shows an end drawable only while the type can be edited.
                typeDrawable = typeEditable ? AppCompatResources.getDrawable(titleView.getContext(), R.drawable.type_editable_icon) : null;
            }
            // The content source is fetched on every pass, content-only ones included, so its
            // registration always follows the current header.
            LiveData headerContent = null;
            if (header != null) {
                headerContent = header.getContent();
            }
            // A null header or null content drops the observer on field 0.
            updateLiveDataRegistration(0, headerContent);
            if (headerContent != null) {
                headerContentValue = (String) headerContent.getValue();
            }
        }

        if ((dirtyFlags & 0x4L) != 0) {
            // Set once per full rebind: the type click handler on the root and contentCallback as
            // the input's after-change hook.
            root.setOnClickListener(typeClickListener);
            TextViewBindingAdapter.setTextWatcher(input, null, null, null, contentCallback);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(checkBox, headerEssential);
            // Runs on every header change, not only on the first pass, and passes the widget's own
            // watcher to the input.
            ViewBindingAdaptersKt.addEditTextWatcher(input, headerTextWatcher);
            // Gives the widget itself to the layout.
            widgetLayout.setWidget(header);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(iconView, headerIcon);
            TextViewBindingAdapter.setDrawableEnd(titleView, typeDrawable);
            TextViewBindingAdapter.setText(titleView, headerTitle);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: the user types, contentCallback stores the text in content, the LiveData
            // fires field 0, bit 0x1 is set, and this line writes the same text back.
            TextViewBindingAdapter.setText(input, headerContentValue);
        }
    }

    // Writes the edited text back into the widget's content.
    public InverseBindingListener contentCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Current input text as a String.
            java.lang.String canonicalName = TextViewBindingAdapter.getTextString(input);
            WorkCreateHeaderWidget presenter = header;
            boolean presenterJavaLangObjectNull = false;

            // With no header, or a header with no content LiveData, the edit is not stored.
            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {
                MutableLiveData presenterContent = presenter.getContent();
                boolean presenterContentJavaLangObjectNull = false;

                presenterContentJavaLangObjectNull = (presenterContent) != (null);
                if (presenterContentJavaLangObjectNull) {
                    presenterContent.setValue(((java.lang.String) (canonicalName)));
                }
            }
        }
    };
}
