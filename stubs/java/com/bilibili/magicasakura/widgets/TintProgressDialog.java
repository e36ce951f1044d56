// Stand-in for MagicaSakura's TintProgressDialog (com.bilibili:magicasakura), which no registry
// here serves: a progress dialog built on the AppCompat AlertDialog, which the app colours itself
// (ViewDialogUtils.adaptDialogTheme).
package com.bilibili.magicasakura.widgets;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

public class TintProgressDialog extends AlertDialog {

    private ProgressBar progressBar;
    private int progressStyle = ProgressDialog.STYLE_SPINNER;
    private int max = 100;
    private int progress;

    public TintProgressDialog(Context context) {
        super(context);
    }

    /** ProgressDialog.STYLE_SPINNER or STYLE_HORIZONTAL; set before show(). */
    public void setProgressStyle(int style) {
        progressStyle = style;
    }

    public void setMax(int max) {
        this.max = max;
        if (progressBar != null) {
            progressBar.setMax(max);
        }
    }

    public void setProgress(int value) {
        progress = value;
        if (progressBar != null) {
            progressBar.setProgress(value);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        boolean horizontal = progressStyle == ProgressDialog.STYLE_HORIZONTAL;
        progressBar = horizontal
                ? new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal)
                : new ProgressBar(getContext());
        progressBar.setIndeterminate(!horizontal);
        progressBar.setMax(max);
        progressBar.setProgress(progress);
        int padding = (int) (24 * getContext().getResources().getDisplayMetrics().density);
        progressBar.setPadding(padding, padding, padding, padding);
        // In horizontal style this dialog shows the bar alone, without the progress number and
        // percentage that Android's ProgressDialog shows beneath the bar.
        setView(progressBar);
        super.onCreate(savedInstanceState);
    }
}
