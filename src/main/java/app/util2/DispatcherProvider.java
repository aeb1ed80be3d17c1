/*
 * Captures the coroutine main, IO and default dispatchers once, when the object is constructed.
 * Callers get the main and IO dispatchers through getters instead of reading Dispatchers directly.
 */
package app.util2;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;

public class DispatcherProvider {
    private final CoroutineDispatcher mainDispatcher = Dispatchers.getMain();
    private final CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
    private final CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();

    public CoroutineDispatcher getIoDispatcher() {
        return this.ioDispatcher;
    }

    public CoroutineDispatcher getMainDispatcher() {
        return this.mainDispatcher;
    }
}
