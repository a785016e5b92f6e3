/*
 * Starts a pack download once the user confirms the download dialog. It stops any earlier timeout
 * timer, allocates a fresh downloaders grid in the adapter, shows a progress dialog and starts one
 * ImageDownloadThread per sticker. It then hands progress to DownloadProgressRunnable on a new
 * Handler and the deadline to DownloadTimeoutTimer. Both keep this listener to reach the row's
 * ItemClickListener, adapter and holder.
 */
package app.adapter;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;

import com.AlbeNix.stickergoogledrive.activity.MainActivity;

import ads.ImageDownloadThread;

public class DownloadConfirmListener implements DialogInterface.OnClickListener {
    public final ItemClickListener itemClickListener;

    public DownloadConfirmListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
        // The adapter tracks only one timeout timer, so a pending one is cancelled and cleared
        // before a new one replaces it.
        if (itemClickListener.adapter.countDownTimer != null) {
            itemClickListener.adapter.countDownTimer.cancel();
            itemClickListener.adapter.countDownTimer = null;
        }

        // Rows are indexed by adapter position, which counts ad rows too, so there is one row per
        // item; columns hold one thread per sticker of this pack.
        itemClickListener.adapter.downloaders = new ImageDownloadThread[itemClickListener.adapter.items.size()][itemClickListener.stickerPack.stickers.size()];

        itemClickListener.holder.downloadIcon.setVisibility(View.GONE);

        itemClickListener.adapter.downloadDialog = ProgressDialog.show(itemClickListener.adapter.context, "Downloading Pack...", itemClickListener.adapter.progressMessage);
        itemClickListener.adapter.downloadDialog.show();
        for (int s = 0; s < itemClickListener.stickerCount; s++) {
            itemClickListener.adapter.downloaders[itemClickListener.position][s] = new ImageDownloadThread(itemClickListener.adapter.context, itemClickListener.stickerPack.identifier,itemClickListener.stickerPack.stickers, s);
            itemClickListener.adapter.downloaders[itemClickListener.position][s].start();

            System.out.println("CEK_U : "+s);

        }

        // A Handler built without a Looper binds to the calling thread, which here is the UI
        // thread running the dialog callback.
        itemClickListener.adapter.uiHandler = new Handler();
        itemClickListener.adapter.progressRunnable = new DownloadProgressRunnable(this);
        // If the shared count already equals the pack size, no polling is scheduled.
        if (MainActivity.downloadedCount != itemClickListener.stickerPack.stickers.size()) {
            itemClickListener.adapter.uiHandler.postDelayed(itemClickListener.adapter.progressRunnable, 100);
        }

        // The timeout is one second per sticker: a 30-sticker pack gets 30000 ms, ticking every
        // 1000 ms.
        itemClickListener.adapter.countDownTimer = new DownloadTimeoutTimer(this, itemClickListener.stickerPack.stickers.size() * 1000L, 1000).start();

    }
}
