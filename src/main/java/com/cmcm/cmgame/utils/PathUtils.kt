package com.cmcm.cmgame.utils

import java.io.File

object PathUtils {
    /** The path with a trailing separator; "" for null. */
    fun formatPath(path: String?): String = when {
        path == null -> ""
        path.endsWith(File.separator) -> path
        else -> path + File.separator
    }
}
