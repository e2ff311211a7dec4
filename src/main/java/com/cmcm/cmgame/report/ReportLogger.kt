package com.cmcm.cmgame.report

import android.util.Log

/** Reports an SDK event (action, result, message) to the log. */
class ReportLogger {
    fun report(action: Int, result: Int, msg: String) {
        Log.i("gamesdk_Report", "action=$action result=$result msg=$msg")
    }
}
