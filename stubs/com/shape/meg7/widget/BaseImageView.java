// Stand-in for the shape image view library's base class: Six only declares a field of it.
package com.shape.meg7.widget;

import android.content.Context;
import android.widget.ImageView;

public abstract class BaseImageView extends ImageView {
    protected BaseImageView(Context context) {
        super(context);
    }
}
