package app.di

/**
 * What the application offers its activities, services, receivers and providers: the app's
 * dependency graph, under the names its callers use.
 */
interface DaggerComponentProvider {
    val component: AppComponent

    fun component(): AppComponent = component

    fun appComponent(): AppComponent = component
}
