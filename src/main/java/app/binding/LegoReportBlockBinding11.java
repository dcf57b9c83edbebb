/*
 * Declares the base binding for a report block row, with a title, icon and description view
 * supplied by a subclass, a block field, and setBlock left for the subclass to implement.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.LegoReportBlock;

public abstract class LegoReportBlockBinding11 extends ViewDataBinding {
    public LegoReportBlockBinding11(Object component, View root, int localFieldId
            , final IOTextView title
            , final ImageView icon
            , final IOTextView description) {
        super(component, root, localFieldId);
        this.titleView = title;
        this.iconView = icon;
        this.descriptionView = description;
    }

    public abstract void setBlock(LegoReportBlock block);

    // views
    public final IOTextView titleView;
    public final ImageView iconView;
    public final IOTextView descriptionView;

    // variables
    public LegoReportBlock block;
}
