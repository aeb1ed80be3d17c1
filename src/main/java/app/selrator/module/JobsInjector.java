package app.selrator.module;

import com.galratra.android.selrator.jobs.MetaFetchJob;
import com.galratra.android.selrator.jobs.PunchSyncJob;

/**
 * Injects dependencies into the offline punch background jobs.
 */
public interface JobsInjector {
    /**
     * Each background job type gets its own named injection method.
     */
    void injectPunchSyncJob(PunchSyncJob job);
    void injectMetaFetchJob(MetaFetchJob job);
}
