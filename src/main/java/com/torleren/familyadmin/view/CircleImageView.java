package com.torleren.familyadmin.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A round image: hdodenhof's CircleImageView under the app's own name.
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
