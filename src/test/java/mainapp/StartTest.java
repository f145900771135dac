/*
 * Checks the start-up path. Creating SplashActivity loads all 22 recipes, and gaining window focus
 * starts the splash image animation. Within a few seconds the splash then starts MainActivity and
 * finishes itself.
 */
package mainapp;

import android.content.Intent;
import android.widget.ImageView;

import com.welberio.cyprusrecipes.R;
import com.welberio.cyprusrecipes.ui.MainActivity;
import com.welberio.cyprusrecipes.ui.SplashActivity;

import app.recipes.RecipeStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.AppRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppRunner {
    @Test
    public void splashLoadsRecipesAnimatesAndHandsOverToMainActivity() throws Exception {
        SplashActivity splash = AppRunner.splash();
        assertEquals(22, RecipeStore.allRecipes.size());

        // Window focus is handed over by calling the callback directly.
        splash.onWindowFocusChanged(true);
        assertNotNull(((ImageView) splash.findViewById(R.id.splashImage)).getAnimation());

        Intent next = null;
        // Polls in 100 ms steps of real time, at most 50 of them, about 5 seconds. It idles the
        // main looper after each sleep and stops once the splash has started another activity.
        for (int waited = 0; next == null && waited < 50; waited++) {
            Thread.sleep(100);
            AppRunner.idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
