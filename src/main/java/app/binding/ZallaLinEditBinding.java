/*
 * Two-way binds the widget's ZallaLin name LiveData to editText, and uses the widget's edit mode
 * to enable the field and to show the hint. Setting the widget raises bit 0x2, a change to the
 * LiveData value raises 0x1 through onNameChanged, and a full refresh uses 0x8. In executeBindings
 * the current LiveData is registered as local field 0, so later value changes start new passes.
 * mNameListener carries the typed text back into the same LiveData.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.widget.zallalin.ZallaLinEditWidget;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOTextView;

import app.callbacks.ResultListener;

public class ZallaLinEditBinding extends WorkplaceEditBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleText, 4);
        sViewsWithIds.put(R.id.group, 5);
        sViewsWithIds.put(R.id.subtitleText, 6);
        // Four views are found only by id: title, group, subtitle and value texts.
        sViewsWithIds.put(R.id.valueText, 7);
    }

    // views
    public final IOTextView mHintView;
    // variables
    public long mDirtyFlags = -1L;

    @SuppressWarnings("UnusedDeclaration")
    public ZallaLinEditBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots, indexes 0 to 7; the hint view is slot 1 and is kept by this class.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public ZallaLinEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of watched local fields; field 0 is the name LiveData.
        super(bindingComponent, root, 1, (CardView) bindings[0],
                (IOEditText) bindings[2], (Group) bindings[5],
                (LinearLayout) bindings[3], (IOTextView) bindings[6],
                (IOTextView) bindings[7], (IOTextView) bindings[4]);
        this.card.setTag(null);
        this.editText.setTag(null);
        this.mHintView = (IOTextView) bindings[1];
        this.mHintView.setTag(null);
        this.layout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the LiveData registered in executeBindings.
                return onNameChanged((MutableLiveData) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (55 == variableId) {
            setWidget((ZallaLinEditWidget) variable);
        } else if (27 == variableId) {
            setListener((ResultListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setWidget(ZallaLinEditWidget widget) {
        this.widget = widget;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    /**
     * A change of the observed value marks bit 0x1, which falls inside mask 0xb, so only the text
     * is rebound.
     */
    public final boolean onNameChanged(MutableLiveData name, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
                }
            }
        }
        return false;
    }

    public void setListener(ResultListener listener) {
        // The listener is stored in item without a dirty bit, so it changes no view.
        this.item = listener;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        boolean widgetGetEditMode = false;
        ZallaLinEditWidget widget = this.widget;
        LiveData name = null;
        String nameGetValueToString = null;
        // Mask 0xb covers a value change, a new widget or a full refresh; each can mean a
        // different LiveData or value.
        if ((dirtyFlags & 0xbL) != 0L) {
            if(widget != null) {
                name = widget.getZallaLinName();
            }

            // Moves the observation at slot 0 to the current LiveData and drops the previous one;
            // when it is null, nothing stays observed.
            updateLiveDataRegistration(0, name);

            if(name != null) {
                // The value is cast to String and may be null, which leaves the field empty.
                nameGetValueToString = (String) name.getValue();
            }
        }
        // Mask 0xa covers a widget change or a full refresh; a value change alone does not affect
        // edit mode.
        if ((dirtyFlags & 0xaL) != 0L) {
            if(widget != null) {
                widgetGetEditMode = widget.getEditMode();
            }
        }

        // batch finished
        if ((dirtyFlags & 0xbL) != 0L) {
            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, so
            // text written back by mNameListener does not reset the cursor or loop.
            TextViewBindingAdapter.setText(this.editText, nameGetValueToString);
        }
        if ((dirtyFlags & 0xaL) != 0L) {
            this.editText.setEnabled(widgetGetEditMode);
            // The same edit-mode flag enables the field and shows the hint.
            ViewBindingAdaptersKt.setVisibleOrGone(this.mHintView, widgetGetEditMode);
        }
        if ((dirtyFlags & 0x8L) != 0L) {
            // The watcher is installed only on a full refresh, because the listener object never
            // changes.
            TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, mNameListener);
        }
    }
    // writes the edited text back into the widget's temporary workplace name
    public InverseBindingListener mNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // On each text change the current text is written to the widget's LiveData. That
            // raises bit 0x1 and rebinds editText with the text it already holds. With no widget,
            // or no LiveData, nothing is written.
            String editTextGetText = TextViewBindingAdapter.getTextString(ZallaLinEditBinding.this.editText);
            ZallaLinEditWidget widget = ZallaLinEditBinding.this.widget;

            if(widget != null) {
                MutableLiveData name = widget.getZallaLinName();
                if (name != null) {
                    name.setValue(editTextGetText);
                }
            }
        }
    };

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
    public void invalidateAll() {
        synchronized(this) {
            // The full-refresh bit 0x8 falls inside masks 0xb and 0xa, and it alone installs the
            // text watcher.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
