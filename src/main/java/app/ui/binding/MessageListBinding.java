/*
 * Gives typed access to the views of one layout whose root is a LinearLayout, so callers reach
 * each child through a field instead of searching the view tree. inflate builds the tree and
 * passes its root to bind. bind looks up each required child by id in a fixed order and stops at
 * the first lookup that returns null, throwing with that view's resource name. On success the
 * constructor sets every field once and none of them change; middleLayout and rootView end up as
 * the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class MessageListBinding implements G1.a_2 {
  public final LinearLayout rootView;

  public final TextView titleView;

  public final TextView subtitleView;

  public final TextView emptyTextView;

  public final EditText inputEditText;

  public final RecyclerView messageRecyclerView;

  public final LinearLayout bottomLayout;

  public final FrameLayout leftFrame;

  public final FrameLayout rightFrame;

  public final LinearLayout middleLayout;

  public final View dividerView;

  public final FrameLayout overlayFrame;

  public final TextView topTextView;

  public final TextView bottomTextView;

  /**
   * Only stores its arguments and checks none of them, so the non-null guarantee on the fields
   * holds only for instances built through bind.
   */
  public MessageListBinding(LinearLayout rootView, TextView titleView, TextView subtitleView,
      TextView emptyTextView, EditText inputEditText, RecyclerView messageRecyclerView,
      LinearLayout bottomLayout, FrameLayout leftFrame, FrameLayout rightFrame,
      LinearLayout middleLayout, View dividerView, FrameLayout overlayFrame,
      TextView topTextView, TextView bottomTextView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.emptyTextView = emptyTextView;
    this.inputEditText = inputEditText;
    this.messageRecyclerView = messageRecyclerView;
    this.bottomLayout = bottomLayout;
    this.leftFrame = leftFrame;
    this.rightFrame = rightFrame;
    this.middleLayout = middleLayout;
    this.dividerView = dividerView;
    this.overlayFrame = overlayFrame;
    this.topTextView = topTextView;
    this.bottomTextView = bottomTextView;
  }

  /**
   * Returns the root that bind received, which is also the object held in middleLayout.
   */
  public LinearLayout getRoot() {
    return rootView;
  }

  public static MessageListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false still lets the inflater use parent to build the root's
    // layout params. Attaching, when requested, happens in the next step, and parent must be
    // non-null then or addView throws.
    View root = inflater.inflate(com.sendbird.uikit.g_2.n, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MessageListBinding bind(View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared error path. id is assigned
    // before each lookup, so at a break it holds the id that just failed: if the title is found
    // but the subtitle is not, the message names the subtitle. Views after that point are not
    // checked.
    missingId: {
      id = com.sendbird.uikit.f_2.k;
      TextView titleView = (TextView) G1.b_2.a(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = com.sendbird.uikit.f_2.l;
      TextView subtitleView = (TextView) G1.b_2.a(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = com.sendbird.uikit.f_2.m;
      TextView emptyTextView = (TextView) G1.b_2.a(rootView, id);
      if (emptyTextView == null) {
        break missingId;
      }

      id = com.sendbird.uikit.f_2.N;
      EditText inputEditText = (EditText) G1.b_2.a(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = com.sendbird.uikit.f_2.Z1;
      RecyclerView messageRecyclerView = (RecyclerView) G1.b_2.a(rootView, id);
      if (messageRecyclerView == null) {
        break missingId;
      }

      id = com.sendbird.uikit.f_2.b2;
      LinearLayout bottomLayout = (LinearLayout) G1.b_2.a(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = com.sendbird.uikit.f_2.c2;
      FrameLayout leftFrame = (FrameLayout) G1.b_2.a(rootView, id);
      if (leftFrame == null) {
        break missingId;
      }

      id = com.sendbird.uikit.f_2.d2;
      FrameLayout rightFrame = (FrameLayout) G1.b_2.a(rootView, id);
      if (rightFrame == null) {
        break missingId;
      }

      // No lookup is done here because the middle layout is the root itself. A root that is not a
      // LinearLayout throws ClassCastException at this cast, after the eight earlier lookups
      // succeeded.
      LinearLayout middleLayout = (LinearLayout) rootView;

      id = com.sendbird.uikit.f_2.e2;
      View dividerView = G1.b_2.a(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = com.sendbird.uikit.f_2.f2;
      FrameLayout overlayFrame = (FrameLayout) G1.b_2.a(rootView, id);
      if (overlayFrame == null) {
        break missingId;
      }

      id = com.sendbird.uikit.f_2.E2;
      TextView topTextView = (TextView) G1.b_2.a(rootView, id);
      if (topTextView == null) {
        break missingId;
      }

      id = com.sendbird.uikit.f_2.F2;
      TextView bottomTextView = (TextView) G1.b_2.a(rootView, id);
      if (bottomTextView == null) {
        break missingId;
      }

      return new MessageListBinding((LinearLayout) rootView, titleView, subtitleView,
          emptyTextView, inputEditText, messageRecyclerView, bottomLayout, leftFrame, rightFrame,
          middleLayout, dividerView, overlayFrame, topTextView, bottomTextView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
