/*
 * Connects the visit-history dialog's layout to the fragment's fields and routes taps on the close
 * button to the fragment's onClick; unbind reverses this. Each of the eleven view fields is looked
 * up as optional and stays null when the layout lacks that view. btn_close is looked up as
 * required, and its absence makes the constructor throw. The fragment's initViews assigns the same
 * fields from the same ids through findViewById.
 */
package me.obteno.io.placeinfo.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import me.obteno.io.cps.R;
import me.obteno.io.scheduleV2.view.IProfileView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PlaceVisitHistoryDialogFragment_ViewBinding implements Unbinder {
    public PlaceVisitHistoryDialogFragment target;

    /**
     * Kept so unbind can detach the close listener; cleared there.
     */
    public View closeButtonView;

    @UiThread
    public PlaceVisitHistoryDialogFragment_ViewBinding(final PlaceVisitHistoryDialogFragment target, View source) {
        this.target = target;

        View view;
        target.txTitle = Utils.findOptionalViewAsType(source, R.id.tx_title, "field 'txTitle'", TextView.class);
        target.layerStaff = Utils.findOptionalViewAsType(source, R.id.layer_staff, "field 'layerStaff'", ConstraintLayout.class);
        target.layerPosition = Utils.findOptionalViewAsType(source, R.id.layer_position, "field 'layerPosition'", ConstraintLayout.class);
        target.profile = Utils.findOptionalViewAsType(source, R.id.iv_profile, "field 'profile'", IProfileView.class);
        target.name = Utils.findOptionalViewAsType(source, R.id.tx_name, "field 'name'", TextView.class);
        target.group = Utils.findOptionalViewAsType(source, R.id.tx_group, "field 'group'", TextView.class);
        target.rank = Utils.findOptionalViewAsType(source, R.id.tx_rank, "field 'rank'", TextView.class);
        target.ranking = Utils.findOptionalViewAsType(source, R.id.tx_ranking, "field 'ranking'", TextView.class);
        target.positionName = Utils.findOptionalViewAsType(source, R.id.tx_position_name, "field 'positionName'", TextView.class);
        target.positionRanking = Utils.findOptionalViewAsType(source, R.id.tx_position_ranking, "field 'positionRanking'", TextView.class);
        target.mRecyclerView = Utils.findOptionalViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);

        view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClick'");
        closeButtonView = view;
        // Debounced, so a rapid double tap on close reaches onClick, and therefore dismiss, only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PlaceVisitHistoryDialogFragment target = this.target;
        // A second call finds target already null and throws instead of clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls every bound view field, so the fragment keeps no references to the released
        // layout's views.
        target.txTitle = null;
        target.layerStaff = null;
        target.layerPosition = null;
        target.profile = null;
        target.name = null;
        target.group = null;
        target.rank = null;
        target.ranking = null;
        target.positionName = null;
        target.positionRanking = null;
        target.mRecyclerView = null;

        // Removing the listener drops the anonymous listener, which captures the fragment.
        closeButtonView.setOnClickListener(null);
        closeButtonView = null;
    }
}
