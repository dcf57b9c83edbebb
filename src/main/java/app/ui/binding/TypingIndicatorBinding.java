/*
 * Binds a typing-indicator layout: a ConstraintLayout holding one TypingIndicatorDotsView and four
 * TypingMemberView children. inflate builds layout g_2.g1 and calls bind. bind requires all five
 * children and fails on the first absent one, naming its id in the exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.f_2;
import com.sendbird.uikit.g_2;
import com.sendbird.uikit.internal.ui.messages.TypingIndicatorDotsView;
import com.sendbird.uikit.internal.ui.messages.TypingMemberView;

public final class TypingIndicatorBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final TypingIndicatorDotsView dotsView;

  public final TypingMemberView firstMember;

  public final TypingMemberView secondMember;

  public final TypingMemberView thirdMember;

  public final TypingMemberView fourthMember;

  public TypingIndicatorBinding(ConstraintLayout root, TypingIndicatorDotsView dotsView,
      TypingMemberView firstMember, TypingMemberView secondMember,
      TypingMemberView thirdMember, TypingMemberView fourthMember) {
    this.root = root;
    this.dotsView = dotsView;
    this.firstMember = firstMember;
    this.secondMember = secondMember;
    this.thirdMember = thirdMember;
    this.fourthMember = fourthMember;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static TypingIndicatorBinding bind(View rootView) {
    int id;
    // Five lookups run in the order x3, y3, z3, A3, B3; with x3 through z3 present and A3 missing,
    // the thrown message names f_2.A3 and B3 is never searched.
    missingId: {
      id = f_2.x3;
      // findChildViewById returns null both for an absent id and for a rootView that is not a
      // ViewGroup, so either case ends in the exception below.
      TypingIndicatorDotsView dotsView = ViewBindings.findChildViewById(rootView, id);
      if (dotsView == null) {
        break missingId;
      }

      id = f_2.y3;
      TypingMemberView firstMember = ViewBindings.findChildViewById(rootView, id);
      if (firstMember == null) {
        break missingId;
      }

      id = f_2.z3;
      TypingMemberView secondMember = ViewBindings.findChildViewById(rootView, id);
      if (secondMember == null) {
        break missingId;
      }

      id = f_2.A3;
      TypingMemberView thirdMember = ViewBindings.findChildViewById(rootView, id);
      if (thirdMember == null) {
        break missingId;
      }

      id = f_2.B3;
      TypingMemberView fourthMember = ViewBindings.findChildViewById(rootView, id);
      if (fourthMember == null) {
        break missingId;
      }

      // Reached only when all five views were found; the root is cast without a lookup, so a root
      // that is not a ConstraintLayout fails here with ClassCastException.
      return new TypingIndicatorBinding((ConstraintLayout) rootView, dotsView, firstMember,
          secondMember, thirdMember, fourthMember);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static TypingIndicatorBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(g_2.g1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
