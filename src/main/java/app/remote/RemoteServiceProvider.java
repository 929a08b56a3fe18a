/*
 * Turns a host string from resources into a Retrofit service interface. Both provide methods build
 * a Retrofit on that base URL with Gson conversion and main-thread callbacks, backed by one lazily
 * built OkHttp client. Each provider instance owns its own client, so two services share
 * connections and the token interceptor only when the same provider built them.
 */
package app.remote;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.teldalio.kid.market.app.R;

import java.io.IOException;

import app.util.UserManager;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services the app talks through. Both share one OkHttp client, which puts
 * the logged-in user's token on every request, so the server can tell who calls. The base URLs
 * are the settings strings R.string.host and R.string.wx_host.
 */
public class RemoteServiceProvider {

    /**
     * Name of the request header that carries the token.
     */
    private static final String HEADER_TOKEN = "token";

    /**
     * Created on first use by getOkHttpClient and reused for every Retrofit this provider builds
     * afterwards.
     */
    private OkHttpClient okHttpClient;

    public MarketApi provideRemoteService(Context context) {
        return buildRetrofit(context.getString(R.string.host)).create(MarketApi.class);
    }

    public WxApiService providerWxRemoteService(Context context) {
        return buildRetrofit(context.getString(R.string.wx_host)).create(WxApiService.class);
    }

    /**
     * Called once per service; each call makes a new Retrofit with its own main-thread callback
     * executor, but all of them share the one client.
     */
    private Retrofit buildRetrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                // replies reach the callers on the main thread, where they touch their views
                // (Retrofit does so on its own only where it detects the Dalvik VM)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }

    /**
     * synchronized so that two services built on different threads cannot each create a client of
     * their own.
     */
    private synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(new TokenInterceptor())
                    .build();
        }
        return okHttpClient;
    }

    /**
     * Reads the token when each request is sent, so a login or logout takes effect on the next
     * call. No header is sent while no token is stored.
     */
    private static class TokenInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String token = UserManager.getToken();
            if (!TextUtils.isEmpty(token)) {
                // header replaces any token header a service method declared itself, so the stored
                // token is what the server receives.
                request = request.newBuilder()
                        .header(HEADER_TOKEN, token)
                        .build();
            }
            return chain.proceed(request);
        }
    }
}
