package recipes;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.welberio.cyprusrecipes.R;
import com.welberio.cyprusrecipes.ui.MainActivity;
import java.util.ArrayList;
import java.util.List;
import support.AppRunner;
import static org.robolectric.Shadows.shadowOf;

/** Reads and taps the rows of the list shown in the main screen's content frame. */
final class Screen {
    static final int SELECTED = R.drawable.favourite_icon, UNSELECTED = R.drawable.favourite_icon_unselected;

    static MainActivity open(String menuTitle) {
        MainActivity main = AppRunner.main().get();
        main.selectCategory(menuTitle);
        AppRunner.idle();
        return main;
    }

    static RecyclerView list(Activity a) {
        return a.findViewById(R.id.content_frame).findViewById(android.R.id.list);
    }

    static List<String> names(Activity a) {
        List<String> names = new ArrayList<>();
        RecyclerView list = list(a);
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.item_name)).getText().toString());
        }
        return names;
    }

    static View row(Activity a, int i) {
        return list(a).getChildAt(i);
    }

    static View fab(Activity a, int i) {
        return row(a, i).findViewById(R.id.item_favorite);
    }

    static int icon(View imageView) {
        return shadowOf(((ImageView) imageView).getDrawable()).getCreatedFromResId();
    }

    /** Taps a row whose holder has no adapter position: nothing opens, and later taps still do. */
    static void tapDetachedRow(Activity a) {
        RecyclerView list = list(a);
        list.getAdapter().onCreateViewHolder(list, 0).itemView.performClick();
        AppRunner.idle();
        org.junit.Assert.assertNull(shadowOf(a).getNextStartedActivity());
    }

    /** Taps a row and returns the intent it started, or null. */
    static Intent tap(Activity a, int i) {
        row(a, i).performClick();
        AppRunner.idle();
        return shadowOf(a).getNextStartedActivity();
    }
}
