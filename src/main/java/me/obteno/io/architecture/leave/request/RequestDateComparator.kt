/*
 * Orders leave requests by REQUEST_DT ascending through compareValues, with a null date first; a
 * null element or a non-LEAVE_REQUEST element throws.
 */
package me.obteno.io.architecture.leave.request

import me.obteno.io.architecture.data.leave.LEAVE_REQUEST

class RequestDateComparator : Comparator<Any?> {
    override fun compare(request1: Any?, request2: Any?): Int =
        compareValues((request1 as LEAVE_REQUEST).REQUEST_DT, (request2 as LEAVE_REQUEST).REQUEST_DT)
}
