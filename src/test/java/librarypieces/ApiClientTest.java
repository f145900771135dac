package librarypieces;

import static org.junit.Assert.*;

import android.os.Looper;
import api.client.ApiException;
import api.client.MainThreadHandler;
import api.client.MissingFeatureException;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    @Test
    public void apiExceptionMessageIsCodeAndStatusMessage() {
        assertEquals("7: Network down", new ApiException(new Status(7, "Network down")).getMessage());
        assertEquals("7: ", new ApiException(new Status(7)).getMessage());
    }

    @Test
    public void missingFeatureMessageNamesFeature() {
        assertEquals("Missing Feature{name=maps, version=2}", new MissingFeatureException(new Feature("maps", 2)).getMessage());
    }

    @Test
    public void mainInstanceHandlesOnMainLooper() {
        assertSame(Looper.getMainLooper(), MainThreadHandler.mainInstance.handler.getLooper());
    }
}
