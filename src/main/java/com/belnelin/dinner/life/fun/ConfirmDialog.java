/*
 * Shows a centered confirmation box with an optional icon, title and subtitle, plus either a
 * two-button row or a single OK button, set up through chained calls. The constructor already
 * creates the Dialog and its Window, so setGravity, setCancelable, dismiss and show work at any
 * time. build() must run before any setter that touches a view, because it inflates the layout and
 * looks the views up. Empty strings select fallback text or hide the related view, depending on
 * the setter, and cancel and OK taps run the caller's listener and then dismiss.
 */
package com.belnelin.dinner.life.fun;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelin.dinner.R;

public class ConfirmDialog {

    private Context context;
    private Dialog dialog;
    private LinearLayout bottomLayout;
    private TextView titleView,subtitleView;
    private ImageView iconImage;
    private TextView cancelButton, sureButton, okButton;
    /**
     * Read once, in build, to size the box.
     */
    private final Display display;
    private Window window;
    private View divider;

    public ConfirmDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        dialog = new Dialog(context, R.style.Custom_Dialog_Style);
        window = dialog.getWindow();
        // Gravity is applied to the window before build, and setGravity can replace it later.
        window.setGravity(Gravity.CENTER);
    }


    public ConfirmDialog build() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_ensure_layout, null, false);

        LinearLayout dialogLayout = view.findViewById(R.id.linear_dialog);
        bottomLayout = view.findViewById(R.id.linear_bottom);
        divider = view.findViewById(R.id.fengeline);
        iconImage = view.findViewById(R.id.iv_icon);
        titleView = view.findViewById(R.id.tv_title);
        subtitleView=view.findViewById(R.id.tv_sub_title);
        sureButton = view.findViewById(R.id.tv_sure);
        okButton = view.findViewById(R.id.tv_ok);
        cancelButton = view.findViewById(R.id.tv_cancel);

        dialog.setContentView(view);
        // Width is 80% of the display width, truncated: 1080 px gives 864, and 1081 px gives
        // 864.8, truncated to 864; height wraps the content.
        dialogLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.8), LinearLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public ConfirmDialog setGravity(int gravity) {
        window.setGravity(gravity);
        return this;
    }

    public ConfirmDialog setIcon(int iconResId) {
        iconImage.setVisibility(View.VISIBLE);
        iconImage.setImageResource(iconResId);
        return this;
    }


    public ConfirmDialog setTitle(String title) {
        // Only the exact empty string selects the default label; whitespace-only text is shown as
        // given.
        if ("".equals(title)) {
            titleView.setText("标题");
        } else {
            titleView.setText(title);
        }
        return this;
    }

    public ConfirmDialog setTitleColor(String title, int color) {
        if ("".equals(title)) {
            titleView.setText("标题");
        } else {
            titleView.setText(title);
        }
        titleView.setTextColor(color);
        return this;
    }

    public ConfirmDialog setSubtitle(String content) {
        if ("".equals(content)) {
            subtitleView.setVisibility(View.GONE);
        } else {
            subtitleView.setVisibility(View.VISIBLE);
            // Title gravity changes only when a subtitle is shown, and hiding the subtitle later
            // does not restore it.
            titleView.setGravity(Gravity.BOTTOM);
            subtitleView.setText(content);
        }
        return this;
    }

    public ConfirmDialog setSubtitleColor(String content, int color) {
        if ("".equals(content)) {
            subtitleView.setVisibility(View.GONE);
            // The text is set even though the view is hidden, and the colour below is applied in
            // both branches.
            subtitleView.setText("标题");
        } else {
            subtitleView.setVisibility(View.VISIBLE);
            titleView.setGravity(Gravity.BOTTOM);
            subtitleView.setText(content);
        }
        subtitleView.setTextColor(color);
        return this;
    }



    public ConfirmDialog setSureButton(String text, final View.OnClickListener listener) {
        if ("".equals(text)) {
            sureButton.setText("确认");
        } else {
            sureButton.setText(text);
        }
        // Unlike cancel and OK, this handler does not dismiss, so the listener must call dismiss()
        // to close the dialog.
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
            }
        });
        return this;
    }

    public ConfirmDialog setSureButtonColor(String text, int color, final View.OnClickListener listener) {
        if ("".equals(text)) {
            sureButton.setText("确认");
        } else {
            sureButton.setText(text);
        }

        sureButton.setTextColor(color);
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
            }
        });
        return this;
    }


    public ConfirmDialog setCancelButton(String text, final View.OnClickListener listener) {
        if ("".equals(text)) {
            // Empty text hides both the cancel button and the divider, yet the click handler below
            // is still installed.
            cancelButton.setText("取消");
            cancelButton.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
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
        return this;
    }

    public ConfirmDialog setCancelButtonColor(String text, int color, final View.OnClickListener listener) {
        if ("".equals(text)) {
            cancelButton.setText("取消");
            cancelButton.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else {
            cancelButton.setText(text);
        }

        cancelButton.setTextColor(color);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
                dialog.dismiss();
            }
        });
        return this;
    }

    public ConfirmDialog setOkButton(String text, final View.OnClickListener listener) {
        if ("".equals(text)) {
            okButton.setText("确认");
            okButton.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else {
            okButton.setText(text);
        }

        // Switches to single-button mode: the bottom row is hidden and okButton is forced visible,
        // which overrides the GONE set above for empty text; only the divider stays hidden.
        bottomLayout.setVisibility(View.GONE);
        okButton.setVisibility(View.VISIBLE);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
                dialog.dismiss();
            }
        });
        return this;
    }

    public ConfirmDialog setOkButtonColor(String text, int color, final View.OnClickListener listener) {
        if ("".equals(text)) {
            // Unlike setOkButton, empty text here only sets the default label and leaves the
            // divider untouched.
            okButton.setText("确认");
        } else {
            okButton.setText(text);
        }

        okButton.setTextColor(color);

        bottomLayout.setVisibility(View.GONE);
        okButton.setVisibility(View.VISIBLE);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
                dialog.dismiss();
            }
        });
        return this;
    }

    public ConfirmDialog setCancelable(boolean flag) {
        dialog.setCancelable(flag);
        return this;
    }

    public ConfirmDialog dismiss() {
        // Does nothing unless the dialog is showing, so it may be called more than once.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        return this;
    }

    public void show() {
        dialog.show();
    }
}
