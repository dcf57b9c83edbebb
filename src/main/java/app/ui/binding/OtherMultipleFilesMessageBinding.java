/*
 * Binds layout g_2.D0, whose root is an OtherMultipleFilesMessageView; bind performs no child
 * lookups and stores that root in both fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sendbird.uikit.internal.ui.messages.OtherMultipleFilesMessageView;

public final class OtherMultipleFilesMessageBinding implements G1.a_2 {
   @NonNull
   public final OtherMultipleFilesMessageView rootView;

   @NonNull
   public final OtherMultipleFilesMessageView otherMultipleFilesMessageView;

   public OtherMultipleFilesMessageBinding(@NonNull OtherMultipleFilesMessageView rootView, @NonNull OtherMultipleFilesMessageView otherMultipleFilesMessageView) {
      this.rootView = rootView;
      this.otherMultipleFilesMessageView = otherMultipleFilesMessageView;
   }

   /**
    * Returns the root typed as OtherMultipleFilesMessageView, the same object as the other field.
    */
   @NonNull
   public OtherMultipleFilesMessageView getRoot() {
      return this.rootView;
   }

   @NonNull
   public static OtherMultipleFilesMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflate against parent without attaching, so layout params come from parent and inflate
      // returns the new root. A true attachToParent then needs a non-null parent for addView.
      View root = inflater.inflate(com.sendbird.uikit.g_2.D0, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static OtherMultipleFilesMessageBinding bind(@NonNull View rootView) {
      // @NonNull is not enforced at runtime, so this guard runs before the cast; null then gives a
      // NullPointerException rather than a binding holding null.
      if (rootView == null) {
         throw new NullPointerException("rootView");
      }
      OtherMultipleFilesMessageView otherMultipleFilesMessageView = (OtherMultipleFilesMessageView) rootView;
      return new OtherMultipleFilesMessageBinding((OtherMultipleFilesMessageView) rootView, otherMultipleFilesMessageView);
   }
}
