/*
 * Holds the search layout's root LinearLayout, its text input and its search button. All three are
 * final and set once when the binding is built.
 */
package searchbinding;

import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;

/** The views of the search layout. */
public final class SearchFragmentBinding {
    public final LinearLayout root;
    public final AppCompatEditText searchInput;
    public final ImageButton searchButton;

    public SearchFragmentBinding(LinearLayout root, AppCompatEditText searchInput, ImageButton searchButton) {
        this.root = root;
        this.searchInput = searchInput;
        this.searchButton = searchButton;
    }
}
