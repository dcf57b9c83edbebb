package base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import approval.FragmentChangeListener;

/**
 * Fragment of the older step screens (the workplace approval pager and its pages): the layout
 * (getFragmentId) is inflated by app.fragment.BaseFragment between onSetupStart and onSetupComplete;
 * the page is drawn with onBeforeShow, refreshUi and onAfterShow, and the pager calls onHide when it
 * selects the page. fragmentListener is the host activity when it listens for page changes.
 */
public abstract class BaseFragment extends app.fragment.BaseFragment {

    public FragmentChangeListener fragmentListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof FragmentChangeListener)
            fragmentListener = (FragmentChangeListener) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        onSetupStart();
        View view = super.onCreateView(inflater, container, savedInstanceState);
        onSetupComplete();
        return view;
    }

    @Override
    public void initViews() {
        onBeforeShow();
        refreshUi();
        onAfterShow();
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
    }

    public void onSetupStart() {
    }

    public void onSetupComplete() {
    }

    public void onBeforeShow() {
    }

    public void refreshUi() {
    }

    public void onAfterShow() {
    }

    public void onHide() {
    }
}
