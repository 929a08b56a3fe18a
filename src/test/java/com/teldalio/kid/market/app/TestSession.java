package com.teldalio.kid.market.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.amap.api.services.poisearch.PoiSearch;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.entity.AccountModel;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import app.adapter.MediaAdapter;
import app.remote.ApiClient;
import app.remote.MarketApi;
import app.remote.RemoteServiceProvider;
import app.upload.UploadTask;
import app.util.UserManager;
import backend.BackendServer;
import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Call;

/** What the job tests share: a fresh backend stand-in, accounts, the app's calls, waiting for replies. */
public final class TestSession {

    private TestSession() {
    }

    /** Starts the backend stand-in if needed and brings it back to its seed. */
    public static void freshBackend() {
        BackendServer.start();
        // reset follows start, so each test begins from the seed whether the server was just
        // started or was already running.
        BackendServer.reset();
    }

    /**
     * Registers {@code phone} as the register screen does (the SMS code read from the stand-in),
     * logs in as the login screen does and keeps the session as it does.
     */
    public static AccountModel registerAndLogin(String phone, String password) throws IOException {
        // An empty string means no referral code.
        register(phone, password, "");
        return login(phone, password);
    }

    /**
     * Registers {@code phone} as the register screen does, with {@code referralCode} ("" for none),
     * the SMS code read from the stand-in; the new account (with its token).
     */
    public static AccountModel register(String phone, String password, String referralCode) throws IOException {
        MarketApi api = api();
        api.sendAuthCode(phone, 4).execute();
        ApiResult<AccountModel> registered = api.register(phone, BackendServer.lastSmsCode(phone, "4"),
                referralCode, password, referralCode.isEmpty()).execute().body();
        // A missing body or an unsuccessful result stops the test here rather than logging in to
        // no account.
        if (registered == null || !registered.success) throw new IllegalStateException("register failed");
        return registered.result;
    }

    /** Logs in as the login screen does and keeps the session as it does. */
    public static AccountModel login(String phone, String password) throws IOException {
        // The account is stored in UserManager below, so later calls through api() carry this
        // account's token.
        AccountModel account = api().login(phone, password, "test-device").execute().body().result;
        UserManager.setLogined(true);
        UserManager.setToken(account.getToken());
        UserManager.setShopStatus(account.getIscheck());
        UserManager.setIsbindCardPwd(account.getIsbindCardPwd());
        UserManager.setRejectReason(account.getRejectReason());
        UserManager.setAccountModel(account);
        return account;
    }

    /** The app's calls to the server (the stand-in), with the session's token. */
    public static MarketApi api() {
        // Calls go through the app's own ApiClient rather than a separate client.
        return ApiClient.get().appNetService();
    }

    /** The result of a call made as the app makes it, which must succeed (for checking what the stand-in holds). */
    public static <T> T call(Call<ApiResult<T>> call) {
        ApiResult<T> result;
        try {
            // The call runs synchronously on the test thread, so no looper run is needed for its
            // reply.
            result = call.execute().body();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // An unsuccessful result fails the test with the server's message.
        assertTrue(result.message, result.success);
        return result.result;
    }

    /** A JSON body, as the app sends its entities. */
    public static RequestBody json(String body) {
        return RequestBody.create(MediaType.parse("application/json"), body);
    }

    /** Uploads {@code file} as the app's upload task does; where the server keeps it. */
    public static String upload(File file) {
        UploadTask task = new UploadTask(new CountDownLatch(1),
                new MediaAdapter.MediaItem(UploadTask.TYPE_FRAME_COVER, file.getAbsolutePath()));
        // run() is called on this thread rather than on an executor, so the result is ready when
        // it returns.
        task.run();
        return task.getResultModel().absolutePath;
    }

    /** Pays with the pay info the server gave, Alipay answering paid for this payment only. */
    public static void alipayPays(String payInfo) {
        // Sets the answer that payV2 reports; the finally clears it so no later payment keeps it,
        // even if this one throws.
        PayTask.answerForTests("9000");
        try {
            new PayTask(null).payV2(payInfo, true);
        } finally {
            PayTask.answerForTests(null);
        }
    }

    /**
     * Runs the main looper (where Retrofit delivers the stand-in's replies) until {@code done}
     * holds; fails after ten seconds.
     */
    public static void waitFor(BooleanSupplier done) {
        // counted in sleeps: the sandbox's clocks only move when the test moves them
        for (int i = 0; ; i++) {
            // idle runs before each check so that a reply that has landed is delivered first. The
            // check runs up to 1001 times with 10 ms sleeps between, about ten seconds of real
            // time.
            idle();
            if (done.getAsBoolean()) return;
            if (i == 1000) throw new AssertionError("timed out waiting");
            pause(10);
        }
    }

    /** Runs what the main looper holds for now (what a tap posted, replies that landed). */
    public static void idle() {
        // Only tasks due at the looper's current time run; delayed ones wait for later.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets {@code ms} of the app's time pass (delays it posted run). */
    public static void later(long ms) {
        // Advances the looper's clock by ms and runs each task that falls due within it;
        // later(3000), for example, runs a 2 s delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Lets the screen settle: the main looper runs for half a second of real time and then until
     * every request sent has been answered, so all replies (a list loads twice when first shown)
     * land before the next tap.
     */
    public static void settle() {
        // Runs 50 rounds of idle, each followed by a 10 ms sleep.
        for (int i = 0; i < 50; i++) {
            idle();
            pause(10);
        }
        // quiet in two checks in a row: a search just handed to a worker thread counts only then
        int[] quietChecks = {0};
        // The counter lives in an array so the lambda can change it; any busy check sets it back
        // to 0.
        waitFor(() -> {
            // Quiet means no HTTP call or map search is pending and nothing is due on the main
            // looper.
            boolean quiet = callsInFlight() == 0 && shadowOf(Looper.getMainLooper()).isIdle();
            quietChecks[0] = quiet ? quietChecks[0] + 1 : 0;
            return quietChecks[0] == 2;
        });
    }

    /**
     * Waits (ten seconds at most) until every request the app sent has been answered, without
     * running the answers; what a test leaves in flight must not land in the next test.
     */
    public static void awaitCallsInFlight() {
        // Only sleeps, never idles, so answers arrive but are not delivered; after about ten
        // seconds it returns without failing.
        for (int i = 0; i < 1000 && callsInFlight() > 0; i++) {
            pause(10);
        }
    }

    /** The app's requests sent or queued and not yet answered: its HTTP calls and map searches. */
    private static int callsInFlight() {
        // The map-search executor is the static ExecutorService field of PoiSearch, and it must be
        // a ThreadPoolExecutor; running plus queued tasks count as searches in flight.
        ThreadPoolExecutor mapSearches = (ThreadPoolExecutor) fieldOfType(PoiSearch.class, null, ExecutorService.class);
        int calls = mapSearches.getActiveCount() + mapSearches.getQueue().size();
        ApiClient client = ApiClient.get();
        // With no ApiClient there are no HTTP calls to count.
        if (client == null) return calls;
        Object provider = fieldOfType(client.getClass(), client, RemoteServiceProvider.class);
        // The OkHttpClient is reached through the client's provider field, and its dispatcher
        // counts the calls running and waiting.
        Dispatcher http = ((OkHttpClient) fieldOfType(RemoteServiceProvider.class, provider, OkHttpClient.class)).dispatcher();
        return calls + http.runningCallsCount() + http.queuedCallsCount();
    }

    /** The field of {@code type} in {@code owner} (null for a static field of {@code ownerType}). */
    private static Object fieldOfType(Class<?> ownerType, Object owner, Class<?> type) {
        for (Field field : ownerType.getDeclaredFields()) {
            // Takes the first declared field whose type fits; inherited fields are not searched,
            // so ownerType itself must declare the field.
            if (!type.isAssignableFrom(field.getType())) continue;
            field.setAccessible(true);
            try {
                // With a null owner only a static field can be read.
                return field.get(owner);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        // Fails when ownerType declares no field of that type.
        throw new AssertionError("no " + type.getSimpleName() + " in " + ownerType);
    }

    /** Lets {@code ms} of real time pass for the threads outside the looper (the stand-in, uploads). */
    public static void pause(long ms) {
        try {
            // An interruption becomes an AssertionError and ends the test.
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
