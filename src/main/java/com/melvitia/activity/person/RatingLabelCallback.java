/*
 * Turns a rating result into a float score on SendCommentActivity and shows the matching label
 * from ratingLabels; a null result changes nothing.
 */
package com.melvitia.activity.person;

import app.callback.ResultCallback;

class RatingLabelCallback implements ResultCallback
{
    final SendCommentActivity activity;
    final String[] ratingLabels;

    RatingLabelCallback(SendCommentActivity activity, String[] ratingLabels)
    {
        this.activity = activity;
        this.ratingLabels = ratingLabels;
    }

    @Override
    public void onResult(Object result)
    {
        if (result != null)
        {
            activity.score = Float.parseFloat(result.toString());
            // The index is ceil(score - 1), clamped at 0. For example, 3.5 gives 3, 3 gives 2, and
            // 0 gives -1, which becomes 0.
            int labelIndex = (int) Math.ceil(activity.score - 1);
            if (labelIndex < 0)
            {
                labelIndex = 0;
            }
            activity.scoreText.setText(ratingLabels[labelIndex]);
        }
    }
}
