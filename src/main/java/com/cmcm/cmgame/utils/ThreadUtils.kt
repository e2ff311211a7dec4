package com.cmcm.cmgame.utils

import android.util.Log
import java.util.concurrent.Executors

/** Runs the SDK's background work on its own threads. */
object ThreadUtils {
    private val executor = Executors.newCachedThreadPool()

    interface Task {
        fun run()
        fun getTaskName(): String
    }

    fun execute(task: Task) {
        executor.execute {
            Log.d("gamesdk_Thread", "run ${task.getTaskName()}")
            task.run()
        }
    }
}
