package app.remoteconfig;

import com.google.firebase.remoteconfig.ConfigUpdate;


import com.google.firebase.remoteconfig.ConfigUpdateListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

/**
 * Reacts to realtime config pushes by logging them and activating the fetched values.
 */
public final class RemoteConfigUpdateListener implements ConfigUpdateListener {

    public final FirebaseRemoteConfig remoteConfig;

    public RemoteConfigUpdateListener(FirebaseRemoteConfig configRealtime) {
        this.remoteConfig = configRealtime;
    }

    @Override
    public final void onError(FirebaseRemoteConfigException error) {
        // Errors are only logged with their code name. Nothing is retried here.
        RemoteConfigManager2.INSTANCE.getLogger().e(error, "Remote config realtime update error with code: ".concat(error.getCode().name()));
    }

    @Override
    public final void onUpdate(ConfigUpdate update) {
        RemoteConfigManager2.INSTANCE.getLogger().i("Remote config realtime có cập nhật mới: " + update.getUpdatedKeys());
        // The updated keys are copied into the preferences once the fetched values are activated.
        this.remoteConfig.activate().addOnCompleteListener(task -> RemoteConfigManager2.sync(update.getUpdatedKeys()));
    }
}
