/*
 * Wraps a layout whose root is itself the file message view. Both fields therefore refer to one
 * object, and bind performs no child lookups. inflate creates the view and hands it straight to
 * bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sendbird.uikit.internal.ui.messages.OpenChannelFileMessageView;

public final class OpenChannelFileMessageBinding implements G1.a_2 {
  public final OpenChannelFileMessageView rootView;

  public final OpenChannelFileMessageView fileMessageView;

  public OpenChannelFileMessageBinding(OpenChannelFileMessageView rootView,
      OpenChannelFileMessageView fileMessageView) {
    this.rootView = rootView;
    this.fileMessageView = fileMessageView;
  }

  public OpenChannelFileMessageView getRoot() {
    return rootView;
  }

  public static OpenChannelFileMessageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached and adds the root only on request; parent must be non-null in that case.
    View root = inflater.inflate(com.sendbird.uikit.g_2.m0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OpenChannelFileMessageBinding bind(View rootView) {
    // This is the only null check bind makes. A root of another class passes it and then fails the
    // cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    OpenChannelFileMessageView view = (OpenChannelFileMessageView) rootView;
    // The same object is passed twice, once as the root and once as the message view field.
    return new OpenChannelFileMessageBinding((OpenChannelFileMessageView) rootView, view);
  }
}
