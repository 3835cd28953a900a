/*
 * Drives the health fragment's web view through page loads. onPageStarted bumps the fragment's
 * index counter and shows the progress bar. onPageFinished ends the pull-to-refresh, hides the
 * bar, sets isHLoad and fires a 'deviceready' handler in the page. Load errors swap in a bundled
 * error page. Every navigation is intercepted and routed out of the web view: to an external app
 * or its download link, to the phone dialer, or to a new WebActivityNew.
 */
package com.wellarel.android.ui.fragmentnew;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.wellarel.android.ui.activitynew.WebActivityNew;
import com.wellarel.android.utils.AppUtils;

class HealthWebViewClient extends WebViewClient
{
    final HealthFragment healthFragment;
    
    HealthWebViewClient(HealthFragment healthfragment)
    {
        healthFragment = healthfragment;
    }
    
    @Override
    public void onPageFinished(WebView webview, String s)
    {
        healthFragment.pullWebView.onRefreshComplete();
        healthFragment.closeLoadingProgressBar();
        healthFragment.isHLoad = true;
        // Runs jQuery's triggerHandler in the page, so scripts waiting on 'deviceready' start only
        // after the load is finished. This needs jQuery on the page.
        webview.loadUrl("javascript:$(document).triggerHandler('deviceready')");
    }
    
    @Override
    public void onPageStarted(WebView webview, String s, Bitmap bitmap)
    {
        super.onPageStarted(webview, s, bitmap);
        healthFragment.index++;
        healthFragment.showLoadingProgressBar();
    }
    
    @Override
    public void onReceivedError(WebView webview, int i, String s, String s1)
    {
        // Blanks the view first so the failed page's content is not left showing while error.html
        // loads from the app assets.
        webview.loadUrl("about:blank");
        webview.loadUrl("file:///android_asset/error.html?showHead=1");
    }
    
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        // Three URL patterns all lead to one external app package. If that package is not
        // installed, its download link is opened; otherwise its launch intent is started.
        if ((url.contains("http://d.51yund.com?from=rongjinsuoapp")) || (url.contains("https://sslcircle.51yund.com/share/openApp")) || (url.startsWith("yuedongapp://")))
        {
            if (!AppUtils.isAppInstalled(this.healthFragment.getActivity(), "com.yuedong.sport"))
            {
                AppUtils.openUrl(this.healthFragment.getActivity(), "http://d.51yund.com/sport.apk");
            }
            else
            {
                Intent intent = this.healthFragment.getActivity().getPackageManager()
                        .getLaunchIntentForPackage("com.yuedong.sport");
                this.healthFragment.getActivity().startActivity(intent);
            }
        }
        else if (url.startsWith("tel:"))
        {
            // tel: links open the dialer with the number filled in, rather than calling directly.
            Intent intent = new Intent("android.intent.action.DIAL", Uri
                    .parse(url));
            this.healthFragment.startActivity(intent);
        }
        else
        {
            // Any other URL opens in WebActivityNew with a fixed title, isValidate set to true and
            // the URL passed as website.
            Intent intent = new Intent(this.healthFragment.getActivity(),
                    WebActivityNew.class);
            intent.putExtra("title", "悦动圈");
            intent.putExtra("isValidate", true);
            intent.putExtra("website", url);
            this.healthFragment.getActivity().startActivity(intent);
        }
        // Returning true for every URL means the web view itself never navigates, and each link
        // leaves through an intent.
        return true;
    }
}
