/*
 * Stand-in for the app's server: a registered account. The serialized fields are named as the
 * app's AccountModel reads them; the password is kept as a salted hash and never sent.
 */
package backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HexFormat;

public final class Account {

    public String fUserID;
    public String mobile;
    public String nickName;
    public String avatar;
    public String referralCode;
    public String username;
    public String idno;
    public String fIsRealNameAuth = "0";
    public String relUserId;
    public String relUserName;
    public String relUserMobile;
    public String relUserNameAvatar;
    /** WeChat ids of a bound account (null while none is bound). */
    public String wxOpenId;
    public String unionid;
    public int ischeck;
    public int type;
    public int sex;
    public int collectNum;
    public int shareNum;
    public int isbindCardPwd;
    /** The Alipay account bound for withdrawals (set by the wallet), or null. */
    public String alipay;
    /** Why the back office turned the account's merchant audit down (user/audit). */
    public String rejectReason;
    /** When the account was registered (not sent with the account). */
    public transient long registeredAt = System.currentTimeMillis();

    private transient String salt;
    private transient String passwordHash;

    private static final SecureRandom RANDOM = new SecureRandom();

    public void setPassword(String password) {
        byte[] s = new byte[16];
        RANDOM.nextBytes(s);
        salt = HexFormat.of().formatHex(s);
        passwordHash = hash(salt, password);
    }

    public boolean checkPassword(String password) {
        return passwordHash != null && password != null && passwordHash.equals(hash(salt, password));
    }

    /** The account as AccountModel, with the session token it is answered under (may be null). */
    public JsonObject toJson(String token) {
        JsonObject o = BackendServer.GSON.toJsonTree(this).getAsJsonObject();
        if (token != null) o.addProperty("token", token);
        return o;
    }

    private static String hash(String salt, String password) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            return HexFormat.of().formatHex(md.digest((salt + ":" + password).getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
