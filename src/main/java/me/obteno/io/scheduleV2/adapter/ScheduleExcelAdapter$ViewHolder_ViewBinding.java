/*
 * Connects a ScheduleExcelAdapter row holder to the views in its layout, and later releases them.
 * The constructor stores the holder and fills its seven fields by id under source. unbind clears
 * the same fields and the stored holder, and throws IllegalStateException if called a second time.
 */
package me.obteno.io.scheduleV2.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import me.obteno.io.cps.R;
import me.obteno.io.custom.view.IRecyclerView;
import me.obteno.io.scheduleV2.view.IProfileView;

import butterknife.internal.Utils;

public class ScheduleExcelAdapter$ViewHolder_ViewBinding implements Unbinder {
    public ScheduleExcelAdapter.ViewHolder target;

    @UiThread
    public ScheduleExcelAdapter$ViewHolder_ViewBinding(ScheduleExcelAdapter.ViewHolder target,
            View source) {
        this.target = target;

        // item_body is a required lookup, so ButterKnife throws when it is missing. The other
        // views are optional and stay null when their ids are absent from the layout.
        target.itemBody = Utils.findRequiredViewAsType(source, R.id.item_body, "field 'itemBody'", ConstraintLayout.class);
        target.subBody = Utils.findOptionalViewAsType(source, R.id.sub_info_layer, "field 'subBody'", FrameLayout.class);
        target.list = Utils.findOptionalViewAsType(source, R.id.recyclerview_row, "field 'list'", IRecyclerView.class);
        target.btnDelete = Utils.findOptionalViewAsType(source, R.id.btn_delete, "field 'btnDelete'", ImageView.class);
        target.profile = Utils.findOptionalViewAsType(source, R.id.iv_profile, "field 'profile'", IProfileView.class);
        target.staffName = Utils.findOptionalViewAsType(source, R.id.tx_name, "field 'staffName'", TextView.class);
        target.GoTop = Utils.findOptionalViewAsType(source, R.id.go_top, "field 'GoTop'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScheduleExcelAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemBody = null;
        target.subBody = null;
        target.list = null;
        target.btnDelete = null;
        target.profile = null;
        target.staffName = null;
        target.GoTop = null;
    }
}
