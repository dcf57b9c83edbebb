package bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import me.obteno.io.common.view.IRectProfileView;
import me.obteno.io.cps.R;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;

/**
 * The face settings dialog's binding (layout dialog_setting_add_face, SettingAddFaceDialogFragment):
 * the toolbar, the profile image and the face update date. It has no variables; the dialog sets
 * the views itself.
 */
public class RectProfileBinding extends ViewsOnlyBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolBar, 1);
        sViewsWithIds.put(R.id.profileView, 2);
        sViewsWithIds.put(R.id.emailText, 3);
    }

    public final IOSubToolBarV2View toolBar;

    public final IRectProfileView profileView;

    public final IOTextView emailText;

    public RectProfileBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private RectProfileBinding(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        toolBar = (IOSubToolBarV2View) bindings[1];
        profileView = (IRectProfileView) bindings[2];
        emailText = (IOTextView) bindings[3];
        bindRoot(root);
    }
}
