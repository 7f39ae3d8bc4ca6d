/*
 * Shows a dialog that can't be cancelled, with a title and one or two text buttons, and reports
 * the choice to a listener as a number: 1 for the first button, 2 for the second, 3 for back. The
 * static helpers select, confirm and alert build the dialog and show it. onCreate binds the layout
 * and hides the second button when its title is null, and each button notifies the listener before
 * it dismisses the dialog. A back press notifies without dismissing, so the listener must dismiss
 * the sender to close the dialog.
 */
package com.welrevik.fflogomaker.others;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welrevik.fflogomaker.R;

public class SmartAdAlert extends Dialog {

    private final String mAlertTitle;
    private final String mAction1Title;
    private final String mAction2Title;
    /**
     * This field is public and may be null, so every callback checks it first.
     */
    public SmartAdAlertListener mListener;
    private ProgressBar mLoading;
    private TextView mBtnAction1;
    private TextView mBtnAction2;

    public SmartAdAlert(Context context, String alertTitle, String action1,
                        String action2, SmartAdAlertListener clickListener) {
        // Uses the device default dialog theme without an action bar.
        super(context, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
        mAlertTitle = alertTitle;
        mAction1Title = action1;
        mAction2Title = action2;
        mListener = clickListener;
    }

    /**
     * Native Alert (select from two options)
     */
    public static void select(Context context, String alertTitle, String btn1, String btn2, SmartAdAlertListener action) {
        SmartAdAlert alert = new SmartAdAlert(context, alertTitle,
                btn1, btn2, action);
        alert.show();
    }

    /**
     * Native Confirm (OK / Cancel)
     */
    public static void confirm(Context context, String alertTitle, SmartAdAlertListener action) {
        // The buttons get the platform's localized OK and Cancel labels, reported as results 1 and
        // 2.
        SmartAdAlert alert = new SmartAdAlert(context, alertTitle,
                context.getString(android.R.string.ok),
                context.getString(android.R.string.cancel),
                action);
        alert.show();
    }

    /**
     * Native Alert (single option)
     */
    public static void alert(Context context, String alertTitle, String btn1,
                             SmartAdAlertListener action) {
        // A null second title makes onCreate hide the second button.
        SmartAdAlert alert = new SmartAdAlert(context, alertTitle,
                btn1, null, action);
        alert.show();
    }

    /**
     * When Clicked on the alert selection button will fire on this events
     */
    public interface SmartAdAlertListener {
        /**
         * Alert will ask the user to select one options.
         *
         * @param sender the Alert instance that requested for the operation.
         * @param result 1 => Action 1 clicked
         *               2 => Action 2 clicked
         *               3 => Back pressed
         */
        void result(final SmartAdAlert sender, final int result);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.smart_alert);

        TextView title = findViewById(R.id.txtTitle);
        title.setText(mAlertTitle);
        mLoading = findViewById(R.id.pbLoading);
        mBtnAction1 = findViewById(R.id.btnAction1);
        mBtnAction2 = findViewById(R.id.btnAction2);

        // Hides the progress bar and enables both buttons, whether or not the second one is
        // visible.
        activeResultButton();

        mBtnAction1.setText(mAction1Title);
        // The listener runs before dismiss, so it sees the dialog still showing.
        mBtnAction1.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.result(SmartAdAlert.this, 1);
            }
            dismiss();
        });
        if (mAction2Title != null) {
            mBtnAction2.setText(mAction2Title);
            mBtnAction2.setOnClickListener(view -> {
                if (mListener != null) {
                    mListener.result(SmartAdAlert.this, 2);
                }
                dismiss();
            });
        } else {
            mBtnAction2.setVisibility(View.GONE);
        }

        // onCreate runs when the dialog is first shown, so this empty listener replaces any
        // dismiss listener set before show.
        setOnDismissListener(dialogInterface -> {
        });
        // Touches outside the dialog do not close it.
        setCancelable(false);
    }

    @Override
    public void onBackPressed() {
        // There is no super call, so back leaves the dialog open unless the listener dismisses it
        // on result 3.
        if (mListener != null) {
            mListener.result(this, 3);
        }
    }

    private void activeResultButton() {
        mLoading.setVisibility(View.GONE);
        mBtnAction1.setEnabled(true);
        mBtnAction2.setEnabled(true);
    }
}
