/*
 * Builds styled text by appending pieces and attaching spans to the range just added, or to every
 * match of a substring. Spans set through the instance methods use the current flag, so setFlag
 * affects only spans set after it. The static spanText helpers always use
 * SPAN_EXCLUSIVE_EXCLUSIVE.
 */
package com.common.app.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

public class Spanny extends SpannableStringBuilder {

    /**
     * Exclusive-exclusive means text inserted later at either edge of a span is not covered by it.
     */
    private int flag = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;

    public Spanny() {
        super("");
    }

    public Spanny(CharSequence text) {
        super(text);
    }

    public Spanny(CharSequence text, Object... what) {
        super(text);
        for (Object o : what) {
            setSpan(o, 0, length());
        }
    }

    /**
     * Supplies a new span object for each match, because setting the same object again only moves
     * its existing range.
     */
    public interface GetSpan {
        Object getSpan();
    }

    public Spanny append(CharSequence text, Object... what) {
        append(text);
        for (Object o : what) {
            // The start is computed after appending, e.g. appending "abc" to "xy" spans 2 to 5.
            setSpan(o, length() - text.length(), length());
        }
        return this;
    }

    public Spanny append(CharSequence text, Object what) {
        append(text);
        setSpan(what, length() - text.length(), length());
        return this;
    }

    public Spanny(CharSequence text, Object what) {
        super(text);
        setSpan(what, 0, text.length());
    }

    public Spanny append(CharSequence text, ImageSpan imageSpan) {
        // The image span covers only the leading "." character, so the image takes that one place
        // right before the text.
        text = "." + text;
        append(text);
        setSpan(imageSpan, length() - text.length(), length() - text.length() + 1);
        return this;
    }

    @Override
    public Spanny append(CharSequence text) {
        super.append(text);
        return this;
    }

    /**
     * @deprecated Use append instead
     */
    @Deprecated
    public Spanny appendText(CharSequence text) {
        append(text);
        return this;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    private void setSpan(Object what, int start, int end) {
        setSpan(what, start, end, flag);
    }

    public Spanny findAndSpan(CharSequence text, GetSpan getSpan) {
        int index = 0;
        while (index != -1) {
            // Searches a fresh toString() each time and resumes after the match, so matches never
            // overlap: searching "aaa" for "aa" sets one span, at 0.
            index = toString().indexOf(text.toString(), index);
            if (index != -1) {
                setSpan(getSpan.getSpan(), index, index + text.length());
                index += text.length();
            }
        }
        return this;
    }

    public static SpannableString spanText(CharSequence text, Object... what) {
        SpannableString result = new SpannableString(text);
        for (Object o : what) {
            result.setSpan(o, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }

    public static SpannableString spanText(CharSequence text, Object what) {
        SpannableString result = new SpannableString(text);
        result.setSpan(what, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return result;
    }
}
