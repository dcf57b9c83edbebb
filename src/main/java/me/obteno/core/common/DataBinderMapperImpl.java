/*
 * Data binding mapper for a module that has no binding layouts of its own. Every layout lookup
 * misses, so both getDataBinder overloads return null, and collectDependencies points the data
 * binding runtime at two other modules' mappers.
 */
package me.obteno.core.common;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Empty, so get returns the default 0 for every layout id and the tag checks below never
     * throw.
     */
    public static final SparseIntArray TAGGED_LAYOUT_IDS
            = new SparseIntArray(0);

    @Override
    public List collectDependencies() {
        // Lists the base adapters mapper and the resource module's mapper, in that order, so their
        // layouts can be resolved.
        ArrayList cond = new ArrayList(2);
        cond.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        cond.add(new me.obteno.resource.DataBinderMapperImpl());
        return cond;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        final int localizedLayoutId = TAGGED_LAYOUT_IDS.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
                             int layoutId) {
        // Only the first view's tag is checked, and only when the layout id is mapped; null or
        // empty arrays fall straight to null.
        if (views != null && views.length != 0 && TAGGED_LAYOUT_IDS.get(layoutId) > 0
                && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // No tagged layouts exist, so every tag maps to 0.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Binding id 0 maps to "_all"; any other id gives null.
        return localId == 0 ? "_all" : null;
    }
}
