/*
 * Resolves data-binding objects for this module's one bound layout, activity_help_webview, and
 * hands any other layout to the three mappers from collectDependencies. A layout resource id is
 * translated through layoutIds to a local constant, and the root view's tag must equal the
 * expected layout tag before a binding is built. Unknown layouts return null so another mapper can
 * answer. getLayoutId does the reverse lookup from tag string to resource id.
 */
package me.obteno.io.ui;

import binding.ActivityHelpWebviewBindingImpl;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;
import me.obteno.io.cps.R;

public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int LAYOUT_ACTIVITYHELPWEBVIEW = 1;

  /**
   * SparseIntArray.get yields 0 for an absent key, which both getDataBinder overloads read as a
   * layout this mapper does not handle.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(R.layout.activity_help_webview, LAYOUT_ACTIVITYHELPWEBVIEW);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new me.obteno.core.common.DataBinderMapperImpl());
    result.add(new me.obteno.resource.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYHELPWEBVIEW: {
          // Any other tag value raises IllegalArgumentException rather than returning null, so a
          // wrong tag fails loudly.
          if ("layout/activity_help_webview_0".equals(tag)) {
            return new ActivityHelpWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_help_webview is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed for multiple root views, so a known id still returns null once its tag
      // check passes.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 has a name here; every other id returns null.
    return localId == 0 ? "_all" : null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    if ("layout/activity_help_webview_0".equals(tag)) {
      return R.layout.activity_help_webview;
    }
    return 0;
  }
}
