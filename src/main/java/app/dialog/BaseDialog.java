/*
 * Base for pop-up dialogs that inflate a layout into contentView and hand it to a CouponDialog
 * sized by dialogWidth and dialogHeight. The steps run in a fixed order: initSize reads the screen
 * size, then initView inflates the layout, then createPopup builds the popup. Subclasses override
 * these steps to set the sizes and styling. show and dismiss do nothing until createPopup has set
 * popup.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.zaldavo.core.CoreApplication;
import com.zaldavo.core.R;

import app.widget.popup.CouponDialog;

/**
 * 1. 公共属性定义和初始化
 * 2. 初始化动作, 对子类开放属性dialogWidth dialogHeight
 * 3. 主视图显示
 */
public  abstract class BaseDialog {
    public Context context;
    public CouponDialog popup;

    public View contentView;
    /**
     * A pixel radius that subclasses pass to their GradientDrawable backgrounds.
     */
    public float cornerRadius = 20;
    public int screenWidth;
    public int screenHeight;
    public int dialogWidth;
    public int dialogHeight;

    public abstract int getLayoutId();

    /**
     * Leaves every field unset, so the subclass must set context and call initSize, initView and
     * createPopup itself.
     */
    public BaseDialog(){}

    /**
     * This calls overridable methods before the subclass constructor body runs. A subclass field
     * set in those overrides must have no initializer, or the initializer would overwrite it
     * afterwards.
     */
    public BaseDialog(Context context) {
        this.context = context;
        initSize();
        initView();
        createPopup();
    }

    public void initSize() {
        screenWidth = CoreApplication.screenWidth;
        screenHeight = CoreApplication.screenHeight;
    }

    public void initView() {
        contentView = LayoutInflater.from(context).inflate(getLayoutId(), null);
    }

    /**
     * dialogWidth and dialogHeight are copied here, so they must already hold their final values
     * when this runs.
     */
    public void createPopup() {
        popup = new CouponDialog(context, R.style.dialog_transparent);
        popup.customView = contentView;
        if (popup.container.getChildCount() > 0) {
            popup.container.removeAllViews();
        }
        popup.width = dialogWidth;
        popup.height = dialogHeight;
    }

    /**
     * The result is cast to whatever type the caller assigns it to, so a mismatched view type
     * fails at the call site.
     */
    public <T extends View> T findView(int id) {
        return contentView.findViewById(id);
    }

    public void show() {
        if (popup != null) {
            popup.show();
        }
    }

    public void dismiss() {
        if (popup != null) {
            popup.cancel();
        }
    }

}
