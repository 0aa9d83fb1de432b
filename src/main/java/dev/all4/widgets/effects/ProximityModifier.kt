/*
 * Adds a border to any composable that turns the accent color and widens when focused, plus a glow
 * along that border that follows the pointer. A pointer-input loop writes the latest pointer
 * position into remembered state. The draw block reads that state on each draw, so pointer moves
 * redraw without rebuilding the cached outline and strokes. Colors and blend mode depend on
 * whether the theme background is light.
 */
package dev.all4.widgets.effects

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import dev.all4.widgets.LocalGlassEffects
import dev.all4.widgets.LocalThemeTokens

fun Modifier.proximityGlassEffect(
    isFocused: Boolean = false,
    accentColor: Color? = null,
    shape: Shape? = null,
    borderWidth: Dp = 1.dp,
    influenceRadius: Dp = 80.dp
): Modifier = composed {
    val tokens = LocalThemeTokens.current
    val effects = LocalGlassEffects.current

    // With no shape given, the border falls back to rounded corners of the theme's md size.
    val actualShape = shape ?: RoundedCornerShape(tokens.shapes.md)
    val accent = accentColor ?: tokens.colors.accentPrimary

    // Determine Light/Dark theme mode for refined visuals
    val bg = MaterialTheme.colorScheme.background
    val isLight = isPerceivedLight(bg)
    val baseBorderColor = if (isLight) Color.Black.copy(alpha = 0.10f) else Color.White.copy(alpha = 0.10f)
    val glowColor = if (isLight) Color(0xFF808080) else Color.White

    // Offset.Unspecified means no pointer is tracked, and the glow is skipped while it holds.
    val mouseOffset = remember { mutableStateOf(Offset.Unspecified) }

    // Allow the border to animate gracefully as it lights up
    val targetWidth = if (isFocused) borderWidth + effects.borderThin else borderWidth
    // Eases over 300 ms between borderWidth and borderWidth plus effects.borderThin whenever
    // isFocused flips.
    val animatedBorderWidth by animateDpAsState(
        targetValue = targetWidth,
        animationSpec = tween(durationMillis = 300),
        label = "ProximityBorderWidth"
    )

    // Keyed on Unit, so the loop starts once and keeps running across recompositions, only writing
    // the shared offset.
    this.pointerInput(Unit) {
        awaitPointerEventScope {
            while (true) {
                val event = awaitPointerEvent()
                when (event.type) {
                    PointerEventType.Move -> {
                        // Only the first pointer change is tracked when several pointers report at
                        // once.
                        mouseOffset.value = event.changes.first().position
                    }
                    // Press, Release and Enter leave the offset as it was, so the glow first
                    // appears on a Move.
                    PointerEventType.Exit -> {
                        mouseOffset.value = Offset.Unspecified
                    }
                }
            }
        }
    }.drawWithCache {
        // Reading animatedBorderWidth in this cache block rebuilds the strokes on each animation
        // frame, as well as when the size changes.
        val outline = actualShape.createOutline(size,  layoutDirection, this)
        val baseStroke = Stroke(width = animatedBorderWidth.toPx())
        // Three and a half times the base width, for example 3.5dp for a 1dp border, centered on
        // the outline.
        val glowStroke = Stroke(width = animatedBorderWidth.toPx() * 3.5f, cap = StrokeCap.Round)
        val radiusPx = influenceRadius.toPx()

        onDrawWithContent {
            drawContent()

            // 1. Structural Border: Crisp base drawn regardless of focus/hover for a persistent clean outline.
            val structuralColor = if (isFocused) accent else baseBorderColor

            drawOutline(
                outline = outline,
                color = structuralColor,
                style = baseStroke
            )

            // 2. Atmospheric Glow: cursor-following highlight, drawn only while the pointer is over the element
            if (mouseOffset.value != Offset.Unspecified) {
                // Alpha falls from 0.6 (light) or 1 (dark) at the pointer to 0.3 at half the
                // radius, and reaches transparent at the radius. With 80dp that is 40dp, then
                // 80dp.
                val proximityBrush = Brush.radialGradient(
                    0f to glowColor.copy(alpha = if (isLight) 0.6f else 1f),
                    0.5f to glowColor.copy(alpha = 0.3f),
                    1f to Color.Transparent,
                    center = mouseOffset.value,
                    radius = radiusPx,
                    tileMode = TileMode.Clamp
                )

                // Only the stroke area is painted, so the glow lights the part of the border near
                // the pointer. SrcAtop limits it to pixels already drawn, while Screen brightens
                // them.
                drawOutline(
                    outline = outline,
                    brush = proximityBrush,
                    style = glowStroke,
                    blendMode = if (isLight) BlendMode.SrcAtop else BlendMode.Screen
                )
            }
        }
    }
}

/** True when [color] reads as light: its relative luminance lies above the middle. */
private fun isPerceivedLight(color: Color): Boolean = color.luminance() > 0.5f
