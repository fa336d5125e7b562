package activity;

import component.InjectionComponent;

import injection.ServiceInjector;

/**
 * Holds only the shared SingletonComponent and adds no bindings of its own.
 */
public final class ViewModelBuilder
        implements ServiceInjector, InjectionComponent {
    public final SingletonComponent singletonImpl;

    public ViewModelBuilder(SingletonComponent singletonImpl) {
        this.singletonImpl = singletonImpl;
    }
}
