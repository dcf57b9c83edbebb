package me.obteno.io.custom.view;


import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import me.obteno.io.scheduleV2.view.IProfileView;
import me.obteno.io.cps.R;

/**
 * The schedule screen's toolbar (ScheduleV2Activity's activity_toolbar_schedule): the title body
 * with the member's profile, the progress mark and the right-hand buttons. The schedule pages
 * switch these views by mode and take their clicks themselves; the click ids are the ones the
 * pages' onClick tells apart (toolbar_right_btn, toolbar_right_sub_btn, toolbar_right_sub_btn_2,
 * toolbar_body, iv_profile).
 */
public class MainToolbarHolder {
    public LinearLayout bodyLayout;
    public LinearLayout leftLayer;
    public LinearLayout extraLayer;
    public TextView titleView;
    public IProfileView profileView;
    public ProgressBar progressView;
    public ImageButton rightButton;
    public ImageButton subButton;
    public ImageButton viewTypeButton;
    public ImageButton sideButton;
    public ImageButton extraButton;

    public MainToolbarHolder(View toolbar) {
        bodyLayout = toolbar.findViewById(R.id.toolbar_body);
        leftLayer = toolbar.findViewById(R.id.toolbar_left_layer);
        extraLayer = toolbar.findViewById(R.id.toolbar_extra_layer);
        titleView = toolbar.findViewById(R.id.toolbar_title);
        profileView = toolbar.findViewById(R.id.iv_profile);
        progressView = toolbar.findViewById(R.id.toolbar_progress);
        rightButton = toolbar.findViewById(R.id.toolbar_right_btn);
        subButton = toolbar.findViewById(R.id.toolbar_right_sub_btn);
        viewTypeButton = toolbar.findViewById(R.id.toolbar_right_sub_btn_2);
        sideButton = toolbar.findViewById(R.id.toolbar_side_btn);
        extraButton = toolbar.findViewById(R.id.toolbar_extra_btn);
    }
}
