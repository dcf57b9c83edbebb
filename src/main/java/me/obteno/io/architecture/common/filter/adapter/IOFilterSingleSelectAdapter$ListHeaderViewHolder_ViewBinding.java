/*
 * Binds the title text, arrow image and body layout of a header row to a ListHeaderViewHolder, and
 * can clear them again. The constructor finds each view by id inside source and stores it in the
 * holder's fields. unbind then nulls those fields and the stored target, so it works once per
 * binding.
 */
package me.obteno.io.architecture.common.filter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import me.obteno.io.cps.R;

import butterknife.internal.Utils;

public class IOFilterSingleSelectAdapter$ListHeaderViewHolder_ViewBinding implements Unbinder {
    public IOFilterSingleSelectAdapter.ListHeaderViewHolder target;

    @UiThread
    public IOFilterSingleSelectAdapter$ListHeaderViewHolder_ViewBinding(IOFilterSingleSelectAdapter.ListHeaderViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if source has no view with this id or the view is not of the given
        // class, so a layout without any of these three ids fails here rather than at first use.
        target.name = Utils.findRequiredViewAsType(source, R.id.tx_name, "field 'name'", TextView.class);
        target.arrow = Utils.findRequiredViewAsType(source, R.id.btn_arrow, "field 'arrow'", ImageView.class);
        target.body = Utils.findRequiredViewAsType(source, R.id.item_body, "field 'body'", ConstraintLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        IOFilterSingleSelectAdapter.ListHeaderViewHolder target = this.target;
        // target is null only after an earlier unbind, so a second call throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.arrow = null;
        target.body = null;
    }
}
