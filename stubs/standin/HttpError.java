// Stand-in backend (the app's servers can't be had): an HTTP error a route answers with the
// {message, error, errors:[{message}]} body that the app's ResponseError reads.
package standin;

public class HttpError extends RuntimeException {
    public final int status;

    public HttpError(int status, String message) {
        super(message);
        this.status = status;
    }
}
