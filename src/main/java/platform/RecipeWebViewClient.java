/*
 * Sends the WebView's content to the system print service once a page finishes loading. The job is
 * named after the app name followed by " Document".
 */
package platform;

import android.app.Activity;
import android.content.Context;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welberio.cyprusrecipes.R;

/** Hands the page to the print service once it has loaded. */
public final class RecipeWebViewClient extends WebViewClient {
    public final Activity activity;
    public final int kind;

    public RecipeWebViewClient(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        PrintManager printManager = (PrintManager) activity.getSystemService(Context.PRINT_SERVICE);
        String jobName = activity.getString(R.string.app_name) + " Document";
        // Default attributes leave paper size and similar choices to the print dialog.
        printManager.print(jobName, view.createPrintDocumentAdapter(jobName), new PrintAttributes.Builder().build());
    }
}
