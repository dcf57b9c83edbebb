/*
 * Binds a row with a title and a subtitle: the item's detail text goes into the title, and the
 * subtitle gets a click listener that passes that text to the item's dashboard-link action.
 * setItem marks bit 0x1 and invalidateAll marks bit 0x2, and each requests a rebind.
 * executeBindings refreshes the title on either bit but attaches the listener only on 0x2, since
 * the listener is created once and never changes. Clicks return through onClick, which reads the
 * current item when the click happens.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.feature.DashboardEvent;
import app.feature.FeatureState;
import kotlin.jvm.functions.Function1;

import me.obteno.io.custom.view.IOTextView;

public class TextActionBinding extends ItemBinding4 implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, every view is found through its binding tag.
     */
    public static final SparseIntArray sViewsWithIds = null;
    // views
    public final LinearLayout container;
    public final IOTextView titleText;
    public final IOTextView subtitleText;
    /**
     * Created once with source id 1; the ClickListeners instance routes each click to onClick.
     */
    public final View.OnClickListener clickListener;

    // dirty flag
    public long mDirtyFlags = -1L;

    public TextActionBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: container, title and subtitle.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public TextActionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.titleText = (IOTextView) bindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (IOTextView) bindings[2];
        this.subtitleText.setTag(null);
        setRootTag(root);
        // The listener is created before invalidateAll, so it exists when the first
        // executeBindings hands it to the subtitle.
        this.clickListener = new ClickListeners(this, 1);
        invalidateAll();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // 25 is the item's variable id; other ids return false.
            case 25 :
                setItem((FeatureState.FeatureDetailBottom) variable);
                return true;
            default:
                break;
        }
        return false;
    }


    @Override
    public void setItem(FeatureState.FeatureDetailBottom item) {
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // item
        FeatureState.FeatureDetailBottom item = this.mItem;

        // A null at any step of the chain ends the click with no action. The detail text that is
        // passed on may itself be null.
        if (item != null) {
            // item.dashboardLink
            DashboardEvent.ShowDashboardLink itemDashboardLink = item.getShowDashboardLinkDialog();

            if (itemDashboardLink != null) {
                // item.dashboardLink.action
                Function1 itemDashboardLinkAction = itemDashboardLink.getAction();

                if (itemDashboardLinkAction != null) {
                    itemDashboardLinkAction.invoke(item.getDetailText());
                }
            }
        }
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // item.detail
        java.lang.String itemDetail = null;
        // item
        FeatureState.FeatureDetailBottom item = this.mItem;

        // For example, setItem after the first bind leaves the flags at 0x1: the title is
        // refreshed and the listener is not attached again.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves itemDetail null, so the title is given a null text.
                if (item != null) {
                    // read item.detail
                    itemDetail = item.getDetailText();


                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, itemDetail);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The listener goes on the subtitle, not on the title that shows the detail text.
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setDebouncedClickListener(this.subtitleText, this.clickListener);
        }
    }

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
                // Replaces the initial -1 with 0x2, so the first pass performs the full setup,
                // listener included.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

}
