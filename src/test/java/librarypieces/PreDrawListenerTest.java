package librarypieces;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewTreeObserver;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.transformation.ExpandableBehavior;
import com.welberio.cyprusrecipes.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ui.expand.PreDrawListener;

@RunWith(RobolectricTestRunner.class)
public class PreDrawListenerTest {
    static final class RecordingBehavior extends ExpandableBehavior {
        final List<Boolean> changes = new ArrayList<>();

        @Override
        public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
            return false;
        }

        @Override
        protected boolean onExpandedStateChange(View dependency, View child, boolean expanded, boolean animated) {
            return changes.add(expanded);
        }
    }

    /** Draws twice with a fresh behavior, whose state is 0 (uninitialized). */
    private static String drawTwice(int expectedState) {
        FloatingActionButton fab = new FloatingActionButton(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_Light));
        fab.setExpanded(true);
        View anchor = new View(RuntimeEnvironment.getApplication());
        RecordingBehavior behavior = new RecordingBehavior();
        ViewTreeObserver observer = anchor.getViewTreeObserver();
        observer.addOnPreDrawListener(new PreDrawListener(behavior, anchor, expectedState, fab));
        observer.dispatchOnPreDraw();
        observer.dispatchOnPreDraw();
        return behavior.changes.toString();
    }

    @Test
    public void handsExpandedStateOverOnce() {
        assertEquals("[true]", drawTwice(0));
    }

    @Test
    public void changedStateHandsNothingOver() {
        assertEquals("[]", drawTwice(1));
    }
}
