/*
 * One step cell for IOStepView: an icon with a divider, whose look follows a status value that is
 * itself a drawable id.
 */
package me.obteno.io.architecture.common.view;


import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import me.obteno.io.cps.R;

public class StepItemView extends LinearLayout {

    // Each status is the background drawable applied to the container
    public static final int STATUS_DEFAULT = R.drawable.step_default;
    public static final int STATUS_CURRENT = R.drawable.step_current;
    public static final int STATUS_LOCKED = R.drawable.step_locked;

    public View dividerView;
    public ImageView iconView;
    public LinearLayout container;

    /**
     * -1 matches no status, so the first setStatus call always applies its drawable.
     */
    public int status = -1;

    /**
     * Only a Context constructor exists, so this view is built in code rather than inflated from
     * XML.
     */
    public StepItemView(Context context) {
        super(context);

        init(context);
    }

    public final void init(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View root = layoutInflater.inflate(R.layout.view_step_item, this);

        bindViews(root);
    }

    public final void bindViews(View root) {
        container = root.findViewById(R.id.step_container);
        dividerView = root.findViewById(R.id.divider);
        iconView = root.findViewById(R.id.icon);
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
        // Repeated statuses are skipped. The icon is activated only for the current step, and the
        // divider for any status except locked, so a locked step shows an inactive divider.
        if (this.status != status){
            this.status = status;
            container.setBackgroundResource(status);
            iconView.setActivated(status == STATUS_CURRENT);
            dividerView.setActivated(status != STATUS_LOCKED);
        }
    }
}
