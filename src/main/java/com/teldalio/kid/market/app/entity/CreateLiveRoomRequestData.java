/*
 * Two public fields with no constructor; callers fill them directly.
 */
package com.teldalio.kid.market.app.entity;

/**
 * Request body for registering as a live-room anchor, sent as JSON.
 */
public class CreateLiveRoomRequestData {

    public String anchorName;
    public String anchorWechat;
}
