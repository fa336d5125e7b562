/*
 * Receives application, ad placement, ad session and activity lifecycle callbacks through
 * SessionLifecycleObserver and forwards almost every one, with its arguments, to a same-named
 * static check in EventChecks. The one callback with logic of its own is onSessionStopped. It
 * reads the stopped session's revenue and reports it to AppMetrica through the AdMob or AppLovin
 * path that matches the revenue's runtime type. onLogged, onSessionClosed and onActivityCreated
 * have empty bodies. The only state is the MainApplication given at construction, used in
 * onSessionStopped for logging and as the AppLovin SDK context.
 */
package activity;

import static app.talralix.log.TimberExtensionsKt.logInfo;

import com.applovin.sdk.AppLovinSdk;
import com.norletor.phonekeyboard.MainApplication;

import io.appmetrica.analytics.AppMetrica;

import ads.AdApplication;
import app.ads2.AdmobRevenue;
import app.ads2.ApplovinRevenue;
import app.ads2.AdSession;
import app.placement.AdPlacement;
import app.callbacks.EventChecks;
import app.callbacks.PluginManager;
import app.callbacks.SessionLifecycleObserver;

/// [SessionLifecycleObserver]の実装. アプリケーションのライフサイクルイベントを監視し、各イベントに対して分析用のコールバックを提供します.
public final class AnalyticsCallbacks implements SessionLifecycleObserver {
	/**
	 * Read only by onSessionStopped, for its log target and as the context passed to
	 * AppLovinSdk.getInstance. Callbacks that take their own application parameter shadow this
	 * field.
	 */
	public final MainApplication application;
	/// コンストラクタ
	/// アプリケーションのインスタンスを受け取ります.
	public AnalyticsCallbacks(final MainApplication application) {
		this.application = application;
	}

	// Observe application lifecycle events. イベント発生時のエントリーポイント.

	/// イベントハンドラのアタッチ時に呼び出されるコールバック.
	@Override
	public final void onHandlerAttached(final AdApplication application, final PluginManager handler) {
		// The application here is the AdApplication argument, not the MainApplication field, and
		// it goes on unchanged with the handler.
		EventChecks.checkEventHandler(application, handler);
	}

	/// ログイベント発生時に呼び出されるコールバック.
	@Override
	public final void onEventRecorded(final String eventName, final java.lang.Throwable cause, final android.os.Bundle bundle) {
		// Only the event name and the bundle reach EventChecks; the Throwable argument is not
		// passed on.
		EventChecks.checkEventNameAndBundle(eventName, bundle);
	}

	/// ログ記録後に呼び出されるコールバック.
	@Override
	public final void onLogged(final String eventName, final java.lang.Throwable cause, final android.os.Bundle bundle) {
		// Do nothing
	}

	/// アプリケーションのライフサイクルイベント発生時に呼び出されるコールバック.
	@Override
	public final void onStateChanged(final androidx.lifecycle.LifecycleOwner owner, final androidx.lifecycle.Lifecycle.Event event) {
		// Lifecycle events from a LifecycleOwner arrive here, apart from the activity callbacks
		// further down, which each have their own check.
		EventChecks.checkAppLifecycleEvent(owner, event);
	}

	/// 広告プレースメントのリクエスト完了時に呼び出されるコールバック.
	@Override
	public final void onPlacementRequested(final AdPlacement placement, final AdSession session) {
		// Each placement callback forwards both the placement and its ad session, so EventChecks
		// sees which session a placement event belongs to.
		EventChecks.checkPlacementRequested(placement, session);
	}

	/// 広告プレースメントの準備完了時に呼び出されるコールバック.
	@Override
	public final void onPlacementShown(final AdPlacement placement, final AdSession session) {
		EventChecks.checkPlacementShown(placement, session);
	}

	/// 広告プレースメントの失敗時に呼び出されるコールバック.
	@Override
	public final void onPlacementFailed(final AdPlacement placement, final AdSession session) {
		EventChecks.checkPlacementFailed(placement, session);
	}

	/// 広告プレースメントの正常完了時に呼び出されるコールバック.
	@Override
	public final void onPlacementCompleted(final AdPlacement placement, final AdSession session) {
		EventChecks.checkPlacementCompleted(placement, session);
	}

	/// 報酬付き広告プレースメントの完了時に呼び出されるコールバック.
	@Override
	public final void onPlacementRewarded(final AdPlacement placement, final AdSession session) {
		EventChecks.checkPlacementRewarded(placement, session);
	}

	/// 広告プレースメントのクローズ時に呼び出されるコールバック.
	@Override
	public final void onPlacementClosed(final AdPlacement placement, final AdSession session) {
		EventChecks.checkPlacementClosed(placement, session);
	}

	/// 広告セッション作成時に呼び出されるコールバック.
	@Override
	public final void onSessionCreated(final AdSession session) {
		// Session callbacks forward only the session; its revenue is not read until
		// onSessionStopped.
		EventChecks.checkSessionCreated(session);
	}

	/// 広告セッション開始時に呼び出されるコールバック.
	@Override
	public final void onSessionStarted(final AdSession session) {
		EventChecks.checkSessionStarted(session);
	}

	/// 広告セッション再開時に呼び出されるコールバック.
	@Override
	public final void onSessionResumed(final AdSession session) {
		EventChecks.checkSessionResumed(session);
	}

	/// 広告セッション一時停止時に呼び出されるコールバック.
	@Override
	public final void onSessionPaused(final AdSession session) {
		EventChecks.checkSessionPaused(session);
	}

	/// 広告セッション停止時に呼び出されるコールバック.
	@Override
	public final void onSessionStopped(final AdSession session) {
		// The revenue is read once into a local, so the type tests below and the variables they
		// bind all work on the same value.
		var revenue = session.revenue;
		if (revenue instanceof final AdmobRevenue admobRevenue) {
			logInfo("Admob revenue: " + session.revenue, application.getLog());
			// AdMob revenue is reported from its adValue together with the session payload.
			AppMetrica.reportExternalAdRevenue(admobRevenue.adValue, session.payload);
		} else if (revenue instanceof final ApplovinRevenue applovinRevenue) {
			logInfo("Applovin revenue: " + session.revenue, application.getLog());
			// AppLovin revenue is reported from its MAX ad, together with the AppLovinSdk instance
			// obtained for the stored application.
			AppMetrica.reportExternalAdRevenue(applovinRevenue.maxAd, AppLovinSdk.getInstance(this.application));
		} else if (revenue == null) {
			// A session that stops without revenue is only logged, and nothing is sent to
			// AppMetrica.
			logInfo("Ad revenue is null", application.getLog());
		} else {
			// Any other revenue type throws. A new revenue class therefore needs its own branch
			// here, or a session carrying it throws when it stops.
			throw new kotlin.NoWhenBranchMatchedException();
		}
	}

	/// 広告セッションクローズ時に呼び出されるコールバック.
	@Override
	public final void onSessionClosed(final AdSession session) {
		// Do nothing
	}

	/// SDK初期化時に呼び出されるコールバック.
	@Override
	public final void onSdkInitialized(final android.app.Application application) {
		// This Application parameter shadows the field, so the application handed over by the SDK
		// callback is the one checked.
		EventChecks.checkApplication(application);
	}

	/// アクティビティライフサイクルイベント発生時に呼び出されるコールバック.
	@Override
	public final void onActivityLifecycleEvent(final android.app.Activity activity, final androidx.lifecycle.Lifecycle.Event event) {
		// Generic activity lifecycle events come here with the activity, alongside the per-phase
		// callbacks below.
		EventChecks.checkActivityLifecycleEvent(activity, event);
	}

	/// アクティビティの作成時に呼び出されるコールバック.
	@Override
	public final void onActivityCreated(final android.app.Activity activity, final android.os.Bundle savedInstanceState) {
		// Do Nothing
	}

	/// アクティビティ作成前に呼び出されるコールバック.
	@Override
	public final void onActivityPreCreated(final android.app.Activity activity, final android.os.Bundle savedInstanceState) {
		// onActivityCreated is empty, so activity creation reaches EventChecks only through these
		// pre and post hooks. Neither hook passes on savedInstanceState.
		EventChecks.checkActivityPreCreated(activity);
	}

	/// アクティビティ作成後に呼び出されるコールバック.
	@Override
	public final void onActivityPostCreated(final android.app.Activity activity, final android.os.Bundle savedInstanceState) {
		EventChecks.checkActivityPostCreated(activity);
	}

	/// アクティビティの開始時に呼び出されるコールバック.
	@Override
	public final void onActivityStarted(final android.app.Activity activity) {
		EventChecks.checkActivityStarted(activity);
	}

	/// アクティビティ開始前に呼び出されるコールバック.
	@Override
	public final void onActivityPreStarted(final android.app.Activity activity) {
		EventChecks.checkActivityPreStarted(activity);
	}

	/// アクティビティ開始後に呼び出されるコールバック.
	@Override
	public final void onActivityPostStarted(final android.app.Activity activity) {
		EventChecks.checkActivityPostStarted(activity);
	}

	/// アクティビティの再開時に呼び出されるコールバック.
	@Override
	public final void onActivityResumed(final android.app.Activity activity) {
		EventChecks.checkActivityResumed(activity);
	}

	/// アクティビティ再開前に呼び出されるコールバック.
	@Override
	public final void onActivityPreResumed(final android.app.Activity activity) {
		EventChecks.checkActivityPreResumed(activity);
	}

	/// アクティビティ再開後に呼び出されるコールバック.
	@Override
	public final void onActivityPostResumed(final android.app.Activity activity) {
		EventChecks.checkActivityPostResumed(activity);
	}

	/// アクティビティの一時停止時に呼び出されるコールバック.
	@Override
	public final void onActivityPaused(final android.app.Activity activity) {
		EventChecks.checkActivityPaused(activity);
	}

	/// アクティビティ一時停止前に呼び出されるコールバック.
	@Override
	public final void onActivityPrePaused(final android.app.Activity activity) {
		EventChecks.checkActivityPrePaused(activity);
	}

	/// アクティビティ一時停止後に呼び出されるコールバック.
	@Override
	public final void onActivityPostPaused(final android.app.Activity activity) {
		EventChecks.checkActivityPostPaused(activity);
	}

	/// アクティビティの停止時に呼び出されるコールバック.
	@Override
	public final void onActivityStopped(final android.app.Activity activity) {
		EventChecks.checkActivityStopped(activity);
	}

	/// アクティビティ停止前に呼び出されるコールバック.
	@Override
	public final void onActivityPreStopped(final android.app.Activity activity) {
		EventChecks.checkActivityPreStopped(activity);
	}

	/// アクティビティ停止後に呼び出されるコールバック.
	@Override
	public final void onActivityPostStopped(final android.app.Activity activity) {
		EventChecks.checkActivityPostStopped(activity);
	}

	/// アクティビティの状態保存時に呼び出されるコールバック.
	@Override
	public final void onActivitySaveInstanceState(final android.app.Activity activity, final android.os.Bundle outState) {
		// The three save-instance-state callbacks are the only activity callbacks that forward a
		// Bundle, the outState, along with the activity.
		EventChecks.checkActivitySaveInstanceState(activity, outState);
	}

	/// アクティビティ状態保存前に呼び出されるコールバック.
	@Override
	public final void onActivityPreSaveInstanceState(final android.app.Activity activity, final android.os.Bundle outState) {
		EventChecks.checkActivityPreSaveInstanceState(activity, outState);
	}

	/// アクティビティ状態保存後に呼び出されるコールバック.
	@Override
	public final void onActivityPostSaveInstanceState(final android.app.Activity activity, final android.os.Bundle outState) {
		EventChecks.checkActivityPostSaveInstanceState(activity, outState);
	}

	/// アクティビティの破棄時に呼び出されるコールバック.
	@Override
	public final void onActivityDestroyed(final android.app.Activity activity) {
		// Destroy is checked at all three points, before, during and after, and each check
		// receives only the activity.
		EventChecks.checkActivityDestroyed(activity);
	}

	/// アクティビティ破棄前に呼び出されるコールバック.
	@Override
	public final void onActivityPreDestroyed(final android.app.Activity activity) {
		EventChecks.checkActivityPreDestroyed(activity);
	}

	/// アクティビティ破棄後に呼び出されるコールバック.
	@Override
	public final void onActivityPostDestroyed(final android.app.Activity activity) {
		EventChecks.checkActivityPostDestroyed(activity);
	}
}
