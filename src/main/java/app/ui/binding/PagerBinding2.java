/*
 * Binds a ConstraintLayout-rooted layout holding a radio group, a pager list, a horizontal
 * scroller, a text view and a rounded layout. inflate creates the tree and bind fetches those five
 * children by id in a fixed order before storing them with the cast root. A lookup that returns
 * null aborts binding with NullPointerException naming that view's resource. The fields are final,
 * so a holder never follows later changes to the tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sendbird.uikit.internal.ui.widgets.PagerRecyclerView;
import com.sendbird.uikit.internal.ui.widgets.RoundCornerLayout;

public final class PagerBinding2 implements G1.a_2 {
  public final ConstraintLayout rootView;

  public final RadioGroup radioGroup;

  public final PagerRecyclerView pagerView;

  public final HorizontalScrollView scrollView;

  public final TextView textView;

  public final RoundCornerLayout cornerLayout;

  public PagerBinding2(ConstraintLayout rootView, RadioGroup radioGroup,
      PagerRecyclerView pagerView, HorizontalScrollView scrollView, TextView textView,
      RoundCornerLayout cornerLayout) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
    this.pagerView = pagerView;
    this.scrollView = scrollView;
    this.textView = textView;
    this.cornerLayout = cornerLayout;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PagerBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params without adding the view.
    // Adding happens only when attachToParent is true, and that path needs a non-null parent.
    View root = inflater.inflate(com.sendbird.uikit.g_2.m, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PagerBinding2 bind(View rootView) {
    int id;
    // id is written before every lookup so the shared error path after the block can name the
    // first child that was not found.
    missingId: {
      id = com.sendbird.uikit.f_2.q;
      RadioGroup radioGroup = (RadioGroup) G1.b_2.a(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = com.sendbird.uikit.f_2.X1;
      // The pager child must be a PagerRecyclerView; a view of another class under this id throws
      // ClassCastException instead of the missing-view error.
      PagerRecyclerView pagerView = (PagerRecyclerView) G1.b_2.a(rootView, id);
      if (pagerView == null) {
        break missingId;
      }

      id = com.sendbird.uikit.f_2.m2;
      HorizontalScrollView scrollView = (HorizontalScrollView) G1.b_2.a(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = com.sendbird.uikit.f_2.w2;
      TextView textView = (TextView) G1.b_2.a(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = com.sendbird.uikit.f_2.N3;
      RoundCornerLayout cornerLayout = (RoundCornerLayout) G1.b_2.a(rootView, id);
      if (cornerLayout == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a root that is not a
      // ConstraintLayout fails here last.
      return new PagerBinding2((ConstraintLayout) rootView, radioGroup, pagerView, scrollView, textView, cornerLayout);
    }
    // Runs only after a break. getResourceName turns the failing id into readable text for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
