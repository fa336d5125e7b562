package di;

/**
 * The app's module for the singleton bindings. Its provide bodies stand inlined in
 * activity.SwitchingProvider (the fonts reward count, the repository, both data sources, both Room
 * databases and the Ktor API), so the component only keeps an instance of it.
 */
public final class AppModule {
}
