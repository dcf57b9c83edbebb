/*
 * Builds a label chip from a Label by inflating view_label into itself. It then applies the
 * label's color string as the card background and its name as the text, each only when non-empty,
 * otherwise keeping the layout's defaults.
 */
package me.obteno.io.architecture.common.view;

import app.di.ResourceIds2;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import me.obteno.io.architecture.data.Label;
import me.obteno.io.cps.R;

public class LabelView extends LinearLayout {

  public CardView cardView;
  public TextView nameView;

  public LabelView(Context context, Label label) {
    super(context);
    View view = LayoutInflater.from(context).inflate(R.layout.view_label,this);
    cardView = view.findViewById(R.id.card);
    nameView = view.findViewById(R.id.label_name);

    // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
    // IllegalArgumentException for a string it can't parse.
    if (!TextUtils.isEmpty(label.getLabelColor())) cardView.setCardBackgroundColor(Color.parseColor(label.getLabelColor()));
    if (!TextUtils.isEmpty(label.getLabelName())) nameView.setText(label.getLabelName());
  }
}
