/*
 * Base binding for the board post row layout. It keeps final references to sixteen views and three
 * public variable fields: the post, its holder item and an item view model. The three setters are
 * abstract and left to a subclass to implement. Callers create it through inflate or
 * inflateWithComponent, both of which end in ViewDataBinding.inflateInternal with
 * R.layout.boardPostItem, and then hand it data through the setters.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.adapter2.BoardPostViewHolder;
import item.ItemViewModel;
import me.obteno.io.architecture.data.board.BoardPost;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.scheduleV2.view.IProfileView;

public abstract class BoardPostBinding6 extends ViewDataBinding {
  public final ConstraintLayout constraintLayout1;

  public final IOTextView textView1;

  public final IOTextView textView2;

  public final IOTextView textView3;

  public final IOTextView textView4;

  public final IOTextView textView5;

  public final ConstraintLayout constraintLayout2;

  public final IProfileView profileView;

  public final View view;

  public final ConstraintLayout constraintLayout3;

  public final ImageView imageView;

  public final LinearLayout linearLayout;

  public final ConstraintLayout constraintLayout4;

  public final IOTextView textView6;

  public final IOTextView textView7;

  public final IOTextView textView8;

  /**
   * Variable fields are public and start as null; nothing in this class writes them, so reading
   * one before its setter runs yields null.
   */
  public BoardPost boardPost;

  public BoardPostViewHolder.BoardPostItem boardPostItem;

  public ItemViewModel itemViewModel;

  /**
   * View parameters arrive in the same order as the fields. Eight of them are IOTextView and four
   * are ConstraintLayout, so swapping two of a kind still compiles but wires the wrong view.
   */
  public BoardPostBinding6(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout constraintLayout1, IOTextView textView1, IOTextView textView2, IOTextView textView3, IOTextView textView4, IOTextView textView5, ConstraintLayout constraintLayout2, IProfileView profileView, View view, ConstraintLayout constraintLayout3, ImageView imageView, LinearLayout linearLayout, ConstraintLayout constraintLayout4, IOTextView textView6, IOTextView textView7, IOTextView textView8) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout1 = constraintLayout1;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.constraintLayout2 = constraintLayout2;
    this.profileView = profileView;
    this.view = view;
    this.constraintLayout3 = constraintLayout3;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.constraintLayout4 = constraintLayout4;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
  }

  /**
   * Inflates with the default binding component from DataBindingUtil; attachToRoot decides whether
   * the inflated root is added to root, as in LayoutInflater.inflate.
   */
  public static BoardPostBinding6 inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static BoardPostBinding6 inflateWithComponent(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The cast requires the binding built for this layout to be a BoardPostBinding6 subtype; any
    // other type throws ClassCastException here.
    return (BoardPostBinding6) ViewDataBinding.inflateInternal(inflater, R.layout.boardPostItem, root, attachToRoot, component);
  }

  /**
   * The implementing class decides how each value is stored and whether a rebind is requested.
   */
  public abstract void setBoardPost(BoardPost post);

  public abstract void setItemViewModel(ItemViewModel itemViewModel);

  public abstract void setBoardPostItem(BoardPostViewHolder.BoardPostItem post);
}
