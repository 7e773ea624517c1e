/*
 * Shows a scrolling list of podcast feeds, one card per entry in PodcastCatalog.allFeeds in that
 * order, each with title, description, language code and a row of link buttons. Tapping a button
 * hands its URL to the platform through LocalUriHandler.
 */
package dev.belvivio.paciva.ui.extras

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.unit.dp
import dev.belvivio.paciva.model.PodcastCatalog
import dev.belvivio.paciva.ui.theme.PacivaColors
import dev.belvivio.paciva.ui.theme.PacivaTypography

/**
 * FlowRow requires the experimental layout opt-in.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ExtrasScreen(modifier: Modifier = Modifier) {
    // Read here in composable scope because the click lambdas below are not composable and cannot
    // read a composition local themselves.
    val uriHandler = LocalUriHandler.current

    // verticalScroll comes before padding, so the padding scrolls with the content instead of
    // staying fixed at the edges.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(PacivaColors.background)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 20.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp)
    ) {
        Text(
            text = "Extras",
            style = PacivaTypography.headlineSerif.copy(color = PacivaColors.textPrimary)
        )

        // listOfNotNull keeps RSS on every card and drops Spotify or Apple Podcasts when the feed
        // has no URL for them; a feed with only rssURL gets one button.
        PodcastCatalog.allFeeds.forEach { feed ->
            val links = listOfNotNull(
                "RSS" to feed.rssURL,
                feed.spotifyURL?.let { "Spotify" to it },
                feed.applePodcastsURL?.let { "Apple Podcasts" to it }
            )
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = MaterialTheme.shapes.medium,
                color = PacivaColors.surfaceSecondary
            ) {
                Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(text = feed.title, style = PacivaTypography.bodyPrimary, color = PacivaColors.textPrimary)
                    Text(text = feed.description, style = PacivaTypography.bodySecondary, color = PacivaColors.textSecondary)
                    Text(
                        text = "Language: ${feed.languageCode}",
                        style = MaterialTheme.typography.labelSmall,
                        color = PacivaColors.textTertiary
                    )
                    // Buttons wrap onto a new line when the labels do not fit the card width.
                    FlowRow(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                        // Each pair is destructured, so every button's click lambda captures its
                        // own url.
                        links.forEach { (label, url) ->
                            TextButton(onClick = { uriHandler.openUri(url) }) {
                                Text(label, color = PacivaColors.accentPrimary)
                            }
                        }
                    }
                }
            }
        }
    }
}
