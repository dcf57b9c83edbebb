/*
 * Shows a dialog with one SegmentWeightView for each segment passed to the constructor, plus a
 * description text and a total. onCreate sets the layout and calls populateViews. populateViews
 * binds the views, wires the close button and the optional dismiss callback, then fills the list.
 * When the segment list is null or empty, the whole weight block is hidden instead.
 */
package me.obteno.io.architecture.tam.dialog;

import me.obteno.io.ui.base.BaseDialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import util.WorkplaceUtils;

import me.obteno.io.architecture.tam.dialog.view.SegmentWeightView;
import me.obteno.io.cps.R;
import me.obteno.io.net.data.SegmentData;

public class TAMWeightDialog extends BaseDialog {
  @BindView(R.id.card_body)
  CardView mBody;
  @BindView(R.id.btn_close)
  ImageView mBtnClose;
  @BindView(R.id.layer_weight)
  LinearLayout layerWeight;
  @BindView(R.id.layer_weight_list)
  LinearLayout list;
  @BindView(R.id.weight_desc)
  TextView weightDesc;
  @BindView(R.id.total)
  TextView total;

  /**
   * Runs on dismiss only if it is already non-null when populateViews runs during onCreate; a
   * value assigned after the dialog is created attaches no listener.
   */
  public Runnable dismissAction = null;
  public List<SegmentData> segments;

  public TAMWeightDialog(@NonNull Context context, List<SegmentData> segments) {
    super(context, R.style.MyDatePicker);
    this.segments = segments;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_tam_detail);

    setCancelable(true);
    setCanceledOnTouchOutside(true);

    populateViews();
  }

  private void onCloseClick(View view) {
    dismiss();
  }

  @Override
  public void onBackPressed() {
    dismiss();
  }

  private void onDismiss(DialogInterface dialog) {
    if (dismissAction != null) {
      dismissAction.run();
    }
  }

  public void populateViews() {

    ButterKnife.bind(this);
    // Binding has to come first, because the listener and the list are set on fields that
    // ButterKnife.bind fills.
    mBtnClose.setOnClickListener(v -> onCloseClick(v));
    if (dismissAction != null) {
      setOnDismissListener(dialog -> onDismiss(dialog));
    }
    if (segments != null && !segments.isEmpty()) {
      for (SegmentData segment : segments) {
        SegmentWeightView weightView = new SegmentWeightView(hostContext);
        weightView.setData(segment);
        list.addView(weightView);
      }
      // set WeightTotal
      weightDesc.setText(Html.fromHtml(hostContext.getString(R.string.tam_segment_weight_desc)));
      // The total is the fixed value 100.0 passed to formatPercentage and is not summed from the
      // segment weights.
      total.setText(WorkplaceUtils.formatPercentage(100.0f));
    } else {
      layerWeight.setVisibility(View.GONE);
    }
  }
}
