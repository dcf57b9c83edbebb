/*
 * Holds paging and filter values and turns them into a request parameter map via toParams.
 */
package app.usecase;

import android.text.TextUtils;

import java.util.HashMap;

import me.obteno.io.architecture.UseCase;

public class C2ECategoryRequest implements UseCase.RequestValues {
    public int page = -1;
    public String paramKey;
    public String paramValue;
    /**
     * Stays null unless assigned directly, which leaves IS_MANAGED out of the map.
     */
    public String managed = null;

    public int getPage() {
        return this.page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setParamKey(String paramKey) {
        this.paramKey = paramKey;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }

    public HashMap toParams() {
        HashMap params = new HashMap();
        int currentPage = this.page;
        // A negative page means no paging
        if (currentPage > -1) {
            params.put("PAGE", String.valueOf(currentPage));
        }
        // paramKey is used as given; e.g. page 0 with key Q and value a gives {PAGE=0, Q=a}, and
        // an empty value drops Q.
        if (!TextUtils.isEmpty(this.paramValue)) {
            params.put(this.paramKey, this.paramValue);
        }
        if (!TextUtils.isEmpty(this.managed)) {
            params.put("IS_MANAGED", this.managed);
        }
        return params;
    }
}
