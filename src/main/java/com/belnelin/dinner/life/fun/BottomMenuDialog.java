/*
 * Builds and shows a bottom-anchored list of tappable text items with an optional title and a
 * cancel row, configured through chained calls. build() must run first: it inflates the layout,
 * looks up the views and creates the Dialog, and every setter that touches a view or the dialog
 * depends on those references. addItem and addItemWithTextSize only record MenuItem entries, and
 * show() turns them into TextViews and dividers inside contentLayout before displaying the dialog.
 * A tap on an item calls its listener with the item's index in insertion order and then dismisses
 * the dialog.
 */
package com.belnelin.dinner.life.fun;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belnelin.dinner.R;

import java.util.ArrayList;
import java.util.List;

public class BottomMenuDialog {

    private Context context;
    private Dialog dialog;
    private LinearLayout contentLayout;
    private ScrollView scrollView;
    private TextView titleView;
    private TextView cancelView;
    private View dividerLine;
    /**
     * Created by the first add call and left null when no item is added, which populateItems
     * treats like an empty list; insertion order defines the position handed to listeners, and
     * duplicates are kept.
     */
    private List<MenuItem> menuItems;
    /**
     * Obtained once in the constructor; build reads its width and the height cap in populateItems
     * reads its height.
     */
    private Display display;
    private boolean hasTitle = false;
    private View bottomDivider;
    /**
     * Read only inside populateItems, so a change made with setLimitHeight takes effect at the
     * next show().
     */
    private boolean limitHeight = true;

    public BottomMenuDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(
                Context.WINDOW_SERVICE);
        if (windowManager != null) {
            display = windowManager.getDefaultDisplay();
        }
    }

    public BottomMenuDialog build() {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_window_bottom_layout, null);
        // The minimum width equals the display width, so the sheet spans the screen even when
        // every item's text is short.
        view.setMinimumWidth(display.getWidth());

        scrollView = view.findViewById(R.id.scroll_view_layout_content);
        contentLayout = view.findViewById(R.id.layout_popup_window_content);
        titleView = view.findViewById(R.id.tv_popup_window_title);
        dividerLine = view.findViewById(R.id.view_line);
        cancelView = view.findViewById(R.id.tv_popup_window_cancel);
        // Cancel only dismisses; no item listener is notified.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // The dialog exists only after build(), so setCancelable and setCanceledOnTouchOutside
        // must not be called before it.
        dialog = new Dialog(context, R.style.ActionGeneralDialog);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            // Anchor the dialog to the bottom-left corner of the screen
            dialogWindow.setGravity(Gravity.START | Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Zero offsets keep the window flush with the anchored corner.
            lp.x = 0;
            lp.y = 0;
            dialogWindow.setAttributes(lp);
        }

        return this;
    }

    public BottomMenuDialog setTitle(String title) {
        // hasTitle feeds getPopupHeight and the background branches in populateItems.
        hasTitle = true;
        titleView.setVisibility(View.VISIBLE);
        dividerLine.setVisibility(View.VISIBLE);
        titleView.setText(title);
        return this;
    }

    public BottomMenuDialog setCancelButton(String pText, int pTextColor, float pTextSize) {
        cancelView.setText(pText);
        cancelView.setTextColor(pTextColor);
        // TextView.setTextSize(float) reads the value as scaled pixels (sp).
        cancelView.setTextSize(pTextSize);
        return this;
    }

    public BottomMenuDialog hideCancelButton() {
        // GONE removes the cancel row from layout, and no method here makes it visible again.
        cancelView.setVisibility(View.GONE);
        return this;
    }

    public BottomMenuDialog setTitleStyled(String title, int pTextColor, float pTextSize) {
        hasTitle = true;
        titleView.setVisibility(View.VISIBLE);
        dividerLine.setVisibility(View.VISIBLE);
        titleView.setText(title);
        titleView.setTextColor(pTextColor);
        titleView.setTextSize(pTextSize);
        return this;
    }


    public BottomMenuDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }


    public BottomMenuDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }


    public BottomMenuDialog addItem(String text, int color, BottomMenuItemListener listener) {
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        menuItems.add(
                new MenuItem(
                        text,
                        color,
                        listener
                )
        );
        return this;
    }

    /**
     * A textSize of 0 is the marker for the default 18 sp in populateItems, so passing 0 here
     * behaves like addItem.
     */
    public BottomMenuDialog addItemWithTextSize(String text, int color, int textSize, BottomMenuItemListener listener) {
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        menuItems.add(
                new MenuItem(
                        text,
                        color,textSize,
                        listener
                )
        );
        return this;
    }

    /**
     * Item views are built here rather than in addItem, so items added before show() appear. Each
     * call replaces the item views in contentLayout, so showing the dialog again lists each item once.
     */
    public void show() {
        populateItems();
        dialog.show();
    }

    public int getPopupHeight() {
        // Both branches yield 600, so the result is the same whether or not a title was set.
        int height = 600;

        if (hasTitle) {
            height = 600;
        }
        return height;
    }


    private void populateItems() {
        contentLayout.removeAllViews();
        // With no items the content area stays empty, but show() still displays the dialog with
        // its title and cancel row.
        if (menuItems == null || menuItems.size() <= 0) {
            return;
        }
        final int len = menuItems.size();
        // The threshold is seven items, and with six or fewer the scroll view keeps its layout
        // height; for example, a 1920 px tall display caps the list at 960 px.
        if (len >= 7 && limitHeight) {
            // Many items: cap the scroll area at half the screen height
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
            layoutParams.height = display.getHeight() / 2;
            scrollView.setLayoutParams(layoutParams);
        }
        for (int i = 0; i <= len - 1; i++) {
            final MenuItem item = menuItems.get(i);
            String text = item.text;
            int textColor = item.textColor;
            final BottomMenuItemListener listener = item.listener;

            TextView menuItemView = new TextView(context);
            menuItemView.setTextColor(textColor);
            menuItemView.setText(text);
            // A size of 0 means none was given, which is what the three-argument MenuItem
            // constructor leaves.
            if (item.textSize == 0 ){
                menuItemView.setTextSize(18);
            } else {
                menuItemView.setTextSize(item.textSize);
            }
            menuItemView.setGravity(Gravity.CENTER);

            // Every branch applies the same selector drawable, so neither position nor title
            // changes an item's background.
            if (len == 1) {
                if (hasTitle) {
                    menuItemView.setBackgroundResource(R.drawable.bottom_menu_btn_selector);
                } else {
                    menuItemView.setBackgroundResource(R.drawable.bottom_menu_btn_selector);
                }
            } else {
                if (hasTitle) {
                    if (i >= 0 && i < len - 1) {
                        menuItemView.setBackgroundResource(R.drawable.bottom_menu_btn_selector);
                    } else {
                        menuItemView.setBackgroundResource(R.drawable.bottom_menu_btn_selector);
                    }
                } else {
                    if (i == 0) {
                        menuItemView.setBackgroundResource(R.drawable.bottom_menu_btn_selector);
                    } else if (i < len - 1) {
                        menuItemView.setBackgroundResource(R.drawable.bottom_menu_btn_selector);
                    } else {
                        menuItemView.setBackgroundResource(R.drawable.bottom_menu_btn_selector);
                    }
                }
            }
            float pixelDensity =
                    context.getResources().getDisplayMetrics().density;
            // Converts 45 dp to pixels, rounded to nearest: density 2.0 gives 90.5, truncated to
            // 90, and density 1.5 gives 67.5 + 0.5 = 68.
            int height = (int) (45 * pixelDensity + 0.5f);

            menuItemView.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    height
            ));

            // Copied into a final local so the anonymous listener captures this iteration's index
            // rather than the loop variable.
            final int position = i;
            menuItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The caller's listener runs first, then the dialog closes regardless of what
                    // the listener did.
                    listener.onItemClick(position);
                    dialog.dismiss();
                }
            });
            contentLayout.addView(menuItemView);

            // Dividers go only between items: three items produce two 1 px lines, five children in
            // all.
            if (i >= 0 && i < len - 1) {
                View dividerView = new View(context);
                dividerView.setBackgroundColor(Color.parseColor("#c6c6c6"));
                dividerView.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        1
                ));
                contentLayout.addView(dividerView);
            }
        }
    }


    /**
     * position is the zero-based index of the tapped item in the order items were added.
     */
    public interface BottomMenuItemListener {
        void onItemClick(int position);
    }

    /**
     * A non-static inner class, so each instance holds a reference to the enclosing dialog;
     * populateItems reads its fields directly.
     */
    public class MenuItem {
        String text;
        int textColor;
        int textSize = 0;
        BottomMenuItemListener listener;
        public MenuItem(String text, int textColor, int textSize, BottomMenuItemListener listener) {
            this.text = text;
            this.textColor = textColor;
            this.textSize = textSize;
            this.listener = listener;
        }

        public MenuItem(String text, int textColor, BottomMenuItemListener listener) {
            this.text = text;
            this.textColor = textColor;
            this.listener = listener;
        }
    }

    /**
     * Passing false lets lists of seven or more items grow without the half-screen cap.
     */
    public BottomMenuDialog setLimitHeight(boolean limitHeight) {
        this.limitHeight = limitHeight;
        return this;
    }


    public boolean isScrollable(int heightPerSingleItem, int maxNumberOfItems) {
        if (limitHeight) {
            // With limitHeight the product must exceed one item's height: 45 × 3 = 135 > 45 is
            // true, while 45 × 1 = 45 is false.
            return (heightPerSingleItem * maxNumberOfItems) > heightPerSingleItem;
        } else {
            // Without the limit, the sum exceeds maxNumberOfItems whenever heightPerSingleItem is
            // positive, for example 45 + 3 = 48 > 3.
            return (heightPerSingleItem + maxNumberOfItems) > maxNumberOfItems;
        }
    }


    public boolean exceedsHeight(int padding) {
        // Without a display the answer is simply whether padding is positive.
        if (display == null) {
            return padding > 0;
        }
        int screenHeight = display.getHeight();
        if (screenHeight <= 0) {
            // A non-positive height is replaced by 12, so with a 1920 px display and padding 40
            // the check is 1960 > 40, giving true.
            screenHeight = 12;
        }
        int totalHeight = screenHeight + padding;
        return totalHeight > padding;
    }

    /**
     * These getters return fixed literals and read no dialog state.
     */
    public String getLoadingActivityName() {
        return "org.cocos2dx.javascript.LoadingActivity";
    }
    public String getDemo1Name() {
        return "demo1";
    }
    public String getDemo2Name() {
        return "demo2";
    }
    public String getRemiMainActivityName() {
        return "com.qihoo360.replugin.sample.demo2.RemiMainActivity";
    }

    public String getMajiaPluginActivityName() {
        return "majiapluginActivity";
    }

    public String getDummyDinnerAppModelName() {
        return "dummydinnerappmodel0512";
    }

    public String getMajiaPluginName() {
        return "majiapluginName";
    }
    public String getDummyEmulatorModelName() {
        return "dummydinneremulatormodel";
    }
    public String getEmulatorModelName() {
        return "emulatormodel";
    }
}
