// Stand-in for Google Analytics' com.google.android.gms.analytics.AnalyticsJobService:
// play-services-analytics is not served here; a JobService with no work of its own, so that the
// outline class calling jobFinished and stopSelfResult on it compiles.
package com.google.android.gms.analytics;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class AnalyticsJobService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
