/*
 * Plain filter option holding a display name and an id, either of which may be null. It returns
 * null for logo and parent name.
 */
package me.obteno.io.architecture.common.filter.data;

public class OptionItem extends FilterOption {

    public String name;

    /**
     * The single-select filters leave a null id out of their query maps.
     */
    public String id;

    public OptionItem(String name, String id) {
        this.name = name;
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getLogo() {
        return null;
    }

    @Override
    public String getParentName() {
        return null;
    }

}
