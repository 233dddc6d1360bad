// Stand-in for DSBridge's CompletionHandler (not served): how an asynchronous native method answers the page.
package wendu.dsbridge;

public interface CompletionHandler<T> {

    void complete(T retValue);
}
