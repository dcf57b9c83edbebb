/*
 * Binds one sub check list entry and its position onto a report block row. The entry's name and
 * value string fill two text views, and its picture and description flags show or hide two view
 * groups. Its status string activates the hint view for "2" or the counter view for "1". A
 * position other than zero enables those same two views. Each variable has its own dirty bit, with
 * 0x4 standing for both, so a position change leaves the entry's views untouched and an entry
 * change leaves the enabled states untouched.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.common.view.image.JaldeRiaAttachView;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.LegoReportBlockSubCheckList;

public class ReportSubCheckBinding extends ReportBlockBinding10 {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.subCheckLabel, 7);
        sViewsWithIds.put(R.id.subCheckAttachView, 8);
        // The label, attach view and sub label have no expressions but get slots 7 to 9 so that
        // the parent receives them.
        sViewsWithIds.put(R.id.subCheckSubLabel, 9);
    }
    // views
    public final ConstraintLayout mboundView0;

    public long mDirtyFlags = -1L;

    public ReportSubCheckBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots: 0 is the root, 7 to 9 the views without expressions, and 1 to 6 the two
        // groups, the text views and the input field.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public ReportSubCheckBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (JaldeRiaAttachView) bindings[8]
                , (IOTextView) bindings[9]
                , (IOTextView) bindings[7]
                , (Group) bindings[4]
                , (Group) bindings[6]
                , (IOTextView) bindings[3]
                , (IOTextView) bindings[1]
                , (IOEditText) bindings[5]
                , (IOTextView) bindings[2]
        );
        this.group1.setTag(null);
        this.group2.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.hintView.setTag(null);
        this.valueView.setTag(null);
        this.inputField.setTag(null);
        this.counterView.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
                // Both masks, 0x5 and 0x6, include 0x4, so this one bit redoes the whole row.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids other than 25 and 30 return false.
        if (25 == variableId) {
            setCheckList((LegoReportBlockSubCheckList) variable);
        }
        else if (30 == variableId) {
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCheckList(LegoReportBlockSubCheckList CheckList) {
        this.mCheckList = CheckList;
        synchronized(this) {
            // Bit 0x1 redoes only the views driven by the entry.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setPosition(Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Bit 0x2 redoes only the enabled state of the hint and counter views.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LegoReportBlockSubCheckList checkList = this.mCheckList;
        Integer position = this.mPosition;
        long checkListFlags = 0x5L & dirtyFlags;
        String checkListStatus = null;
        boolean positionEnabled = false;
        String checkListName;
        boolean checkListVisiblePicture;
        boolean checkListVisibleDesc;
        String checkListValueString;
        boolean statusOne;
        boolean statusTwo;
        if (checkListFlags != 0) {
            // A null entry gives null texts, false picture and description flags and a null
            // status, so neither status match holds.
            if (checkList != null) {
                checkListName = checkList.CKL_NAME;
                checkListValueString = checkList.valueString;
                checkListVisibleDesc = checkList.visibleDesc();
                checkListStatus = checkList.status;
                checkListVisiblePicture = checkList.visiblePicture();
            } else {
                checkListName = null;
                checkListValueString = null;
                checkListVisiblePicture = false;
                checkListVisibleDesc = false;
            }
            // Calling equals on the literal copes with a null status; for example, null, "0" or
            // "3" activates neither view, while "1" activates only the counter view.
            statusOne = "1".equals(checkListStatus);
            statusTwo = "2".equals(checkListStatus);
        } else {
            checkListName = null;
            checkListValueString = null;
            checkListVisiblePicture = false;
            statusTwo = false;
            checkListVisibleDesc = false;
            statusOne = false;
        }
        long positionFlags = dirtyFlags & 0x6L;
        // safeUnbox turns a null position into 0, so null and 0 both disable; for example,
        // position 3 enables the hint and counter views.
        if (positionFlags != 0 && ViewDataBinding.safeUnbox(position) != 0) {
            positionEnabled = true;
        }
        if (checkListFlags != 0) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.group1, checkListVisiblePicture);
            ViewBindingAdaptersKt.setVisibleOrGone(this.group2, checkListVisibleDesc);
            // hintView takes its activated state from the entry and its enabled state from the
            // position, so the two change independently.
            ViewBindingAdaptersKt.setActivatedState(this.hintView, statusTwo);
            TextViewBindingAdapter.setText(this.valueView, checkListName);
            // The entry's valueString goes into the editable input field, and its name goes into
            // valueView.
            TextViewBindingAdapter.setText(this.inputField, checkListValueString);
            ViewBindingAdaptersKt.setActivatedState(this.counterView, statusOne);
        }
        if (positionFlags != 0) {
            this.hintView.setEnabled(positionEnabled);
            this.counterView.setEnabled(positionEnabled);
        }
    }
    /* flag mapping
        flag 0 (0x1L): checkList
        flag 1 (0x2L): position
        flag 2 (0x4L): all bindings
    flag mapping end*/
}
