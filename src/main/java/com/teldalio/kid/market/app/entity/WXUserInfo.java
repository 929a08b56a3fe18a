/*
 * User profile holder with string fields and three boxed Integer fields. Each value is exposed
 * through a getter and setter that only read or assign it.
 */
package com.teldalio.kid.market.app.entity;

public class WXUserInfo {
    public String avatarUrl;
    /**
     * Because the type is Integer, isAnchor, memberLevel and type can be null. Unboxing a null, as
     * in int level = getMemberLevel(), throws NullPointerException. Comparing two Integers with ==
     * checks identity, which can be false for equal values outside -128..127.
     */
    public Integer isAnchor;
    public Integer memberLevel;
    public String memberLevelName;
    public String nickName;
    public String phone;
    public String referralCode;
    public Integer type;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public Integer getIsAnchor() {
        return isAnchor;
    }

    public Integer getMemberLevel() {
        return memberLevel;
    }

    public String getMemberLevelName() {
        return memberLevelName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhone() {
        return phone;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public Integer getType() {
        return type;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setIsAnchor(Integer isAnchor) {
        this.isAnchor = isAnchor;
    }

    public void setMemberLevel(Integer memberLevel) {
        this.memberLevel = memberLevel;
    }

    public void setMemberLevelName(String memberLevelName) {
        this.memberLevelName = memberLevelName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
