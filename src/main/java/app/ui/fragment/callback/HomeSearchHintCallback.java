/*
 * Turns the returned hint text into the search box label for HomeFragment, with a search icon
 * drawn in place of a leading placeholder. An empty body leaves the box as it is. Exceptions go to
 * the base handling unchanged.
 */
package app.ui.fragment.callback;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;

import com.zaldavo.xxdaq.R;
import com.zaldavo.xxdaq.main.fragment.HomeFragment;

import app.net.callback.BaseApiCallback;
import app.widget.span.IconSpan;
import helper.strings.StringHelper;

public class HomeSearchHintCallback extends BaseApiCallback {
    public final HomeFragment fragment;

    public HomeSearchHintCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onException(Exception exception) {
        super.onException(exception);
    }

    @Override
    public void onSuccess(String body) {
        String log = "search msg:"+body;
        if (!TextUtils.isEmpty(body)) {
            // Prefix the hint with a search icon sized from the screen width
            double dimen = fragment.screenWidth;
            SpannableString ss = new SpannableString(StringHelper.concat("[icon] ", body));
            Drawable iconDraw = fragment.getResources().getDrawable(R.mipmap.icon_search);
            // Example: screenWidth 1080 gives textSize 64 (1080 × 0.06 = 64.8, truncated) and
            // iconSize 44 (0.7 × 64 = 44.8, truncated).
            int textSize = (int) ((dimen * 0.06));
            int iconSize = (int) (0.7 * textSize);
            iconDraw.setBounds(0, 0, iconSize, iconSize);
            // ALIGN_BASELINE puts the icon's bottom on the text baseline.
            IconSpan imageSpan = new IconSpan(iconDraw, DynamicDrawableSpan.ALIGN_BASELINE);
            // The span covers only the six characters of "[icon]", so the following space and the
            // hint text stay plain.
            ss.setSpan(imageSpan, 0, "[icon]".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            fragment.mSearch.setText(ss);
        }
    }
}
