/*
 * EditText that draws its hint text as a fixed prefix before the input. The constructor takes
 * android:hint, clears the real hint, and setPrefix installs a TextDrawable as the left compound
 * drawable. The drawable paints a leading "* " in bold orange, then the rest in the prefix colour,
 * on the first line's baseline.
 */
package com.ixdevel.yenibiris.modules.logic.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.EditText;

import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.modules.logic.utils.IntegerUtils;

public class PrefixedEditText extends EditText {
    /**
     * Colour of the prefix text only: it starts as the text colours, the constructor replaces it
     * with the title colour, and setPrefixTextColor takes effect at the next draw.
     */
    private ColorStateList mPrefixTextColor;

    public PrefixedEditText(Context context) {
        this(context, null);
    }

    public PrefixedEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PrefixedEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // In XML android:hint is required: a missing attribute gives null and replace throws. A
        // view built in code (no attributes) gets an empty prefix. The hint is cleared so it is not
        // drawn twice.
        mPrefixTextColor = getTextColors();
        setPrefix(attrs == null ? "" : attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "hint").replace("*", "* "));
        setHint("");

        // Prefix and typed text get separate colours: title for the prefix, gray for the input.
        setPrefixTextColor(getResources().getColor(R.color.title));
        setTextColor(getResources().getColor(R.color.gray));
    }

    public void setPrefix(String prefix) {
        setCompoundDrawables(new TextDrawable(prefix), null, null, null);
        // Leaves a 4dp gap between prefix and input; each call builds a new drawable sized to the
        // new text.
        setCompoundDrawablePadding(IntegerUtils.toDp(4));
    }

    public void setPrefixTextColor(int color) {
        mPrefixTextColor = ColorStateList.valueOf(color);
    }

    public void setPrefixTextColor(ColorStateList color) {
        mPrefixTextColor = color;
    }

    private class TextDrawable extends Drawable {
        private String mText = "";

        public TextDrawable(String text) {
            mText = text;
            // Width is the measured text plus 4 pixels and height the text size, both from the
            // EditText's own Paint, so the prefix follows the input's font.
            setBounds(0, 0, (int) getPaint().measureText(mText) + 4, (int) getTextSize());
        }

        @Override
        public void draw(Canvas canvas) {
            Paint paint = getPaint();

            int offset = 0;
            String cText = mText;

            // A "* " prefix is split off: "* Name" draws "* " in orange bold at x 0, then "Name"
            // shifted right by the star's measured width.
            if (cText.startsWith("* ")) {
                paint.setColor(getResources().getColor(R.color.orange));
                paint.setFakeBoldText(true);

                int baseline = getLineBounds(0, null);
                canvas.drawText("* ", 0, canvas.getClipBounds().top + baseline, paint);

                offset = (int) paint.measureText("* ");
                cText = cText.substring(2);
            }

            paint.setColor(mPrefixTextColor.getColorForState(getDrawableState(), 0));
            // The Paint is shared with the EditText, so bold is switched back off before the rest
            // is drawn.
            paint.setFakeBoldText(false);

            int baseline = getLineBounds(0, null);
            canvas.drawText(cText, offset, canvas.getClipBounds().top + baseline, paint);
        }

        /**
         * Alpha and colour filters are ignored.
         */
        @Override
        public void setAlpha(int alpha) {

        }

        @Override
        public void setColorFilter(ColorFilter cf) {

        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
