/*
 * Builds a price string in which the text before the first digit gets its own absolute size,
 * converted from sp to pixels with the user's font scale.
 */
package app.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

/**
 * Price text whose currency mark is drawn smaller than the amount.
 */
public class SpannableUtils {

    /**
     * Sets everything before the first digit of the price (the "¥" mark and any text before it)
     * to textSizeSp; the amount keeps the size of the TextView it is shown in. Text without a
     * digit is returned unstyled.
     */
    public static SpannableString getSpannable(Context context, String price, int textSizeSp) {
        String text = price == null ? "" : price;
        SpannableString spannable = new SpannableString(text);
        int firstDigit = -1;
        for (int i = 0; i < text.length(); i++) {
            if (Character.isDigit(text.charAt(i))) {
                firstDigit = i;
                break;
            }
        }
        // The test is greater than zero, not just found. For "¥12.50" the first digit is at 1, so
        // only "¥" is resized, while "12.50" starts at 0 and gets no span.
        if (firstDigit > 0) {
            int sizePx = (int) (textSizeSp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
            spannable.setSpan(new AbsoluteSizeSpan(sizePx), 0, firstDigit, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
