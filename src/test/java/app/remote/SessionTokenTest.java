package app.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.sun.net.httpserver.HttpServer;
import com.teldalio.kid.market.app.entity.AccountModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.util.UserManager;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * The token a login stores is the one the next request carries, and logout ends the session.
 * Requests go to a small recording server on a free port of 127.0.0.1 (MarketApi's @Url call).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SessionTokenTest {

    private HttpServer server;
    private final List<String> tokens = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void setUp() throws Exception {
        // UserManager reads its prefs through blankj's Utils; point it at this test's application.
        Utils.init(RuntimeEnvironment.getApplication());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String token = exchange.getRequestHeaders().getFirst("token");
            tokens.add(token == null ? "<none>" : token);
            byte[] body = "ok".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/probe";
    }

    @Test
    public void theStoredTokenGoesWithEachRequestAndLogoutEndsTheSession() throws Exception {
        MarketApi api = new RemoteServiceProvider().provideRemoteService(RuntimeEnvironment.getApplication());

        // Not logged in: no token header.
        Response<ResponseBody> first = api.getExpressComponyCode(url()).execute();
        assertEquals(200, first.code());

        AccountModel account = new AccountModel();
        account.token = "token-of-ann";
        account.nickName = "Ann";
        UserManager.setLogined(true);
        UserManager.setToken(account.getToken());
        UserManager.setAccountModel(account);

        api.getExpressComponyCode(url()).execute();
        assertTrue(UserManager.isLogined());
        assertEquals("Ann", UserManager.getAccountModel().nickName);

        UserManager.logout();
        api.getExpressComponyCode(url()).execute();

        assertEquals(3, tokens.size());
        assertEquals("<none>", tokens.get(0));
        assertEquals("token-of-ann", tokens.get(1));
        assertEquals("<none>", tokens.get(2));
        assertFalse(UserManager.isLogined());
        assertNull(UserManager.getAccountModel());
        assertEquals("", UserManager.getToken());
        assertTrue(UserManager.isFirstShare());
    }
}
