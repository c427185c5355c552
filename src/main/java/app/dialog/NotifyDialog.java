/*
 * Bottom-anchored notice asking the user to allow notifications, with a warning icon above the
 * text and cancel/confirm buttons underneath. initSize derives the margin, icon size and button
 * height that initView and createPopup then use. The back key and outside touches never close it,
 * and the left button id is registered with popup.dismissOnClick.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldavo.core.CoreApplication;
import com.zaldavo.core.R;

import app.shop.core.util.ScreenUtils;
import app.widget.popup.anim.AnimationType;
import app.widget.span.IconSpan;

/**
 * 提供通知栏的弹窗提醒
 */

public class NotifyDialog extends BaseDialog {

    @Override
    public void createPopup() {
        super.createPopup();
        popup.gravity = Gravity.BOTTOM;
        popup.dimAmount = 0.6f;
        // margin is already set here because the base constructor runs initSize before
        // createPopup.
        popup.marginParams.setMargins(margin, margin, margin, margin);
        popup.animType = AnimationType.SlideBottom;
        popup.animDuration = 200;
        popup.dismissOnClick(R.id.not_left_btn);
        popup.setCancelableOnBack(false);
        popup.setCanceledOnTouchOutside(false);
    }

    public TextView messageView;
    public TextView leftButton;
    public TextView rightButton;

    public int buttonHeight;
    public int iconSize;
    /**
     * This is a twentieth of the screen width, used for the popup inset and the message margins.
     */
    public int margin;


    public NotifyDialog(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        super.initView();
        GradientDrawable contentViewBg = new GradientDrawable();
        contentViewBg.setCornerRadius(this.cornerRadius);
        contentViewBg.setColor(Color.WHITE);
        contentView.setBackground(contentViewBg);
        messageView = contentView.findViewById(R.id.not_txt);
        messageView.setGravity(Gravity.CENTER);
        // The first 6 characters, "[icon]", are replaced by the icon span. The three newlines put
        // blank lines between the icon and the text.
        SpannableString span1 = new SpannableString("[icon]\n\n\n请允许应用的通知功能, 以免错过最新的优惠信息");
        Drawable icon1 = CoreApplication.appContext.getResources().getDrawable(R.mipmap.dialog_warn);
        icon1.setBounds(0, 0, iconSize, iconSize);
        span1.setSpan(new IconSpan(icon1, DynamicDrawableSpan.ALIGN_BASELINE),
                0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        messageView.setText(span1);
        // The message takes the dialog height minus four margins and the button row. On a
        // 1080×1920 screen that is 768 − 216 − buttonHeight.
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight - margin * 4 - buttonHeight);
        textParams.gravity = Gravity.CENTER;
        textParams.setMargins(margin, margin, margin, margin);
        messageView.setLayoutParams(textParams);

        LinearLayout contentLayout = contentView.findViewById(R.id.not_btn_layout);
        LinearLayout.LayoutParams contentLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, buttonHeight);
        contentLayout.setLayoutParams(contentLayoutParams);
        GradientDrawable layoutLeftDrawable = new GradientDrawable();
        // Radii are listed in pairs for top-left, top-right, bottom-right and bottom-left, so only
        // the bottom corners of the button row are rounded.
        layoutLeftDrawable.setCornerRadii(new float[]{0, 0, 0, 0,
                cornerRadius, cornerRadius, cornerRadius, cornerRadius});
        layoutLeftDrawable.setColor(context.getResources().getColor(R.color.bgcolor));
        contentLayout.setBackground(layoutLeftDrawable);

        leftButton = contentView.findViewById(R.id.not_left_btn);
        leftButton.setText("取消");
        GradientDrawable leftDrawable = new GradientDrawable();
        // Only the last pair is set, so the left button rounds just its bottom-left corner.
        leftDrawable.setCornerRadii(new float[]{
                0, 0, 0, 0,
                0, 0, cornerRadius, cornerRadius});
        leftDrawable.setColor(Color.WHITE);
        leftButton.setBackground(leftDrawable);

        rightButton = contentView.findViewById(R.id.not_right_btn);
        rightButton.setText("确定");
        GradientDrawable rightDrawable = new GradientDrawable();
        // Only the third pair is set, so the right button rounds just its bottom-right corner.
        rightDrawable.setCornerRadii(new float[]{
                0, 0, 0, 0,
                cornerRadius, cornerRadius, 0, 0});
        rightDrawable.setColor(Color.WHITE);
        rightButton.setBackground(rightDrawable);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_dialog_notify;
    }

    @Override
    public void initSize() {
        super.initSize();
        // The dialog spans the full width and 2/5 of the height, which is 1080×768 on a 1080×1920
        // screen. The button row is as tall as the icon, one unit.
        dialogWidth = screenWidth;
        dialogHeight = screenHeight * 2 / 5;

        iconSize = ScreenUtils.getUnitSize(context);
        margin = screenWidth / 20;
        buttonHeight = iconSize;
    }


}
