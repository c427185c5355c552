package com.zaldavo.xxdaq;

import android.util.DisplayMetrics;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.umeng.analytics.MobclickAgent;
import com.zaldavo.core.CoreApplication;

/**
 * The manifest's application: screen size, image pipeline, analytics and store, before any screen.
 */
public class MainApplication extends CoreApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Stored in the static CoreApplication fields that BaseActivity.getScreenHeight reads.
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        // Fresco has to be initialized before any SimpleDraweeView is inflated, which is why this
        // happens here, before any screen.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).build());
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        // opens the shared store once, so the repositories of every screen find it ready
        getRealm();
    }
}
