/*
 * Builds a confirmation popup with a title and optional cancel and confirm buttons, sized from the
 * screen. initSize sets the dialog size, and initView finds the three text views and sets the
 * title margins from that height. createPopup sets the slide animation and turns off cancelling by
 * the back key and by outside touches. The button setters fill in text, visibility and click
 * listeners, and skip the view step or the popup step while that part does not exist yet. Each
 * setter returns the dialog, so calls can be chained.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldavo.core.R;

import app.widget.popup.anim.AnimationType;

public class AlertDialog extends BaseDialog {
    public TextView titleView;
    public TextView cancelView;
    public TextView sureView;

    public AlertDialog(Context context) {
        super(context);
    }

    /**
     * color is a color resource id, looked up through the context's resources, not a packed color
     * value.
     */
    public AlertDialog setSureButtonColored(String name, int color, View.OnClickListener listener) {
        if (sureView != null)
            sureView.setTextColor(context.getResources().getColor(color));
        setSureButton(name, listener);
        return this;
    }

    public AlertDialog setCancelButton(String name, View.OnClickListener listener) {
        if (cancelView != null) {
            cancelView.setText(name);
            cancelView.setVisibility(View.VISIBLE);
        }
        if (popup != null) popup.setButtonListener(R.id.ialert_cancel, listener);
        return this;
    }

    @Override
    public void dismiss() {
        if(popup!=null){
            popup.cancel();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_dialog_ialert;
    }

    public AlertDialog setSureButton(String name, View.OnClickListener listener) {
        if (sureView != null) {
            sureView.setText(name);
            sureView.setVisibility(View.VISIBLE);
        }
        if (popup != null) popup.setButtonListener(R.id.ialert_sure, listener);
        return this;
    }

    @Override
    public void initSize() {
        super.initSize();
        // Example: a 1080 by 1920 screen gives a dialog 864 wide and 480 high.
        dialogWidth = (int) (screenWidth * .8);
        dialogHeight = screenHeight / 4;
    }

    @Override
    public void initView() {
        super.initView();
        titleView = findView(R.id.ialert_title);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // These margins read dialogHeight, so initSize must have run first; a height of 480 puts
        // 120 above and 120 below the title.
        lp.setMargins(0, dialogHeight / 4, 0, dialogHeight / 4);
        titleView.setLayoutParams(lp);
        cancelView = findView(R.id.ialert_cancel);
        sureView = findView(R.id.ialert_sure);
    }

    @Override
    public void createPopup() {
        super.createPopup();
        popup.animationType = AnimationType.SlideBottom;
        popup.animationDuration = 200;
        popup.setBackCancelable(false);
        popup.setCanceledOnTouchOutside(false); // 點外部dismiss
    }
}
