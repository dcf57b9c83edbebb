/*
 * Binds two texts from an ApprovalMemo: its display title goes to firstText and its memo to
 * secondText. setMemo sets bit 0x1 and invalidateAll sets bit 0x4. executeBindings rewrites both
 * texts when either bit is in its snapshot. A result listener can also be passed as variable id
 * 27; setReportState only stores it in mReportState.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.approval.ApprovalMemo;
import me.obteno.io.custom.view.IOTextView;

public class TwoTextBinding extends ReportHeaderBinding {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * The id map is null, so the three views come from mapBindings' 3-slot array. The superclass
     * receives no views, which is why this class casts and keeps all three itself.
     */
    public static final SparseIntArray viewIdMap = null;
    // views
    public final LinearLayout container;
    public final IOTextView firstText;
    public final IOTextView secondText;

    public TwoTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIdMap));
    }
    public TwoTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The field count of 0 means nothing is observed, matching onFieldChange always returning
        // false.
        super(bindingComponent, root, 0
            );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.firstText = (IOTextView) bindings[1];
        this.firstText.setTag(null);
        this.secondText = (IOTextView) bindings[2];
        this.secondText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside the 0x5 mask, so a full invalidate rewrites both texts.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 25 takes an ApprovalMemo and id 27 a ResultListener; any other id returns false, and
        // a value of the wrong type fails at the cast.
        if (25 == variableId) {
            setMemo((ApprovalMemo) variable);
        }
        else if (27 == variableId) {
            setReportState((app.callbacks.ResultListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMemo(ApprovalMemo ReportViewModel) {
        this.mMemo = ReportViewModel;
        // ORing keeps bits set by others; bit 0x1 alone is enough to pass the 0x5 test.
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setReportState(app.callbacks.ResultListener ReportState) {
        this.mReportState = ReportState;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Example: after setMemo the copy is 0x1, and 0x1 & 0x5 is 0x1, so both texts are
            // rewritten in the same pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String androidXDatabindingExpressionComplexsecondText = null;
        ApprovalMemo reportViewModel = this.mMemo;
        java.lang.String androidXDatabindingExpressionComplexfirstText = null;

        if ((dirtyFlags & 0x5L) != 0) {


                // A null memo leaves both strings null, so both text views are set to null and
                // show no text.
                if (reportViewModel != null) {
                    androidXDatabindingExpressionComplexsecondText = reportViewModel.getMemo();
                    androidXDatabindingExpressionComplexfirstText = reportViewModel.getDisplayTitle();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.firstText, androidXDatabindingExpressionComplexfirstText);
            TextViewBindingAdapter.setText(this.secondText, androidXDatabindingExpressionComplexsecondText);
        }
    }
    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): reportViewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
