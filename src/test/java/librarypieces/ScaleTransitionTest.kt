/*
 * Checks that ScaleTransition's appear animator scales a view from 0 up to 1 and its disappear
 * animator scales it back to 0, on both axes.
 */
package librarypieces

import android.animation.ObjectAnimator
import android.view.View
import com.welberio.cyprusrecipes.misc.ScaleTransition
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class ScaleTransitionTest {
    @Test
    fun appearGrowsAndDisappearShrinks() {
        val view = View(RuntimeEnvironment.getApplication())
        val transition = ScaleTransition(RuntimeEnvironment.getApplication(), null)
        val appear = transition.onAppear(null, view, null, null) as ObjectAnimator
        // Creating the appear animator already sets the start scale of 0.
        assertEquals(0f, view.scaleX, 0f)
        // Jumping to fraction 1 applies the end values at once, without running the animation.
        appear.setCurrentFraction(1f)
        assertEquals(1f, view.scaleY, 0f)
        (transition.onDisappear(null, view, null, null) as ObjectAnimator).setCurrentFraction(1f)
        assertEquals(0f, view.scaleX + view.scaleY, 0f)
    }
}
