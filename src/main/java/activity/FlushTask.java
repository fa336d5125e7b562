package activity;

import com.norletor.phonekeyboard.MainApplication;

import appcontext.AppContextHolder;

import java.util.TimerTask;

/**
 * Runs on its Timer's background thread, not the main thread.
 */
public final class FlushTask extends TimerTask {
	@Override
	public final void run() {
		AppContextHolder holder = MainApplication.appContextHolder;
	} /* run */
}
