package databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.hilt.dialog.FaceHistoryViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;

/**
 * Binding of the member's face history dialog (zz_user_face_history): its toolbar and list.
 * Written from its caller, FaceHistoryDialogFragment; no first-commit class binds this dialog.
 */
public abstract class FragmentFaceHistoryBinding extends ViewDataBinding {
    public final IOSubToolBarV2View toolBar;
    public final RecyclerView recyclerView;
    @Nullable
    public FaceHistoryViewModel mViewModel;

    protected FragmentFaceHistoryBinding(Object bindingComponent, View root, int localFieldCount,
                                         IOSubToolBarV2View toolBar, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.toolBar = toolBar;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable FaceHistoryViewModel viewModel);
}
