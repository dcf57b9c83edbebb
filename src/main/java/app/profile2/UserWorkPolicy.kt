/*
 * Holds a work policy's id, name, effective start date and selected start and end dates. All of
 * these are nullable strings, and toString prints all five fields.
 */
package app.profile2

data class UserWorkPolicy(
		val workPolicyId: String? = null,
		val workPolicyName: String? = null,
		val wsPolicyEffectiveStartDate: String? = null,
		val selectedStartDate: String? = null,
		val selectedEndDate: String? = null
                         )
{
	override fun toString(): String
	{
		return "UserWorkPolicy(workPolicyId=$workPolicyId, workPolicyName=$workPolicyName, wsPolicyEffectiveStartDate=$wsPolicyEffectiveStartDate, selectedStartDate=$selectedStartDate, selectedEndDate=$selectedEndDate)"
	}
}
