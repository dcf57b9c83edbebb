/*
 * Base for the filter pages, connecting each page to a shared FilterModel. setModel must be called
 * before initViews, which binds the views, registers the page as a model listener and shows the
 * title when the model supplies one. onDestroyView unregisters the page, so it stops getting model
 * callbacks once its views are gone.
 */
package me.obteno.io.architecture.common.filter.fragment;

import android.view.View;
import android.widget.TextView;
import me.obteno.io.cps.R;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.obteno.io.architecture.common.filter.FilterListener;
import me.obteno.io.architecture.common.filter.data.FilterModel;

import base.BaseFragment;

public abstract class IOFilterFragment extends BaseFragment implements FilterListener {

    @Nullable
    @BindView(R.id.title)
    TextView title;

    public FilterModel model;

    @Override
    public void initViews() {
        unbinder = ButterKnife.bind(this, rootView);
        // Called before the null check on the next line, so a missing model fails here.
        model.register(this);
        // The title is optional in the layout, and a title resource of zero or less leaves it
        // hidden.
        if (title != null && model != null && model.getTitleRes() > 0) {
            title.setVisibility(View.VISIBLE);
            title.setText(model.getTitleRes());
        }
    }
  @Override
  public void onAttachReady(){

  }
    public void setModel(FilterModel model) {
        this.model = model;
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in initViews.
        model.unregister(this);
        super.onDestroyView();
    }


}
