/*
 * Binding base for a row with title, subtitle, value and action texts. It is driven by a
 * ResultListener item and a FilterSettings detail through abstract setters. The view fields are
 * fixed at construction, and the static inflate methods build the concrete binding from the text
 * row layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import filter.items.FilterSettings;
import me.obteno.io.custom.view.IOTextView;

public abstract class TextRowBinding extends ViewDataBinding {
   public final IOTextView titleView;
   public final IOTextView subtitleView;
   public final IOTextView valueView;
   public final IOTextView actionView;
   /**
    * Public and mutable, and null until assigned.
    */
   public ResultListener item;
   public FilterSettings detail;

   public TextRowBinding(Object bindingComponent, View root, int localFieldCount, IOTextView titleView, IOTextView subtitleView, IOTextView valueView, IOTextView actionView) {
      super(bindingComponent, root, localFieldCount);
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.valueView = valueView;
      this.actionView = actionView;
   }

   public abstract void setDetail(FilterSettings detail);

   public abstract void setItem(ResultListener item);

   public static TextRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      androidx.databinding.DataBindingUtil.getDefaultComponent();
      return inflate(inflater, root, attachToRoot, null);
   }

   /**
    * The inflated result is cast, so the text row layout must produce a TextRowBinding subclass.
    * attachToRoot behaves as in LayoutInflater.
    */
   public static TextRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
      return (TextRowBinding)ViewDataBinding.inflateInternal(inflater, R.layout.TEXT_ROW, root, attachToRoot, bindingComponent);
   }
}
