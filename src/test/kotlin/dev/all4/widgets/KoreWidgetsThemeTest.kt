package dev.all4.widgets

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.junit4.createComposeRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test

class KoreWidgetsThemeTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun darkThemeInLightModeGivesContentTheLightTokens() {
        var background: Color? = null
        rule.setContent {
            KoreWidgetsTheme(darkMode = false, themeId = KoreThemeId.DARK) {
                background = ThemeColors.background
            }
        }
        rule.runOnIdle { assertEquals(Color(0xFFF5F7FA), background) }
    }
}
