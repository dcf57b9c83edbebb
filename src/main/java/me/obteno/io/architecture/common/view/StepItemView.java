package me.obteno.io.architecture.common.view;

import res.Ids;
import res.Layouts;
import shared.Drawables;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class StepItemView extends LinearLayout {

    // Each status is the background drawable applied to the container
    public static final int STATUS_DEFAULT = Drawables.step_default;
    public static final int STATUS_CURRENT = Drawables.step_current;
    public static final int STATUS_LOCKED = Drawables.step_locked;

    public View dividerView;
    public ImageView iconView;
    public LinearLayout container;

    /**
     * -1 matches no status, so the first setStatus always applies.
     */
    public int status = -1;

    public StepItemView(Context context) {
        super(context);

        init(context);
    }

    public final void init(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View root = layoutInflater.inflate(Layouts.view_step_item, this);

        bindViews(root);
    }

    public final void bindViews(View root) {
        container = root.findViewById(Ids.step_container);
        dividerView = root.findViewById(Ids.divider);
        iconView = root.findViewById(Ids.icon);
    }

    public void hideDivider(){
        dividerView.setVisibility(View.GONE);
    }

    public int getStatus() {
        return status;
    }

    public void setIcon(int iconRes){
        iconView.setImageResource(iconRes);
    }

    public void setStatus(int status){
        // Repeating the same status does nothing, which avoids resetting the background on each
        // updateStatus.
        if (this.status != status){
            this.status = status;
            container.setBackgroundResource(status);
            iconView.setActivated(status == STATUS_CURRENT);
            // The divider is inactive only for locked steps, so it also shows active on the
            // current step.
            dividerView.setActivated(status != STATUS_LOCKED);
        }
    }
}
