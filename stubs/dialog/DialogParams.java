// Stand-in for appcompat's AlertController.AlertParams: what an i0_2 builder puts into its dialog.
package dialog;

import android.content.DialogInterface;

/**
 * The library's AlertParams also holds an icon, neutral button and view.
 */
public final class DialogParams {
    public CharSequence title;
    public CharSequence message;
    public CharSequence[] items;
    public DialogInterface.OnClickListener onItemClickListener;
    public DialogInterface.OnCancelListener onCancelListener;
    public DialogInterface.OnDismissListener onDismissListener;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener negativeListener;
}
