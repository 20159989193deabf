/*
 * Static forwarders each perform one platform call, cast or field access: errno handling, a
 * window's display cutout mode, and finishing or stopping an analytics job service.
 */
package com.google.android.gms.internal.ads;

import android.app.job.JobParameters;
import android.system.ErrnoException;
import android.view.WindowManager;

import com.google.android.gms.analytics.AnalyticsJobService;

public final class zzf$$ExternalSyntheticApiModelOutline0 {
    public static int m(ErrnoException errnoException) {
        return errnoException.errno;
    }

    public static ErrnoException m(Object obj) {
        // Throws ClassCastException for any other non-null object; m$1 can test the type first.
        return (ErrnoException) obj;
    }

    public static void m(WindowManager.LayoutParams layoutParams, int i) {
        layoutParams.layoutInDisplayCutoutMode = i;
    }

    public static void m(AnalyticsJobService analyticsJobService, JobParameters jobParameters, boolean z) {
        // The boolean becomes jobFinished's reschedule request.
        analyticsJobService.jobFinished(jobParameters, z);
    }

    public static boolean m(AnalyticsJobService analyticsJobService, int i) {
        return analyticsJobService.stopSelfResult(i);
    }

    public static boolean m$1(Object obj) {
        return obj instanceof ErrnoException;
    }
}
