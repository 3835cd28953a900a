/*
 * Shows one notice: its title comes from the intent's "item" extra, and its content is requested
 * by id and handled by contentListener. The WebView that will show the content is configured with
 * JavaScript, a single-column layout and no built-in zoom controls. When the device is offline, a
 * toast and the empty view are shown instead.
 */
package com.wellarel.android.ui.activitynew;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.wellarel.android.R;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.RJSApplication;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;
import com.wellarel.android.utils.NetworkUtils2;
import com.wellarel.android.utils.ToastUtils;

/**
 * 功能描述： 消息通知详情Activity
 */
@InjectActivity(id = R.layout.activity_notice_detail)
public class NoticeDetailActivity extends BaseActivity {
    @ViewInject(R.id.title)
    private TextView titleView;
    @ViewInject(R.id.content)
    WebView webView;
    @ViewInject(R.id.empty_view)
    private LinearLayout emptyView;

    private int noticeId;
    private String itemTitle;
    /**
     * Package-private, like contentListener, so the helper classes built with this activity can
     * reach it.
     */
    Html.ImageGetter imageGetter = new NoticeImageGetter(this);
    ResponseListener contentListener = new NoticeDetailListener(this);
    /**********************************************************************************************
     * 辅助处理方法
     ***********************************************************************************************/
    private void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
    }


    /**********************************************************************************************
     * 重载方法
     ***********************************************************************************************/
    @Override
    protected void onActivityViewCreated() {
        Intent intent = this.getIntent();
        noticeId = intent.getIntExtra("id", 0);
        itemTitle = intent.getStringExtra("item");
        titleView.setText(itemTitle);
        // The WebView settings are applied before any request is sent, so they are in place when
        // the response's content is shown.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setWebChromeClient(new WebChromeClient());

        if (NetworkUtils2.isNetworkConnected()) {
            showLoadingProgressBar();
            // This call reads the "id" extra again, with a default of 1, and sends it as a string.
            RJSApplication.instance.sendRequest(contentListener, GenerateRequest.getHelpContent(getIntent().getIntExtra("id", 1) + ""));
        } else {
            ToastUtils.showToast(R.string.no_internet);
            showEmptyView();
        }
    }
}
