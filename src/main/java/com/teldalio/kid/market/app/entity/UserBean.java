/*
 * Serializable pair of public strings, an icon reference and a user name, with no methods.
 */
package com.teldalio.kid.market.app.entity;

import java.io.Serializable;

public class UserBean implements Serializable{
    public String headIcon;
    public String userName;
}
