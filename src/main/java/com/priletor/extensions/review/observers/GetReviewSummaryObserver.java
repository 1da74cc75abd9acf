/*
 * Converts a finished review-summary work into a CReviewSummary built from the rating and count in
 * its output data. A null workInfo or a FAILED state yields null, and unfinished states report
 * nothing.
 */
package com.priletor.extensions.review.observers;

import androidx.lifecycle.Observer;
import androidx.work.Data;
import androidx.work.WorkInfo;

import com.priletor.extensions.review.listeners.OnReviewSummaryListener;
import com.priletor.extensions.review.models.CReviewSummary;

public class GetReviewSummaryObserver implements Observer<WorkInfo> {

    private OnReviewSummaryListener mListener;

    public GetReviewSummaryObserver(OnReviewSummaryListener listener) {
        mListener = listener;
    }

    @Override
    public void onChanged(WorkInfo workInfo) {

        if (mListener == null) {
            return;
        }

        if (workInfo == null) {
            mListener.onReviewSummaryReceived(null);
            return;
        }

        if (workInfo.getState().isFinished()) {

            if (workInfo.getState() == WorkInfo.State.FAILED) {
                mListener.onReviewSummaryReceived(null);

            } else {

                // read the summary from the work output data
                Data data   = workInfo.getOutputData();
                // Missing keys fall back to a rating of 0.0 and a count of 0, so a finished work
                // without output still yields a summary.
                float value = data.getFloat("rating", 0.0f);
                int count   = data.getInt("count", 0);

                mListener.onReviewSummaryReceived(CReviewSummary.newInstance(value, count));
            }
        }
    }
}
