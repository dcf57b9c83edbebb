/*
 * Pairs a time zone name with its offset text and a nullable client-zone flag.
 */
package timezone

data class TimeZoneOffset(val isClientTimeZone: Boolean?,
                          val timeZone: String,
                          val offset: String){
    val zone: String = timeZone // alias of timeZone
}
