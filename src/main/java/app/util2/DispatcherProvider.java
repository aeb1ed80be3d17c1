package app.util2;

import kotlinx.coroutines.c1_2;
import kotlinx.coroutines.i0_2;

public class DispatcherProvider {
    /**
     * Each dispatcher is looked up once, when the instance is constructed.
     */
    private final i0_2 mainDispatcher = c1_2.c();
    private final i0_2 ioDispatcher = c1_2.b();
    private final i0_2 defaultDispatcher = c1_2.a();

    public i0_2 getIoDispatcher() {
        return this.ioDispatcher;
    }

    public i0_2 getMainDispatcher() {
        return this.mainDispatcher;
    }
}
