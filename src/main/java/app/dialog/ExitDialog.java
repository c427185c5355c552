/*
 * Exit prompt that slides up from the bottom and shows an image, a title led by an icon, a
 * two-part price line, and two buttons. The constructor stores the content, then runs initSize,
 * initView and createPopup. setActionListener then links the buttons to a CouponDialogCallback.
 * Every size is scaled from unitSize and the screen size.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zaldavo.core.CoreApplication;
import com.zaldavo.core.R;

import app.shop.core.util.ScreenUtils;
import app.widget.popup.CouponDialogCallback;
import app.widget.popup.anim.AnimationType;
import app.widget.span.IconSpan;
import helper.strings.StringHelper;

public class ExitDialog extends BaseDialog {

    @Override
    public void createPopup() {
        super.createPopup();
        popup.animType = AnimationType.SlideBottom;
        popup.animDuration = 200;
        // The back key closes the dialog, but a touch outside it does not.
        popup.setCancelableOnBack(true);
        popup.setCanceledOnTouchOutside(false);
    }

    public String imageUrl;
    public String title;
    /**
     * Holds two parts split by "|". The second part is shown smaller, gray and struck through.
     */
    public String priceText;

    public int unitSize;

    /**
     * Uses the no-arg super constructor so that imageUrl, title and priceText are assigned before
     * initView reads them.
     */
    public ExitDialog(Context context, String imageUrl, String title, String priceText) {
        this.context = context;
        this.imageUrl = imageUrl;
        this.title = title;
        this.priceText = priceText;
        this.initSize();
        this.dialogWidth = (int) (this.screenWidth * 0.8);
        this.dialogHeight = (int) (this.screenHeight * 0.6);
        this.unitSize = ScreenUtils.getUnitSize(context);
        initView();
        createPopup();

    }

    /**
     * Does nothing unless both popup and the callback exist. Each button dismisses first and then
     * notifies: the right button calls onConfirm, while the left button and the close icon call
     * onClose.
     */
    public void setActionListener(final CouponDialogCallback couponDialogCallback) {
        if (this.popup != null && couponDialogCallback != null) {
            this.popup.setOnShowListener(new DialogShowDirectListener(couponDialogCallback));
            this.popup.setOnViewClickListener(R.id.exit_btn_right, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dismiss();
                    couponDialogCallback.onConfirm();

                }
            });
            this.popup.setOnViewClickListener(R.id.exit_btn_left, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dismiss();
                    couponDialogCallback.onClose();

                }
            });
            this.popup.setOnViewClickListener(R.id.exit_close, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dismiss();
                    couponDialogCallback.onClose();

                }
            });
        }

    }

    /**
     * unitSize sizes the close icon, title icon and buttons, so initSize must already have
     * run.
     */
    @Override
    public void initView() {
        super.initView();
        GradientDrawable dialogBG = new GradientDrawable();
        dialogBG.setCornerRadius(this.cornerRadius);
        dialogBG.setColor(Color.WHITE);
        this.contentView.setBackground(dialogBG);

        // Initialize exit close view
        ImageView exit_close = contentView.findViewById(R.id.exit_close);
        // The close icon is a square half a unit wide, inset a third of a unit from the top and
        // right. With unitSize 120 it is 60 px with 40 px margins.
        RelativeLayout.LayoutParams close_params = new RelativeLayout.LayoutParams(
                unitSize / 2,  unitSize / 2);
        close_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        close_params.setMargins(0, unitSize / 3, unitSize / 3, 0);
        exit_close.setLayoutParams(close_params);

        // Initialize msg image
        SimpleDraweeView exit_msg_img = contentView.findViewById(R.id.exit_msg_img);
        // The image fills the full dialog width and half the dialog height.
        RelativeLayout.LayoutParams img_params = new RelativeLayout.LayoutParams(
                dialogWidth, dialogHeight / 2);
        exit_msg_img.setLayoutParams(img_params);
        exit_msg_img.setImageURI(Uri.parse(this.imageUrl));

        // Initialize name
        TextView exit_name = contentView.findViewById(R.id.exit_name);
        // The "[icon]" placeholder is 6 characters long, so the span over 0..6 replaces it with
        // the drawable.
        SpannableString trendName = new SpannableString(
                StringHelper.newBuilder("[icon]").append(this.title).toString());
        Drawable youpinIcon = CoreApplication.appContext.getResources().
                getDrawable(R.mipmap.ic_exit_youpin);
        // The icon is twice as wide as it is tall: with unitSize 120 it is 80×40 px.
        youpinIcon.setBounds(0, 0, unitSize * 2 / 3, unitSize / 3);
        IconSpan iconSpan = new IconSpan(youpinIcon, DynamicDrawableSpan.ALIGN_BASELINE);
        trendName.setSpan(iconSpan, 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        exit_name.setText(trendName);

        // Initialize price
        TextView exit_price = contentView.findViewById(R.id.exit_price);
        int grayColor = context.getResources().getColor(R.color.gray);
        // The split argument is a regex, so "|" must be escaped. priceText needs at least one "|",
        // or reading priceTxts[1] throws. For example, "99|199" becomes "99  199".
        String[] priceTxts = this.priceText.split("\\|");
        SpannableStringBuilder priceBuilder = new SpannableStringBuilder();
        priceBuilder.append(priceTxts[0]).append("  ").append(priceTxts[1]);
        // The size (10 dip, since the flag is true) and the gray color cover everything after the
        // first part, including the two spaces. The strikethrough starts 2 characters later, so
        // only the second part is struck. For "99  199" that gives size and color on 2..7 and
        // strike on 4..7.
        priceBuilder.setSpan(new AbsoluteSizeSpan(10, true),
                priceTxts[0].length(), priceBuilder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        priceBuilder.setSpan(new ForegroundColorSpan(grayColor),
                priceTxts[0].length(), priceBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        priceBuilder.setSpan(new StrikethroughSpan(),
                priceTxts[0].length() + 2, priceBuilder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        exit_price.setText(priceBuilder);

        // Initialize btn
        int button_height = (int)(unitSize * 0.75);
        LinearLayout.LayoutParams btn_params = new LinearLayout.LayoutParams(
                0, button_height);
        btn_params.weight = 1;
        btn_params.gravity = Gravity.CENTER;
        btn_params.setMargins(
                button_height / 4,
                button_height / 2,
                button_height / 4,
                button_height / 2);

        TextView exit_btn_left = contentView.findViewById(R.id.exit_btn_left);
        exit_btn_left.setText("直接退出");
        exit_btn_left.setGravity(Gravity.CENTER);
        exit_btn_left.setLayoutParams(btn_params);
        GradientDrawable btnLeft = new GradientDrawable();
        btnLeft.setColor(context.getResources().getColor(R.color.lightgray));
        // A radius as large as the height gives fully rounded, pill-shaped ends.
        btnLeft.setCornerRadius(button_height);
        exit_btn_left.setBackground(btnLeft);

        TextView exit_btn_right = contentView.findViewById(R.id.exit_btn_right);
        exit_btn_right.setText("查看并退出");
        exit_btn_right.setGravity(Gravity.CENTER);
        exit_btn_right.setLayoutParams(btn_params);
        int startColor = context.getResources().getColor(R.color.themecolor);
        int endColor =  context.getResources().getColor(R.color.red);
        // The right button gets a left-to-right gradient from the theme color to red.
        GradientDrawable btnRight = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT, new int[]{startColor, endColor});
        btnRight.setCornerRadius(button_height);
        exit_btn_right.setBackground(btnRight);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_dialog_exit;
    }

    @Override
    public void initSize() {
        super.initSize();
        dialogWidth = (int) (screenWidth * 0.8);
        dialogHeight = (int) (screenHeight * 0.6);
        unitSize = ScreenUtils.getUnitSize(context);
    }
}
