package com.android.haki.update;

import operations.OperationLauncher;

import app.startup.ComponentInitializer;

import android.content.Context;

import androidx.work.WorkManagerInitializer;

import common.ArrayUtils;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import work.PeriodicRequest;
import work.PeriodicRequestBuilder;
import work.RequestBuilder;
import work.WorkConstraints;

import workimpl.EnqueueAction;
import workimpl.WorkRuntime;

import workutil.RequiredNetwork;

import taskexec.TaskExecutorHolder;

import lang.VoidResult;

import collections.CollectionUtils;

/**
 * At startup, schedules HakiAppUpdateWorker as periodic work.
 */
public final class HakiAppUpdateInitializer implements ComponentInitializer {
    @Override
    public final List dependencies() {
        // WorkManagerInitializer is listed as the only dependency, for WorkRuntime.getInstance in
        // create.
        Class dependency = WorkManagerInitializer.class;
        List dependencies = ArrayUtils.listOf(dependency);
        return dependencies;
    }

    @Override
    public final Object create(Context context) {
        // An empty set, so the constraints list no content URIs.
        LinkedHashSet emptyContentUris = new LinkedHashSet();
        RequiredNetwork requiredNetwork = new RequiredNetwork(null);
        Set contentUris = CollectionUtils.toSet(emptyContentUris);
        WorkConstraints constraints = new WorkConstraints(requiredNetwork, 2, false, false, false, false, -1L, -1L,
                contentUris);

        TimeUnit repeatIntervalTimeUnit = TimeUnit.DAYS;
        Class workerClass = HakiAppUpdateWorker.class;

        RequestBuilder builder2 = new PeriodicRequestBuilder(workerClass);
        // A one-day period: TimeUnit.DAYS.toMillis(1) = 86,400,000 ms.
        builder2.workSpec.setPeriodic(repeatIntervalTimeUnit.toMillis(1L));
        builder2.workSpec.constraints = constraints;
        PeriodicRequest workRequest = (PeriodicRequest) builder2.build();

        WorkRuntime workManager = WorkRuntime.getInstance(context);
        // The enqueue is handed to the serial executor under the label
        // "enqueueUniquePeriodic_HakiAppUpdateWorker". create can return before the request is
        // enqueued.
        OperationLauncher.launch(workManager.configuration.tracer,
                (new StringBuilder())
                        .append("enqueueUniquePeriodic_")
                        .append("HakiAppUpdateWorker")
                        .toString(),
                ((TaskExecutorHolder) workManager.taskExecutor).serialExecutor,
                new EnqueueAction(workManager, workRequest));

        // There is no value to expose; only the scheduling side effect matters.
        return VoidResult.INSTANCE;
    }
}
