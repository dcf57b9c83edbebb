/*
 * Immutable value pairing a title string resource id with a help web view type. Equality and hash
 * code use both fields, the type is compared by identity, and a null type hashes as 0.
 */
package app.feature;

import me.obteno.io.ui.help.HelpWebViewType;

public final class DetailInfo {
    public final int titleResId;
    public final HelpWebViewType helpWebViewType;

    public DetailInfo(int titleResId, HelpWebViewType helpWebViewType) {
        this.titleResId = titleResId;
        this.helpWebViewType = helpWebViewType;
    }

    public final HelpWebViewType getHelpWebViewType() {
        return helpWebViewType;
    }

    public final int getTitleResId() {
        return titleResId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DetailInfo)) {
            return false;
        }
        DetailInfo other = (DetailInfo) o;
        if (titleResId != other.titleResId) {
            return false;
        }
        // This is a reference comparison, so two null types count as equal.
        return helpWebViewType == other.helpWebViewType;
    }

    @Override
    public int hashCode() {
        // Example: titleResId 5 with a null type gives 5 * 31 + 0 = 155.
        int result = Integer.hashCode(titleResId) * 31;
        HelpWebViewType type = this.helpWebViewType;
        return result + (type == null ? 0 : type.hashCode());
    }

    @Override
    public String toString() {
        return "DetailInfo(titleResId=" + titleResId + ", helpWebViewType=" + helpWebViewType + ")";
    }
}
