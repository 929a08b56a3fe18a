/*
 * Maps the raw member fields of a shop VIP customer onto the IShopVipCustomerInfo interface. The
 * create time comes from minCreateTime, the phone from userName, the profile image from avatar,
 * and the level and level name from the member fields.
 */
package com.teldalio.kid.market.app.entity;

public class ShopVipCustomerInfo implements IShopVipCustomerInfo {

    /**
     * A primitive int, so an unset level reads as 0 through getLevel.
     */
    public int memberLevel;
    public String memberLevelName;
    public String minCreateTime;
    public String userName;
    public String nickName;
    public String avatar;

    @Override
    public String getCreateTime() {
        return getMinCreateTime();
    }

    /**
     * Returns userName unchanged, so whatever value the userName field holds is what callers of
     * getPhone receive.
     */
    @Override
    public String getPhone() {
        return getUserName();
    }

    @Override
    public String getProfile() {
        return getAvatar();
    }

    @Override
    public int getLevel() {
        return memberLevel;
    }

    @Override
    public String getLevelName() {
        return getMemberLevelName();
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMemberLevelName() {
        return memberLevelName;
    }

    public void setMemberLevelName(String memberLevelName) {
        this.memberLevelName = memberLevelName;
    }

    public String getMinCreateTime() {
        return minCreateTime;
    }

    public void setMinCreateTime(String minCreateTime) {
        this.minCreateTime = minCreateTime;
    }

    /**
     * This accessor itself implements the interface method, so the nickname is returned as stored,
     * with no mapping.
     */
    @Override
    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
