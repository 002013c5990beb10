package com.telveria.chainera.manager

import android.util.LruCache
import xyz.doikki.videoplayer.player.ProgressManager

/**
 * Remembers playback positions per url in memory (shared by all players, last 100 urls), so a
 * video resumes where it was left while the app runs. Position 0 forgets the url.
 */
class VideoProgressManagerImpl : ProgressManager() {

    override fun saveProgress(url: String?, progress: Long) {
        if (url.isNullOrEmpty()) return
        if (progress == 0L) cache.remove(url) else cache.put(url, progress)
    }

    override fun getSavedProgress(url: String?): Long =
        if (url.isNullOrEmpty()) 0L else cache.get(url) ?: 0L

    companion object {
        private val cache = LruCache<String, Long>(100)
    }
}
