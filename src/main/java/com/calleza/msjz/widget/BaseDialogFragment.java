/*
 * Wraps a CustomDialog2 in a DialogFragment and shows it with fallbacks against state-loss
 * exceptions. A dialog injected by setDialog is returned from onCreateDialog and getDialog, and
 * cancel and dismiss callbacks are forwarded to it. The show paths catch exceptions from the
 * normal transaction and retry with commitAllowingStateLoss. The show helpers tag the fragment
 * with its concrete class name, which showSingleNewDialog uses to find and close an earlier
 * instance. FragmentDialogBuilder builds the dialog, wraps it and shows it in one call.
 */
package com.calleza.msjz.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class BaseDialogFragment extends DialogFragment {

    private CustomDialog2 mDialog;

    /**
     * True only while the host activity is alive and this fragment is attached and not being
     * removed; closeDialog and isShow use it so they do not act on a detached fragment.
     */
    private boolean isEnable() {
        return getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()
                && isAdded() && !isDetached() && !isRemoving();
    }

    /**
     * Fallback that adds the fragment in a transaction committed with state loss allowed. It is
     * used when the normal show throws, for example after onSaveInstanceState.
     */
    private void showOptimize(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    public void closeDialog() {
        if (isEnable()) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Returns the injected dialog even before the fragment's own dialog creation has run, so
     * isShow can test it early.
     */
    @Override
    public Dialog getDialog() {
        if (mDialog != null) {
            return mDialog;
        }
        return super.getDialog();
    }

    public boolean isShow() {
        if (!isEnable()) {
            return false;
        }
        if (getDialog() != null && getDialog().isShowing()) {
            return true;
        }
        return false;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (mDialog != null) {
            mDialog.onCancel(dialog);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (mDialog != null) {
            return mDialog;
        }
        // Only reached when no dialog was injected; it creates a plain CustomDialog2 on the host
        // activity.
        mDialog = new CustomDialog2(getActivity());
        return mDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mDialog != null) {
            mDialog.onDismiss(dialog);
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void setDialog(CustomDialog2 mDialog) {
        this.mDialog = mDialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
            showOptimize(manager, tag);
        }
    }

    public void showDialog(FragmentManager fm) {
        show(fm, this.getClass().getName());
    }

    /**
     * False when fm is null, fm.isStateSaved() is true, or this fragment is already added.
     */
    public boolean showSingleDialog(FragmentManager fm) {
        if (fm == null) {
            return false;
        }

        if (fm.isStateSaved()) {
            return false;
        }

        // Runs queued transactions first so that isAdded reflects a show committed just before;
        // without this, two quick calls could both add the fragment.
        fm.executePendingTransactions();

        if (!isAdded()) {
            this.show(fm, this.getClass().getName());
            return true;
        }

        return false;
    }

    public void showSingleNewDialog(FragmentManager fm) {
        if (fm == null) {
            return;
        }

        if (fm.isStateSaved()) {
            return;
        }

        fm.executePendingTransactions();

        // Looks up an instance of this same class by its class-name tag; if it is showing, it is
        // dismissed so that only the new one remains.
        BaseDialogFragment oldDialog = (BaseDialogFragment)
                fm.findFragmentByTag(this.getClass().getName());
        if (oldDialog != null && oldDialog.isShow()) {
            oldDialog.closeDialog();
        }

        // Applies the dismissal before the new show is queued.
        fm.executePendingTransactions();

        if (!isAdded()) {
            this.show(fm, this.getClass().getName());
        }
    }

    /**
     * Same fallback as show(FragmentManager): returns the commit id from commitAllowingStateLoss,
     * or 0 when that also throws.
     */
    @Override
    public int show(FragmentTransaction transaction, String tag) {
        try {
            return super.show(transaction, tag);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                return transaction.commitAllowingStateLoss();
            } catch (Exception e1) {
                e1.printStackTrace();
                return 0;
            }
        }
    }

    /**
     * Fragment dialog builder
     */
    public static class FragmentDialogBuilder<B extends CustomDialog2.CustomDialogBuilder>
            extends CustomDialog2.CustomDialogBuilder<B> {

        private FragmentActivity activity;
        private BaseDialogFragment dialogFragment;

        public FragmentDialogBuilder(FragmentActivity activity) {
            super(activity);
            this.activity = activity;
        }

        /**
         * Builds the dialog, wraps it in a new BaseDialogFragment and shows it, closing any
         * showing BaseDialogFragment with the same tag. The builder's cancelable setting is
         * applied to the fragment after the show is requested.
         */
        public CustomDialog2 buildAndShow() {
            CustomDialog2 dialog = build();
            dialogFragment = new BaseDialogFragment();
            dialogFragment.setDialog(dialog);
            dialogFragment.showSingleNewDialog(activity.getSupportFragmentManager());
            dialogFragment.setCancelable(isCancelable());
            return dialog;
        }
    }
}
