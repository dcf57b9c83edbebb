/*
 * Base binding that pairs a title text view and a body text view with a LegoReportBlock variable.
 * Subclasses implement setReportBlock, and this class only stores the view references.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.LegoReportBlock;

public abstract class ReportBlockBinding16 extends ViewDataBinding {
    public final IOTextView bodyView;
    public LegoReportBlock reportBlock;
    public final IOTextView titleView;

    public abstract void setReportBlock(LegoReportBlock legoReportBlock);

    public ReportBlockBinding16(Object bindingComponent, View root, int finalFieldCount, IOTextView titleView, IOTextView bodyView) {
        super(bindingComponent, root, finalFieldCount);
        this.titleView = titleView;
        this.bodyView = bodyView;
    }
}
