/*
 * Adapts a Play services task-completion callback to a static review handler: the
 * reviewManagerTask value, the AndroidAppReview and the activity are captured at construction and
 * passed along unchanged with the finished task.
 */
package com.dorvolio.chesscoach;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import zb.v_2;

public final class AppReviewCompleteListener implements OnCompleteListener {
    public final Activity activity;
    public final AndroidAppReview appReview;
    public final v_2 reviewManagerTask;

    public AppReviewCompleteListener(v_2 reviewManagerTask, AndroidAppReview androidAppReview, Activity activity) {
        this.reviewManagerTask = reviewManagerTask;
        this.appReview = androidAppReview;
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task) {
        AndroidAppReview$requestAppReview$1.onReviewTaskComplete(this.reviewManagerTask, this.appReview, this.activity, task);
    }
}
