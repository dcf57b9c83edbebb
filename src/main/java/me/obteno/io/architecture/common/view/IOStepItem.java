/*
 * Shows one step as a framed icon with a connecting line, inflated from view_step_item. The status
 * value is a drawable resource id. setStatus applies it as the frame background and compares it
 * against two known drawables to set the activated state of the icon and the line.
 */
package me.obteno.io.architecture.common.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.obteno.io.cps.R;

public class IOStepItem extends LinearLayout {

    @BindView(R.id.frame)
    LinearLayout frame;

    @BindView(R.id.line)
    View line;

    @BindView(com.bumptech.glide.R.id.icon)
    ImageView icon;

    /**
     * Starts at -1 so the first setStatus with a real drawable id passes the change check and is
     * applied.
     */
    public int status = -1;

    public IOStepItem(Context context) {
        super(context);
        initViews(context);
    }

    public final void initViews(Context context) {
        View layout = LayoutInflater.from(context).inflate(R.layout.view_step_item, this);
        ButterKnife.bind(this, layout);
    }

    public void hideLine() {
        line.setVisibility(GONE);
    }

    public int getStatus() {
        return status;
    }
    public void setIcon(int id) {
        icon.setImageResource(id);
    }

    public void setStatus(int newStatus) {
        if (status != newStatus) {
            status = newStatus;
            frame.setBackgroundResource(status);
            // The icon is activated only for xml_circle_eaf5ff_1, while the line is activated for
            // every status except xml_circle_eaeaea.
            icon.setActivated(status == R.drawable.xml_circle_eaf5ff_1);
            line.setActivated(status != R.drawable.xml_circle_eaeaea);
        }
    }
}
