/*
 * Service-level component that holds only the singleton component reference and declares no
 * bindings or inject methods of its own.
 */
package activity;

import dagger.hilt.android.components.ServiceComponent;

import dagger.hilt.internal.GeneratedComponent;

public final class ViewModelBuilder
        implements ServiceComponent, GeneratedComponent {
    public final SingletonComponent singletonImpl;

    public ViewModelBuilder(SingletonComponent singletonImpl) {
        this.singletonImpl = singletonImpl;
    }
}
