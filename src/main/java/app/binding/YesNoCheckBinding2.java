/*
 * Copies a YesNoCheckWidget's colors, texts, visibility and enabled state onto the views of its
 * layout and keeps an edit field two-way bound to the widget's description LiveData. The
 * constructor maps eleven views from the root, then invalidateAll marks a full rebind.
 * setCheckWidget and LiveData changes set bits in dirtyFlags and request a rebind; executeBindings
 * later reads and clears those bits and updates only the views that the set bits cover. Text typed
 * into the edit field flows back through descriptionCallback into the LiveData.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.text.Spannable;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import me.obteno.io.architecture.common.view.image.JaldeRiaAttachView;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.widget.common.YesNoCheckWidget;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOTextView;
import app.text.AppUtils;

public class YesNoCheckBinding2 extends YesNoCheckBinding {
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewsWithIds;

    static {
        androidx.databinding.ViewDataBinding.IncludedLayouts iCached = null;
        includes = iCached;

        // view id -> index in the mapped bindings array
        SparseIntArray viewsCached = new SparseIntArray();
        viewsWithIds = viewsCached;
        // Only the view at index 10 is located by id; the constructor clears the tags on the
        // others, which mapBindings uses to find them.
        viewsCached.put(R.id.attachImageView, 10);
    }

    public final me.obteno.io.util.WidgetLayout widgetLayout;

    // Writes the text typed into the edit field back into the widget's description
    public androidx.databinding.InverseBindingListener descriptionCallback = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the edit field's current text; if the widget or its description LiveData is
            // null, the text is dropped.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(editText);
            YesNoCheckWidget checkWidget = YesNoCheckBinding2.this.widget;
            if (checkWidget != null) {
                final MutableLiveData<String> description = checkWidget.getDescription();
                if (description != null) {
                    // LiveData.setValue requires the main thread, which is where text watcher
                    // callbacks run.
                    description.setValue(callbackArg_0);
                }
            }
        }
    };

    // 0x1: description changed, 0x2: checkWidget changed, 0x4: rebind everything
    public long dirtyFlags = -1L;

    public YesNoCheckBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Looks up the eleven views under root and hands the resulting array to the other
        // constructor.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
    }

    public YesNoCheckBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] inputBindings) {
        // The 1 tells the base class there is one observed local field, slot 0, which
        // executeBindings registers for the description LiveData.
        super(bindingComponent, root, 1,
                (JaldeRiaAttachView) inputBindings[10],
                (CardView) inputBindings[5],
                (IOTextView) inputBindings[4],
                (CardView) inputBindings[7],
                (IOTextView) inputBindings[6],
                (IOEditText) inputBindings[8],
                (IOTextView) inputBindings[1],
                (IOTextView) inputBindings[3],
                (IOTextView) inputBindings[9],
                (IOTextView) inputBindings[2]);

        // initialize components
        this.cardView.setTag(null);
        this.titleText.setTag(null);
        this.secondCardView.setTag(null);
        this.descriptionText.setTag(null);
        this.editText.setTag(null);
        this.valueText.setTag(null);

        this.widgetLayout = (me.obteno.io.util.WidgetLayout) inputBindings[0];
        this.widgetLayout.setTag(null);

        this.hintText.setTag(null);
        this.statusText.setTag(null);
        this.actionText.setTag(null);

        // view root
        setRootTag(root);

        // invalidate any pending expressions
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending; once executeBindings clears the flags, this returns false
        // until another change arrives.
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
            // Replaces rather than ORs the flags: bit 0x4 alone already makes executeBindings take
            // every branch, since the masks 0x6 and 0x7 both include it.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0, the description LiveData, is the only one; any other id returns false, so
        // no rebind follows.
        switch (localFieldId) {
            case 0: {
                return onDescriptionChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            }
        }
        return false;
    }

    public final boolean onDescriptionChanged(androidx.lifecycle.MutableLiveData<java.lang.String> description, int fieldId) {
        // Returning true tells the base class to schedule a rebind; bit 0x1 alone later refreshes
        // only the edit field text.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 55 is the id of the checkWidget variable
        if (55 == variableId) {
            setCheckWidget((me.obteno.io.architecture.widget.common.YesNoCheckWidget) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCheckWidget(me.obteno.io.architecture.widget.common.YesNoCheckWidget checkWidget) {
        // The field is set before the bit, so a rebind that runs after the synchronized block sees
        // the new widget.
        this.widget = checkWidget;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // The field is zeroed under the lock, so changes that arrive while the views update start
        // a fresh pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        int cardBgColor = 0;
        boolean isEditText = false;
        int layoutBgColor = 0;
        boolean yesMode = false;
        boolean noMode = false;

        boolean descriptionState = false;
        boolean idcardState = false;
        String yesAction = null;
        String noAction = null;

        Spanned hintMessage = null;
        Spannable editTextMessage_1 = null;
        Spannable valueMessage_1 = null;
        Spannable descriptionMessage_1 = null;

        me.obteno.io.architecture.widget.common.YesNoCheckWidget checkWidget = this.widget;
        LiveData<String> description = null;
        java.lang.String descriptionStringMessageRead = null;

        // Example: after setCheckWidget on a clean binding the flags are 0x2, which passes both
        // this test and the inner 0x6 test, so the widget values and the description are both
        // read.
        if ((dirtyFlags & 0x7L) != 0) {
            // widget properties are read only when the widget itself changed
            if ((dirtyFlags & 0x6L) != 0) {
                if (checkWidget != null) {
                    cardBgColor = checkWidget.getDescriptionBackgroundColor();
                    isEditText = checkWidget.getEnabled();
                    yesAction = checkWidget.isYesActivated();
                    descriptionState = checkWidget.getVisibleDescription();
                    hintMessage = checkWidget.getDescriptionHint();
                    editTextMessage_1 = checkWidget.getAttachImageTitle();
                    noAction = checkWidget.isNoActivated();
                    descriptionMessage_1 = checkWidget.getDescriptionTitle();
                    valueMessage_1 = checkWidget.getLabel();
                    layoutBgColor = checkWidget.getAttachBackgroundColor();
                    idcardState = checkWidget.getVisibleAttachImage();
                }
                // The widget supplies color resource ids; these two lines turn them into color
                // values through the root view's context.
                cardBgColor = ContextCompat.getColor(getRoot().getContext(), cardBgColor);
                yesMode = AppUtils.isStringOne(yesAction);
                noMode = AppUtils.isStringOne(noAction);
                layoutBgColor = ContextCompat.getColor(getRoot().getContext(), layoutBgColor);
            }
            // The description is read outside the 0x6 branch, so a bare 0x1 change still picks up
            // the new value.
            if (checkWidget != null) {
                description = checkWidget.getDescription();
            }
            // Registering slot 0, or clearing it when description is null, is what routes later
            // LiveData changes to onFieldChange; if the widget hands back a different LiveData
            // object, the old one stops being observed.
            updateLiveDataRegistration(0, description);
            if (description != null) {
                descriptionStringMessageRead = description.getValue();
            }
        }
        // Widget-derived views change only on 0x2 or 0x4 and are left untouched when only the
        // description text changed.
        if ((dirtyFlags & 0x6L) != 0) {
            this.cardView.setCardBackgroundColor(layoutBgColor);
            ViewBindingAdaptersKt.setVisibleOrGone(this.cardView, idcardState);
            TextViewBindingAdapter.setText(this.titleText, editTextMessage_1);
            ViewBindingAdaptersKt.setVisibleOrGone(this.titleText, idcardState);
            this.secondCardView.setCardBackgroundColor(cardBgColor);
            ViewBindingAdaptersKt.setVisibleOrGone(this.secondCardView, descriptionState);
            TextViewBindingAdapter.setText(this.descriptionText, descriptionMessage_1);
            ViewBindingAdaptersKt.setVisibleOrGone(this.descriptionText, descriptionState);
            this.editText.setEnabled(isEditText);
            this.editText.setHint(hintMessage);
            TextViewBindingAdapter.setText(this.valueText, valueMessage_1);
            ViewBindingAdaptersKt.setLayoutWidget(this.widgetLayout, checkWidget);
            // editText, hintText and actionText all share the widget's enabled flag, while
            // hintText's activated state follows noMode and actionText's follows yesMode.
            this.hintText.setEnabled(isEditText);
            ViewBindingAdaptersKt.setActivatedState(this.hintText, noMode);
            TextViewBindingAdapter.setText(this.statusText, hintMessage);
            this.actionText.setEnabled(isEditText);
            ViewBindingAdaptersKt.setActivatedState(this.actionText, yesMode);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, so
            // the value the callback just stored is not written back into the field again.
            TextViewBindingAdapter.setText(this.editText, descriptionStringMessageRead);
        }
        // the text listener is attached only on a full rebind
        if ((dirtyFlags & 0x4L) != 0) {
            // The three watcher slots are null and only the inverse listener is set, so each text
            // change calls descriptionCallback.
            TextViewBindingAdapter.setTextWatcher(this.editText, (null), (null), (null), descriptionCallback);
        }
    }

}
