/*
 * Lists a filter's groups in a tree adapter that can cascade checks to sub-groups. onCreate reads
 * containSubGroup from the arguments; that flag then configures the adapter in setupList and
 * chooses the id returned by getFragmentId. setupList sets the sub-group checkbox from the saved
 * status argument and feeds it into the adapter's cascade mode, and later toggles go straight to
 * the adapter. Data loading follows the same pattern as the search list: stored filter items are
 * shown directly, and otherwise the filter's use case is fetched.
 */
package app.filter.ui;


import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.usecase.C2ECategoryResponse;
import app.injection.UseCaseProvider;

import java.util.List;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.UseCaseExecutor;
import me.obteno.io.architecture.common.filter.data.BaseFilter;
import me.obteno.io.custom.view.IRecyclerView;
import me.obteno.io.data.FragmentIds;
import me.obteno.io.ui.base.FeatureScreen;

import filter.adapter.FilterTreeAdapter;
import me.obteno.io.cps.R;

public class SubGroupListFragment extends BaseFilterFragment implements View.OnClickListener {

    public IRecyclerView recyclerView;
    public CheckBox subGroupCheckBox;
    public FilterTreeAdapter adapter;
    /**
     * Stays true when the arguments carry no sub-group key.
     */
    public boolean containSubGroup = true;

    private void findViews(View rootView) {
        recyclerView = rootView.findViewById(R.id.recyclerView);
        subGroupCheckBox = rootView.findViewById(R.id.subGroupCheckBox);
    }

    /**
     * Shows the loading indicator first. On error, it only hides that indicator and leaves the
     * list unchanged.
     */
    private void loadGroups(UseCase useCase) {
        UseCaseExecutor useCaseExecutor = UseCaseProvider.getArchitectureInstance();
        screen.setLoading(true, true);

        // Fetched items are stored on the filter before they are shown, so a later loadFilterData can
        // show them without another request.
        useCaseExecutor.execute(useCase, filter.createSearchParams(), new UseCase.UseCaseCallback<C2ECategoryResponse>() {
            @Override
            public void onSuccess(C2ECategoryResponse response) {
                // The result may arrive after the fragment was detached.
                if (!isAdded()) return;
                getPresenter(SubGroupListFragment.this).hideLoading();
                filter.assignItems(response.getItems());
                refreshGroups(SubGroupListFragment.this, response.getItems());
            }

            @Override
            public void onError(String message) {
                if (!isAdded()) return;
                getErrorPresenter(SubGroupListFragment.this).hideLoading();
            }
        });
    }

    public static SubGroupListFragment newInstance(Bundle data) {
        SubGroupListFragment fragment = new SubGroupListFragment();
        if (data != null) {
            fragment.setArguments(data);
        }
        return fragment;
    }

    private void showGroups(List groups) {
        adapter.addData(groups);
    }

    /**
     * If the filter is null, or it has no items and no use case, nothing is shown and no request
     * is made.
     */
    @Override
    public void loadFilterData() {
        BaseFilter f = filter;
        if (f != null) {
            if (f.getItems() != null && !f.getItems().isEmpty()) {
                showGroups(f.getItems());
            } else if (f.getUseCase() != null) {
                loadGroups(f.getUseCase());
            }
        }
    }

    @Override
    public void setupList() {
        super.setupList();
        findViews(rootView);

        adapter = new FilterTreeAdapter(context, this, containSubGroup);
        recyclerView.setAdapter(adapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // The checkbox may be absent from the layout; in that case cascade mode is never set here.
        if (subGroupCheckBox != null) {
            Bundle args = getArguments();
            // With a saved status, both the checkbox and the adapter take that value. Without one,
            // the box is checked but setCascadeCheck is not called, so the adapter keeps its own
            // starting mode.
            if (args != null && args.containsKey("EXTRA_KEY_CONTAIN_SUB_GROUP_STATUS")) {
                boolean status = args.getBoolean("EXTRA_KEY_CONTAIN_SUB_GROUP_STATUS");
                subGroupCheckBox.setChecked(status);
                adapter.setCascadeCheck(status);
                subGroupCheckBox.setClickable(true);
            } else {
                subGroupCheckBox.setChecked(true);
                subGroupCheckBox.setClickable(true);
            }

            // The listener is attached after the initial setChecked, so the initial state does not
            // trigger it.
            subGroupCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    getAdapter(SubGroupListFragment.this).setCascadeCheck(isChecked);
                }
            });
        }
    }

    @Override
    public int getFragmentId() {
        // For example, EXTRA_KEY_CONTAIN_SUB_GROUP set to false gives
        // subGroupListWithoutSubGroups.
        return containSubGroup ? FragmentIds.subGroupListWithSubGroups : FragmentIds.subGroupListWithoutSubGroups;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.updateLabelButton) {
            filter.updateLabel();
        }
    }

    /**
     * containSubGroup must be read here, before setupList passes it to the adapter constructor.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if(args != null && args.containsKey("EXTRA_KEY_CONTAIN_SUB_GROUP")) {
            containSubGroup = args.getBoolean("EXTRA_KEY_CONTAIN_SUB_GROUP");
        }
    }

    /**
     * setChecked(true) fires the listener only if the box was unchecked; in that case cascade mode
     * is switched back on.
     */
    @Override
    public void onFilterReset() {
        if (subGroupCheckBox != null) {
            subGroupCheckBox.setChecked(true);
        }
        adapter.toggleItem(filter.getSelectedIndex());
        adapter.notifyDataSetChanged();
    }

    public static void refreshGroups(SubGroupListFragment sf, List groups) {
        sf.showGroups(groups);
    }

    public static FeatureScreen getPresenter(SubGroupListFragment sf) {
        return sf.screen;
    }

    public static FeatureScreen getErrorPresenter(SubGroupListFragment sf) {
        return sf.screen;
    }

    public static FilterTreeAdapter getAdapter(SubGroupListFragment sf) {
        return sf.adapter;
    }
}
