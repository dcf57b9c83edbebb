/*
 * Typed holder for a sign-up header with title, hint and link texts and a sub toolbar, plus a
 * FaceSignUpViewModel field. The constructor fixes the four views, and the model field has no
 * setter here.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.account.signup.FaceSignUpViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;

public abstract class SignupHeaderBinding extends ViewDataBinding {
   public final IOTextView titleView;
   public final IOTextView hintView;
   public final IOTextView linkView;
   public final IOSubToolBarV2View toolbar;
   public FaceSignUpViewModel signupModel;

   public SignupHeaderBinding(Object bindingComponent, View root, int localFieldCount, IOTextView titleView, IOTextView hintView, IOTextView linkView, IOSubToolBarV2View toolbar) {
      super(bindingComponent, root, localFieldCount);
      this.titleView = titleView;
      this.hintView = hintView;
      this.linkView = linkView;
      this.toolbar = toolbar;
   }
}
