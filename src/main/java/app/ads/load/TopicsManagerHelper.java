/*
 * Picks a topics implementation for the running device and wraps it behind one object. create
 * tests Build.VERSION.SDK_INT and the numbers from c_2.a.a() and R0.b_2.a.a() against fixed
 * thresholds. It then builds an f_2 or runs a U0.b_2 loader, and returns null when no branch
 * yields one. getTopics starts LoadAdCoroutine with this helper and the request, and hands the
 * r_2.x result to e_2.b.
 */
package app.ads.load;

import A.e_2;
import R0.c_2;
import V0.f_2;
import V0.h_2;
import V9.Q_2;
import aa.t_2;
import ba.d_2;
import t5.r_2;
import z5.l_2;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Build;
import android.util.Log;

public final class TopicsManagerHelper {
    public final h_2 manager;

    public TopicsManagerHelper(h_2 topicsApi) {
        this.manager = topicsApi;
    }

    /**
     * Rejects a null request, then launches LoadAdCoroutine in a scope built from P3.a_2.a(t_2.a);
     * the coroutine gets this helper and so reaches the chosen manager.
     */
    public l_2 getTopics(V0.b_2 topicsRequest) {
        Intrinsics.checkNotNullParameter(topicsRequest, "request");
        d_2 defaultDispatcher = Q_2.a;
        return e_2.b(r_2.x(P3.a_2.a(t_2.a), null, new LoadAdCoroutine(this, topicsRequest, null), 3));
    }

    /**
     * Worked cases: on SDK 34, a c_2.a.a() of 12 gives f_2 mode 2, 7 gives mode 4 and 4 gives mode
     * 3. On SDK 31 or 32, an R0.b_2.a.a() of 11 or more runs U0.b_2 mode 1, and 9 or 10 runs mode
     * 2. Anything else yields null.
     */
    public static final TopicsManagerHelper create(Context context) {
        h_2 topicsApi;
        Intrinsics.checkNotNullParameter(context, "context");
        int sdkVersion = Build.VERSION.SDK_INT;
        boolean available = false;
        // Pick the implementation supported by the installed AdServices extension level.
        int version = sdkVersion >= 33 ? c_2.a.a() : 0;
        if (version >= 11) {
            topicsApi = new f_2(context, 2);
        } else {
            // Reads the same number again; below SDK 33 both reads are 0, so every f_2 branch is
            // skipped.
            int version2 = sdkVersion >= 33 ? c_2.a.a() : 0;
            if (version2 >= 5) {
                topicsApi = new f_2(context, 4);
            } else if (sdkVersion >= 33 && c_2.a.a() == 4) {
                topicsApi = new f_2(context, 3);
            } else {
                R0.b_2 adServices = R0.b_2.a;
                // Only SDK 31 and 32 read R0.b_2.a; every other level gets 0 here and ends with a
                // null manager.
                int adExtServicesVersionS = (sdkVersion != 31 && sdkVersion != 32) ? 0 : adServices.a();
                if (adExtServicesVersionS >= 11) {
                    U0.b_2 topicsLoaderV2 = new U0.b_2(context, 1);
                    Object result = null;
                    try {
                        result = topicsLoaderV2.invoke(context);
                    } catch (NoClassDefFoundError e) {
                        Log.d("TopicsManager", "Unable to find adservices code, check manifest for uses-library tag, versionS=" + ((sdkVersion == 31 || sdkVersion == 32) ? adServices.a() : 0));
                    }
                    topicsApi = (h_2) result;
                } else {
                    if ((sdkVersion == 31 || sdkVersion == 32) && adServices.a() >= 9) {
                        U0.b_2 topicsLoaderV1 = new U0.b_2(context, 2);
                        Object result2 = null;
                        try {
                            result2 = topicsLoaderV1.invoke(context);
                        } catch (NoClassDefFoundError e) {
                            Log.d("TopicsManager", "Unable to find adservices code, check manifest for uses-library tag, versionS=" + ((sdkVersion == 31 || sdkVersion == 32) ? adServices.a() : 0));
                        }
                        topicsApi = (h_2) result2;
                    } else {
                        topicsApi = null;
                    }
                }
            }
        }
        if (topicsApi != null) {
            available = true;
        }
        if (available) {
            return new TopicsManagerHelper(topicsApi);
        }
        return null;
    }
}
