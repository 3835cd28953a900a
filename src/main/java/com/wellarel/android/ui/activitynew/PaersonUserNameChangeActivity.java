/*
 * Lets the user enter a new username. The current name from the intent is shown as the input's
 * hint, and the title bar from the base class gets a visible right button labelled "保存" that runs
 * UserNameChangeClickListener. saveListener is package-private, so that click listener can use it.
 */
package com.wellarel.android.ui.activitynew;

import android.content.Intent;
import android.widget.EditText;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.wellarel.android.R;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;

/**
 * 功能描述： 个人中心-更换用户名界面
 */
@InjectActivity(id = R.layout.activity_personal_username)
public class PaersonUserNameChangeActivity extends BaseActivity {

    @ViewInject(R.id.your_name)
    EditText nameInput;

    Intent intent;
    ResponseListener saveListener = new UserNameChangeListener(this);

    /**********************************************************************************************
     * 重载方法
     ***********************************************************************************************/
    @Override
    protected void onActivityViewCreated() {
        String username = this.getIntent().getStringExtra("username");
        // The current name is set as a hint rather than as text, so the field starts empty.
        nameInput.setHint(username);
        bar.setRightVisible(true);
        bar.setRightBtnText("保存");
        bar.setRightClick(new UserNameChangeClickListener(this));
    }
}
