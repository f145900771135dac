/*
 * Checks three small API client pieces: an ApiException message is the status code, a colon and a
 * space, then the status message; a MissingFeatureException message wraps the feature's own text;
 * and the shared MainThreadHandler instance posts to the main looper.
 */
package librarypieces

import android.os.Looper
import api.client.*
import com.google.android.gms.common.Feature
import com.google.android.gms.common.api.Status
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
    @Test
    fun apiExceptionMessageIsCodeAndStatusMessage() {
        assertEquals("7: Network down", ApiException(Status(7, "Network down")).message)
        // With no status message, the text ends right after the colon and space.
        assertEquals("7: ", ApiException(Status(7)).message)
    }

    @Test
    fun missingFeatureMessageNamesFeature() =
        assertEquals("Missing Feature{name=maps, version=2}", MissingFeatureException(Feature("maps", 2)).message)

    @Test
    fun mainInstanceHandlesOnMainLooper() =
        assertSame(Looper.getMainLooper(), MainThreadHandler.mainInstance.handler.looper)
}
