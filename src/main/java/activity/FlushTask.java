/*
 * Timer task whose run only reads MainApplication's shared app environment holder into a local.
 */
package activity;

import com.norletor.phonekeyboard.MainApplication;

import app.AppContextHolder;

import java.util.TimerTask;

public final class FlushTask extends TimerTask {
	@Override
	public final void run() {
		AppContextHolder holder = MainApplication.appEnvironment;
	} /* run */
}
