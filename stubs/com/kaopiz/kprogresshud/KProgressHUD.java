// Replacement for the KProgressHUD library (not served here): a progress dialog with a label,
// a details label and a determinate bar or a spinner. What is set after show() updates the
// shown dialog; dismiss() works from any thread.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class KProgressHUD {

    public enum Style {
        SPIN_INDETERMINATE, BAR_DETERMINATE
    }

    private final Context context;
    private final Dialog dialog;
    private final LinearLayout content;
    private final TextView label;
    private final TextView detailsLabel;
    private ProgressBar progressBar;

    private KProgressHUD(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        int padding = dp(16);
        content.setPadding(padding, padding, padding, padding);
        label = new TextView(context);
        label.setId(android.R.id.title);
        detailsLabel = new TextView(context);
        detailsLabel.setId(android.R.id.message);
        setStyle(Style.SPIN_INDETERMINATE);
        content.addView(label);
        content.addView(detailsLabel);
        dialog.setContentView(content);
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    public KProgressHUD setStyle(Style style) {
        content.removeView(progressBar);
        progressBar = style == Style.BAR_DETERMINATE
                ? new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
                : new ProgressBar(context);
        progressBar.setId(android.R.id.progress);
        content.addView(progressBar, 0, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public KProgressHUD setLabel(String text) {
        label.setText(text);
        return this;
    }

    public KProgressHUD setDetailsLabel(String text) {
        detailsLabel.setText(text);
        return this;
    }

    public KProgressHUD setCancellable(boolean cancellable) {
        dialog.setCancelable(cancellable);
        return this;
    }

    public KProgressHUD setDimAmount(float dimAmount) {
        dialog.getWindow().setDimAmount(dimAmount);
        return this;
    }

    public KProgressHUD setMaxProgress(int maxProgress) {
        progressBar.setMax(maxProgress);
        return this;
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    public KProgressHUD setSize(int width, int height) {
        content.setMinimumWidth(dp(width));
        content.setMinimumHeight(dp(height));
        return this;
    }

    // the platform spinner keeps its own speed
    public KProgressHUD setAnimationSpeed(int scale) {
        // The library scales its indeterminate spinner's speed by this value; here the value is
        // dropped.
        return this;
    }

    public KProgressHUD show() {
        dialog.show();
        return this;
    }

    // Dialog.dismiss() hands itself to the dialog's thread when called from another one
    public void dismiss() {
        dialog.dismiss();
    }

    private int dp(int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}
