package com.priletor.extensions.review.observers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Reads ISO 8601 date-times with an offset, eg: 2021-03-14T09:30:00-05:00
 */
public class Iso8601DateFormat {

    public static long stringToMillis(String date) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).parse(date).getTime();
    }
}
