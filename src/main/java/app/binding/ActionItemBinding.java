/*
 * Binds a time-template entry (TemplateEditTime) and a ResultListener to a row with three text
 * views and a checkbox, and sends the row's three click sources back to the listener. The setters
 * record which input changed as a bit in mDirtyFlags and ask for a rebind. executeBindings then
 * takes and clears those bits under a lock and refreshes only the views whose inputs changed. The
 * click listeners are built once in the constructor, are attached only on a full invalidation, and
 * onClick reads the current info and item at the moment of the click.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import app.datetime.DateTimeUtils;
import app.template.TemplateEditTime;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOCheckBox;
import me.obteno.io.custom.view.IOTextView;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;

public class ActionItemBinding extends TextItemBinding implements ClickListeners.ClickHandler {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Index 5 must match the bindings[5] that the constructor casts to LinearLayout, and the
        // count 6 given to mapBindings covers indices 0 to 5.
        sViewsWithIds.put(R.id.timeContainer, 5);
    }

    public final ConstraintLayout rootLayout;
    public final IOCheckBox checkBox;
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback3;
    public final View.OnClickListener mCallback1;
    /**
     * Bits: 0x1 means info changed, 0x2 means item changed, and 0x4 means a full refresh. 0x8,
     * 0x10, 0x20 and 0x40 are only set on the local copy inside executeBindings, to steer the time
     * formatting.
     */
    public long mDirtyFlags = -1L;

    public ActionItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public ActionItemBinding(DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
        // The casts must agree with the view types the layout places at each index; a mismatch
        // throws ClassCastException while the binding is being built.
        super(bindingComponent, root, 0, (IOTextView) bindings[3], (LinearLayout) bindings[5], (IOTextView) bindings[2], (IOTextView) bindings[1]);
        // Clears the layout tag on each bound view once it has been located.
        this.titleView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.checkBox = (IOCheckBox) bindings[4];
        this.checkBox.setTag(null);
        this.subtitleView.setTag(null);
        this.valueView.setTag(null);
        setRootTag(root);
        // The ids 1, 2 and 3 are the sourceId values that onClick switches on.
        mCallback2 = new ClickListeners(this, 2);
        mCallback3 = new ClickListeners(this, 3);
        mCallback1 = new ClickListeners(this, 1);
        // Runs last, so every final field is set before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x4 alone. That bit is included in the 0x5 mask and
            // tested by itself, so a full refresh rebinds the info views and also attaches the
            // click listeners.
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
        switch(variableId) {
            // Unknown ids fall through and return false, so the caller can tell that the variable
            // was not taken.
            case 25 :
                setInfo((TemplateEditTime) variable);
                return true;
            case 27 :
                setItem((ResultListener) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setInfo(TemplateEditTime info) {
        this.info = info;
        synchronized(this) {
            // 0x1 drives every info-derived view through the 0x5 mask in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setItem(ResultListener item) {
        this.item = item;
        synchronized(this) {
            // No mask in executeBindings tests 0x2 alone, because item is only read inside
            // onClick. Setting only the item therefore rebinds no view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are taken and cleared together under the lock, so a setter that runs
            // during binding leaves its bit set for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TemplateEditTime info = this.info;
        boolean infoEndJavaLangObjectNull2 = false;
        String infoStartText = null;
        DateTime infoStart;
        DateTime infoEnd;
        boolean infoIsChecked;
        boolean infoStartJavaLangObjectNull;
        boolean infoTypeEq5;
        CharSequence infoTitle;

        if ((dirtyFlags & 0x5L) != 0) {
            int infoType;
            if (info != null) {
                // read info.getStart()
                infoStart = info.getStart();
                // read info.getTitle()
                infoTitle = info.getTitle();
                // read info.getType()
                infoType = info.getType();
                // read info.isChecked()
                infoIsChecked = info.isChecked();
                // read info.getEnd()
                infoEnd = info.getEnd();
            } else {
                // With no info the type is 0, which is not 5, so the checkbox visibility flag is
                // false, the checkbox is unchecked and all texts are null.
                infoType = 0;
                infoIsChecked = false;
                infoEnd = null;
                infoStart = null;
                infoTitle = null;
            }

            // read info.getStart() == null
            infoStartJavaLangObjectNull = (infoStart) == (null);

            // read info.getType() == 5
            infoTypeEq5 = (infoType) == (5);

            // read info.getEnd() == null
            infoEndJavaLangObjectNull2 = (infoEnd) == (null);

            // Records which times exist: 0x40 for a null start, 0x20 for a present start, 0x10 for
            // a null end and 0x8 for a present end.
            if ((dirtyFlags & 0x5L) != 0) {
                if (infoStartJavaLangObjectNull) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (infoEndJavaLangObjectNull2) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }
        } else {
            // These defaults are only reached when neither 0x1 nor 0x4 is set, and the
            // view-setting block below is then skipped.
            infoTypeEq5 = false;
            infoIsChecked = false;
            infoStartJavaLangObjectNull = false;
            infoEnd = null;
            infoTitle = null;
            infoStart = null;
        }
        String infoStart1;
        String infoEnd1;
        // 0x28 tests 0x20 | 0x8, so formatting runs only if at least one time is present. Example:
        // with a start but no end, the flags gain 0x20 | 0x10, the start is printed with
        // TIME_OF_DAY and infoEnd1 stays null.
        if ((dirtyFlags & 0x28L) != 0) {
            DateTimeFormatter formatter = DateTimeUtils.TIME_OF_DAY;
            infoStart1 = (dirtyFlags & 0x20L) != 0 && formatter != null ? formatter.print(infoStart) : null;
            infoEnd1 = (dirtyFlags & 0x8L) != 0 && formatter != null ? formatter.print(infoEnd) : null;
        } else {
            infoEnd1 = null;
            infoStart1 = null;
        }
        String infoEndText;
        if ((dirtyFlags & 0x5L) != 0) {
            // A null end always gives null end text, and the start text stays null unless the
            // start is present.
            if (infoEndJavaLangObjectNull2) {
                infoEnd1 = null;
            }
            if (!infoStartJavaLangObjectNull) {
                infoStartText = infoStart1;
            }
            infoEndText = infoEnd1;
        } else {
            infoStartText = null;
            infoEndText = null;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The title view shows the end time, the subtitle view shows the start time and the
            // value view shows the title. The checkbox's visibility follows whether the type
            // equals 5.
            TextViewBindingAdapter.setText(this.titleView, infoEndText);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, infoIsChecked);
            ViewBindingAdaptersKt.setVisibleOrGone(this.checkBox, infoTypeEq5);
            TextViewBindingAdapter.setText(this.subtitleView, infoStartText);
            TextViewBindingAdapter.setText(this.valueView, infoTitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The callbacks never change after construction, so they are set only on a full
            // refresh (0x4) and not on every info change.
            ViewBindingAdaptersKt.setViewClickListener(this.titleView, mCallback2);
            this.checkBox.setOnClickListener(mCallback3);
            ViewBindingAdaptersKt.setViewClickListener(this.subtitleView, mCallback1);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Source 1 (subtitle) passes info.enable() to the listener, source 2 (title) passes
        // info.disable(), and source 3 (checkbox) passes a fixed string. Any click is silently
        // ignored while a needed value is null.
        switch(sourceId) {
            case 1: {
                TemplateEditTime info = this.info;
                ResultListener item = this.item;
                if (item != null && info != null) {
                    item.onResult(info.enable());
                }
            }
            break;
            case 2: {
                TemplateEditTime info = this.info;
                ResultListener item = this.item;
                if (item != null && info != null) {
                    item.onResult(info.disable());
                }
            }
            break;
            case 3: {
                ResultListener item = this.item;
                if (item != null) {
                    item.onResult("UPDATE_TEMPLATE_REST_TIME");
                }
            }
            break;
        }
    }
}
