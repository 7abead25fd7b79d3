/*
 * Pins the behaviour of ConfirmDialog, BottomMenuDialog and EditAlertDialog under Robolectric.
 * Each test builds a dialog on a fresh Activity, shows it, then inspects and clicks views of
 * ShadowDialog's latest dialog. The record listeners log a name plus whether the dialog was still
 * showing, so a logged true followed by a closed dialog proves that dismissal comes after the
 * listener. Tests cover fallback texts for empty strings, which views get hidden, item layout and
 * positions in the menu, the half-screen scroll cap and the menu's computed queries.
 */
package com.belnelin.dinner.life.fun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelin.dinner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    /**
     * A field initializer, so JUnit's new instance per test gives each test its own Activity and
     * an empty calls list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /** What the listeners received, each with whether the dialog was still showing. */
    private final List<String> calls = new ArrayList<>();

    private View.OnClickListener record(String name) {
        // Looks up the latest dialog at click time, so it reports the state of whichever dialog
        // was shown last, which in each test is the one being clicked.
        return v -> calls.add(name + " " + dialog().isShowing());
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static TextView text(int id) {
        // The generic findViewById infers the return type, so callers get a TextView without a
        // cast; an id of another view type fails with ClassCastException at the call site.
        return dialog().findViewById(id);
    }

    private static int visibility(int id) {
        return dialog().findViewById(id).getVisibility();
    }

    @Test
    public void confirmSureKeepsOpenAndCancelDismissesAfterItsListener() {
        new ConfirmDialog(activity).build().setTitle("Delete?").setSubtitle("For good")
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setSureButton("Yes", record("sure")).setCancelButton("No", record("cancel")).show();
        assertEquals("Delete?", text(R.id.tv_title).getText().toString());
        assertEquals("For good", text(R.id.tv_sub_title).getText().toString());
        assertEquals(View.VISIBLE, visibility(R.id.iv_icon));
        // Sure leaves the dialog open and only cancel closes it, yet both listeners saw the dialog
        // still showing.
        text(R.id.tv_sure).performClick();
        assertTrue(dialog().isShowing());
        text(R.id.tv_cancel).performClick();
        assertFalse(dialog().isShowing());
        assertEquals(List.of("sure true", "cancel true"), calls);
    }

    @Test
    public void confirmEmptyTextsFallBackAndEmptyCancelHidesCancelAndDivider() {
        new ConfirmDialog(activity).build().setTitle("").setSureButton("", record("sure"))
                .setCancelButton("", record("cancel")).show();
        // Empty title and sure texts are replaced by the dialog's own default labels. An empty
        // cancel label instead removes both the cancel view and the fengeline view.
        assertEquals("标题", text(R.id.tv_title).getText().toString());
        assertEquals("确认", text(R.id.tv_sure).getText().toString());
        assertEquals(View.GONE, visibility(R.id.tv_cancel));
        assertEquals(View.GONE, visibility(R.id.fengeline));
    }

    @Test
    public void confirmOkModeHidesTheBottomBarAndDismisses() {
        // setOkButtonColor switches to a single tv_ok button in place of the linear_bottom bar.
        // Unlike sure, tv_ok dismisses the dialog after its listener runs.
        new ConfirmDialog(activity).build().setOkButtonColor("Got it", Color.RED, record("ok")).show();
        assertEquals(View.GONE, visibility(R.id.linear_bottom));
        assertEquals(View.VISIBLE, visibility(R.id.tv_ok));
        text(R.id.tv_ok).performClick();
        assertFalse(dialog().isShowing());
        assertEquals(List.of("ok true"), calls);
    }

    @Test
    public void confirmGravitySetBeforeBuildHolds() {
        // Gravity set before build must survive build and reach the window's layout attributes.
        new ConfirmDialog(activity).setGravity(Gravity.BOTTOM).build().show();
        assertEquals(Gravity.BOTTOM, dialog().getWindow().getAttributes().gravity);
    }

    @Test
    public void menuItemsInOrderWithDividersAndAClickGivesThePosition() {
        List<Integer> positions = new ArrayList<>();
        new BottomMenuDialog(activity).build().setTitle("Share")
                .addItem("Mail", Color.BLACK, positions::add)
                .addItemWithTextSize("Chat", Color.BLUE, 24, positions::add)
                .addItem("Copy", Color.BLACK, positions::add).show();
        ViewGroup content = dialog().findViewById(R.id.layout_popup_window_content);
        // Three items give five children: items at 0, 2 and 4, with a one-pixel divider at 1 and
        // 3.
        assertEquals(5, content.getChildCount());
        TextView mail = (TextView) content.getChildAt(0);
        TextView chat = (TextView) content.getChildAt(2);
        assertEquals("Mail", mail.getText().toString());
        assertEquals("Copy", ((TextView) content.getChildAt(4)).getText().toString());
        // Text sizes are in sp, so the expected pixel size is sp times scaledDensity; 18 is the
        // addItem default and 24 the size given explicitly.
        float density = activity.getResources().getDisplayMetrics().scaledDensity;
        assertEquals(18 * density, mail.getTextSize(), 0.01);
        assertEquals(24 * density, chat.getTextSize(), 0.01);
        // Row height is 45dp converted with rounding: at density 1.5 this is (int)(67.5 + 0.5) =
        // 68 pixels.
        assertEquals((int) (45 * activity.getResources().getDisplayMetrics().density + 0.5f),
                mail.getLayoutParams().height);
        assertEquals(1, content.getChildAt(1).getLayoutParams().height);
        assertEquals(1, content.getChildAt(3).getLayoutParams().height);
        // Clicking child 2 yields position 1, because positions count items only and not dividers;
        // the click also dismisses the menu.
        chat.performClick();
        assertEquals(List.of(1), positions);
        assertFalse(dialog().isShowing());
    }

    /**
     * Shows a new menu with the given item count and returns the layout height of its scroll area.
     * dialog() then refers to that newly shown dialog.
     */
    private int scrollHeight(int items, boolean limit) {
        BottomMenuDialog menu = new BottomMenuDialog(activity).build().setLimitHeight(limit);
        for (int i = 0; i < items; i++) {
            menu.addItem("Item " + i, Color.BLACK, position -> { });
        }
        menu.show();
        return dialog().findViewById(R.id.scroll_view_layout_content).getLayoutParams().height;
    }

    @Test
    public void menuFromSevenItemsCapsTheScrollAreaAtHalfTheScreen() {
        // The cap needs both setLimitHeight(true) and at least seven items. Seven items with the
        // limit give half the display height; seven without it, or six with it, stay WRAP_CONTENT.
        assertEquals(activity.getWindowManager().getDefaultDisplay().getHeight() / 2, scrollHeight(7, true));
        assertEquals(LinearLayout.LayoutParams.WRAP_CONTENT, scrollHeight(7, false));
        assertEquals(LinearLayout.LayoutParams.WRAP_CONTENT, scrollHeight(6, true));
    }

    @Test
    public void menuCancelDismissesAndShowingAgainListsEachItemOnce() {
        BottomMenuDialog menu = new BottomMenuDialog(activity).build().addItem("Mail", Color.BLACK, position -> { });
        menu.show();
        text(R.id.tv_popup_window_cancel).performClick();
        assertFalse(dialog().isShowing());
        // Showing the same menu a second time must not add its rows again, so one item still
        // yields exactly one child and no divider.
        menu.show();
        assertEquals(1, ((ViewGroup) dialog().findViewById(R.id.layout_popup_window_content)).getChildCount());
    }

    @Test
    public void menuQueriesReturnWhatTheyCompute() {
        BottomMenuDialog menu = new BottomMenuDialog(activity);
        // The asserted values fix what these methods return with no dialog built or shown: a popup
        // height of 600; scrollable for 7 rows of 45 but not for 1 while limited; scrollable for 1
        // once the limit is off.
        assertEquals(600, menu.getPopupHeight());
        assertTrue(menu.isScrollable(45, 7));
        assertFalse(menu.isScrollable(45, 1));
        assertTrue(menu.setLimitHeight(false).isScrollable(45, 1));
        assertTrue(menu.exceedsHeight(10));
        assertEquals("demo1", menu.getDemo1Name());
    }

    @Test
    public void editTypedTextComesBackAndSureDismissesAfterItsListener() {
        EditAlertDialog edit = new EditAlertDialog(activity).build().setTitle("Name")
                .setSureButton("Save", record("sure")).setCancelButton("Back", record("cancel"));
        edit.show();
        ((EditText) dialog().findViewById(R.id.edt_alert_dialog_content)).setText("Anna");
        // getInputText reads the EditText's current text, so a value set directly on the view
        // comes back unchanged.
        assertEquals("Anna", edit.getInputText());
        assertEquals("Name", text(R.id.tv_alert_dialog_title).getText().toString());
        text(R.id.btn_alert_dialog_sure).performClick();
        assertFalse(dialog().isShowing());
        // Only sure ran and the cancel listener was never called. Here sure dismisses the dialog,
        // unlike ConfirmDialog's sure.
        assertEquals(List.of("sure true"), calls);
    }

    @Test
    public void editEmptyTextsFallBackAndCancelDismissesAfterItsListener() {
        new EditAlertDialog(activity).build().setTitle("").setSureButton("", record("sure"))
                .setCancelButton("", record("cancel")).show();
        // An empty cancel label falls back to a default text here, whereas ConfirmDialog hides its
        // cancel view for the same input.
        assertEquals("标题", text(R.id.tv_alert_dialog_title).getText().toString());
        assertEquals("确定", text(R.id.btn_alert_dialog_sure).getText().toString());
        assertEquals("取消", text(R.id.btn_alert_dialog_cancel).getText().toString());
        text(R.id.btn_alert_dialog_cancel).performClick();
        assertFalse(dialog().isShowing());
        assertEquals(List.of("cancel true"), calls);
    }
}
