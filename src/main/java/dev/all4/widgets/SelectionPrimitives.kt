/*
 * Renders three stateless selection widgets: a multi-select chip row, a single-select chip row
 * that can be cleared, and a segmented control driven by SegmentItem entries. The caller owns the
 * selection and gets the proposed next value through a callback, so nothing changes on screen
 * until the caller passes the new selection back in. Both chip rows wrap their options across
 * lines with FlowRow and draw each one with the private FilterChip, which maps the selected flag
 * to colors and forwards the click. The segmented control splits a bordered 36dp bar into equal
 * cells.
 */
package dev.all4.widgets

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
fun FilterChips(
    options: List<String>,
    selected: Set<String>,
    onSelectionChange: (Set<String>) -> Unit,
    modifier: Modifier = Modifier,
) {
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(ThemeDimensions.Spacing.xs),
        verticalArrangement = Arrangement.spacedBy(ThemeDimensions.Spacing.xs),
    ) {
        options.forEach { option ->
            val isSelected = selected.contains(option)
            // The lambda is remembered with selected among its keys, so it is rebuilt whenever the
            // set changes; without that key it would keep the old set and compute the toggle from
            // stale state.
            val onClick = remember(onSelectionChange, selected, option) {
                {
                    // Toggles the clicked option. With selected {"A"}, tapping "A" sends an empty
                    // set and tapping "B" sends {"A","B"}. Duplicate labels in options all toggle
                    // the same set entry.
                    val next = if (selected.contains(option)) selected - option else selected + option
                    onSelectionChange(next)
                }
            }
            FilterChip(
                text = option,
                selected = isSelected,
                onClick = onClick,
            )
        }
    }
}

@Composable
fun SingleSelectChips(
    options: List<String>,
    selected: String?,
    onSelectionChange: (String?) -> Unit,
    modifier: Modifier = Modifier,
) {
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(ThemeDimensions.Spacing.xs),
        verticalArrangement = Arrangement.spacedBy(ThemeDimensions.Spacing.xs),
    ) {
        options.forEach { option ->
            val isSelected = option == selected
            val onClick = remember(onSelectionChange, option, selected) {
                {
                    // Tapping the option that is already selected clears the selection to null.
                    // With selected "A", tapping "A" sends null and tapping "B" sends "B". As with
                    // the multi-select row, selected is a remember key so this comparison uses the
                    // current value.
                    onSelectionChange(if (option == selected) null else option)
                }
            }
            FilterChip(
                text = option,
                selected = isSelected,
                onClick = onClick,
            )
        }
    }
}

@Composable
fun SegmentedControl(
    segments: List<SegmentItem>,
    selectedKey: String,
    onSegmentSelected: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Surface(
        modifier = modifier.height(36.dp),
        shape = RoundedCornerShape(ThemeDimensions.CornerRadius.md),
        color = ThemeColors.surface1,
        border = BorderStroke(1.dp, ThemeColors.borderSubtle),
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
        ) {
            segments.forEachIndexed { index, segment ->
                val isSelected = selectedKey == segment.key
                // A disabled segment always gets the disabled text color, even when its key equals
                // selectedKey. It still keeps the selected background and medium weight.
                val textColor = when {
                    !segment.enabled -> ThemeColors.textDisabled
                    isSelected -> ThemeColors.accentPrimary
                    else -> ThemeColors.textSecondary
                }
                val background = if (isSelected) ThemeColors.surface0 else Color.Transparent
                // Each segment slot remembers its own interaction source by its position in the
                // loop, so its ripple state stays with that cell across recompositions.
                val interactionSource = remember { MutableInteractionSource() }
                val onClick = remember(onSegmentSelected, segment) {
                    { onSegmentSelected(segment.key) }
                }

                // weight(1f) gives every segment an equal share of the row width, whatever its
                // label length. Because clickable comes after background and before padding, the
                // whole tinted cell, padding included, takes touches. Role.Tab reports each cell
                // to accessibility services as a tab.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .background(background)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = ripple(),
                            enabled = segment.enabled,
                            role = Role.Tab,
                            onClick = onClick,
                        )
                        .padding(
                            horizontal = ThemeDimensions.Spacing.sm,
                            vertical = ThemeDimensions.Spacing.xs,
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = segment.label,
                        color = textColor,
                        style = ThemeTypography.label.copy(
                            fontWeight = if (isSelected) FontWeight.Medium else FontWeight.Normal,
                        ),
                    )
                }

                // Divider between adjacent segments
                if (index < segments.lastIndex) {
                    // Dividers go only between neighbours. With three segments, two 1dp lines are
                    // drawn, after the first and second segments, and none follows the last.
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .width(1.dp)
                            .background(ThemeColors.borderSubtle),
                    )
                }
            }
        }
    }
}

/**
 * Draws one pill-shaped chip. A selected chip gets the accent fill with on-accent text, and an
 * unselected one gets surface1 with secondary text. The click handler comes from the callers
 * above, which build the next selection.
 */
@Composable
private fun FilterChip(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val bg = if (selected) {
        ThemeColors.accentPrimary
    } else {
        ThemeColors.surface1
    }
    val textColor = if (selected) {
        ThemeColors.textOnAccent
    } else {
        ThemeColors.textSecondary
    }
    Box(
        modifier = modifier
            .background(bg, RoundedCornerShape(ThemeDimensions.CornerRadius.full))
            .clickable(onClick = onClick)
            .padding(
                horizontal = ThemeDimensions.Spacing.sm,
                vertical = ThemeDimensions.Spacing.xs,
            ),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            style = ThemeTypography.caption,
            color = textColor,
        )
    }
}
