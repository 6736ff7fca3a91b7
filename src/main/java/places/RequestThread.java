package places;

/**
 * Runs a request's doRequest on its own thread, then its complete, or its fail on any throw.
 */
public final class RequestThread extends Thread {

    private final PlacesRequestBase request;

    public RequestThread(PlacesRequestBase request) {
        this.request = request;
    }

    public final void run() {
        try {
            request.doRequest();
        } catch (Throwable t) {
            request.fail(t);
            return;
        }
        request.complete();
    }
}
