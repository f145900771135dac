/*
 * Checks that ThemeContextWrapper wraps a context in the theme overlay named by the
 * materialThemeOverlay attribute. It also checks that an already wrapped context comes back as it
 * is, and that the base context comes back when there are no attributes.
 */
package librarypieces

import androidx.appcompat.view.ContextThemeWrapper
import app.theme.ThemeContextWrapper
import com.welberio.cyprusrecipes.R
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class ThemeContextWrapperTest {
    @Test
    fun appliesOverlayOnlyOnce() {
        val base = RuntimeEnvironment.getApplication()
        // The attribute set names the dark overlay by style reference, as a layout would.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.materialThemeOverlay, "@style/ThemeOverlay.MaterialComponents.Dark").build()
        val wrapped = ThemeContextWrapper.wrapWithThemeOverlay(base, attrs, 0, 0)
        assertEquals(R.style.ThemeOverlay_MaterialComponents_Dark, (wrapped as ContextThemeWrapper).themeResId)
        // Wrapping the result again returns the same object, so overlays do not stack.
        assertSame(wrapped, ThemeContextWrapper.wrapWithThemeOverlay(wrapped, attrs, 0, 0))
        // With no attributes there is no overlay to apply.
        assertSame(base, ThemeContextWrapper.wrapWithThemeOverlay(base, null, 0, 0))
    }
}
