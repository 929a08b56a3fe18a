/*
 * Holds the process-wide pair of network services in one static slot, and callers fetch it with
 * get and pick the shop or WeChat-side service from it.
 */
package app.remote;

/**
 * The app's one way to the servers. MyApplication sets it once at start with the services built
 * by RemoteServiceProvider; screens call {@code ApiClient.get().appNetService()} for the shop
 * server and {@code ApiClient.get().wxApiNetService()} for the WeChat-side API.
 */
public abstract class ApiClient {

    /**
     * volatile so a client set on one thread is seen by requests started on another.
     */
    private static volatile ApiClient apiClient;

    /**
     * Null until MyApplication has called set.
     */
    public static ApiClient get() {
        return apiClient;
    }

    public static void set(ApiClient client) {
        apiClient = client;
    }

    public abstract MarketApi appNetService();

    public abstract WxApiService wxApiNetService();
}
