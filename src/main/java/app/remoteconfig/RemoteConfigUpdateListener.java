package app.remoteconfig;

import errorcodes.ErrorStub;

import listeners.UpdateCompleteListener;

import configupdate.ConfigRealtime;
import configupdate.ConfigUpdate;
import configupdate.ConfigUpdateCallback;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

/**
 * Reacts to realtime config pushes by logging them and fetching again.
 */
public final class RemoteConfigUpdateListener implements ConfigUpdateCallback {

    public final ConfigRealtime remoteConfig;

    public RemoteConfigUpdateListener(ConfigRealtime configRealtime) {
        this.remoteConfig = configRealtime;
    }

    @Override
    public final void onError(FirebaseRemoteConfigException error) {
        // Errors are only logged with their code name. Nothing is retried here.
        RemoteConfigManager2.instance.getLogger().e(error, "Remote config realtime update error with code: ".concat(ErrorStub.codeName(error.code)));
    }

    @Override
    public final void onUpdate(ConfigUpdate update) {
        RemoteConfigManager2.instance.getLogger().i("Remote config realtime có cập nhật mới: " + update.updatedKeys);
        // The update is handed to the completion listener, which runs once the fetch task
        // finishes.
        this.remoteConfig.getFetchTask().addOnCompleteListener(new UpdateCompleteListener(update, 0));
    }
}
