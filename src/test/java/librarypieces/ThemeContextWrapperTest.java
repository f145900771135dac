package librarypieces;

import static org.junit.Assert.*;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.view.ContextThemeWrapper;
import app.theme.ThemeContextWrapper;
import com.welberio.cyprusrecipes.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeContextWrapperTest {

    @Test
    public void appliesOverlayOnlyOnce() {
        Context base = RuntimeEnvironment.getApplication();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.materialThemeOverlay, "@style/ThemeOverlay.MaterialComponents.Dark").build();
        Context wrapped = ThemeContextWrapper.wrapWithThemeOverlay(base, attrs, 0, 0);
        assertEquals(R.style.ThemeOverlay_MaterialComponents_Dark, ((ContextThemeWrapper) wrapped).getThemeResId());
        assertSame(wrapped, ThemeContextWrapper.wrapWithThemeOverlay(wrapped, attrs, 0, 0));
        assertSame(base, ThemeContextWrapper.wrapWithThemeOverlay(base, null, 0, 0));
    }
}
