package com.cmcm.cmgame

import android.view.View
import com.cmcm.cmgame.account.AccountManager

/** The SDK's entry for the host app: the tourist account and the callbacks it registers. */
object CmGameSdk {
    internal var gameClickCallback: IAppCallback? = null
        private set
    internal var gamePlayTimeCallback: IGamePlayTimeCallback? = null
        private set
    internal var gameAdCallback: Any? = null
        private set
    internal var moveView: View? = null
        private set

    /** Logs the tourist in when no account is stored, and refreshes its token once a day. */
    fun initCmGameAccount() {
        AccountManager.ensureTouristLogin()
        AccountManager.refreshToken()
    }

    fun setGameClickCallback(callback: IAppCallback) {
        gameClickCallback = callback
    }

    fun removeGameClickCallback() {
        gameClickCallback = null
    }

    fun setGamePlayTimeCallback(callback: IGamePlayTimeCallback) {
        gamePlayTimeCallback = callback
    }

    fun removeGamePlayTimeCallback() {
        gamePlayTimeCallback = null
    }

    fun removeGameAdCallback() {
        gameAdCallback = null
    }

    /** The floating view shown over a game; null removes it. */
    fun setMoveView(view: View?) {
        moveView = view
    }
}
