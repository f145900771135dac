/*
 * A RecyclerView that keeps one observer attached to whichever adapter it holds, moving the
 * observer from the old adapter to the new one on each swap.
 */
package com.welberio.cyprusrecipes.model;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import recipe.RecipesAdapterObserver;

public final class RecipesRecyclerView extends RecyclerView {
    /**
     * Created once per view and reused across adapters, so it is registered on at most one adapter
     * at a time.
     */
    public final RecipesAdapterObserver adapterObserver;

    public RecipesRecyclerView(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
        this.adapterObserver = new RecipesAdapterObserver(this, 0);
    }

    @Override
    public void setAdapter(final Adapter adapter) {
        final Adapter oldAdapter = getAdapter();
        final RecipesAdapterObserver adapterObserver = this.adapterObserver;
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(adapterObserver);
        }
        if (adapter != null) {
            adapter.registerAdapterDataObserver(adapterObserver);
        }
        super.setAdapter(adapter);
    }
}
