package databinding;

import android.view.View;


/**
 * Binding of the attendance detail dialog: sub toolbar, the tab header of an item group's members
 * (in a container hidden for a single item) and the pager of their user lists.
 */
public abstract class AttendanceDetailDialogBinding extends androidx.databinding.ViewDataBinding {
    // views
    public final me.obteno.io.custom.view.IOSubToolBarV2View toolBar;
    public final android.view.View tabContainer;
    public final me.obteno.io.architecture.common.view.IOTabHeaderV2 pageTabs;
    public final me.obteno.io.architecture.common.view.IOViewPager pager;

    public AttendanceDetailDialogBinding(Object bindingComponent, View root, int localFieldCount
        , me.obteno.io.custom.view.IOSubToolBarV2View toolBar
        , android.view.View tabContainer
        , me.obteno.io.architecture.common.view.IOTabHeaderV2 pageTabs
        , me.obteno.io.architecture.common.view.IOViewPager pager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.toolBar = toolBar;
        this.tabContainer = tabContainer;
        this.pageTabs = pageTabs;
        this.pager = pager;
    }
}
