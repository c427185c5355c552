/*
 * Shows an about screen with a back button, the app icon, the version text and contact details.
 * initData reads the platform app icon size, and initView uses it to size the back button and icon
 * before filling in the texts. onClick closes the screen.
 */
package com.zaldavo.xxdaq.main.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldavo.core.CoreApplication;
import com.zaldavo.xxdaq.R;

import helper.strings.StringHelper;

public class InfoActivity extends BaseActivity  {

    public ImageView mBack;
    public ImageView mIcon;
    public TextView mVersion;

    public TextView mInfo;
    public TextView mBeian;

    public int iconSize;

    @Override
    public void initData() {
        iconSize = (int)getResources().getDimension(android.R.dimen.app_icon_size);
    }

    @Override
    public void initView() {
        // Example: an icon size of 144 px gives a 48 px back button and a 216 px icon.
        int itemWidth = iconSize / 3;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemWidth, itemWidth);
        params.setMargins(50, 40, 0, 40);
        mBack.setLayoutParams(params);

        LinearLayout.LayoutParams paramIcon = new LinearLayout.LayoutParams(iconSize * 3 / 2, iconSize * 3 / 2);
        mIcon.setLayoutParams(paramIcon);
        StringBuilder builder = StringHelper.newBuilder("Ver:");
        String versionName;
        // If the package lookup fails, the text stays "Ver:" with no version after it.
        try {
            Context context = CoreApplication.appContext;
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            versionName = "";
        }
        mVersion.setText(builder.append(versionName).toString());

        String content = "联系我们\n" + "电话:000-0000-0000\n";
        content = StringHelper.concat(content, "邮箱:contact@mail.example\n");
        content = StringHelper.concat(content, "\n");
        mInfo.setText(content);
        mBeian.setText("@CopyRight 示例公司");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_info;
    }

    public void onClick(View view) {
        finish();
    }
}
