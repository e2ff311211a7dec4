package com.cmcm.cmgame

/** Told when the user taps a game. */
interface IAppCallback {
    fun gameClickCallback(fuId: String, csjAppId: String)
}
