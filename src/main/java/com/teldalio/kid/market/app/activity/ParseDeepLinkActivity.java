/*
 * Forwards an incoming deep link. When the launching intent carries a data URI, this starts
 * LauncherActivity with that same URI and finishes; without data it stays open on its own layout.
 */
package com.teldalio.kid.market.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.teldalio.kid.market.app.R;

public class ParseDeepLinkActivity extends Activity {
    public static final String PRODUCTS_PATH = "/products";
    public static final String CAMPAIGN_XMAS_PATH = "/campaigns/xmas";

    private void handlePath(Uri uri) {
        String path = uri.getPath();
        // Products use a prefix test, while the campaign needs an exact match: "/products/42"
        // passes, but "/campaigns/xmas/" does not.
        if (!path.startsWith(PRODUCTS_PATH) && !CAMPAIGN_XMAS_PATH.equals(path)) {
            startActivity(new Intent(this, LauncherActivity.class));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parse_deeplink);

        Uri data = getIntent().getData();
        if (data != null) {
            Intent intent  = new Intent(this, LauncherActivity.class);
            intent.setData(data);
            startActivity(intent);
            finish();
        }
    }


}
