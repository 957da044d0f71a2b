package defaultpackage;

/**
 * The address a task's request goes to.
 */
public class RequestInfo {

    public final String url;

    public RequestInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
