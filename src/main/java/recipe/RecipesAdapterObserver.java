package recipe;

import androidx.recyclerview.widget.RecyclerView;

/** Lays the list out again when its adapter's data has changed. */
public final class RecipesAdapterObserver extends RecyclerView.AdapterDataObserver {
    public final RecyclerView recyclerView;
    public final int kind;

    public RecipesAdapterObserver(RecyclerView recyclerView, int kind) {
        this.recyclerView = recyclerView;
        this.kind = kind;
    }

    @Override
    public void onChanged() {
        recyclerView.requestLayout();
    }
}
