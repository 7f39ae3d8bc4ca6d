package com.welrevik.fflogomaker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.darwindeveloper.horizontalscrollmenulibrary.custom_views.HorizontalScrollMenuView;
import com.welrevik.fflogomaker.activities.CreateLogosActivity;
import com.welrevik.fflogomaker.activities.DataThumbActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Drives the editor as a user does: taps on its menus, panels and pickers.
 */
public class Editor {

    public static CreateLogosActivity open() {
        return Robolectric.buildActivity(CreateLogosActivity.class).setup().get();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(HorizontalScrollMenuView menu, int position) {
        ((ViewGroup) menu.getChildAt(0)).getChildAt(position).performClick();
    }

    public static CharSequence label(HorizontalScrollMenuView menu, int position) {
        return ((TextView) ((ViewGroup) menu.getChildAt(0)).getChildAt(position)).getText();
    }

    public static void menu(CreateLogosActivity activity, int position) {
        tap(activity.controlsHSMV, position);
    }

    public static void child(CreateLogosActivity activity, int position) {
        tap(activity.childControlsHSMV, position);
    }

    /**
     * Swatch 0 is transparent, 3 red, 8 blue; the last one opens the colour dialog.
     */
    public static void swatch(CreateLogosActivity activity, int index) {
        ViewGroup swatches = (ViewGroup) activity.colorView.getChildAt(0);
        swatches.getChildAt(index < 0 ? swatches.getChildCount() - 1 : index).performClick();
    }

    public static void toggle(CreateLogosActivity activity, int position) {
        activity.toggleSwitch.getChildAt(position).performClick();
    }

    /**
     * The user drags the seek bar to the value, as far as its range lets it go.
     */
    public static void slide(CreateLogosActivity activity, int value) {
        SeekBar seekBar = activity.findViewById(R.id.seekBar);
        seekBar.setProgress(value);
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, seekBar.getProgress(), true);
    }

    /**
     * Taps the first gradient of the open gradient panel.
     */
    public static void gradient(Activity activity) {
        idle();
        RecyclerView gradients = activity.findViewById(R.id.gradientsView);
        gradients.findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    public static boolean shown(Activity activity, int panelId) {
        return activity.findViewById(panelId).getVisibility() == View.VISIBLE;
    }

    /**
     * Taps the Text button and answers the dialog.
     */
    public static void addText(CreateLogosActivity activity, String text) {
        activity.findViewById(R.id.btnText).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Runs the picker that the editor started last, taps its first thumbnail and hands the result
     * back; returns what the editor had started.
     */
    public static ShadowActivity.IntentForResult pickFirst(CreateLogosActivity activity) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(DataThumbActivity.class.getName(), started.intent.getComponent().getClassName());
        DataThumbActivity picker = Robolectric.buildActivity(DataThumbActivity.class, started.intent).setup().get();
        idle();
        GridView grid = picker.findViewById(R.id.gvContents);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        idle();
        return started;
    }

    /**
     * Idles the main looper until Glide has given the view a drawable, for at most two seconds.
     */
    public static boolean awaitImage(ImageView view) throws InterruptedException {
        for (int i = 0; i < 200 && view.getDrawable() == null; i++) {
            Thread.sleep(10);
            idle();
        }
        return view.getDrawable() != null;
    }
}
