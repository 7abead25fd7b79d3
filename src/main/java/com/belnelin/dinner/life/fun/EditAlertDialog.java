/*
 * Shows a dialog with a title, a text field and two buttons, all configured by chained calls after
 * build(). The constructor only captures the display, while build() inflates the layout, creates
 * the Dialog and sizes the box, so every other method needs build() to have run first. Both
 * buttons run the caller's listener and then dismiss. getInputText reads the field's current text,
 * so a listener can call it while it runs.
 */
package com.belnelin.dinner.life.fun;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelin.dinner.R;

public class EditAlertDialog {
    private Context context;
    private Dialog dialog;
    private LinearLayout backgroundLayout;
    private TextView titleView;
    private EditText contentEdit;
    private Button sureButton, cancelButton;
    private ImageView lineImage;
    /**
     * Used once, in build, for the 85% width.
     */
    private Display display;

    public EditAlertDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public EditAlertDialog build() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_alert_edit, null);

        backgroundLayout = view.findViewById(R.id.linear_alert_dialog_bg);
        titleView = view.findViewById(R.id.tv_alert_dialog_title);
        contentEdit = view.findViewById(R.id.edt_alert_dialog_content);
        cancelButton = view.findViewById(R.id.btn_alert_dialog_cancel);
        sureButton = view.findViewById(R.id.btn_alert_dialog_sure);
        lineImage = view.findViewById(R.id.img_alert_dialog_line);

        dialog = new Dialog(context, R.style.ActionGeneralDialog);
        dialog.setContentView(view);
        // Width is 85% of the display width, truncated: 1080 px gives 918; height wraps the
        // content.
        backgroundLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), LinearLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public EditAlertDialog setTitle(String title) {
        // Only the exact empty string selects the default title.
        if ("".equals(title)) {
            titleView.setText("标题");
        } else {
            titleView.setText(title);
        }
        return this;
    }

    public EditAlertDialog setTitleStyled(String title, int pTextColor, float pTextSize) {
        if ("".equals(title)) {
            titleView.setText("标题");
        } else {
            titleView.setText(title);
        }
        titleView.setTextColor(pTextColor);
        titleView.setTextSize(pTextSize);
        return this;
    }

    /**
     * 获取输入内容
     */
    public String getInputText() {
        // Returns whatever text the field holds at call time; nothing in this class clears it
        // between shows.
        return contentEdit.getText().toString();
    }


    /**
     * 设置弹出框是否可取消
     */
    public EditAlertDialog setCancelable(boolean flag) {
        dialog.setCancelable(flag);
        return this;
    }

    /**
     * 设置确定按钮
     * @param text 确定按钮名称
     */
    public EditAlertDialog setSureButton(String text, final View.OnClickListener listener) {
        if ("".equals(text)) {
            sureButton.setText("确定");
        } else {
            sureButton.setText(text);
        }
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before dismiss, so it can call getInputText to read what was
                // typed.
                listener.onClick(view);
                dialog.dismiss();
            }
        });
        return this;
    }

    public EditAlertDialog setSureButtonStyled(String text, int pTextColor, float pTextSize, View.OnClickListener listener) {
        if ("".equals(text)) {
            sureButton.setText("确定");
        } else {
            sureButton.setText(text);
        }

        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
                dialog.dismiss();
            }
        });
        // Colour and size are applied after the handler is set; setTextSize(float) reads the size
        // as scaled pixels.
        sureButton.setTextColor(pTextColor);
        sureButton.setTextSize(pTextSize);
        return this;
    }

    /**
     * 设置取消按钮
     * @param text 取消按钮名称
     */
    public EditAlertDialog setCancelButton(String text, final View.OnClickListener listener) {
        if ("".equals(text)) {
            cancelButton.setText("取消");
        } else {
            cancelButton.setText(text);
        }
        // Same flow as the sure button: the listener runs, then the dialog closes.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
                dialog.dismiss();
            }
        });
        return this;
    }
    public EditAlertDialog setCancelButtonStyled(String text, int pTextColor, float pTextSize, View.OnClickListener listener) {
        if ("".equals(text)) {
            cancelButton.setText("取消");
        } else {
            cancelButton.setText(text);
        }
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
                dialog.dismiss();
            }
        });
        cancelButton.setTextColor(pTextColor);
        cancelButton.setTextSize(pTextSize);
        return this;
    }

    public void dismiss() {
        // Calls Dialog.dismiss directly with no isShowing check, and needs build() to have created
        // the dialog.
        dialog.dismiss();
    }

    public void show() {
        // The same inflated views are reused on every show, so text typed earlier is still in the
        // field on a later show.
        dialog.show();
    }


}
