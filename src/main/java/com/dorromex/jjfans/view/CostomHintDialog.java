/*
 * Wraps AlertDialog.Builder. Each setter forwards to the wrapped builder and returns this for
 * chaining. create() builds the dialog from whatever was set so far.
 */
package com.dorromex.jjfans.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/** A message with a confirm and a cancel button; each listener gets the dialog. */
public class CostomHintDialog {

    public static class Builder {
        private final AlertDialog.Builder builder;

        public Builder(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public Builder setMessage(String message) {
            builder.setMessage(message);
            return this;
        }

        /**
         * When a button is tapped, the platform dialog runs the listener and dismisses itself.
         */
        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        /**
         * Each call makes a new dialog from the same settings. Nothing shows until the caller
         * calls show().
         */
        public Dialog create() {
            return builder.create();
        }
    }
}
