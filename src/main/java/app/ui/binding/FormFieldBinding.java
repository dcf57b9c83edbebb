/*
 * Wraps a layout whose root is itself a FormFieldView: inflate builds it from g_2.C, and bind
 * exposes that root through both fields with no child lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sendbird.uikit.internal.ui.messages.FormFieldView;

public final class FormFieldBinding implements G1.a_2 {
   @NonNull
   public final FormFieldView rootView;

   @NonNull
   public final FormFieldView formField;

   public FormFieldBinding(@NonNull FormFieldView rootView, @NonNull FormFieldView formField) {
      this.rootView = rootView;
      this.formField = formField;
   }

   @NonNull
   public FormFieldView getRoot() {
      return this.rootView;
   }

   @NonNull
   public static FormFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(com.sendbird.uikit.g_2.C, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static FormFieldBinding bind(@NonNull View rootView) {
      // The @NonNull annotation is not checked at runtime, so null is rejected here explicitly,
      // with the parameter name as the message.
      if (rootView == null) {
         throw new NullPointerException("rootView");
      }
      // rootView and formField are the same object, and a root of any other type fails this cast
      // with ClassCastException.
      FormFieldView formField = (FormFieldView) rootView;
      return new FormFieldBinding((FormFieldView) rootView, formField);
   }
}
