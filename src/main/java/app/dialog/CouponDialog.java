/*
 * Shows one product's coupon in a popup: image, name, coupon amount, the price after the coupon
 * and the struck-through original price, a gradient buy button and the shop title with a location
 * icon. Every size is a multiple of cellSize, which comes from the screen's base size, so the
 * layout scales with the device. The constructor stores the context and the coupon, then sizes,
 * fills and configures the popup in that order, with the same values the initSize, initView and
 * createPopup overrides use. Filling the views needs cellSize and the coupon, so both are set
 * first.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zaldavo.core.R;
import com.zaldavo.core.bean.WareBean;

import app.shop.core.util.ScreenUtils;
import lib.app.core.widget.CenterImageSpan;
import app.widget.popup.anim.AnimationType;
import app.analytics.Analytics;

public class CouponDialog extends BaseDialog {

    /**
     * The product shown; it must be non-null, because its getters are read while the views are
     * filled.
     */
    public WareBean coupon;
    /**
     * Base unit for all sizes here, three fifths of the screen base size: a base of 100 gives 60.
     * Multiplying before dividing keeps precision, so a base of 7 gives 4 rather than 0.
     */
    public int cellSize;

    public CouponDialog(final Context context, WareBean coupon) {
        // context is assigned before any sizing, because cellSize and every resource lookup below
        // read it.
        this.context = context;
        this.coupon = coupon;
        // Calls BaseDialog's setup steps directly and sets the three sizes inline, with the same
        // values the initSize override sets.
        super.initSize();
        cellSize = ScreenUtils.getBaseSize(this.context) * 3 / 5;
        dialogWidth = (int) (screenWidth * .9);
        dialogHeight = cellSize * 7;
        super.initView();
        //填充数据
        int closeHeight = cellSize * 3 / 4;
        // With cellSize 60, the close image is 45 square with 45 above and 45 below it.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(closeHeight, closeHeight);
        lp.setMargins(0, closeHeight, 0, closeHeight);
        ImageView closeImg = findView(R.id.coup_close);
        closeImg.setLayoutParams(lp);

        // The card body is four cells high (240 for cellSize 60), and the info row inside it is
        // three cells high.
        lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 4 * cellSize);
        FrameLayout mainLayout = findView(R.id.coup_layout_main);
        mainLayout.setLayoutParams(lp);
        // White background, rounded by the inherited cornerRadius.
        GradientDrawable bgDrawable = new GradientDrawable();
        bgDrawable.setCornerRadius(cornerRadius);
        bgDrawable.setColor(Color.WHITE);
        View bgLayout = findView(R.id.coup_layout_bg);
        bgLayout.setBackground(bgDrawable);

        lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 3 * cellSize);
        View infoLayout = findView(R.id.coup_info_layout);
        infoLayout.setLayoutParams(lp);

        // The product image is three cells square, with a 20 pixel gap on its right.
        lp = new LinearLayout.LayoutParams(3 * cellSize, 3 * cellSize);
        lp.setMargins(0, 0, 20, 0);
        SimpleDraweeView icon = findView(R.id.coup_info_img);
        icon.setLayoutParams(lp);
        icon.setImageURI(coupon.getSicon());
        TextView nameText = findView(R.id.coup_info_name);
        nameText.setText(coupon.getSname());

        TextView couponText = findView(R.id.coup_info_coupon_right);
        couponText.setText(Analytics.formatPrice(coupon.getCoupon()) + "元");
        TextView cprice = findView(R.id.coup_info_price);
        // The price after the coupon is the original price minus the coupon amount, computed by
        // Analytics.subtract and formatted like the other prices.
        cprice.setText("券后:" + Analytics.formatPrice(Analytics.subtract(coupon.getSprice(), coupon.getCoupon())) + "元");
        TextView yprice = findView(R.id.coup_info_yprice);
        yprice.setText("原价:" + Analytics.formatPrice(coupon.getSprice()) + "元");
        // The strike-through is added to the paint's flags, so anti-aliasing stays.
        yprice.getPaint().setFlags(yprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        int color1 = context.getResources().getColor(R.color.themecolor);
        int color2 = context.getResources().getColor(R.color.red);
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{color1, color2});
        // Radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left, so only
        // the left corners are rounded, by one cell each.
        drawable.setCornerRadii(new float[]{
                cellSize, cellSize,
                0, 0,
                0, 0,
                cellSize, cellSize
        });
        // The button is 2.5 cells wide and one cell high (150 by 60 for cellSize 60), pinned right
        // and centred vertically.
        RelativeLayout.LayoutParams rlparams = new RelativeLayout.LayoutParams(cellSize * 5 / 2, cellSize);
        rlparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rlparams.addRule(RelativeLayout.CENTER_VERTICAL);
        TextView buyBtn = findView(R.id.coup_info_btn);
        buyBtn.setLayoutParams(rlparams);
        buyBtn.setText("领券购买");
        buyBtn.setBackground(drawable);
        LinearLayout.LayoutParams llparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, cellSize);
        TextView shopName = findView(R.id.coup_info_shop);
        shopName.setLayoutParams(llparams);
        // Indices 0 and 1 are spaces, 2 to 7 are the six characters of [icon], and 8 and 9 are
        // spaces. The span from 2 to 8 therefore covers exactly the placeholder and draws the icon
        // in its place.
        SpannableString ss = new SpannableString("  [icon]  " + coupon.getShopTitle());
        Drawable img = context.getResources().getDrawable(R.mipmap.ic_location);
        // The icon is half a cell square, 30 by 30 for cellSize 60.
        img.setBounds(0, 0, cellSize / 2, cellSize / 2);
        CenterImageSpan span = new CenterImageSpan(img);
        ss.setSpan(span, 2, 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        shopName.setText(ss);

        // Slides in from the top, dims the background to 0.6 and keeps a bottom margin of 48. It
        // binds the close image through bindCloseView and lets the back key cancel, but turns off
        // cancelling by an outside touch.
        super.createPopup();
        popup.animationType = AnimationType.SlideTop;
        popup.animationDuration = 200;
        popup.marginBottom = 48;
        popup.dimAmount = .6f;
        popup.bindCloseView(R.id.coup_close);
        popup.setBackCancelable(true);
        popup.setCanceledOnTouchOutside(false); // 點外部dismiss
    }

    @Override
    public void createPopup() {
        // Uses the same popup settings as the constructor.
        super.createPopup();
        popup.animationType = AnimationType.SlideTop;
        popup.animationDuration = 200;
        popup.marginBottom = 48;
        popup.dimAmount = .6f;
        popup.bindCloseView(R.id.coup_close);
        popup.setBackCancelable(true);
        popup.setCanceledOnTouchOutside(false); // 點外部dismiss
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_dialog_coupon;
    }

    @Override
    public void initSize() {
        // dialogHeight is seven cells, 420 for cellSize 60. The width is 90% of the screen, so a
        // 1080 wide screen gives 972.
        super.initSize();
        cellSize = ScreenUtils.getBaseSize(context) * 3 / 5;
        dialogWidth = (int) (screenWidth * .9);
        dialogHeight = cellSize * 7;
    }

    @Override
    public void initView() {
        // Reads cellSize and coupon, so initSize must have run and coupon must be set. It fills
        // the same views with the same sizes as the constructor.
        super.initView();
        //填充数据
        int closeHeight = cellSize * 3 / 4;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(closeHeight, closeHeight);
        lp.setMargins(0, closeHeight, 0, closeHeight);
        ImageView closeImg = findView(R.id.coup_close);
        closeImg.setLayoutParams(lp);

        lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 4 * cellSize);
        FrameLayout mainLayout = findView(R.id.coup_layout_main);
        mainLayout.setLayoutParams(lp);
        GradientDrawable bgDrawable = new GradientDrawable();
        bgDrawable.setCornerRadius(cornerRadius);
        bgDrawable.setColor(Color.WHITE);
        View bgLayout = findView(R.id.coup_layout_bg);
        bgLayout.setBackground(bgDrawable);

        lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 3 * cellSize);
        View infoLayout = findView(R.id.coup_info_layout);
        infoLayout.setLayoutParams(lp);

        lp = new LinearLayout.LayoutParams(3 * cellSize, 3 * cellSize);
        lp.setMargins(0, 0, 20, 0);
        SimpleDraweeView icon = findView(R.id.coup_info_img);
        icon.setLayoutParams(lp);
        icon.setImageURI(coupon.getSicon());
        TextView nameText = findView(R.id.coup_info_name);
        nameText.setText(coupon.getSname());

        TextView couponText = findView(R.id.coup_info_coupon_right);
        couponText.setText(Analytics.formatPrice(coupon.getCoupon()) + "元");
        TextView cprice = findView(R.id.coup_info_price);
        cprice.setText("券后:" + Analytics.formatPrice(Analytics.subtract(coupon.getSprice(), coupon.getCoupon())) + "元");
        TextView yprice = findView(R.id.coup_info_yprice);
        yprice.setText("原价:" + Analytics.formatPrice(coupon.getSprice()) + "元");
        yprice.getPaint().setFlags(yprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        int color1 = context.getResources().getColor(R.color.themecolor);
        int color2 = context.getResources().getColor(R.color.red);
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{color1, color2});
        drawable.setCornerRadii(new float[]{
                cellSize, cellSize,
                0, 0,
                0, 0,
                cellSize, cellSize
        });
        RelativeLayout.LayoutParams rlparams = new RelativeLayout.LayoutParams(cellSize * 5 / 2, cellSize);
        rlparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rlparams.addRule(RelativeLayout.CENTER_VERTICAL);
        TextView buyBtn = findView(R.id.coup_info_btn);
        buyBtn.setLayoutParams(rlparams);
        buyBtn.setText("领券购买");
        buyBtn.setBackground(drawable);
        LinearLayout.LayoutParams llparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, cellSize);
        TextView shopName = findView(R.id.coup_info_shop);
        shopName.setLayoutParams(llparams);
        SpannableString ss = new SpannableString("  [icon]  " + coupon.getShopTitle());
        Drawable img = context.getResources().getDrawable(R.mipmap.ic_location);
        img.setBounds(0, 0, cellSize / 2, cellSize / 2);
        CenterImageSpan span = new CenterImageSpan(img);
        ss.setSpan(span, 2, 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        shopName.setText(ss);
    }
}
