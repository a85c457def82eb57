// Stands in for mylhyl circledialog (com.mylhyl.circledialog): its Builder shows an AlertDialog
// with the title, text or input and buttons given; each button calls its listener with the button
// view (the input button with the text typed) and closes the dialog.
package com.mylhyl.circledialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import com.mylhyl.circledialog.callback.ConfigInput;
import com.mylhyl.circledialog.params.InputParams;
import com.mylhyl.circledialog.view.listener.OnInputClickListener;

public class CircleDialog {

    public static class Builder {
        private final FragmentActivity activity;
        private boolean canceledOnTouchOutside = true;
        private boolean cancelable = true;
        private String title;
        private String text;
        private InputParams inputParams;
        private String negativeText;
        private View.OnClickListener negativeListener;
        private String positiveText;
        private View.OnClickListener positiveListener;
        private OnInputClickListener positiveInputListener;

        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            canceledOnTouchOutside = cancel;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setInputHint(String hint) {
            input().hintText = hint;
            return this;
        }

        public Builder configInput(ConfigInput configInput) {
            configInput.onConfig(input());
            return this;
        }

        private InputParams input() {
            if (inputParams == null) inputParams = new InputParams();
            return inputParams;
        }

        public Builder setNegative(String text, View.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public Builder setPositive(String text, View.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setPositiveInput(String text, OnInputClickListener listener) {
            positiveText = text;
            positiveInputListener = listener;
            return this;
        }

        /**
         * The library draws its own rounded dialog in a DialogFragment; this stub shows a platform
         * AlertDialog and returns it instead.
         */
        public AlertDialog show() {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(text)
                    .setCancelable(cancelable);
            final EditText input = inputParams == null ? null : new EditText(activity);
            if (input != null) {
                input.setHint(inputParams.hintText);
                builder.setView(input);
            }
            if (negativeText != null) {
                builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (negativeListener != null) {
                            negativeListener.onClick(((AlertDialog) dialog).getButton(which));
                        }
                    }
                });
            }
            if (positiveText != null) {
                builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        View button = ((AlertDialog) dialog).getButton(which);
                        if (positiveInputListener != null) {
                            positiveInputListener.onClick(input == null ? "" : input.getText().toString(), button);
                        } else if (positiveListener != null) {
                            positiveListener.onClick(button);
                        }
                    }
                });
            }
            AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.show();
            return dialog;
        }
    }
}
