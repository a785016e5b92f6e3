/*
 * Puts a deadline on a pack download started by DownloadConfirmListener, one second per sticker.
 * Each tick cancels the timer once MainActivity.downloadedCount reaches the pack size. At the
 * deadline, if the progress dialog is still up, it stops the progress polling, resets the shared
 * count and progress, dismisses the dialog and shows an error toast.
 */
package app.adapter;

import android.os.CountDownTimer;
import android.widget.Toast;

import com.AlbeNix.stickergoogledrive.activity.MainActivity;

public class DownloadTimeoutTimer extends CountDownTimer {
    public final DownloadConfirmListener confirmListener;

    public DownloadTimeoutTimer(DownloadConfirmListener confirmListener, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.confirmListener = confirmListener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // DownloadProgressRunnable resets the count to 0 on completion, so this only fires in the
        // window before that reset; otherwise onFinish still runs but finds the dialog dismissed.
        if (MainActivity.downloadedCount >= confirmListener.itemClickListener.stickerPack.stickers.size()) {
            if (confirmListener.itemClickListener.adapter.countDownTimer != null) {
                confirmListener.itemClickListener.adapter.countDownTimer.cancel();
                confirmListener.itemClickListener.adapter.countDownTimer = null;
            }
        }
    }

    @Override
    public void onFinish() {
        if (confirmListener.itemClickListener.adapter.downloadDialog.isShowing()) {
            // The progress runnable nulls uiHandler when it completes, so null here means there is
            // no pending callback to remove.
            if (confirmListener.itemClickListener.adapter.uiHandler != null) {
                confirmListener.itemClickListener.adapter.uiHandler.removeCallbacks(confirmListener.itemClickListener.adapter.progressRunnable);
                confirmListener.itemClickListener.adapter.progressRunnable = null;
                confirmListener.itemClickListener.adapter.uiHandler = null;
            }

            confirmListener.itemClickListener.adapter.downloadProgress = 0;
            MainActivity.downloadedCount = 0;
            confirmListener.itemClickListener.adapter.downloadDialog.dismiss();

            Toast.makeText(confirmListener.itemClickListener.adapter.context, "Download sticker error, please try again", Toast.LENGTH_LONG).show();
            // Clearing the adapter's reference lets the next DownloadConfirmListener find no timer
            // to cancel.
            if (confirmListener.itemClickListener.adapter.countDownTimer != null) {
                confirmListener.itemClickListener.adapter.countDownTimer.cancel();
                confirmListener.itemClickListener.adapter.countDownTimer = null;
            }

        }

    }
}
