package dev.all4.widgets

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * Per-theme chart palette exposed to data visualization widgets.
 *
 * - [series] — primary series colors (mapped index-by-index).
 * - [seriesMuted] — secondary/de-emphasized series colors.
 */
@Immutable
public data class DataVizPalette(
    val series: List<Color>,
    val seriesMuted: List<Color>,
)
