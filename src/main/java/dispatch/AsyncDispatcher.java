/*
 * Takes a task request, an Executor and a callback in one call.
 */
package dispatch;

import java.util.concurrent.Executor;

public interface AsyncDispatcher
{
    void submit(ConversionResult.TaskRequest request, Executor executor, ConversionResult.TaskCallback callback);
}
