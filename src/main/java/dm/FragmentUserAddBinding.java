package dm;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.users.add.UserAddViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

/**
 * Binding of the member form of UserAddDialogFragment (dialog_fragment_user_add): the toolbar with
 * its close button and the form's title, the list of the form's rows, and the save button.
 */
public abstract class FragmentUserAddBinding extends ViewDataBinding {

    public final IOSubToolBarV2View closeView;

    public final IRecyclerView recycler;

    public final IOTextView saveText;

    protected UserAddViewModel mModel;

    protected FragmentUserAddBinding(Object _bindingComponent, View _root, int _localFieldCount
        , IOSubToolBarV2View closeView
        , IRecyclerView recycler
        , IOTextView saveText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeView = closeView;
        this.recycler = recycler;
        this.saveText = saveText;
    }

    public UserAddViewModel getModel() {
        return mModel;
    }
}
