package dev.belvivio.paciva.model

/**
 * Describes one podcast feed; only the two listening-service links are optional and default to
 * null.
 */
data class PodcastFeed(
    val id: String,
    val title: String,
    val languageCode: String,
    val rssURL: String,
    val description: String,
    val spotifyURL: String? = null,
    val applePodcastsURL: String? = null
)
