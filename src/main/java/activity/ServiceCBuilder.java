/*
 * Creates a service component for each service: service() takes the non-null service, and build()
 * returns a ViewModelBuilder holding only the singleton component.
 */
package activity;

import android.app.Service;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds the service component (ViewModelBuilder); no service has injected fields.
 */
public final class ServiceCBuilder implements ServiceComponentBuilder {
  private final SingletonComponent singletonImpl;

  private Service service;

  public ServiceCBuilder(SingletonComponent singletonImpl) {
    this.singletonImpl = singletonImpl;
  }

  @Override
  public ServiceCBuilder service(Service service) {
    this.service = Preconditions.checkNotNull(service);
    return this;
  }

  @Override
  public ServiceComponent build() {
    // Throws when service() was never called, so the call order is service() then build().
    Preconditions.checkBuilderRequirement(service, Service.class);
    return new ViewModelBuilder(singletonImpl);
  }
}
