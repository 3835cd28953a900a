/*
 * Shows the installed version name and sends an update check when the view is created.
 * VersionCheckListener handles the reply and can reach the package-private fields latestVersion,
 * updateMessage and hasUpdate. Tapping but1 opens an update dialog only when hasUpdate is true.
 */
package com.wellarel.android.ui.activitynew;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.wellarel.android.R;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.RJSApplication;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;
import com.wellarel.android.utils.AppInfoUtils;

/**
 * 功能描述： 个人中心-关于我们界面
 */
@InjectActivity(id = R.layout.fragment_personal_about)
public class PersonAboutActivity extends BaseActivity {

    @ViewInject(R.id.current_version)
    private TextView versionView;
    @ViewInject(R.id.page_footer)
    TextView footerView;
    @ViewInject(R.id.copyright)
    TextView copyrightView;

    String latestVersion;
    String updateMessage;
    /**
     * Stays false until a response sets it, so tapping but1 before then does nothing.
     */
    boolean hasUpdate = false;
    private ResponseListener checkUpdateListener = new VersionCheckListener(this);

    /**********************************************************************************************
     * 重载方法
     ***********************************************************************************************/
    @Override
    protected void onActivityViewCreated() {
        versionView.setText("Android " + AppInfoUtils.getVersionName(this));
        goPost(checkUpdateListener, GenerateRequest.getCheckUpdateRequest());
    }

    @OnClick(value = {R.id.but1})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.but1:
                if (hasUpdate) {
                    // The dialog shows updateMessage, runs VersionUpdateClickListener from its
                    // positive button, and has a negative button with a null listener that only
                    // closes it.
                    new AlertDialog.Builder(this)
                            .setTitle(R.string.check_version)
                            .setMessage(updateMessage)
                            .setPositiveButton(RJSApplication.getResString(R
                                    .string.updateV2_0), new VersionUpdateClickListener(this))
                            .setNegativeButton(RJSApplication.getResString(R
                                    .string.wait), null).show();
                }
                break;
            default:
                break;
        }
    }
}
