/*
 * Runs on the adapter's uiHandler to mirror download progress in the adapter's progress dialog.
 * DownloadConfirmListener builds it and posts it the first time, and it reaches the row's adapter,
 * holder and pack through that listener's ItemClickListener. Progress comes from the static
 * MainActivity.downloadedCount, which it shares with DownloadTimeoutTimer. Both clear the
 * adapter's handler, runnable, dialog and progress, and the timer acts at its deadline only while
 * the dialog is still showing.
 */
package app.adapter;

import android.os.Build;
import android.view.View;

import com.AlbeNix.stickergoogledrive.activity.MainActivity;

/**
 * Polls every 100 ms on uiHandler and treats MainActivity.downloadedCount as the number of stickers
 * downloaded so far. It stops once that count reaches the pack size.
 */
public class DownloadProgressRunnable implements Runnable {
    public final DownloadConfirmListener confirmListener;

    public DownloadProgressRunnable(DownloadConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void run() {
        // Progress is recomputed only once more than one sticker is counted; at 0 or 1 the
        // previous value stays, which is 0 after any reset.
        if (MainActivity.downloadedCount > 1) {
            confirmListener.itemClickListener.adapter.downloadProgress = ((float) MainActivity.downloadedCount / confirmListener.itemClickListener.stickerPack.stickers.size()) * 100;
        }

        // Caps the value at 100, since downloadedCount can pass the pack size.
        if (confirmListener.itemClickListener.adapter.downloadProgress > 100) {
            confirmListener.itemClickListener.adapter.downloadProgress = 100;
        }

        System.out.println(MainActivity.stickerLabel + " | COUNT_DONWLOAD : " + MainActivity.downloadedCount);

        // The percentage is truncated to an int: 7 of 30 gives 23.33, shown as "download
        // progress...23%". The text is kept in the adapter, so the next dialog opens with it.
        confirmListener.itemClickListener.adapter.progressMessage = "download progress..." + (int)confirmListener.itemClickListener.adapter.downloadProgress + "%";

        confirmListener.itemClickListener.adapter.downloadDialog.setMessage(confirmListener.itemClickListener.adapter.progressMessage);

        // The count can pass the pack size, so reaching it is enough. On completion it stops
        // polling, enables this row's previews, dismisses the dialog, and resets downloadedCount and
        // progress so the next pack starts from zero.
        if (MainActivity.downloadedCount >= confirmListener.itemClickListener.stickerPack.stickers.size()) {
            // Nulling the handler and runnable tells DownloadTimeoutTimer.onFinish there is no
            // callback left to remove.
            confirmListener.itemClickListener.adapter.uiHandler.removeCallbacks(confirmListener.itemClickListener.adapter.progressRunnable);
            confirmListener.itemClickListener.adapter.progressRunnable = null;
            confirmListener.itemClickListener.adapter.uiHandler = null;
            // Only the preview set the holder made visible is enabled; once enabled,
            // ItemClickListener opens the pack instead of offering a download.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                confirmListener.itemClickListener.holder.glideImage1.setEnabled(true);
                confirmListener.itemClickListener.holder.glideImage1.setImageAlpha(255);
                confirmListener.itemClickListener.holder.glideImage2.setEnabled(true);
                confirmListener.itemClickListener.holder.glideImage2.setImageAlpha(255);
                confirmListener.itemClickListener.holder.glideImage3.setEnabled(true);
                confirmListener.itemClickListener.holder.glideImage3.setImageAlpha(255);
                confirmListener.itemClickListener.holder.glideImage4.setEnabled(true);
                confirmListener.itemClickListener.holder.glideImage4.setImageAlpha(255);
                confirmListener.itemClickListener.holder.glideImage5.setEnabled(true);
                confirmListener.itemClickListener.holder.glideImage5.setImageAlpha(255);

                confirmListener.itemClickListener.holder.downloadIcon.setVisibility(View.GONE);
            } else {
                confirmListener.itemClickListener.holder.stickerImage1.setEnabled(true);
                confirmListener.itemClickListener.holder.stickerImage1.setImageAlpha(255);
                confirmListener.itemClickListener.holder.stickerImage2.setEnabled(true);
                confirmListener.itemClickListener.holder.stickerImage2.setImageAlpha(255);
                confirmListener.itemClickListener.holder.stickerImage3.setEnabled(true);
                confirmListener.itemClickListener.holder.stickerImage3.setImageAlpha(255);
                confirmListener.itemClickListener.holder.stickerImage4.setEnabled(true);
                confirmListener.itemClickListener.holder.stickerImage4.setImageAlpha(255);
                confirmListener.itemClickListener.holder.stickerImage5.setEnabled(true);
                confirmListener.itemClickListener.holder.stickerImage5.setImageAlpha(255);
                confirmListener.itemClickListener.holder.downloadIcon.setVisibility(View.GONE);
            }

            // The dialog is dismissed before the count is reset, so the timer's isShowing check
            // sees it gone.
            confirmListener.itemClickListener.adapter.downloadDialog.dismiss();

            MainActivity.downloadedCount = 0;
            confirmListener.itemClickListener.adapter.downloadProgress = 0;
        } else {
            // Below the pack size it reposts itself for another check 100 ms later.
            confirmListener.itemClickListener.adapter.uiHandler.postDelayed(this, 100);
        }
    }
}
