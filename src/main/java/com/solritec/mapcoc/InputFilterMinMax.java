package com.solritec.mapcoc;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Accepts an edit only when the whole resulting text is a whole number in [min, max]. Refusing
 * returns "", so a deletion (whose source is already empty) always goes through, which is how a
 * field can still become blank.
 */
public class InputFilterMinMax implements InputFilter {

    private int mMin;
    private int mMax;

    public InputFilterMinMax(int min, int max) {
        mMin = min;
        mMax = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                               int dstart, int dend) {
        // The text as it would read after the edit: dest with dstart..dend replaced.
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        try {
            // Text that does not parse, such as a lone "-" or a value beyond Integer.MAX_VALUE,
            // lands in the catch and is refused.
            int value = Integer.parseInt(result);
            // The partial text is checked too: with a minimum of 10, a first digit "5" reads as 5
            // and is refused.
            if (value >= mMin && value <= mMax) {
                // null keeps the edit exactly as typed.
                return null;
            }
        } catch (NumberFormatException ignored) {
        }
        return "";
    }
}
