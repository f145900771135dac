/*
 * Scales a view from nothing to full size when a transition makes it appear, and back to nothing
 * when it disappears, by giving Visibility one animator that drives scaleX and scaleY together.
 * The constructor that takes an AttributeSet lets the transition be declared in XML.
 */
package com.welberio.cyprusrecipes.misc;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.transition.TransitionValues;
import android.transition.Visibility;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public final class ScaleTransition extends Visibility {
    /**
     * The start scale is set on the view before the animator is built, so the first frame already
     * shows fromScale rather than the view's old scale. For example, onAppear shrinks the view to
     * 0 at once, then grows it to 1.
     */
    public static ObjectAnimator createScaleAnimator(final View view, float fromScale, float toScale) {
        view.setScaleX(fromScale);
        view.setScaleY(fromScale);
        return ObjectAnimator.ofPropertyValuesHolder(
                view, PropertyValuesHolder.ofFloat("scaleX", fromScale, toScale),
                PropertyValuesHolder.ofFloat("scaleY", fromScale, toScale));
    }

    public ScaleTransition(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public Animator onAppear(final ViewGroup sceneRoot, final View view, final TransitionValues startValues, final TransitionValues endValues) {
        return createScaleAnimator(view, 0f, 1f);
    }

    @Override
    public Animator onDisappear(final ViewGroup sceneRoot, final View view, final TransitionValues startValues, final TransitionValues endValues) {
        return createScaleAnimator(view, 1f, 0f);
    }
}
