/*
 * Displays counts for two outcomes, their total and each one's percentage text, and reports user
 * taps to a StatisticsListener. Tapping the first button reports type 1 and the second reports
 * type 2. The optional detail button reports whatever type was given to setDetailVisible. The
 * caller sets the two labels from string resources, and every listener call is skipped while no
 * listener is set.
 */
package me.obteno.io.architecture.c2e.detail.view;


import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.text.AppUtils;
import me.obteno.io.cps.R;

public class StatisticsView extends ConstraintLayout {
    public TextView totalText;
    public View inButton;
    public TextView inText;
    public TextView inPercentText;
    public TextView inLabel;
    public View outButton;
    public TextView outText;
    public TextView outPercentText;
    public TextView outLabel;
    public TextView detailButton;

    public StatisticsListener listener;


    public StatisticsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void bindViews(View view) {
        totalText = view.findViewById(R.id.total);
        inButton = view.findViewById(R.id.in_button);
        inText = view.findViewById(R.id.in_text);
        inPercentText = view.findViewById(R.id.in_percent_text);
        inLabel = view.findViewById(R.id.in_label);
        outButton = view.findViewById(R.id.out_button);
        outText = view.findViewById(R.id.out_text);
        outPercentText = view.findViewById(R.id.out_percent_text);
        outLabel = view.findViewById(R.id.out_label);

        detailButton = view.findViewById(R.id.detail_button);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_statistics, this);
        bindViews(view);

        // Method references bind the two buttons to the fixed type codes 1 and 2.
        inButton.setOnClickListener(this::onInClick);
        outButton.setOnClickListener(this::onOutClick);
    }

    public final void onInClick(View view) {
        if (listener != null) {
            listener.onTypeSelected(1);
        }
    }

    public final void onOutClick(View view) {
        if (listener != null) {
            listener.onTypeSelected(2);
        }
    }

    public final void onDetailClick(int type, View view) {
        if(listener!=null) {
            listener.onDetailClicked(type);
        }
    }

    /**
     * The total is the plain sum, so 3 and 1 give a total of 4. Each percentage text comes from
     * AppUtils.formatPercent with that total and its own count, then passes through
     * wrapParentheses.
     */
    public void setCounts(int agreedCount, int rejectedCount) {
        int total = agreedCount + rejectedCount;
        totalText.setText(AppUtils.formatInt(total));
        inText.setText(AppUtils.formatInt(agreedCount));
        inPercentText.setText(AppUtils.wrapParentheses(AppUtils.formatPercent(total, agreedCount)));
        outText.setText(AppUtils.formatInt(rejectedCount));
        outPercentText.setText(AppUtils.wrapParentheses(AppUtils.formatPercent(total, rejectedCount)));
    }

    public void setDetailVisible(boolean show, int type) {
        if(show) {
            detailButton.setVisibility(VISIBLE);
            // Each call with show true installs a new click listener that captures this type,
            // replacing the one from any earlier call.
            detailButton.setOnClickListener((v) -> {
                onDetailClick(type,v);
            });
        } else {
            // Hiding leaves the last click listener in place; the button just cannot be tapped
            // while it is gone.
            detailButton.setVisibility(GONE);
        }
    }

    /**
     * Takes a string resource id, not literal text.
     */
    public void setInTextResource(int id) {
        inLabel.setText(id);
    }

    public void setListener(StatisticsListener listener) {
        this.listener = listener;
    }

    public void setOutTextResource(int id) {
        outLabel.setText(id);
    }

    public interface StatisticsListener {
        void onTypeSelected(int type);
        void onDetailClicked(int type);
    }
}
