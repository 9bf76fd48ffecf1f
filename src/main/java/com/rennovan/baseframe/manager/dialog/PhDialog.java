/*
 * Base for dialogs opened through one static entry point. A Type builds the fragment, the current
 * value and the listener are placed in it, and it is shown under the type's name as its tag.
 */
package com.rennovan.baseframe.manager.dialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public abstract class PhDialog extends DialogFragment
{
    public interface Type
    {
        PhDialog newDialog();
    }

    /**
     * Both fields are set only by show, and subclasses cast them to the type they expect. A dialog
     * the system recreates after a configuration change keeps neither field, because they are not
     * saved in the fragment's arguments or state.
     */
    protected Object mValue, mListener;

    public static void show(FragmentManager manager, Type type, Object value, Object listener)
    {
        PhDialog dialog = type.newDialog();
        dialog.mValue = value;
        dialog.mListener = listener;
        dialog.show(manager, type.toString());
    }
}
