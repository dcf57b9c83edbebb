/*
 * Depth node that always starts expanded and carries an extra public, mutable sub string.
 */
package me.obteno.io.architecture.common.fragment.data;

public class OneDepthData extends DepthData {
  public OneDepthData(String name, String id) {
    super(name, id, true);
  }

  public String sub;

  public String getSub() {
    return this.sub;
  }

  public void setSub(String sub) {
    this.sub = sub;
  }
}
