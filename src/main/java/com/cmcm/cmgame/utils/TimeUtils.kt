/*
 * Compares calendar year and day-of-year in the default time zone.
 */
package com.cmcm.cmgame.utils

import java.util.Calendar

object TimeUtils {
    /** Whether the time lies in today's calendar day. */
    fun isToday(timeMillis: Long): Boolean {
        val then = Calendar.getInstance().apply { timeInMillis = timeMillis }
        val now = Calendar.getInstance()
        // For example, 00:01 and 23:59 of one date match, while 23:59 and 00:01 of the next date
        // don't.
        return then.get(Calendar.YEAR) == now.get(Calendar.YEAR) &&
                then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)
    }
}
