package ui.expand;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.transformation.ExpandableBehavior;

import widget.FabHolder;

/**
 * One-shot predraw listener that hands the widget's expanded flag to the behavior if the
 * behavior's state still equals the expected one.
 */
public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ExpandableBehavior behavior;
    public final View anchorView;
    public final int expectedState;
    public final FabHolder fabHolder;

    public PreDrawListener(ExpandableBehavior behavior,View anchorView,int expectedState,FabHolder fabHolder) {
        this.behavior = behavior;
        this.anchorView = anchorView;
        this.expectedState = expectedState;
        this.fabHolder = fabHolder;
    }

    @Override
    public boolean onPreDraw() {
        // Removed before the state check, so the listener runs for one frame only even when the
        // state no longer matches.
        anchorView.getViewTreeObserver().removeOnPreDrawListener(this);
        if (behavior.t == expectedState) {
            behavior.w((View) fabHolder, anchorView, ((FloatingActionButton) fabHolder).H.a, false);
        }
        // Returning false cancels this drawing pass. The next pass draws with the updated state.
        return false;
    }
}
