/*
 * Filter option that must also supply a subtitle string.
 */
package me.obteno.io.architecture.common.filter.data;

public abstract class SubtitledFilterItem extends FilterOption {

    public abstract String getSubTitle();
}
