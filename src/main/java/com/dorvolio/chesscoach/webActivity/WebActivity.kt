/*
 * In-app browser screen: the start intent carries a Uri, which is read lazily and loaded into a
 * WebView with JavaScript enabled. A nested WebViewClient shows a progress bar while each page
 * loads and hides it when loading ends. For each navigation it decides whether the page stays
 * inside the WebView or goes to another app. LocaleUtils is injected in onCreate and passed to
 * that client for the error dialog text.
 */
package com.dorvolio.chesscoach.webActivity

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageButton
import android.widget.ProgressBar

import com.dorvolio.chesscoach.App
import com.dorvolio.chesscoach.R
import com.dorvolio.chesscoach.setupForNotch
import com.dorvolio.chesscoach.locale.LocaleUtils

import androidx.appcompat.app.AppCompatActivity

import javax.inject.Inject

class WebActivity : AppCompatActivity() {
    companion object {
        private const val URI_PARAM = "uri"
        private val ALLOWED_HOSTS_WHITELIST = listOf("www.coach-portal.example", "coach-portal.example")
        /**
         * The Uri is stored as a Parcelable extra under URI_PARAM, the same key the lazy uri reads
         * back.
         */
        fun getStartIntent(activity: AppCompatActivity, uri: Uri): Intent {
            val intent = Intent(activity, WebActivity::class.java)
            intent.putExtra(URI_PARAM, uri)
            return intent
        }
    }

    private val uri: Uri? by lazy {
        // Uses the typed getParcelableExtra overload on API 33 and later and the older untyped one
        // below that.
        val uriFromParam: Parcelable? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getParcelableExtra(URI_PARAM, Uri::class.java)
            else intent.getParcelableExtra(URI_PARAM)
        // A missing extra, or one of another type, yields null, and then onCreate loads nothing.
        when (uriFromParam) {
            is Uri -> uriFromParam
            else -> null
        }
    }

    @Inject
    lateinit var localeUtils: LocaleUtils

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)
        // Injection has to run before the client is built below, since reading the unset lateinit
        // localeUtils would throw.
        App.appComponent.inject(this)
        val webView: WebView = findViewById(R.id.webActivityWebView)
        val closeButton: ImageButton = findViewById(R.id.webActivityCloseButton)
        val container: View = findViewById(R.id.container)
        container.setupForNotch()
        val progressBar: ProgressBar = findViewById(R.id.webActivityProgressBar)

        webView.webViewClient = WebActivityWebViewClient(progressBar, this, localeUtils)
        webView.setBackgroundColor(Color.TRANSPARENT)
        webView.settings.javaScriptEnabled = true
        uri?.let { webView.loadUrl(it.toString()) }
        closeButton.setOnClickListener {
            finish()
        }
    }

    class WebActivityWebViewClient(
        val webProgressBar: ProgressBar,
        val activity: WebActivity,
        val localeUtils: LocaleUtils
    ) : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            webProgressBar.visibility = View.INVISIBLE
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            webProgressBar.visibility = View.VISIBLE
        }

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            // Only an exact host match counts: a subdomain not in the list, or a Uri with no host,
            // takes the external branch.
            return if (request.url.host in ALLOWED_HOSTS_WHITELIST) {
                view.loadUrl(request.url.toString())
                false
            } else {
                try {
                    // Other hosts are opened through an ACTION_VIEW intent. If no app can handle
                    // it, a cancelable dialog shows the localized error title and the URL.
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(request.url.toString())))
                } catch (e: ActivityNotFoundException) {
                    val dialog = AlertDialog.Builder(activity).apply {
                        setTitle(localeUtils.getLocalizedString(R.string.could_not_open_url))
                        setMessage(request.url.toString())
                        setCancelable(true)
                    }.create()
                    dialog.show()
                }
                // Returning true tells the WebView not to load this URL itself.
                true
            }
        }
    }
}
