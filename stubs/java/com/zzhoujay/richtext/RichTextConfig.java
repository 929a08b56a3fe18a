/* Stand-in for RichText (com.zzhoujay.richtext, not served by any registry): what RichText.fromHtml
 * returns; into(TextView) shows the HTML in the view. */
package com.zzhoujay.richtext;

import android.widget.TextView;

public final class RichTextConfig {

    private RichTextConfig() {
    }

    public static final class RichTextConfigBuild {
        private final String source;

        RichTextConfigBuild(String source) {
            this.source = source;
        }

        public RichText into(TextView textView) {
            RichText richText = new RichText(source, textView);
            richText.render();
            return richText;
        }
    }
}
