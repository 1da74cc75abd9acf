/*
 * Waits for a review-fetch work to finish, then looks up its response text in WorkerStorage by the
 * id in the work's output data. It parses that text into a CReviewCollection and rewrites each
 * review's date into a locale-specific pattern before handing the collection to the listener. A
 * null workInfo, a FAILED state or empty stored text delivers null, and unfinished states deliver
 * nothing.
 */
package com.priletor.extensions.review.observers;

import android.text.format.DateFormat;

import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import com.priletor.common.utils.NLogger;
import com.priletor.common.utils.ObjectUtil;
import com.priletor.extensions.review.listeners.OnReviewCollectionListener;
import com.priletor.extensions.review.models.CReview;
import com.priletor.extensions.review.models.CReviewCollection;
import com.priletor.extensions.util.WorkerStorage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class GetReviewCollectionObserver implements Observer<WorkInfo> {

    private OnReviewCollectionListener mListener;

    public GetReviewCollectionObserver(OnReviewCollectionListener listener) {
        mListener = listener;
    }

    @Override
    public void onChanged(WorkInfo workInfo) {

        if (mListener == null) {
            return;
        }

        if (workInfo == null) {
            mListener.onReviewCollectionReceived(null);
            return;
        }

        if (workInfo.getState().isFinished()) {

            if (workInfo.getState() == WorkInfo.State.FAILED) {
                mListener.onReviewCollectionReceived(null);

            } else {

                // get the response data from WorkerStorage
                WorkerStorage storage = WorkerStorage.getInstance();
                String id             = workInfo.getOutputData().getString("response_data_id");
                String data           = storage.getValue(id);
                // The stored entry is cleared right after it is read, before any parsing happens.
                storage.clear(id);


                if (ObjectUtil.isNotEmpty(data)) {
                    CReviewCollection collection = CReviewCollection.toInstance(data);
                    // need to localize the date format
                    if ((collection != null) && (collection.getReviews() != null)) {
                        for (CReview rvw : collection.getReviews()) {
                            rvw.setDate(getLocalizedDateString(rvw.getDate()));
                            NLogger.i("pattern: " + getDateFormatString(Locale.getDefault()) + " | " + rvw.getDate());
                        }
                    }
                    mListener.onReviewCollectionReceived(collection);
                } else {
                    mListener.onReviewCollectionReceived(null);
                }
            }
        }
    }

    private String getLocalizedDateString(String date) {

        // Null or empty dates are returned as they are.
        if (ObjectUtil.isEmpty(date)) return date;

        String pattern = getDateFormatString(Locale.getDefault());
        // The input form is chosen by length alone: 10 characters matches MM/dd/yyyy (2+1+2+1+4),
        // and 25 characters matches an ISO 8601 time with seconds plus a signed hh:mm offset
        // (19+6).
        if (date.length() == 10) {

            try {
                SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
                Date then            = sdf.parse(date);

                return new SimpleDateFormat(pattern).format(then);

            } catch (Exception e) {
                // On a parse failure the error is logged and the original text falls through to
                // the final return.
                NLogger.e(e);
            }

        } else if (date.length() == 25) {
            try {

                long epoch = Iso8601DateFormat.stringToMillis(date);
                Date dt = new Date(epoch);

                return new SimpleDateFormat(pattern).format(dt);

            } catch (Exception e) {
                NLogger.e(e);
            }
        }

        // Any other length, or a failed parse, leaves the date text unchanged.
        return date;
    }

    /**
     * Asks Android for the locale's preferred ordering and punctuation of an abbreviated month, a
     * two-digit day and a four-digit year, so fields may be reordered per locale.
     */
    public static String getDateFormatString(Locale locale) {
        return DateFormat.getBestDateTimePattern(locale, "MMM dd, yyyy");
    }
}
