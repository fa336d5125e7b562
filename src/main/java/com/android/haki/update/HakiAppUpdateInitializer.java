package com.android.haki.update;

import android.content.Context;

import androidx.startup.Initializer;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkManagerInitializer;


import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;


import kotlin.Unit;





/**
 * At startup, schedules HakiAppUpdateWorker as periodic work.
 */
public final class HakiAppUpdateInitializer implements Initializer {
    @Override
    public final List dependencies() {
        // WorkManagerInitializer is listed as the only dependency, for WorkManager.getInstance in
        // create.
        Class dependency = WorkManagerInitializer.class;
        List dependencies = Collections.singletonList(dependency);
        return dependencies;
    }

    @Override
    public final Object create(Context context) {
        // Runs only with a connected network.
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();

        TimeUnit repeatIntervalTimeUnit = TimeUnit.DAYS;
        Class workerClass = HakiAppUpdateWorker.class;

        // A one-day period: TimeUnit.DAYS.toMillis(1) = 86,400,000 ms.
        PeriodicWorkRequest workRequest = new PeriodicWorkRequest.Builder(workerClass, 1L, repeatIntervalTimeUnit)
                .setConstraints(constraints)
                .build();

        // Unique by the worker's name; an already scheduled check is kept. The enqueue runs on
        // WorkManager's executor, so create can return before the request is enqueued.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork("HakiAppUpdateWorker",
                ExistingPeriodicWorkPolicy.KEEP, workRequest);

        // There is no value to expose; only the scheduling side effect matters.
        return Unit.INSTANCE;
    }
}
