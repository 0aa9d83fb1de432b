/*
 * Binds seven app-level icon slots to fixed filled Material vectors, so several slot names point
 * at icons with different names.
 */
package dev.all4.widgets

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Analytics
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.Dashboard
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Settings
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Themed icon slots, backed by the filled Material icons
 * (`androidx.compose.material.icons.Icons`).
 */
object ThemedIcons {
    val Home: ImageVector = Icons.Filled.Home
    val Settings: ImageVector = Icons.Filled.Settings
    /**
     * The Navigation slot shows the Dashboard glyph.
     */
    val Navigation: ImageVector = Icons.Filled.Dashboard
    val Diagram: ImageVector = Icons.Filled.Analytics
    val Menu: ImageVector = Icons.Filled.Menu
    /**
     * The auto-mirrored ArrowBack flips in right-to-left layouts, so it points toward the start
     * edge in either direction.
     */
    val ChevronLeft: ImageVector = Icons.AutoMirrored.Filled.ArrowBack
    /**
     * The General slot shows the Build glyph.
     */
    val General: ImageVector = Icons.Filled.Build
}
