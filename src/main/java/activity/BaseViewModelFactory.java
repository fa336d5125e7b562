/*
 * Abstract Hilt view-model component type that carries the view model factories entry point.
 */
package activity;

public abstract class BaseViewModelFactory implements dagger.hilt.android.components.ViewModelComponent,
    dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint,
    dagger.hilt.internal.GeneratedComponent {
}
