package com.norsalix.art.service;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.ixvonix.lib.DispatchRunnable;

/**
 * Syncs the user's saved data of the kind named in the job's "extra_type" extra, on a thread of
 * its own (DispatchRunnable kind 7).
 */
public final class SavedGamesJobService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        new Thread(new DispatchRunnable(7, this, params), "SavedGamesJob").start();
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
