/*
 * Depth node that also records a parent id, an optional type, a description, a location type and a
 * selection flag; it always starts expanded.
 */
package me.obteno.io.architecture.common.fragment.data;

public class TwoDepthData extends DepthData {
  String desc;
  String locationType;
  String parentId;
  String type;
  Boolean selected;

  public TwoDepthData(String parentId, String name, String id) {
    // Delegates with a null type, so getType() returns null for nodes built this way.
    this(parentId, name, id, null);
  }

  public TwoDepthData(String parentId, String name, String id, String type) {
    super(name, id, true);
    this.parentId = parentId;
    this.type = type;
    // Starts unselected so getSelected() returns false rather than null, unless setSelected(null)
    // is called later.
    this.selected = false;
  }

  public String getDesc() {
    return desc;
  }

  public String getLocationType() {
    return locationType;
  }

  public String getParentId() {
    return parentId;
  }

  public Boolean getSelected() {
    return selected;
  }

  public String getType() {
    return type;
  }

  public void setDesc(String desc) {
    this.desc = desc;
  }

  public void setLocationType(String locationType) {
    this.locationType = locationType;
  }

  public void setSelected(Boolean selected) {
    this.selected = selected;
  }
}
