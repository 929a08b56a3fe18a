package com.teldalio.kid.market.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.entity.AccountModel;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import app.remote.ApiClient;
import app.remote.MarketApi;
import app.util.UserManager;
import backend.BackendServer;

/** What the job tests share: a fresh backend stand-in, a logged-in account, waiting for replies. */
public final class TestSession {

    private TestSession() {
    }

    /** Starts the backend stand-in if needed and brings it back to its seed. */
    public static void freshBackend() {
        BackendServer.start();
        BackendServer.reset();
    }

    /**
     * Registers {@code phone} as the register screen does (the SMS code read from the stand-in),
     * logs in as the login screen does and keeps the session as it does.
     */
    public static AccountModel registerAndLogin(String phone, String password) throws IOException {
        MarketApi api = ApiClient.get().appNetService();
        api.sendAuthCode(phone, 4).execute();
        ApiResult<AccountModel> registered = api.register(phone, BackendServer.lastSmsCode(phone, "4"),
                "", password, true).execute().body();
        if (registered == null || !registered.success) throw new IllegalStateException("register failed");
        AccountModel account = api.login(phone, password, "test-device").execute().body().result;
        UserManager.setLogined(true);
        UserManager.setToken(account.getToken());
        UserManager.setShopStatus(account.getIscheck());
        UserManager.setIsbindCardPwd(account.getIsbindCardPwd());
        UserManager.setRejectReason(account.getRejectReason());
        UserManager.setAccountModel(account);
        return account;
    }

    /**
     * Runs the main looper (where Retrofit delivers the stand-in's replies) until {@code done}
     * holds; fails after ten seconds.
     */
    public static void waitFor(BooleanSupplier done) {
        // counted in sleeps: the sandbox's clocks only move when the test moves them
        for (int i = 0; ; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (i == 1000) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
