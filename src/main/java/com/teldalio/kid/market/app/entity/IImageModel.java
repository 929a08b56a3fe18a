/*
 * Exposes a single image as its URL string through one getter.
 */
package com.teldalio.kid.market.app.entity;

public interface IImageModel {

    String getUrl();
}
