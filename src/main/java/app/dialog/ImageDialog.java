/*
 * Dialog that shows a fixed local image above a small close button and slides in from the bottom
 * over a half-dim backdrop. Sizes come from the screen width and unitSize. The close button id is
 * registered with popup.dismissOnClick.
 */
package app.dialog;

import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zaldavo.core.R;

import app.shop.core.util.ScreenUtils;
import app.widget.popup.CouponDialogCallback;
import app.widget.popup.anim.AnimationType;
import helper.strings.StringHelper;

/**
 * 展示图片以及关闭按钮
 */

public class ImageDialog extends BaseDialog {

    @Override
    public void createPopup() {
        super.createPopup();
        popup.animType = AnimationType.SlideBottom;
        popup.animDuration = 200;
        popup.dimAmount = 0.5f;
        popup.setCancelableOnBack(true);
        // The back key closes the dialog, but a touch outside it does not.
        popup.setCanceledOnTouchOutside(false);
        popup.dismissOnClick(R.id.image_dialog_close);
    }

    public SimpleDraweeView imageView;
    public ImageView closeView;
    public int imageSize;

    public ImageDialog(Context context) {
        super(context);
    }

    /**
     * Dismisses first, then reports onConfirm only when a callback is given.
     */
    public void onCloseClicked(CouponDialogCallback couponDialogCallback, View v) {
        dismiss();
        if (couponDialogCallback != null) {
            couponDialogCallback.onConfirm();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.layout_dialog_image;
    }

    @Override
    public void initSize() {
        super.initSize();
        // The close button is 0.6 of a unit square.
        imageSize = (int) (0.6 * ScreenUtils.getUnitSize(context));
        // The dialog is 70% of the screen width and the full screen height.
        dialogWidth = (int) (0.7 * screenWidth);
        dialogHeight = screenHeight;
    }

    @Override
    public void initView() {
        super.initView();
        imageView = findView(R.id.image_dialog_img);
        // The image height is 5/4 of its width: a 756 px width gives 945 px.
        LinearLayout.LayoutParams flash_img_params = new LinearLayout.LayoutParams(dialogWidth, dialogWidth * 5 / 4);
        imageView.setLayoutParams(flash_img_params);
        imageView.setImageURI(Uri.parse(StringHelper.newBuilder("res:///").append(R.mipmap.new_function_bg).toString()));

        closeView = this.findView(R.id.image_dialog_close);
        LinearLayout.LayoutParams img_close_params = new LinearLayout.LayoutParams(imageSize, imageSize);
        img_close_params.gravity = Gravity.CENTER_HORIZONTAL;
        closeView.setLayoutParams(img_close_params);
    }
}
