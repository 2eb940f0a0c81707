/*
 * Stand-in for DSBridge's CompletionHandler (wendu.dsbridge, the app's modified DSBridge; not
 * served by any registry): how an asynchronous bridge method hands its answer back to the page.
 */
package wendu.dsbridge;

public interface CompletionHandler<T> {
    /** Answers the call with a value (code 0). */
    void complete(T retValue);

    /** Answers the call with an error (code -1 and the message). */
    void error(Throwable throwable);
}
