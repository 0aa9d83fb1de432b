package dev.all4.widgets

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Filled-accent button using the theme's medium corner radius and a
 * compact content padding.
 */
@Composable
public fun PrimaryButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit,
) {
    // Replaces Material's default content padding, so this button sits tighter than a stock
    // Button.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(ThemeDimensions.CornerRadius.md),
        contentPadding = compactPrimaryButtonPadding(),
        content = content,
    )
}

/** Half of the `sm` spacing horizontally and half of the `xs` spacing vertically. */
@Composable
private fun compactPrimaryButtonPadding(): PaddingValues {
    // Halved tokens keep padding tied to the spacing scale; with sm = 8.dp and xs = 4.dp this
    // gives 4.dp by 2.dp.
    return PaddingValues(
        horizontal = ThemeDimensions.Spacing.sm / 2,
        vertical = ThemeDimensions.Spacing.xs / 2,
    )
}
