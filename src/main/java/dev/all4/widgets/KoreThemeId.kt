/*
 * Enumerates six selectable themes, each with a display label, a dark-mode flag and one accent
 * color.
 */
package dev.all4.widgets

import androidx.compose.ui.graphics.Color

public enum class KoreThemeId(
    public val displayName: String,
    public val isDark: Boolean,
    public val accentColor: Color,
) {
    /**
     * LIGHT and DARK share one accent value and differ only in name and dark flag.
     */
    LIGHT("Light", false, Color(0xFF4C8DFF)),
    DARK("Dark", true, Color(0xFF4C8DFF)),
    MONOKAI("Monokai", true, Color(0xFFA6E22E)),
    PASTEL("Pastel", false, Color(0xFFE8A0BF)),
    NORD("Nord", true, Color(0xFF88C0D0)),
    DRACULA("Dracula", true, Color(0xFFBD93F9)),
}
