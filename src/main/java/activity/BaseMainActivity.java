/*
 * Abstract Hilt activity component type that joins the MainActivity injector with the entry points
 * for view model factories and for fragment and view component builders; it declares no members.
 */
package activity;

import com.norletor.phonekeyboard.presentation.MainActivity_GeneratedInjector;

public abstract class BaseMainActivity implements MainActivity_GeneratedInjector,
    dagger.hilt.android.components.ActivityComponent,
    dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
    dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
    dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    dagger.hilt.android.internal.managers.ViewComponentManager.ViewComponentBuilderEntryPoint,
    dagger.hilt.internal.GeneratedComponent {
}
