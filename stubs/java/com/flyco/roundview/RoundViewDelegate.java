/* Stand-in for FlycoRoundView (com.flyco.roundview, not served by any registry): paints the view's
 * background as a shape filled with the delegate's colour, its corners rounded to half the view's
 * height. The colour starts as the plain colour background the layout gave the view, if any. */
package com.flyco.roundview;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class RoundViewDelegate {
    private final View view;
    private final GradientDrawable background = new GradientDrawable();
    private int backgroundColor;

    RoundViewDelegate(View view) {
        this.view = view;
        Drawable initial = view.getBackground();
        if (initial instanceof ColorDrawable) {
            backgroundColor = ((ColorDrawable) initial).getColor();
            apply();
        }
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        apply();
    }

    void onSizeChanged(int height) {
        // This stub always rounds the corners to half the height. In the library that happens only
        // with rv_isRadiusHalfHeight, and the radius is otherwise the given corner radius.
        background.setCornerRadius(height / 2f);
        view.invalidate();
    }

    private void apply() {
        background.setColor(backgroundColor);
        background.setCornerRadius(view.getHeight() / 2f);
        view.setBackground(background);
    }
}
