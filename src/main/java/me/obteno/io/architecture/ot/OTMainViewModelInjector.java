/*
 * Static setters that place the OTW list and summary use cases into an OTMainViewModel's fields.
 */
package me.obteno.io.architecture.ot;

import me.obteno.io.architecture.ot.domain.usecase.GetUserOtwList;
import me.obteno.io.architecture.ot.domain.usecase.GetUserOtwSummary;

public abstract class OTMainViewModelInjector {

  /**
   * Stores the list use case in getUserOtwList.
   */
  public static void setUserOtwList(OTMainViewModel instance, GetUserOtwList userOtwList) {
    instance.getUserOtwList = userOtwList;
  }

  /**
   * Stores the summary use case in getUserOtwSummary.
   */
  public static void setUserOtwSummary(OTMainViewModel instance, GetUserOtwSummary userOtwSummary) {
    instance.getUserOtwSummary = userOtwSummary;
  }
}
