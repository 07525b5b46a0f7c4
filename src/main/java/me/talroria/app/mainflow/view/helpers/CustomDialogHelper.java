/*
 * Builds the edit dialog for a BioPost. showEditDialog inflates the shared profile dialog layout,
 * sets its title, and creates and shows an AlertDialog with a cancel button, which it then styles.
 * It then wires the layout's own edit and delete buttons so each one dismisses the dialog before
 * running the supplied action. The helper keeps only the injected Resources, used for the button
 * text size, so one instance can serve many dialogs.
 */
package me.talroria.app.mainflow.view.helpers;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import co.renmenex.taco.model.BioPost;

import com.seltefen.urchin.util.FontManager;

import javax.inject.Inject;

import me.talroria.app.R;

import rx.functions.Action0;

public class CustomDialogHelper {

    public final Resources resources;

    @Inject
    public CustomDialogHelper(Resources resources) {
        this.resources = resources;
    }

    public void showEditDialog(Context context, BioPost bioPost, final Action0 deleteAction, final Action0 editAction){
        View promptsView = getCustomPromptView(context);

        ((TextView) promptsView.findViewById(R.id.profile_dialog_title)).setText(R.string.profile_dialog_edit_title);

        // The dialog is shown before the layout buttons are wired, and the listeners capture this
        // final reference so they can dismiss it.
        final AlertDialog alertDialog = createAndShowAlertDialog(promptsView);

        Button editButton = (Button) promptsView.findViewById(R.id.profile_dialog_edit_edit_button);

        FontManager.setTypeface(editButton, FontManager.Weight.FUTURA);
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing before calling the action means the dialog is already closing,
                // whatever the action does next.
                alertDialog.dismiss();
                editAction.call();
            }
        });

        Button deleteButton = (Button) promptsView.findViewById(R.id.profile_dialog_edit_delete_button);

        FontManager.setTypeface(deleteButton, FontManager.Weight.FUTURA);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                deleteAction.call();
            }
        });

    }

    /**
     * Inflates with a null parent, so the root's layout params are not applied here; the dialog
     * becomes the parent through setView.
     */
    private View getCustomPromptView(Context context){
        LayoutInflater li = LayoutInflater.from(context);

        return li.inflate(R.layout.profile_dialog, null);
    }

    private AlertDialog createAndShowAlertDialog(View promptsView) {
        // The builder takes the inflated view's context, which is the context passed to
        // showEditDialog.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(promptsView.getContext());

        alertDialogBuilder.setView(promptsView);

        alertDialogBuilder
                .setCancelable(true)
                .setNegativeButton(R.string.main_settings_dialog_update_cancel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Cancel closes the dialog without running either action, unlike
                                // the edit and delete buttons.
                                dialog.cancel();
                            }
                        });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
        // This must follow show, because an AlertDialog creates its buttons only once it is shown
        // and getButton returns null before that.
        updateDialogButtons(alertDialog);
        return alertDialog;
    }

    private void updateDialogButtons(AlertDialog alertDialog){
        // getDimensionPixelSize yields whole pixels, so setTextSize is told COMPLEX_UNIT_PX to
        // keep the size from being scaled a second time.
        int textSize = resources.getDimensionPixelSize(R.dimen.main_settings_dialog_button_text_size);
        Button negativeDialog = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        negativeDialog.setAllCaps(true);
        negativeDialog.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        FontManager.setTypeface(negativeDialog, FontManager.Weight.FUTURA);
    }

}
