/*
 * Turns WorkManager status updates for a review submission into one success flag for the listener.
 * Intermediate states are ignored, and only a finished state reports: true for SUCCEEDED, false
 * for FAILED or CANCELLED.
 */
package com.priletor.extensions.review.observers;

import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import com.priletor.extensions.review.listeners.OnReviewCreatedListener;

public class CreateReviewObserver implements Observer<WorkInfo> {

    private OnReviewCreatedListener mListener;
    
    public CreateReviewObserver(OnReviewCreatedListener listener) {
        mListener = listener;
    }

    @Override
    public void onChanged(WorkInfo workInfo) {

        if (mListener == null) {
            return;
        }

        // A missing WorkInfo is reported as a failure at once.
        if (workInfo == null) {
            mListener.onReviewCreated(false);
            return;
        }

        if (workInfo.getState().isFinished()) {

            if (workInfo.getState() == WorkInfo.State.SUCCEEDED) {
                mListener.onReviewCreated(true);

            } else {
                mListener.onReviewCreated(false);
            }
        }
    }
}
