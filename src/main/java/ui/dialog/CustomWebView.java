/*
 * WebView subclass that adds only a constructor forwarding the context to WebView.
 */
package ui.dialog;

import android.content.Context;
import android.webkit.WebView;

public final class CustomWebView extends WebView {
    public CustomWebView(Context context) {
        super(context);
    }
}
