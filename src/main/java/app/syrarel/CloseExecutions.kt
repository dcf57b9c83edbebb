/*
 * Gson model holding the list under the closeExecutions JSON key.
 */
package app.syrarel

import com.google.gson.annotations.SerializedName

data class CloseExecutions(@SerializedName("closeExecutions") val closeExecutions : List<SyraRel>)
