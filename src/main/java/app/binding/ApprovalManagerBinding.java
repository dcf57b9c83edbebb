/*
 * Holds the six child view references and the view model variable of an approval manager layout; a
 * concrete subclass creates it from the inflated views and does the actual binding.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.approvalV2.detail.dialog.ApprovalManagerViewModel;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;
import me.obteno.io.scheduleV2.view.IProfileView;

public abstract class ApprovalManagerBinding extends ViewDataBinding {
    public final View cardView;
    public final IOTextView statusText;
    public final ConstraintLayout contentLayout;
    public final IOTextView actionText;
    public final IProfileView profileView;
    public final IRecyclerView recyclerView;
    /**
     * A plain public field: no dirty bit or rebind is tied to it here, and getViewModel just
     * returns it.
     */
    public ApprovalManagerViewModel viewModel;
    public ApprovalManagerBinding(Object bindingComponent, View root, int localFieldCount
        , View cardView
        , IOTextView statusText
        , ConstraintLayout contentLayout
        , IOTextView actionText
        , IProfileView profileView
        , IRecyclerView recyclerView
          ) {
        // localFieldCount is passed through to ViewDataBinding, which sizes its tracking of
        // observed fields from it.
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.statusText = statusText;
        this.contentLayout = contentLayout;
        this.actionText = actionText;
        this.profileView = profileView;
        this.recyclerView = recyclerView;
    }
    public ApprovalManagerViewModel getViewModel() { return viewModel; }
}
