/*
 * Mutable holder with a setter for each field. height stays 0 until setHeight is called, so code
 * sizing the card must allow for that.
 */
package com.teldalio.kid.market.app.entity;

/**
 * One card of the show grid: the show, its place in the list, and the thumbnail height worked out
 * once its image is loaded.
 */
public class ShowViewModel {

    public ShowBean showBean;
    public int position;
    public int height;

    public ShowBean getShowBean() {
        return showBean;
    }

    public void setShowBean(ShowBean showBean) {
        this.showBean = showBean;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
