package com.cmcm.cmgame

/** Told how long the user stayed in a game. */
interface IGamePlayTimeCallback {
    fun gamePlayTimeCallback(fuId: String, stayGameTime: Int)
}
