/*
 * Shows one alert dialog at a time for an activity and ties its life to that activity. The
 * constructor registers the observer on the activity's lifecycle, so ON_DESTROY reaches
 * onStateChanged without any further call. showDialog dismisses any dialog it showed before and
 * keeps the new one in the dialog field.
 */
package com.tornetra.client.utils.dialogs;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.List;

import mvp.DialogView;

/**
 * Shows a DialogView.DialogModel as an alert (its first button positive, the second negative, the
 * third neutral) and dismisses it when the activity is destroyed.
 */
public final class DialogLifecycleObserver implements LifecycleEventObserver {

    private final FragmentActivity activity;
    private AlertDialog dialog;

    public DialogLifecycleObserver(FragmentActivity activity) {
        this.activity = activity;
        // Registered in the constructor; androidx lifecycles expect addObserver to be called on
        // the main thread.
        activity.getLifecycle().addObserver(this);
    }

    public void showDialog(DialogView.DialogModel model) {
        // Dismisses the earlier dialog so that a second showDialog replaces the first instead of
        // stacking on top of it.
        if (dialog != null) {
            dialog.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(model.getTitle())
                .setMessage(model.getInfo());
        List<DialogView.DialogButton> buttons = model.getButtons();
        // Buttons after the third are ignored, and an empty list gives a dialog with no buttons.
        for (int i = 0; i < buttons.size() && i < 3; i++) {
            DialogView.DialogButton button = buttons.get(i);
            if (i == 0) {
                builder.setPositiveButton(button.getText(), (d, which) -> button.getAction().invoke());
            } else if (i == 1) {
                builder.setNegativeButton(button.getText(), (d, which) -> button.getAction().invoke());
            } else {
                builder.setNeutralButton(button.getText(), (d, which) -> button.getAction().invoke());
            }
        }
        dialog = builder.show();
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Clearing the field after dismissing means the observer no longer holds a dialog of the
        // destroyed activity.
        if (event == Lifecycle.Event.ON_DESTROY && dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
