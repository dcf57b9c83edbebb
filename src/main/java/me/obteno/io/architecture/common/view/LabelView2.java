/*
 * Compound view that inflates a label layout into itself, shows a title and marks the activated
 * state by showing or hiding an indicator.
 */
package me.obteno.io.architecture.common.view;

import app.di.ResourceIds2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import me.obteno.io.cps.R;

public class LabelView2 extends LinearLayout {
    public TextView titleView;
    public View indicatorView;
    public Context hostContext;

    public LabelView2(Context host, String title) {
        super(host);
        initialize(host, title);
    }

    public final void initialize(Context ctxt, String title) {
        hostContext = ctxt;
        inflateAndBind();
        titleView.setText(title);
    }

    public final void inflateAndBind() {
        // Passing this as the root attaches the inflated layout to this view and returns it, so
        // the lookups below search this view's children.
        View v = LayoutInflater.from(hostContext).inflate(R.layout.labelView, this);

        titleView = v.findViewById(R.id.labelTitle);
        indicatorView = v.findViewById(R.id.labelIndicator);
    }

    @Override
    public void setActivated(boolean activated) {
        titleView.setActivated(activated);
        // INVISIBLE rather than GONE keeps the indicator's space, so the title does not shift when
        // the state changes.
        indicatorView.setVisibility(activated ? View.VISIBLE : View.INVISIBLE);
    }

    public void setName(String name) {
        if (titleView != null) {
            titleView.setText(name);
        }
    }
}
