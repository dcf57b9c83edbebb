/*
 * Binds a report block card that contains one included header layout, with a report block
 * variable. setReportBlock only stores the report, so a new report does not by itself mark the
 * binding dirty or request a rebind. executeBindings clears the flags and runs the header binding.
 * The lifecycle owner, invalidation and pending checks are also passed on to that header.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.LifecycleOwner;

import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.LegoReportBlock;

public class LegoReportBlockBinding6 extends ReportBlockBinding9 {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // There are four slots: the card root in slot 0, the inner linear layout in slot 1, which
        // hosts the header include in slot 2, and the text found by id in slot 3.
        INCLUDES.setIncludes(
                1
                , new String[] {"list_item_lego_report_detail_header"}
                , new int[] {2}
                , new int[] {R.layout.list_item_lego_report_detail_header});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.lego_report_text, 3);
    }

    // views
    @NonNull
    public final LinearLayout root;

    public LegoReportBlockBinding6(@Nullable androidx.databinding.DataBindingComponent androidxDatabindingComponent, @NonNull View root) {
        this(androidxDatabindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(androidxDatabindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }

    public LegoReportBlockBinding6(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // A local field count of 1 means slot 0 is the only observed field, handled by
        // onChangeInclude and typed as the header binding.
        super(bindingComponent, root, 1
                , (CardView) bindings[0]
                , (ReportBlockBinding16) bindings[2]
                , (IOTextView) bindings[3]
                );
        this.rootView.setTag(null);
        setContainedBinding(headerBinding);
        this.root = (LinearLayout) bindings[1];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only field id 0 marks bit 0x1; any other id returns false.
     */
    private boolean onChangeInclude(ReportBlockBinding16 include, int fieldId) {
        switch(fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInclude((ReportBlockBinding16) object, fieldId);
        }
        return false;
    }


    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (25 == variableId) {
            setReportBlock((LegoReportBlock) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setReportBlock(@Nullable LegoReportBlock report) {
        this.report = report;
    }

    @Override
    public void executeBindings() {
        // No view of this class reads the report, so all flags are dropped and only the header's
        // pending work runs.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(headerBinding);
    }
    // dirty flag
    public long mDirtyFlags = -1;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets 0x4 and invalidates the header as well, so both refresh on the next pass.
            mDirtyFlags = 0x4L;
        }
        headerBinding.invalidateAll();
        requestRebind();
    }
}
