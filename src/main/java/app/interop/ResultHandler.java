/*
 * Serves many unrelated roles, each picked by a constructor that records an integer kind and a
 * target object. Each method casts target to the type its role needs, so calling it on an instance
 * built for another role fails with ClassCastException. Camera requests enter processImage, which
 * routes them by image format to encodeJpeg or copyJpegBytes and closes the source image either
 * way. Static fields hold app-wide state: init and initialize publish a handler and start a shared
 * server controller, while reset clears that state and tears down the database and worker pool.
 */
package app.interop;

import camera.CameraLog;
import camera.ImageFrame;
import camera.OutputSurface;

import imaging.CoroutineAwaitKt;
import imaging.ExifHolder;
import imaging.Transforms;

import processing.ClosableOutput;
import processing.ImagePacket;
import processing.OutputProcessor;
import processing.ProcessorWrapper;

import futures.FutureCompleter;
import futures.FutureResolver;

import android.app.ActivityManager;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.DynamicRangeProfiles;
import android.net.Uri;
import android.os.Build;
import android.os.ResultReceiver;
import android.util.Size;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.u_2;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ProcessingException;
import androidx.camera.core.internal.utils.ImageUtil;
import androidx.viewpager2.widget.ViewPager2;
import androidx.work.impl.WorkDatabase;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.internal.play_billing.zze;

import tasks.StickerDownloader;
import tasks.TaskRunnable;

import styles.ValueReader;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import shared.ProgressListener;
import shared.StateListener;

import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;

import encoding.ResourceEncoder;

import camerainfo.AdPlacement;

import checks.NullChecks;

import lookup.RegisteredType;
import lookup.TypeRegistry;

public class ResultHandler
        implements viewaction.ViewCommand, results.BaseIME, StateListener, FutureResolver, ResourceEncoder, futureutil.FetchRequest, ProgressListener, ValueReader
{
    // selects which role this instance plays
    public int kind;

    /**
     * Its type follows from the constructor used; the (Object, int) constructor accepts any
     * pairing, so kind alone does not fix it.
     */
    public Object target;

    /**
     * The selection, state and progress callbacks do nothing for any kind.
     */
    @Override
    public void onSelected(final int i) {

    }

    @Override
    public void onStateChanged(final int i)
    {

    }

    @Override
    public void onProgress(final int i, final float offset)
    {

    }

    /**
     * Kind 10 starts an empty insertion-ordered set and kind 27 an empty weak reference. Any other
     * value looks up RegisteredType in the registry and forces kind to 8, so new ResultHandler(3)
     * ends with kind 8.
     */
    public ResultHandler(final int i)
    {
        kind = i;
        switch (i) {
            case 10:
                target = new LinkedHashSet<>();
                break;
            case 27:
                target = new WeakReference<>(null);
                break;
            default:
                target = (RegisteredType) TypeRegistry.INSTANCE.get(RegisteredType.class);
                kind = 8;
                break;
        }
    }

    /**
     * Kind 0 with an AppConfig target is the form initialize expects, since it casts target back
     * to AppConfig.
     */
    public ResultHandler(final @NonNull AppConfig appConfig)
    {
        this(appConfig, 0);
    }

    public ResultHandler(final Object target, final int kind)
    {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 24; the argument is null-checked before it becomes target.
     */
    public ResultHandler(@NonNull final WorkDatabase workDatabase) {
        kind = 24;
        NullChecks.checkNotNullArg(workDatabase, "workDatabase");
        target = workDatabase;
    }

    public ResultHandler()
    {
        kind = 19;
        target = new AtomicBoolean(false);
    }

    public ResultHandler(final InvocationHandler handler)
    {
        kind = 23;
        target = (WebMessagePortBoundaryInterface) boundary.BoundaryProxy.create(WebMessagePortBoundaryInterface.class, handler);
    }

    public ResultHandler(final session.SessionInput sessionInput)
    {
        kind = 11;
        target = new holder.TaggedValue(sessionInput, 16);
    }

    /**
     * Kind 10 copies the given set, so later changes to the argument do not reach this instance.
     */
    public ResultHandler(final LinkedHashSet set)
    {
        kind = 10;
        target = new LinkedHashSet<>(set);
    }

    public ResultHandler(final ActivityOptions options)
    {
        kind = 14;
        target = options;
    }

    /**
     * Kind 16 holds an unstable provider client for the uri; Android returns null when no provider
     * matches, so target may be null.
     */
    public ResultHandler(final Context context, final Uri uri)
    {
        kind = 16;
        target = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    /**
     * Only on API 33 or later, and only when the camera reports dynamic range profiles, are they
     * wrapped as a kind 7 handler. Older devices or a missing key yield RangeDefaults.DEFAULT.
     */
    public static ResultHandler fromCharacteristics(final AdPlacement characteristics)
    {
        int sdk = Build.VERSION.SDK_INT;
        ResultHandler handler = null;
        if (sdk >= 33) {
            DynamicRangeProfiles profiles = (DynamicRangeProfiles) characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES);
            if (profiles != null) {
                CoroutineAwaitKt.checkState("DynamicRangeProfiles can only be converted to DynamicRangesCompat on API 33 or higher.", sdk >= 33);
                handler = new ResultHandler(new ranges.RangeProfiles(profiles), 7);
            }
        }
        return handler == null ? ranges.RangeDefaults.DEFAULT : handler;
    }

    /**
     * Both this method and reset lock on the class, so startup and teardown do not interleave.
     */
    public static synchronized void init(final @NonNull Context context)
    {
        initialize(new ResultHandler(new AppConfig(context)));
    }

    public static synchronized void initialize(final ResultHandler handler)
    {
        // In any process other than the main one, returns without touching static state or
        // starting the server.
        if (isSecondaryProcess(((AppConfig) handler.target).appContext)) {
            return;
        }

        // The handler is published before the server check, so a later call replaces instance even
        // when the server is already running.
        instance = handler;
        ((AppConfig) handler.target).getClass();
        initialized = true;
        ((AppConfig) handler.target).getClass();
        ResultHandler.started = true;

        if (!ResultHandler.initialized) {
            reset();
            return;
        }
        // While the server runs, a later call returns here without reinstalling the exception
        // handler or restarting anything.
        if (ServerController.isRunning()) {
            return;
        }
        AppConfig appConfig = (AppConfig) handler.target;
        appConfig.getClass();
        Thread.setDefaultUncaughtExceptionHandler(new u_2());

        options.RuntimeOptions runtimeConfig = new options.RuntimeOptions(true, true);
        // Creates the controller singleton under the ServerController class lock and re-checks
        // inside it, so callers on this path create at most one.
        ServerController controller = ServerController.instance;
        if (controller == null) {
            synchronized (ServerController.class) {
                controller = ServerController.instance;
                if (controller == null) {
                    controller = new ServerController();
                    ServerController.instance = controller;
                }
            }
        }
        // The controller gets the application context, the options, the configured port and a
        // callback holding both the config and this handler.
        controller.start(appConfig.appContext, runtimeConfig, appConfig.port, new activity.AdRequestHandle(14, appConfig, handler));
    }

    // True when the current process is not the app's main process.
    public static boolean isSecondaryProcess(final Context context)
    {
        // Finds the running-process entry with our pid and compares its name with the package
        // name, so a process named pkg:worker in package pkg gives true. When no entry matches,
        // the name stays empty and the result is true; when the service is not an ActivityManager,
        // the result is false.
        int myPid = android.os.Process.myPid();
        Object systemService = context.getSystemService("activity");
        if (systemService instanceof ActivityManager) {
            Iterator<ActivityManager.RunningAppProcessInfo> iterator = ((ActivityManager) systemService)
                    .getRunningAppProcesses().iterator();
            String processName = "";
            while (iterator.hasNext()) {
                ActivityManager.RunningAppProcessInfo info = iterator.next();
                if (info.pid == myPid) {
                    processName = info.processName;
                    break;
                }
            }
            return !processName.equals(context.getPackageName());
        }
        return false;
    }

    @Override
    public final Object attach(final FutureCompleter completer) {
        // The check requires that the target future has no completer yet, so a second attach fails
        // it. The returned string only names this handler.
        CoroutineAwaitKt.checkState("The result can only set once!", ((futureutil.CombinedFuture) target).completer == null);
        ((futureutil.CombinedFuture) target).completer = completer;
        return "ListFuture[" + this + "]";
    }

    /**
     * processImage sends format 35 requests here. Failures in producing the bytes and in parsing
     * their Exif both surface as ImageCaptureException.
     */
    public static ImagePacket encodeJpeg(final capture.RegistryHolder imageProcessor)
            throws ImageCaptureException
    {
        ImagePacket request = imageProcessor.packet;
        ImageFrame image = (ImageFrame) request.image;
        Rect crop = request.cropRect;

        byte[] jpeg;
        try {
            jpeg = com.facebook.imagepipeline.nativecode.c_2.m(image, crop, imageProcessor.quality, request.rotationDegrees);
        }
        catch (final ImageUtil.CodecFailedException e) {
            throw new ImageCaptureException("Failed to encode the image to JPEG.", e);
        }

        ExifHolder exif;
        try {
            if (false) {
                throw (IOException) null;
            }
            exif = new ExifHolder(new exifio.ExifParser(new ByteArrayInputStream(jpeg)));
        }
        catch (IOException e) {
            throw new ImageCaptureException("Failed to extract Exif from YUV-generated JPEG", e);
        }

        // The output holds only the crop, so its size and crop rect start at the origin. For
        // example, crop (100, 50, 740, 530) gives size 640x480 and rect (0, 0, 640, 480).
        Size size = new Size(crop.width(), crop.height());

        RectF rectF = Transforms.DEFAULT_RECT;
        Matrix matrix = new Matrix(request.transform);
        // Shifting the copied transform by (-left, -top), here (-100, -50), makes it map into the
        // cropped image instead of the full frame.
        matrix.postTranslate(-crop.left, -crop.top);
        return new ImagePacket(
                jpeg, exif, 256, size, new Rect(0, 0, crop.width(), crop.height()), request.rotationDegrees,
                matrix,
                request.captureResult
        );
    }

    /**
     * Format 35 input is encoded by encodeJpeg and format 256 input is repacked by copyJpegBytes;
     * any other format throws IllegalArgumentException. The source image is closed after success
     * and after any failure, so the caller must not close or reuse it.
     */
    public final Object processImage(final Object imageProcessor)
    {
        try {
            capture.RegistryHolder processor = (capture.RegistryHolder) imageProcessor;
            ImagePacket request;
            Object processed;
            try {
                request = processor.packet;
                switch (request.format) {
                    case 35:
                        processed = encodeJpeg(processor);
                        break;

                    case 256:
                        processed = copyJpegBytes(processor);
                        break;

                    default:
                        throw new IllegalArgumentException("Unexpected format: " + request.format);
                }
            }
            catch (final Throwable th) {
                ((ImageFrame) processor.packet.image).close();
                throw th;
            }
            ((ImageFrame) request.image).close();
            return processed;
        }
        catch (final Throwable th) {
            // Checked exceptions such as ImageCaptureException leave through rethrowUnchecked
            // unchanged and undeclared. The throw keyword only satisfies the compiler, because
            // that call always throws.
            throw rethrowUnchecked(th);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable th) throws T
    {
        //noinspection unchecked
        throw (T) th;
    }

    /**
     * Target must be a TaggedValue whose value is a JpegWorkaround record or null. With no record,
     * the whole plane buffer is copied up to capacity; with a record, the bytes are trimmed as
     * below. Exif comes from the request and must not be null.
     */
    public final ImagePacket copyJpegBytes(final capture.RegistryHolder imageProcessor)
    {
        ImagePacket request = imageProcessor.packet;
        holder.TaggedValue fetchRequest = (holder.TaggedValue) target;
        ImageFrame image = (ImageFrame) request.image;
        workaround.JpegWorkaround record = (workaround.JpegWorkaround) fetchRequest.value;
        int off = 0;
        byte[] jpeg;
        if (record != null) {
            record.getClass();
            ByteBuffer buffer = image.getPlanes()[0].getBuffer();
            int capacity = buffer.capacity();
            jpeg = new byte[capacity];
            ((Buffer) buffer).rewind();
            buffer.get(jpeg);
            // Walk the segments up to start-of-scan; if the walk fails, look for a start-of-image marker instead.
            int searchPos = 2;
            // Both positions start at index 2, so the fallback scan never matches a marker pair at
            // index 0.
            int segmentPos = 2;
            while (true) {
                byte marker;
                // The walk goes on only while four bytes fit and the current byte is 0xFF.
                // Reaching 0xFF 0xDA keeps off at 0, so the result is bytes 0 up to the buffer
                // limit.
                if (segmentPos + 4 <= capacity && (marker = jpeg[segmentPos]) == -1) {
                    if (marker != -1 || jpeg[segmentPos + 1] != -38) {
                        // Skips the segment by its big-endian length, which counts the two length
                        // bytes themselves: FF E1 00 10 at position 2 moves to 2 + 16 + 2 = 20.
                        segmentPos += ((jpeg[segmentPos + 2] & 0xff) << 8 | jpeg[segmentPos + 3] & 0xff) + 2;
                        continue;
                    }
                }
                else {
                    // The first 0xFF 0xD8 pair at or after index 2 sets off, and the result starts
                    // there. With no such pair, off becomes -1 and the full-capacity copy is kept.
                    while (true) {
                        int nextPos = searchPos + 1;
                        if (nextPos >= capacity) {
                            off = -1;
                            break;
                        }
                        if (jpeg[searchPos] == -1 && jpeg[nextPos] == -40) {
                            off = searchPos;
                            break;
                        }
                        searchPos = nextPos;
                    }
                    if (off == -1) {
                        break;
                    }
                }
                // Copies only up to limit, not capacity: limit 800 and off 10 give 790 bytes.
                jpeg = Arrays.copyOfRange(jpeg, off, buffer.limit());
                break;
            }
        }
        else {
            ByteBuffer buffer2 = image.getPlanes()[0].getBuffer();
            jpeg = new byte[buffer2.capacity()];
            ((Buffer)buffer2).rewind();
            buffer2.get(jpeg);
        }

        ExifHolder exif = request.exif;
        Objects.requireNonNull(exif);

        return new ImagePacket(jpeg, exif, 256, request.size, request.cropRect, request.rotationDegrees, request.transform, request.captureResult);
    }

    /**
     * Target must be an e_2; a new entry is built on each call from its c and d fields, cast to
     * pipeline config and pool parameters.
     */
    @Override
    public final Object create()
    {
        com.facebook.imageformat.e_2 imageFormat;
        return new pipeline.PipelineEntry((pipeline.PipelineConfig) (imageFormat = (com.facebook.imageformat.e_2) target).c, (pool.PoolParams) imageFormat.d);
    }

    /**
     * Target must be the billing proxy activity. The response code read from the result intent
     * goes to its receiver, if one is set, with the intent extras, or null when there is no
     * intent. A log line is written unless the result code is RESULT_OK (-1) and the response code
     * is 0. The activity finishes in every case.
     */
    @Override
    public final void onActivityResult(final Object resultObject)
    {
        ProxyBillingActivityV2 activity = (ProxyBillingActivityV2) target;
        results.ResultData result = (results.ResultData) resultObject;
        activity.getClass();
        Intent intent = result.data;
        int responseCode = zze.zzf(intent, "ProxyBillingActivityV2").a;
        ResultReceiver receiver = activity.c;
        if (receiver != null) {
            receiver.send(responseCode, intent == null ? null : intent.getExtras());
        }
        int resultCode = result.code;
        if (resultCode != -1 || responseCode != 0) {
            zze.zzl("ProxyBillingActivityV2",
                    "Alternative billing only dialog finished with resultCode " + resultCode + " and billing's responseCode: "
                    + responseCode);
        }
        activity.finish();
    }

    /**
     * The next index comes from the pager passed in but goes to the host's own pager, and only
     * when that pager's r flag is set; true is returned either way. Current item 2 gives index 3.
     */
    @Override
    public final boolean perform(final View view)
    {
        ViewPager2 pager = (ViewPager2) view;
        pagerhost.PagerAccessibility host = (pagerhost.PagerAccessibility) target;
        int next = pager.getCurrentItem() + 1;
        ViewPager2 hostPager = host.viewPager;
        if (hostPager.r) {
            hostPager.d(next, true);
        }
        return true;
    }

    @Override
    public final void finalize() throws Throwable
    {
        switch (kind) {
            case 25:
                try {
                    if ((scheduling.TaskScheduler) target != null) {
                        ExecutorService executor = scheduling.TaskScheduler.executor;
                    }
                } finally {
                    super.finalize();
                }
                return;
            default:
                super.finalize();
                return;
        }
    }

    /**
     * Kind 6 reports a failed session open as an error; every other kind logs a warning about a
     * missing downstream Surface and returns normally.
     */
    @Override
    public final void onFailure(final Throwable e)
    {
        switch (kind) {
            case 6:
                CameraLog.error("ProcessingCaptureSession", "open session failed ", e);
                support.Guards.check(target);
                throw null;
            default:
                CameraLog.warn("SurfaceProcessorNode", "Downstream node failed to provide Surface.", e);
                return;
        }
    }

    /**
     * Kind 6 ignores its Void result; every other kind expects an OutputSurface and a NodeLink
     * target.
     */
    @Override
    public final void onSuccess(final Object value)
    {
        switch (kind) {
            case 6:
                {
                    Void unused = (Void) value;
                    return;
                }
            default:
                {
                    OutputSurface surface = (OutputSurface) value;
                    surface.getClass();
                    try {
                        if (false) {
                            throw (ProcessingException) null;
                        }
                        ProcessorWrapper processor = (ProcessorWrapper) (OutputProcessor) ((nodes.NodeLink) target).processor;
                        // A released processor gets nothing: the surface is closed instead, so it
                        // is not left open. Otherwise the surface is passed on through runTask.
                        if (processor.released.get()) {
                            ((ClosableOutput) surface).close();
                        } else {
                            processor.runTask(new TaskRunnable(25, processor, surface), new StickerDownloader(surface, 13));
                        }
                    } catch (ProcessingException e) {
                        CameraLog.error("SurfaceProcessorNode", "Failed to send SurfaceOutput to SurfaceProcessor.", e);
                    }
                    return;
                }
        }
    }

    /**
     * Both value readers expect an entries.Entry; any other object throws ClassCastException.
     */
    @Override
    public final int intValueOf(final Object entry)
    {
        return ((entries.Entry) entry).value;
    }

    @Override
    public final boolean booleanValueOf(final Object entry)
    {
        return ((entries.Entry) entry).flag;
    }

    public static ResultHandler instance;

    public static logging.LogSink logger;

    public static boolean initialized;

    public static boolean started;

    /**
     * Clears the published fields and stops the server. It then quits the local database thread,
     * closes the database if it is open and drops that singleton, and shuts down the worker pool.
     * The database and pool steps are skipped when their singleton is already null, for example
     * after an earlier reset; started is left unchanged.
     */
    public static synchronized void reset()
    {
        initialized = false;
        logger = null;
        instance = null;
        ServerController.stop();
        store.LocalDatabase db = store.LocalDatabase.instance;
        if (db != null) {
            db.thread.quit();
            SQLiteDatabase database = store.LocalDatabase.instance.database;
            if (database != null && database.isOpen()) {
                store.LocalDatabase.instance.database.close();
            }
            store.LocalDatabase.instance = null;
        }
        WorkerPool workerPool = WorkerPool.instance;
        if (workerPool != null) {
            WorkerPool.shutdown(workerPool.handle);
        }
        WorkerPool.instance = null;
    }
}
