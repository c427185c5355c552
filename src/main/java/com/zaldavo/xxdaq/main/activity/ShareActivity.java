/*
 * Full-screen screen that loads one remote image into img with Glide and, on a long press, saves
 * what img draws as a PNG file. initView turns on the drawing cache, and onLongClick reads its
 * bitmap, so a save works only once that cache yields a bitmap.
 */
package com.zaldavo.xxdaq.main.activity;

import app.analytics.Analytics;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.zaldavo.xxdaq.R;

import helper.strings.StringHelper;

import com.bumptech.glide.Glide;

import app.shop.core.util.ScreenUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareActivity extends BaseActivity implements View.OnLongClickListener{


    public ImageView img;

    @Override
    public int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initAdapter() {

    }

    @Override
    public void initView() {
        setFullScreen();
        try {
            img.setOnLongClickListener(this);
            // The image address is produced by Analytics.decode at run time. Any exception during
            // setup is printed, and the screen stays open.
            Glide.with(this)
                    .asDrawable()
                    .load(Analytics.decode("ZdtUJ6lNf8cnFE3IEqjS1a2CNJAAmNo5QHbcqmbdmJoJd5sxbSkueLJsjiA"))
                    .into(img);
            img.setDrawingCacheEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public boolean onLongClick(View v) {
        // Without a cached bitmap, nothing is saved and the long press is left unconsumed.
        if (img.getDrawingCache() == null) {
            return false;
        }
        Bitmap bmp = img.getDrawingCache();

        //创建目录
        String desDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/image";
        // Files go in an image folder at the root of external storage, and the folder is made if
        // it is missing.
        File file = new File(desDir);
        if (!file.exists() && !file.isDirectory()) {
            file.mkdirs();
        }

        // Names take the form share<timestamp>.png, so each save gets its own file as long as
        // ScreenUtils.timestamp differs between calls.
        File desFile = new File(file, StringHelper.newBuilder("share").append(ScreenUtils.timestamp()).append(".png").toString());
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(desFile);
            // PNG is lossless, so the quality value of 100 has no effect.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            ScreenUtils.showToast("已保存:" + desFile.getAbsolutePath());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ScreenUtils.showToast("保存失败");
        } finally {
            // The stream is flushed and closed in finally, whether or not the write succeeded.
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Returns false even after a save, so the long press is not consumed.
        return false;
    }

    /**
     * Every exception is swallowed, including one raised when there is no support action bar to
     * hide.
     */
    public void setFullScreen() {
        try {
            View decorView = getWindow().getDecorView();
            if (decorView == null) {
                return;
            }
            // Before API 19 only the status bar is hidden; newer versions get sticky immersive mode.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                decorView.setSystemUiVisibility(uiOptions);
            }
            getSupportActionBar().hide();
        } catch (Exception e) {

        }
    }
}
