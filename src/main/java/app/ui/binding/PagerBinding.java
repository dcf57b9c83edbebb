/*
 * Wraps a PagerRecyclerView that is the root of layout g_2.c. The one-argument inflate supplies no
 * parent and no attaching, and both inflate forms end in bind, which null-checks and casts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.g_2;
import com.sendbird.uikit.internal.ui.widgets.PagerRecyclerView;

public final class PagerBinding implements ViewBinding {
  public final PagerRecyclerView root;

  public final PagerRecyclerView pagerView;

  public PagerBinding(PagerRecyclerView root, PagerRecyclerView pagerView) {
    this.root = root;
    this.pagerView = pagerView;
  }

  @Override
  public PagerRecyclerView getRoot() {
    return root;
  }

  public static PagerBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    PagerRecyclerView pagerView = (PagerRecyclerView) rootView;

    return new PagerBinding((PagerRecyclerView) rootView, pagerView);
  }

  public static PagerBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflated root receives no layout params from a parent, and false
    // keeps the addView branch from touching the null parent.
    return inflate(inflater, null, false);
  }

  public static PagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(g_2.c, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
