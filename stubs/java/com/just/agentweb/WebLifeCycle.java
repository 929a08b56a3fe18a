/* Stand-in for AgentWeb 4 (com.just.agentweb, not served by any registry): passes the activity's
 * pause, resume and destroy on to the WebView. */
package com.just.agentweb;

public interface WebLifeCycle {
    void onPause();

    void onResume();

    void onDestroy();
}
