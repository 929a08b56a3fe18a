/*
 * Builds a PIN field from six equal-width bordered boxes in a row, with a transparent, cursorless
 * number EditText stacked over them in the same FrameLayout. The EditText's TextWatcher is the
 * only path that changes state. After each edit it redraws one dot per typed digit in the boxes,
 * then reports to pwdChangeListener. The listener may be null or be set at any time.
 */
package com.teldalio.kid.market.app.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldalio.kid.market.app.R;

import java.util.ArrayList;
import java.util.List;

import app.util.DpUtils;

/**
 * Six-digit PIN entry: a row of boxes showing a dot per typed digit. The digits are typed into a
 * transparent number field lying over the boxes; every change is reported to the listener.
 */
public class PassWordLayout extends FrameLayout {

    /**
     * This one value sets both the number of boxes and the input's length limit, so the two always
     * agree.
     */
    public static final int PWD_LENGTH = 6;

    /**
     * Boxes in left-to-right order; showDigits fills them starting from index 0.
     */
    public final List<TextView> boxes = new ArrayList<>();
    public final EditText input;
    public PasswordChangeListener pwdChangeListener;

    public PassWordLayout(Context context) {
        this(context, null);
    }

    public PassWordLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PassWordLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        int boxSize = DpUtils.dipToPixel(context, 40);
        int gap = DpUtils.dipToPixel(context, 4);
        for (int i = 0; i < PWD_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(20);
            box.setTextColor(getResources().getColor(R.color.gray_333));
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            border.setStroke(DpUtils.dipToPixel(context, 1), getResources().getColor(R.color.color_DDDDDD));
            box.setBackground(border);
            // Width 0 with weight 1 splits the row equally among the six boxes. Each box has a gap
            // on both sides, so neighbours end up 8 dp apart with a 4 dp gap.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, boxSize, 1);
            params.setMargins(gap, 0, gap, 0);
            row.addView(box, params);
            boxes.add(box);
        }
        // The row is added before the input, so the input is drawn on top and gets touches first.
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The filter cuts typed or pasted text beyond six characters, so afterTextChanged never
        // sees more than six.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PWD_LENGTH)});
        input.setBackgroundColor(Color.TRANSPARENT);
        // The digits themselves stay invisible; only the dots in the boxes show how many have been
        // typed.
        input.setTextColor(Color.TRANSPARENT);
        input.setCursorVisible(false);
        input.setLongClickable(false);
        // The input has the same height as the boxes, so it covers exactly the box row.
        addView(input, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, boxSize));
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String pwd = s.toString();
                // The dots are redrawn before the listener check, so they follow the text even
                // with no listener set.
                showDigits(pwd.length());
                if (pwdChangeListener == null) {
                    return;
                }
                // Emptying the field calls onNull instead of onChange with an empty string. Typing
                // the sixth digit calls onChange and then onFinished. Deleting one digit
                // afterwards calls only onChange, with five digits.
                if (pwd.length() == 0) {
                    pwdChangeListener.onNull();
                } else {
                    pwdChangeListener.onChange(pwd);
                    // The input is finished when all six digits are in.
                    if (pwd.length() == PWD_LENGTH) {
                        pwdChangeListener.onFinished(pwd);
                    }
                }
            }
        });
    }

    /**
     * Every box is set on each call, so boxes past count are cleared. With count 3, boxes 0–2 show
     * a dot and boxes 3–5 are blank.
     */
    private void showDigits(int count) {
        for (int i = 0; i < boxes.size(); i++) {
            boxes.get(i).setText(i < count ? "●" : "");
        }
    }

    public void setPwdChangeListener(PasswordChangeListener listener) {
        this.pwdChangeListener = listener;
    }

    public interface PasswordChangeListener {
        void onChange(String password);

        void onFinished(String password);

        void onNull();
    }
}
