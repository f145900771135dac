package ui.expand;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.expandable.ExpandableWidget;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.transformation.ExpandableBehavior;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * One-shot predraw listener that hands the widget's expanded flag to the behavior if the
 * behavior's state still equals the expected one.
 */
public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ExpandableBehavior behavior;
    public final View anchorView;
    public final int expectedState;
    public final ExpandableWidget fabHolder;

    public PreDrawListener(ExpandableBehavior behavior,View anchorView,int expectedState,ExpandableWidget fabHolder) {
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
        // The behavior's state and its onExpandedStateChange are not public in material, so they
        // are reached by reflection.
        try {
            Field currentState = ExpandableBehavior.class.getDeclaredField("currentState");
            currentState.setAccessible(true);
            if (currentState.getInt(behavior) == expectedState) {
                Method onExpandedStateChange = ExpandableBehavior.class.getDeclaredMethod(
                        "onExpandedStateChange", View.class, View.class, boolean.class, boolean.class);
                onExpandedStateChange.setAccessible(true);
                onExpandedStateChange.invoke(behavior, (View) fabHolder, anchorView, ((FloatingActionButton) fabHolder).isExpanded(), false);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Returning false cancels this drawing pass. The next pass draws with the updated state.
        return false;
    }
}
