/*
 * Keeps a LinearLayout placed just below an AppBarLayout in a CoordinatorLayout, following the bar
 * as it moves.
 */
package com.zaldavo.xxdaq.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class RecyclerViewBehavior extends CoordinatorLayout.Behavior<LinearLayout> {

    public RecyclerViewBehavior() {
    }

    public RecyclerViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull LinearLayout child, @NonNull View dependency) {
        // Any AppBarLayout sibling is a dependency, so onDependentViewChanged runs whenever it
        // moves or resizes.
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull LinearLayout child, @NonNull View dependency) {
        // 控制子视图的显示范围
        // 相对于top偏移量
        float targetY = dependency.getHeight() + dependency.getTranslationY();
        // 相对于AppBarLayout布局高度偏移量
        if (targetY < 0) {
            targetY = 0;
        }
        child.setY(targetY);
        // True tells CoordinatorLayout that the child's position changed.
        return true;
    }

}
