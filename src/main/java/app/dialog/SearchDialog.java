/*
 * Hint card pinned near the top of the screen, with no dimming, inviting the user to search. It
 * shows a fixed title, the caller's message, a close button and a gradient search button. The
 * constructor stores the message first, then runs initSize, initView and createPopup, so the
 * message is available when the views are filled. Every inner size scales from unitSize.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldavo.core.R;

import app.shop.core.util.ScreenUtils;
import app.widget.popup.anim.AnimationType;

/**
 * 用于提示用户搜索
 */

public class SearchDialog extends BaseDialog{

    public int unitSize;
    public String message;

    /**
     * Uses the no-arg super constructor so that message is assigned before initView reads it.
     */
    public SearchDialog(Context context, String message) {
        this.context = context;
        this.message = message;
        this.initSize();
        this.unitSize = ScreenUtils.getUnitSize(context);
        this.dialogWidth = (int) (this.screenWidth * 0.9);
        this.dialogHeight = this.screenHeight / 3;
        this.initView();
        this.createPopup();

    }

    /**
     * The dialog is 90% of the screen width and a third of its height. unitSize is the unit
     * size that all inner sizes scale from.
     */
    @Override
    public void initSize() {
        // With a 1080×1920 screen the dialog is 972×640 px.
        super.initSize();
        unitSize = ScreenUtils.getUnitSize(context);
        dialogWidth = (int) (screenWidth * 0.9);
        dialogHeight = screenHeight / 3;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_dialog_search;
    }

    @Override
    public void createPopup() {
        super.createPopup();
        popup.animType = AnimationType.SlideTop;
        popup.animDuration = 200;
        popup.gravity = Gravity.TOP;
        // The card sits 1.5 units below the top edge, and a dimAmount of 0 leaves the content
        // behind it undimmed.
        popup.marginParams.setMargins(0, unitSize * 3 / 2, 0, 0);
        popup.dimAmount = 0.0f;
        popup.setCancelableOnBack(true);
        // Outside touches are allowed through, yet they do not cancel the dialog. The back key and
        // the close button do close it.
        popup.setCanceledOnTouchOutside(false);
        popup.setOutsideTouchable(true);
        popup.dismissOnClick(R.id.search_close_btn);
    }

    @Override
    public void initView() {
        super.initView();
        // The arrow is a quarter of a unit wide and indented one unit from the left.
        LinearLayout.LayoutParams arrowImgParams = new LinearLayout.LayoutParams(
                this.unitSize / 4, LinearLayout.LayoutParams.WRAP_CONTENT);
        arrowImgParams.setMargins(unitSize, 0, 0, 0);
        this.findView(R.id.search_arrow_img).setLayoutParams(arrowImgParams);

        GradientDrawable backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setCornerRadius(15);
        backgroundDrawable.setColor(Color.BLACK);
        // An alpha of 204 out of 255 makes the black background about 80% opaque.
        backgroundDrawable.setAlpha(204);
        this.findView(R.id.search_main_layout).setBackground(backgroundDrawable);

        // The close button is a third of a unit square and aligned right, with a 1/15 unit
        // horizontal padding.
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(
                this.unitSize / 3, this.unitSize / 3);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ImageView searchCloseBtn = this.findView(R.id.search_close_btn);
        searchCloseBtn.setLayoutParams(closeParams);
        searchCloseBtn.setPadding(unitSize / 15, 0, unitSize / 15, 0);

        TextView search_title_text = this.findView(R.id.search_title_text);
        search_title_text.setText("点击搜一搜,看看有没有您想要的宝贝");
        TextView search_msg_text = this.findView(R.id.search_msg_text);
        search_msg_text.setText(this.message);

        int startColor = context.getResources().getColor(R.color.themecolor);
        int endColor =  context.getResources().getColor(R.color.red);
        GradientDrawable gd=new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{startColor,endColor});
        // The radius is half a unit, while the button is only 0.7 of a unit tall, so its ends are
        // fully round. With unitSize 120 the button is 180×84 px with a radius of 60.
        gd.setCornerRadius(this.unitSize / 2);

        LinearLayout.LayoutParams searchBtnParams = new LinearLayout.LayoutParams(
                this.unitSize * 3 / 2, (int) (this.unitSize * 0.7));
        // These 10 px vertical margins are raw pixels, not scaled by unitSize.
        searchBtnParams.setMargins(0, 10, 0, 10);
        searchBtnParams.gravity = Gravity.CENTER_HORIZONTAL;
        TextView searchBtnText = this.findView(R.id.search_btn_text);
        searchBtnText.setText("搜一搜");
        searchBtnText.setLayoutParams(searchBtnParams);
        searchBtnText.setBackground(gd);
    }
}
