/* Stand-in for the AMap search SDK's result codes (com.amap.api.services; needs AMap's search
 * server): the code a search listener gets for a search that succeeded. */
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
}
