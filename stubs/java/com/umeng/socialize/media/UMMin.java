/* Stand-in for Umeng share (com.umeng.socialize, not served by any registry): a WeChat mini program
 * page to share (fallback web URL, page path and the mini program's id). */
package com.umeng.socialize.media;

public class UMMin extends BaseMediaObject {
    private final String webUrl;
    private String path;
    private String userName;

    public UMMin(String webUrl) {
        this.webUrl = webUrl;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
