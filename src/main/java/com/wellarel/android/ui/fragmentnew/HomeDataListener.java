/*
 * Response handler for the home banner request, the first step of the main fragment's load. On
 * success it stores the MainContexnt, fills the ad pager, saves the banner list as JSON under the
 * "home-banner" preference and starts auto-scrolling. It then posts the follow-up home request for
 * MainModel through listener_java. Errors and unsuccessful responses toast the message, show the
 * no-data layout and never send the second request.
 */
package com.wellarel.android.ui.fragmentnew;

import com.google.gson.Gson;
import com.wellarel.android.eneity.MainContexnt;
import com.wellarel.android.eneity.MainModel;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.base.BaseActivity;
import com.wellarel.android.utils.PreferenceHelper;
import com.wellarel.android.utils.ToastUtils;

class HomeDataListener implements ResponseListener {
    final MainFragment fragment;

    HomeDataListener(MainFragment mainfragment) {
        fragment = mainfragment;
    }

    @Override
    public void onError(ResponseData responsedata) {
        ((BaseActivity) fragment.getActivity()).closeLoadingProgressBar();
        fragment.scroll.onRefreshComplete();
        ToastUtils.showToast(responsedata.message);
        fragment.setNoDataLayout();
    }

    @Override
    public void onSuccess(ResponseData responsedata) {
        ((BaseActivity) fragment.getActivity()).closeLoadingProgressBar();
        fragment.scroll.onRefreshComplete();
        if (responsedata.isSuccess() && responsedata.result != null) {
            fragment.maincontent = (MainContexnt) responsedata.result;
            fragment.inittestAd(fragment.maincontent.banner.list);
            PreferenceHelper.putPreference(fragment.getActivity(), "home-banner", (new Gson()).toJson(fragment.maincontent.banner.list));
            fragment.pager_ad.startAutoScroll(5000);
            // This request is issued only after the banner step has succeeded, so the two loads
            // run one after the other rather than in parallel.
            fragment.goPost(fragment.listener_java, GenerateRequest.postSubmit("https://japi.app-host.example/service/v1/index/home.json", null, null, MainModel.class));
        } else {
            ToastUtils.showToast(responsedata.message);
            fragment.setNoDataLayout();
        }
    }
}
