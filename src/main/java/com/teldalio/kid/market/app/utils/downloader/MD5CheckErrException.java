/*
 * Checked exception with no message or cause, so only its type identifies the failure.
 */
package com.teldalio.kid.market.app.utils.downloader;

public class MD5CheckErrException extends Exception {
	public MD5CheckErrException(){
		super();
	}
}
