/*
 * Walks the three dialog classes through a single Robolectric run and prints what each one shows,
 * so the output is read by eye rather than asserted. Each dialog is built, set up with chained
 * setters and shown on a fresh Activity, then found again through ShadowDialog's latest dialog.
 * Every lookup after a show therefore refers to that dialog. The text and click helpers depend on
 * this order: called before show, or after a later dialog is shown, they reach the wrong window.
 */
package com.belnelin.dinner.life.fun;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belnelin.dinner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start: Robolectric creates MainApplication from the manifest, then this caller
 * builds and shows the three dialogs on an Activity and clicks a button on each.
 * Run with: mvn -B test -Dtest=AppExample
 */
@RunWith(RobolectricTestRunner.class)
public class AppExample {

    /**
     * Casts the found view to TextView, so the id must name a TextView in the latest dialog;
     * another view type fails with ClassCastException, and an absent id fails with
     * NullPointerException.
     */
    private static String text(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    private static void click(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    @Test
    public void run() {
        // Robolectric has already created the application class named in the manifest, so this
        // prints that class's simple name.
        System.out.println("Started " + RuntimeEnvironment.getApplication().getClass().getSimpleName());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        new ConfirmDialog(activity).build().setTitle("Delete the order?").setSubtitle("It cannot be undone")
                .setSureButton("Delete", v -> System.out.println("  sure clicked"))
                .setCancelButton("Keep", v -> System.out.println("  cancel clicked")).show();
        System.out.println("ConfirmDialog: " + text(R.id.tv_title) + " / " + text(R.id.tv_sub_title)
                + " [" + text(R.id.tv_cancel) + "] [" + text(R.id.tv_sure) + "]");
        // DialogsTest expects cancel to run its listener and then dismiss the confirm dialog.
        click(R.id.tv_cancel);

        BottomMenuDialog menu = new BottomMenuDialog(activity).build().setTitle("Choose a dish");
        for (String dish : new String[]{"Noodles", "Dumplings", "Rice"}) {
            // Each item's listener receives the item's position among items, counted from 0.
            menu.addItem(dish, Color.BLACK, position -> System.out.println("  item clicked: position " + position));
        }
        menu.show();
        // The item labels are typed into the message rather than read back, because items carry no
        // ids. Dividers sit between items, so the child 2 clicked next is Dumplings, reported as
        // position 1.
        System.out.println("BottomMenuDialog: " + text(R.id.tv_popup_window_title)
                + " [Noodles] [Dumplings] [Rice] [" + text(R.id.tv_popup_window_cancel) + "]");
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.layout_popup_window_content))
                .getChildAt(2).performClick();

        EditAlertDialog edit = new EditAlertDialog(activity).build().setTitle("Table name");
        // edit is read inside the lambda at click time, so the message carries the text set on the
        // EditText afterwards, Window seat. The empty cancel label makes the dialog fall back to
        // its own default text.
        edit.setSureButton("Save", v -> System.out.println("  sure clicked, typed: " + edit.getInputText()))
                .setCancelButton("", v -> System.out.println("  cancel clicked")).show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_alert_dialog_content)).setText("Window seat");
        System.out.println("EditAlertDialog: " + text(R.id.tv_alert_dialog_title)
                + " [" + text(R.id.btn_alert_dialog_cancel) + "] [" + text(R.id.btn_alert_dialog_sure) + "]");
        click(R.id.btn_alert_dialog_sure);
        // DialogsTest expects sure to dismiss the edit dialog after its listener, so this should
        // print false.
        System.out.println("Dialog still showing: " + dialog.isShowing());
    }
}
