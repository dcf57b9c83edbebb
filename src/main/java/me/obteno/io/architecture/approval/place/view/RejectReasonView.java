/*
 * Custom FrameLayout that inflates reject_reason_view into itself and shows a rejection reason in
 * its reason text view, given either as raw text or as a string resource id.
 */
package me.obteno.io.architecture.approval.place.view;

import app.di.ResourceIds2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import dagger.hilt.android.AndroidEntryPoint;

import android.widget.FrameLayout;
import me.obteno.io.cps.R;

@AndroidEntryPoint(FrameLayout.class)
public class RejectReasonView extends Hilt_RejectReasonView {
    public Context context;

    public TextView reasonTextView;

    public RejectReasonView(Context context) {
        super(context);
        init(context);
    }
    private void init(Context context) {
        this.context = context;
        // Passing this as the parent attaches the inflated layout directly, so the returned
        // rootView is this view and findViewById searches its new children.
        View rootView = LayoutInflater.from(context).inflate(R.layout.reject_reason_view, this);
        bindViews(rootView);
    }

    private void bindViews(View rootView) {
        reasonTextView = rootView.findViewById(R.id.reason);
    }

    public void setData(String data) {
        reasonTextView.setText(data);
    }

    public void setData(int reasonResId) {
        // The id is resolved through the context saved in init; an id that is not a string
        // resource makes getString throw.
        reasonTextView.setText(this.context.getString(reasonResId));
    }
}
