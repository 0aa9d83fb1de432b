/*
 * Draws small status indicators: text and dot badges, a full-width banner and a compact inline
 * alert. Badge works out its own background and text colors from its variant. Banner and
 * InlineAlert both call bannerVisualStyle to get a tinted background, a content color and a
 * one-character symbol. Every widget clips to its rounded shape before painting its background, so
 * the fill follows the corners.
 */
package dev.all4.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun Badge(text: String, modifier: Modifier = Modifier, variant: BadgeVariant = BadgeVariant.Default) {
    // The pair holds the background first and the text color second. Tinted variants reuse one
    // theme color for both; for example, Success puts opaque success-colored text on the success
    // color at 0.2 alpha.
    val colors = when (variant) {
        BadgeVariant.Default -> ThemeColors.surface2 to ThemeColors.textPrimary
        BadgeVariant.Primary -> ThemeColors.accentPrimary to ThemeColors.textOnAccent
        BadgeVariant.Success -> ThemeColors.success.copy(alpha = 0.2f) to ThemeColors.success
        BadgeVariant.Warning -> ThemeColors.warning.copy(alpha = 0.22f) to ThemeColors.warning
        BadgeVariant.Error -> ThemeColors.error.copy(alpha = 0.22f) to ThemeColors.error
        BadgeVariant.Info -> ThemeColors.info.copy(alpha = 0.2f) to ThemeColors.info
    }
    // Padding comes after background, so the spacing sits inside the colored area rather than
    // around it.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(ThemeDimensions.CornerRadius.full))
            .background(colors.first)
            .padding(horizontal = ThemeDimensions.Spacing.sm, vertical = ThemeDimensions.Spacing.xxs),
        contentAlignment = Alignment.Center,
    ) {
        Text(text = text, color = colors.second, style = ThemeTypography.label)
    }
}

@Composable
fun DotBadge(modifier: Modifier = Modifier, color: Color = ThemeColors.error) {
    // It has no content, so its size is just the fixed 8dp square, filled with the given color,
    // which defaults to the error color.
    Box(
        modifier = modifier
            .size(8.dp)
            .clip(RoundedCornerShape(ThemeDimensions.CornerRadius.full))
            .background(color),
    )
}

@Composable
fun Banner(
    message: String,
    modifier: Modifier = Modifier,
    variant: BannerVariant = BannerVariant.Info,
    onDismiss: (() -> Unit)? = null,
    action: (@Composable () -> Unit)? = null,
) {
    val style = bannerVisualStyle(variant)
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(ThemeDimensions.CornerRadius.md))
            .background(style.backgroundColor)
            .padding(ThemeDimensions.Spacing.md),
        horizontalArrangement = Arrangement.spacedBy(ThemeDimensions.Spacing.sm),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = style.symbol, color = style.contentColor, style = ThemeTypography.label)
        // Weight 1 gives the message all the width left after the symbol, the action and the
        // dismiss control, which keeps those pinned to the row's ends.
        Text(
            text = message,
            color = style.contentColor,
            style = ThemeTypography.body,
            modifier = Modifier.weight(1f),
        )
        action?.invoke()
        // The dismiss control appears only when a handler is given. Tapping it calls onDismiss,
        // and hiding the banner is left to the caller.
        if (onDismiss != null) {
            Text(
                text = "x",
                color = style.contentColor,
                style = ThemeTypography.label,
                modifier = Modifier.clickable(onClick = onDismiss),
            )
        }
    }
}

@Composable
fun InlineAlert(
    message: String,
    modifier: Modifier = Modifier,
    variant: BannerVariant = BannerVariant.Info,
) {
    val style = bannerVisualStyle(variant)
    // Unlike Banner, it neither fills the width nor offers action or dismiss slots, so it wraps
    // its content.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(ThemeDimensions.CornerRadius.sm))
            .background(style.backgroundColor)
            .padding(horizontal = ThemeDimensions.Spacing.sm, vertical = ThemeDimensions.Spacing.xs),
        horizontalArrangement = Arrangement.spacedBy(ThemeDimensions.Spacing.xs),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = style.symbol, color = style.contentColor, style = ThemeTypography.label)
        Text(text = message, color = style.contentColor, style = ThemeTypography.bodySmall)
    }
}

/**
 * The symbol is drawn in the content color. Backgrounds use 0.18 alpha for Info and Success and
 * 0.2 for Warning and Error.
 */
@Composable
private fun bannerVisualStyle(variant: BannerVariant): BannerVisualStyle {
    return when (variant) {
        BannerVariant.Info -> BannerVisualStyle(ThemeColors.info.copy(alpha = 0.18f), ThemeColors.info, "i")
        BannerVariant.Success -> BannerVisualStyle(ThemeColors.success.copy(alpha = 0.18f), ThemeColors.success, "v")
        BannerVariant.Warning -> BannerVisualStyle(ThemeColors.warning.copy(alpha = 0.2f), ThemeColors.warning, "!")
        BannerVariant.Error -> BannerVisualStyle(ThemeColors.error.copy(alpha = 0.2f), ThemeColors.error, "x")
    }
}
