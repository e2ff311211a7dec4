package com.cmcm.cmgame.utils

import android.content.Context
import java.io.File

object FileUtils {
    /** The SDK's cache folder, created when missing. */
    fun getCacheDir(context: Context): File? =
        File(context.cacheDir, "cmgame").apply { mkdirs() }.takeIf { it.isDirectory }

    fun write(path: String, content: String) {
        File(path).writeText(content)
    }
}
