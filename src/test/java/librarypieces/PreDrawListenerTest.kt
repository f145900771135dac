/*
 * Checks that PreDrawListener passes a view's expanded state on to an ExpandableBehavior just
 * once, and only when the behavior's state matches the one the listener was built to expect. A
 * recording behavior notes each expanded value it is handed. Two pre-draw passes then show whether
 * a second hand-over happens.
 */
package librarypieces

import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.transformation.ExpandableBehavior
import com.welberio.cyprusrecipes.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import ui.expand.PreDrawListener

@RunWith(RobolectricTestRunner::class)
class PreDrawListenerTest {
    /**
     * Depends on no views and appends each expanded flag as text, so one call with true leaves
     * "true" and two would leave "truetrue".
     */
    private class RecordingBehavior : ExpandableBehavior() {
        var changes = ""
        override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View) = false
        override fun onExpandedStateChange(dependency: View, child: View, expanded: Boolean, animated: Boolean): Boolean {
            changes += expanded
            return true
        }
    }

    // A fresh behavior is in state 0 (uninitialized).
    private fun drawTwice(expectedState: Int): String {
        val app = RuntimeEnvironment.getApplication()
        // The floating action button needs a Material Components theme to read its styled
        // attributes.
        val fab = FloatingActionButton(ContextThemeWrapper(app, R.style.Theme_MaterialComponents_Light))
        // The button is set expanded, so any state handed over should read true.
        fab.setExpanded(true)
        val anchor = View(app)
        val behavior = RecordingBehavior()
        anchor.viewTreeObserver.addOnPreDrawListener(PreDrawListener(behavior, anchor, expectedState, fab))
        // The second dispatch checks that the listener does not pass the state on again on a later
        // frame.
        anchor.viewTreeObserver.dispatchOnPreDraw()
        anchor.viewTreeObserver.dispatchOnPreDraw()
        return behavior.changes
    }

    @Test
    fun handsExpandedStateOverOnce() = assertEquals("true", drawTwice(0))

    @Test
    fun changedStateHandsNothingOver() = assertEquals("", drawTwice(1))
}
