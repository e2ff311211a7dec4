package com.cmcm.cmgame.httpengine

object HttpConstants {
    /** resp_common.ret codes of a busy or failing server, for which a cached answer may stand in. */
    object RetryCodes {
        const val SERVER_BUSY = 1001
        const val SERVER_ERROR = 1002

        fun retryCodes(): List<Int> = listOf(SERVER_BUSY, SERVER_ERROR)
    }
}
