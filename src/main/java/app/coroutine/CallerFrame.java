/*
 * Exposes the calling frame, so frames can be walked as a chain.
 */
package app.coroutine;

public interface CallerFrame
{
    CallerFrame getCallerFrame();
}
