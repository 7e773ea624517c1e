/*
 * Keeps a fixed list of podcast feeds in memory, one English and one German, built once when the
 * object is first accessed.
 */
package dev.belvivio.paciva.model

object PodcastCatalog {
    /**
     * The English feed comes first, then the German one. Both feeds fill in every optional link,
     * and each languageCode is a two-letter code. The German description writes its non-ASCII
     * letters as Unicode escapes, which Kotlin turns into the actual characters at compile time.
     */
    val allFeeds = listOf(
        PodcastFeed(
            id = "envelope-en",
            title = "The Paciva Podcast",
            languageCode = "en",
            rssURL = "https://feeds.acast.com/public/shows/example-show-en",
            description = "Short episodes about the Envelope concept and living with limited capacity.",
            spotifyURL = "https://open.spotify.com/show/exampleShowEn",
            applePodcastsURL = "https://podcasts.apple.com/podcast/id0000000001"
        ),
        PodcastFeed(
            id = "envelope-de",
            title = "Der Paciva Podcast",
            languageCode = "de",
            rssURL = "https://feeds.acast.com/public/shows/example-show-de",
            description = "Kurze Episoden \u00fcber das Umschlag-Konzept und das Leben mit begrenzter Kapazit\u00e4t.",
            spotifyURL = "https://open.spotify.com/show/exampleShowDe",
            applePodcastsURL = "https://podcasts.apple.com/podcast/id0000000002"
        )
    )
}
