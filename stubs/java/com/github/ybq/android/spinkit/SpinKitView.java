// Stands in for SpinKitView of Android-SpinKit (com.github.ybq.android.spinkit): an indeterminate
// spinner that turns while it is visible.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SpinKitView extends ProgressBar {

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
