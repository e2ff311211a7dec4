package com.cmcm.cmgame.gamedata

class CmGameAppInfo {
    /** An account the host app already holds. */
    class AccountInfo(var uid: Long? = null, var token: String? = null, var gameToken: String? = null)
}
