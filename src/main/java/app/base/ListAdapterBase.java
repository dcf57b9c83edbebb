package app.base;

import app.fragment.BaseFragment;
import app.injection.BaseListFragment;

/**
 * A list page on BaseFragment: the layout (getFragmentId) is inflated by the base, then the list is
 * set up; the page is ready while resumed and hidden when paused.
 */
public abstract class ListAdapterBase extends BaseFragment implements BaseListFragment {

    public ListAdapterBase() {
        super();
    }

    @Override
    public void initViews() {
        setupList();
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        onPageReady();
    }

    @Override
    public void onPause() {
        onPageHidden();
        super.onPause();
    }
}
