/*
 * A LinearLayout that inflates view_label_add into itself from either constructor, so the layout's
 * views become its own children; it adds no behavior beyond that.
 */
package me.obteno.io.architecture.common.view;

import app.di.ResourceIds2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import me.obteno.io.cps.R;

public class IOLabelAdd extends LinearLayout{

  public IOLabelAdd(Context context) {
    super(context);
    LayoutInflater.from(context).inflate(R.layout.view_label_add, this);
  }

  public IOLabelAdd(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(context).inflate(R.layout.view_label_add, this);
  }
}
