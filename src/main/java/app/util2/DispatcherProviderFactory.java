/*
 * Dagger factory for DispatcherProvider with no dependencies. One factory instance is shared
 * through a lazily loaded holder class, while each get() still constructs a new
 * DispatcherProvider.
 */
package app.util2;

public final class DispatcherProviderFactory implements dagger.internal.Factory<DispatcherProvider> {

    /**
     * Holder idiom: the JVM initializes this nested class on first access, so the shared factory
     * is created lazily and only once.
     */
    private static final class InstanceHolder {
        private static final DispatcherProviderFactory instance = new DispatcherProviderFactory();
    }

    public static DispatcherProviderFactory getInstance() {
        return InstanceHolder.instance;
    }

    public static DispatcherProvider newDispatcherProvider() {
        return new DispatcherProvider();
    }

    @Override
    public DispatcherProvider get() {
        return newDispatcherProvider();
    }
}
