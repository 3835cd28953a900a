/*
 * Reacts to three broadcast actions for MainFragment. Login and register changes both clear the
 * application's cached user center and reload through getData. A message change re-posts the home
 * request with no parameters and hands the reply to the fragment's listener_java.
 */
package com.wellarel.android.ui.fragmentnew;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.wellarel.android.eneity.MainModel;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.ui.RJSApplication;

class MainFragmentReceiver extends BroadcastReceiver
{
    final MainFragment mainFragment;
    
    MainFragmentReceiver(MainFragment mainfragment)
    {
        mainFragment = mainfragment;
    }
    
    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Actions are compared by exact string, so any other action is ignored.
        if ("com.wellarel.android.MainFragment.LOGIN_CHANGE".equals(intent.getAction())) {
            RJSApplication.instance.setUserCenter(null);
            mainFragment.getData();
        } else if ("com.wellarel.android.MainFragment.MESSAGE_CHANGE".equals(intent.getAction())) {
            mainFragment.goPost(mainFragment.listener_java, GenerateRequest.postSubmit("https://japi.finance.example/service/v1/index/home.json", null, null, MainModel.class));
        } else if ("com.wellarel.android.MainFragment.Register_CHANGE".equals(intent.getAction())) {
            RJSApplication.instance.setUserCenter(null);
            mainFragment.getData();
        }
    }
}
