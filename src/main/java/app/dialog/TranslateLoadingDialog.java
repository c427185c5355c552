/*
 * Shows a small square loading dialog, two screen units on a side, with a translucent dark rounded
 * background and a spinner centered at half that size. Three BaseDialog hooks are overridden:
 * initSize fixes the dimensions, initView styles the content and sizes the spinner from
 * loadingSize, and createPopup makes the popup fade in without dimming and stay open on outside
 * touches.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.RelativeLayout;

import com.github.ybq.android.spinkit.SpinKitView;
import com.zaldavo.core.R;

import app.shop.core.util.ScreenUtils;

import app.widget.popup.anim.AnimationType;

public class TranslateLoadingDialog extends BaseDialog {

    /**
     * Side length in pixels of the square dialog. It is set in initSize and read in initView, so
     * the spinner would be 0 by 0 if initView ran first.
     */
    public int loadingSize;

    public TranslateLoadingDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_dialog_translate;
    }

    @Override
    public void initSize() {
        super.initSize();
        // For example, a unit size of 40 gives an 80 by 80 dialog and a 40 by 40 spinner.
        loadingSize = ScreenUtils.getUnitSize(context) * 2;
        dialogWidth = dialogHeight = loadingSize;
    }

    @Override
    public void initView() {
        super.initView();
        GradientDrawable contentBg = new GradientDrawable();
        contentBg.setCornerRadius(cornerRadius);
        // The color is black with an alpha of 0x70, about 44 percent opaque.
        contentBg.setColor(Color.parseColor("#70000000"));
        contentView.setBackground(contentBg);
        SpinKitView spinKitView = contentView.findViewById(R.id.trans_loading_view);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(loadingSize / 2, loadingSize / 2);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        spinKitView.setLayoutParams(layoutParams);
    }

    @Override
    public void createPopup() {
        super.createPopup();
        popup.animationType = AnimationType.FadeIn;
        popup.animationInterval = 200;
        popup.dimAmount = 0.0f;
        popup.setWindowBackground(true);
        popup.setCanceledOnTouchOutside(false);
    }

    public boolean isShowing() {
        // Returns false until createPopup has created the popup.
        return popup == null ? false : popup.isShowing();
    }
}
