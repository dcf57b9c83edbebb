/*
 * Serializable tree node holding a name, an id and an expand flag; name and id are fixed at
 * construction, and only the expand flag can change.
 */
package me.obteno.io.architecture.common.fragment.data;

import java.io.Serializable;

public class DepthData implements Serializable {
  private String name;
  private String id;
  private boolean expand;

  public DepthData(String name, String id, boolean expand) {
    this.name = name;
    this.id = id;
    this.expand = expand;
  }

  public String getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public boolean isExpand() {
    return expand;
  }

  public void setExpand(boolean expand) {
    this.expand = expand;
  }
}
