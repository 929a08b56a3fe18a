/*
 * Holds one user account record as public fields with matching getters and setters, and lets it
 * cross Android component boundaries as a Parcelable. The Parcel constructor and writeToParcel
 * form a pair: they handle the same 28 values in the same sequence, strings with
 * readString/writeString and ints with readInt/writeInt, so that shared order alone defines the
 * byte layout. CREATOR is the entry point the platform uses to rebuild an instance, and it hands
 * the parcel to the Parcel constructor.
 */
package com.teldalio.kid.market.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountModel implements Parcelable {
    public String address;
    public String alipay;
    public String avatar;
    public int collectNum;
    public int ischeck;
    public String description;
    public String email;
    public String fIsRealNameAuth;
    public String fUserID;
    public String idAUrl;
    public String idBUrl;
    public String idno;
    public String mobile;
    public String nickName;
    public String referralCode;
    public String relUserId;
    public String relUserName;
    public String relUserMobile;
    public String relUserNameAvatar;
    public int sex;
    public int shareNum;
    public String token;
    public int type;
    public String username;
    public String wxOpenId;
    public String rejectReason;
    public int isbindCardPwd;  // 是否有绑定交易密码

    public int getIsbindCardPwd() {
        return isbindCardPwd;
    }

    public void setIsbindCardPwd(int isbindCardPwd) {
        this.isbindCardPwd = isbindCardPwd;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    /**
     * Declared after its own accessors but parcelled last, after isbindCardPwd; its position in
     * the two parcel methods, not its place among the fields, decides the byte layout.
     */
    public String unionid;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAlipay() {
        return alipay;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(int collectNum) {
        this.collectNum = collectNum;
    }

    public int getIscheck() {
        return ischeck;
    }

    public void setIscheck(int ischeck) {
        this.ischeck = ischeck;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Returns the constant "0" and never reads the fIsRealNameAuth field, so a value given to the
     * setter or restored from a parcel is stored and parcelled but not reported by this getter;
     * code that needs the stored value has to read the public field directly.
     */
    public String getFIsRealNameAuth() {
        return "0";
    }

    public void setFIsRealNameAuth(String fIsRealNameAuth) {
        this.fIsRealNameAuth = fIsRealNameAuth;
    }

    public String getFUserID() {
        return fUserID;
    }

    public void setFUserID(String fUserID) {
        this.fUserID = fUserID;
    }

    public String getIdAUrl() {
        return idAUrl;
    }

    public void setIdAUrl(String idAUrl) {
        this.idAUrl = idAUrl;
    }

    public String getIdBUrl() {
        return idBUrl;
    }

    public void setIdBUrl(String idBUrl) {
        this.idBUrl = idBUrl;
    }

    public String getIdno() {
        return idno;
    }

    public void setIdno(String idno) {
        this.idno = idno;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public String getRelUserId() {
        return relUserId;
    }

    public void setRelUserId(String relUserId) {
        this.relUserId = relUserId;
    }

    public String getRelUserMobile() {
        return relUserMobile;
    }

    public void setRelUserMobile(String relUserMobile) {
        this.relUserMobile = relUserMobile;
    }

    public String getRelUserName() {
        return relUserName;
    }

    public void setRelUserName(String relUserName) {
        this.relUserName = relUserName;
    }

    public String getRelUserNameAvatar() {
        return relUserNameAvatar;
    }

    public void setRelUserNameAvatar(String relUserNameAvatar) {
        this.relUserNameAvatar = relUserNameAvatar;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getShareNum() {
        return shareNum;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getWxOpenId() {
        return wxOpenId;
    }

    public void setWxOpenId(String wxOpenId) {
        this.wxOpenId = wxOpenId;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    /**
     * Leaves every string null and every int 0; nothing checks that fields are filled before the
     * object is parcelled, and null strings go through writeString and readString and come back as
     * null.
     */
    public AccountModel() {

    }

    /**
     * Returns 0 because the fields are only strings and ints, so there is no file descriptor to
     * flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 反序列化
     */
    public AccountModel(Parcel in) {
        // Reads in exactly the order writeToParcel writes: three strings, then two ints, and so
        // on. A Parcel stores no field names, so moving one read shifts every later one; swapping
        // the collectNum and ischeck reads would silently exchange their values, and swapping a
        // string read with an int read would misread the bytes for all fields after it.
        this.address = in.readString();
        this.alipay = in.readString();
        this.avatar = in.readString();
        this.collectNum = in.readInt();
        this.ischeck = in.readInt();
        this.description = in.readString();
        this.email = in.readString();
        this.fIsRealNameAuth = in.readString();
        this.fUserID = in.readString();
        this.idAUrl = in.readString();
        this.idBUrl = in.readString();
        this.idno = in.readString();
        this.mobile = in.readString();
        this.nickName = in.readString();
        this.referralCode = in.readString();
        this.relUserId = in.readString();
        this.relUserName = in.readString();
        this.relUserMobile = in.readString();
        this.relUserNameAvatar = in.readString();
        this.sex = in.readInt();
        this.shareNum = in.readInt();
        this.token = in.readString();
        this.type = in.readInt();
        this.username = in.readString();
        this.wxOpenId = in.readString();
        this.rejectReason = in.readString();
        // isbindCardPwd and unionid fill the final two slots; a new field appended after them in
        // both this constructor and writeToParcel leaves all earlier positions unchanged.
        this.isbindCardPwd = in.readInt();
        this.unionid = in.readString();

    }

    /**
     * 序列化
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the same 28 values the Parcel constructor reads, in the same sequence; the flags
        // argument is not consulted, so the output is the same in whatever context the parcel is
        // written.
        dest.writeString(this.address);
        dest.writeString(this.alipay);
        dest.writeString(this.avatar);
        dest.writeInt(this.collectNum);
        dest.writeInt(this.ischeck);
        dest.writeString(this.description);
        dest.writeString(this.email);
        dest.writeString(this.fIsRealNameAuth);
        dest.writeString(this.fUserID);
        dest.writeString(this.idAUrl);
        dest.writeString(this.idBUrl);
        dest.writeString(this.idno);
        dest.writeString(this.mobile);
        dest.writeString(this.nickName);
        dest.writeString(this.referralCode);
        dest.writeString(this.relUserId);
        dest.writeString(this.relUserName);
        dest.writeString(this.relUserMobile);
        dest.writeString(this.relUserNameAvatar);
        dest.writeInt(this.sex);
        dest.writeInt(this.shareNum);
        dest.writeString(this.token);
        dest.writeInt(this.type);
        dest.writeString(this.username);
        dest.writeString(this.wxOpenId);
        dest.writeString(this.rejectReason);
        dest.writeInt(this.isbindCardPwd);
        dest.writeString(this.unionid);
    }

    /**
     * Android looks up this static field by the name CREATOR to unparcel the class;
     * createFromParcel passes the whole parcel to the Parcel constructor, and newArray returns an
     * array of the requested size with every slot null.
     */
    public static final Parcelable.Creator<AccountModel> CREATOR = new Parcelable.Creator<AccountModel>() {
        public AccountModel createFromParcel(Parcel source) {
            return new AccountModel(source);
        }

        public AccountModel[] newArray(int size) {
            return new AccountModel[size];
        }
    };
}
