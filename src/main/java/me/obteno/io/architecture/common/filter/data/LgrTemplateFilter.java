/*
 * Template filter that registers a template use case and sends checked template ids as one
 * comma-separated TMPL_LIST value. Its search request is a TemplateParams, whose parameters come
 * from the shared LGRFilter instance. Loading therefore depends on which report group that filter
 * currently holds.
 */
package me.obteno.io.architecture.common.filter.data;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;

import app.injection.UseCaseProvider;
import me.obteno.io.IOApp;
import me.obteno.io.architecture.legoreport.main.filter.LGRFilter;
import me.obteno.io.architecture.common.domain.usecase.C2ECategoryUseCases;
import app.resources2.ResourceIds;
import app.resources2.StringIds;
import me.obteno.io.cps.R;

public class LgrTemplateFilter extends BaseFilter {

    public LgrTemplateFilter() {
        super(11, 6);
        this.setUseCase(UseCaseProvider.createGetLgrTemplates(IOApp.getLocalizedContext()));
    }

    @Override
    public int getTitleRes() {
        return R.string.templateFilter;
    }

    @Override
    public HashMap toQueryMap() {
        HashMap map = new HashMap<>();
        if (this.getItems() != null) {
            if (this.isActive()) {
                StringBuilder sb = new StringBuilder();
                Iterator iterator = this.getItems().iterator();

                while (iterator.hasNext()) {
                    FilterOption option = (FilterOption) iterator.next();
                    // Checked ids are joined with commas in list order, and no comma comes before
                    // the first.
                    if (option.isChecked()) {
                        if (!TextUtils.isEmpty(sb)) {
                            sb.append(",");
                        }

                        sb.append(option.getId());
                    }
                }

                // The key is left out when no option is checked.
                if (!TextUtils.isEmpty(sb)) {
                    map.put("TMPL_LIST", sb.toString());
                }
            }
        }

        return map;
    }

    @Override
    public C2ECategoryUseCases.C2ECategoryRequest createSearchParams() {
        return new LgrTemplateFilter.TemplateParams();
    }

    @Override
    public int getHintRes() {
        return R.string.templateFilterHint;
    }

    /**
     * toParams reads the report group id from the LGRFilter singleton each time it is called, so a
     * request object made earlier still picks up a later group change.
     */
    public class TemplateParams extends C2ECategoryUseCases.C2ECategoryRequest {

        public TemplateParams() {
        }

        @Override
        public HashMap toParams() {
            HashMap map = new HashMap();
            map.put("LGRG_ID", LGRFilter.getInstance().getReportGroupId());
            return map;
        }
    }
}
