/*
 * Provides three Compose layout helpers that share the theme values LocalSpacing, ThemeColors,
 * ThemeTypography and ThemeDimensions. WidgetsScaffold is a page column with a headline, an
 * optional subtitle and caller content. SectionCard is a full-width card with a header row of
 * title, subtitle and actions, followed by caller content. Grid splits a list into fixed-width
 * rows of equally weighted cells. Each helper takes a caller Modifier and applies its own
 * modifiers after it.
 */
package dev.all4.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Lays out the headline, then the subtitle if one is given, then the caller's content in one
 * column spaced by spacing.lg. When verticalScrollEnabled is false, the page does not scroll.
 */
@Composable
fun WidgetsScaffold(
    title: String,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    verticalScrollEnabled: Boolean = true,
    content: @Composable ColumnScope.() -> Unit,
) {
    val spacing = LocalSpacing.current
    val scrollState = rememberScrollState()
    // When scrolling is off, plain Modifier makes then() add nothing. Padding is applied after the
    // scroll, so the padding scrolls along with the content.
    val scrollModifier = if (verticalScrollEnabled) {
        Modifier.verticalScroll(scrollState)
    } else {
        Modifier
    }

    Column(
        modifier = modifier
            .background(ThemeColors.background)
            .then(scrollModifier)
            .padding(spacing.lg),
        verticalArrangement = Arrangement.spacedBy(spacing.lg),
    ) {
        Text(
            text = title,
            color = ThemeColors.textPrimary,
            style = ThemeTypography.headline,
        )

        if (subtitle != null) {
            Text(
                text = subtitle,
                color = ThemeColors.textSecondary,
                style = ThemeTypography.body,
            )
        }

        content()
    }
}

/**
 * The header Row is always emitted, even when title, subtitle and headerActions are all null.
 * Content therefore always follows it after one spacing.md gap.
 */
@Composable
fun SectionCard(
    title: String?,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    headerActions: @Composable (RowScope.() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    val spacing = LocalSpacing.current

    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(ThemeDimensions.CornerRadius.md),
        colors = CardDefaults.cardColors(
            containerColor = ThemeColors.surface1,
            contentColor = ThemeColors.textPrimary,
        ),
    ) {
        Column(
            modifier = Modifier.padding(ThemeDimensions.Components.cardPadding),
            verticalArrangement = Arrangement.spacedBy(spacing.md),
        ) {
            // SpaceBetween keeps the title column at the start and pushes the actions to the far
            // end of the row.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(spacing.xs),
                ) {
                    if (title != null) {
                        Text(
                            text = title,
                            color = ThemeColors.textPrimary,
                            style = ThemeTypography.title,
                        )
                    }
                    if (subtitle != null) {
                        Text(
                            text = subtitle,
                            color = ThemeColors.textSecondary,
                            style = ThemeTypography.caption,
                        )
                    }
                }

                // Actions are wrapped in their own Row so they stay side by side and top-aligned
                // with the title.
                if (headerActions != null) {
                    Row(verticalAlignment = Alignment.Top) {
                        headerActions()
                    }
                }
            }

            content()
        }
    }
}

/**
 * Each list item becomes one cell. Every row holds exactly `columns` cells of equal weight, so
 * widths match across rows. An empty list produces a column with no rows.
 */
@Composable
fun <T> Grid(
    items: List<T>,
    columns: Int,
    modifier: Modifier = Modifier,
    horizontalSpacing: Dp = LocalSpacing.current.md,
    verticalSpacing: Dp = LocalSpacing.current.md,
    itemContent: @Composable RowScope.(T) -> Unit,
) {
    // Fails fast with IllegalArgumentException for zero or negative values, before chunked is
    // called.
    require(columns > 0) { "columns must be > 0" }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(verticalSpacing),
    ) {
        // For example, five items with three columns chunk into rows of three and two.
        items.chunked(columns).forEach { rowItems ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(horizontalSpacing),
                verticalAlignment = Alignment.Top,
            ) {
                rowItems.forEach { item ->
                    Row(
                        modifier = Modifier.weight(1f),
                        verticalAlignment = Alignment.Top,
                    ) {
                        itemContent(item)
                    }
                }

                // With five items and three columns, the last row gets 3 − 2 = 1 empty weighted
                // cell. Its two real cells therefore keep the same width as the cells above them.
                repeat(columns - rowItems.size) {
                    Row(
                        modifier = Modifier.weight(1f),
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Intentionally empty to preserve column alignment on the final row.
                    }
                }
            }
        }
    }
}
