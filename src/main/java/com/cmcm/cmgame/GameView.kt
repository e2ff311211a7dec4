/*
 * Keeps a vertical list of game names in step with GameInfoCache. inflate registers a receiver for
 * the local "action_game_info_update" broadcast, shows what is cached, then starts both fetches.
 * Each broadcast rebuilds the rows, and detaching from the window unregisters the receiver.
 * Tapping a row passes the game's name first and its id second to CmGameSdk's click callback, if
 * one is set.
 */
package com.cmcm.cmgame

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.support.v4.content.LocalBroadcastManager
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.cmcm.cmgame.account.GameDataFetcher
import com.cmcm.cmgame.ad.GameInfoCache

/**
 * The games list: fetches the game info and tabs, and shows each game's name when the update
 * broadcast arrives; a tap reports the game to the click callback.
 */
class GameView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = showGames()
    }

    init {
        orientation = VERTICAL
    }

    fun inflate(activity: Activity) {
        // Registered before the fetches start, so an update broadcast they lead to finds the
        // receiver already in place.
        LocalBroadcastManager.getInstance(activity).registerReceiver(receiver, IntentFilter("action_game_info_update"))
        showGames()
        GameDataFetcher.fetchGameInfo()
        GameDataFetcher.fetchClassifyTabs()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
    }

    private fun showGames() {
        // Cleared first, so a rebuild replaces the rows instead of appending to them.
        removeAllViews()
        GameInfoCache.getGameSdkInfo()?.gameList?.forEach { game ->
            addView(TextView(context).apply {
                text = game.name
                textSize = 18f
                setPadding(32, 24, 32, 24)
                setOnClickListener {
                    CmGameSdk.gameClickCallback?.gameClickCallback(game.name ?: "", game.gameId ?: "")
                }
            })
        }
    }
}
