/*
 * Base binding for a list screen. It holds two image views, a layout, a text view, an
 * IRecyclerView and a frame, plus a NoticeListViewModel exposed through a getter. The class only
 * stores what its constructor receives.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;
import app.notice.viewmodel.NoticeListViewModel;

public abstract class RecyclerListBinding3 extends ViewDataBinding {
  public final ImageView imageView1;

  public final ImageView imageView2;

  public final LinearLayout linearLayout;

  public final IOTextView textView;

  public final IRecyclerView recyclerView;

  public final FrameLayout frameLayout;

  public NoticeListViewModel viewModel;

  /**
   * Both ImageView arguments come first and share a type, so their order decides which field gets
   * which view.
   */
  public RecyclerListBinding3(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView1, ImageView imageView2, LinearLayout linearLayout, IOTextView textView, IRecyclerView recyclerView, FrameLayout frameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.linearLayout = linearLayout;
    this.textView = textView;
    this.recyclerView = recyclerView;
    this.frameLayout = frameLayout;
  }

  /**
   * Null until viewModel is assigned.
   */
  public NoticeListViewModel getViewModel() {
    return viewModel;
  }}
