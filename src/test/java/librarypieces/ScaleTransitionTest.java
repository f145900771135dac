package librarypieces;

import static org.junit.Assert.assertEquals;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import com.welberio.cyprusrecipes.misc.ScaleTransition;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScaleTransitionTest {

    @Test
    public void appearGrowsAndDisappearShrinks() {
        Context context = RuntimeEnvironment.getApplication();
        View view = new View(context);
        ScaleTransition transition = new ScaleTransition(context, null);
        ObjectAnimator appear = (ObjectAnimator) transition.onAppear(null, view, null, null);
        assertEquals(0f, view.getScaleX(), 0f);
        appear.setCurrentFraction(1f);
        assertEquals(1f, view.getScaleY(), 0f);
        ((ObjectAnimator) transition.onDisappear(null, view, null, null)).setCurrentFraction(1f);
        assertEquals(0f, view.getScaleX() + view.getScaleY(), 0f);
    }
}
