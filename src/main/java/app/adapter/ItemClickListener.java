/*
 * Handles a click on a sticker-pack row. The enabled state of the row's first visible preview
 * serves as the downloaded flag. The adapter's bind enables it when the pack's last sticker file
 * exists, and DownloadProgressRunnable enables it when a download completes. An enabled preview
 * opens StickerDetailsActivity for the pack; otherwise a dialog offers a download, whose positive
 * button runs DownloadConfirmListener with this listener as its source of row state.
 */
package app.adapter;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.AlbeNix.stickergoogledrive.activity.StickerDetailsActivity;

import model.StickerPack;

public class ItemClickListener implements View.OnClickListener {
    public final StickerPackAdapter adapter;
    public final StickerPackAdapter.StickerHolder holder;
    public final String stickerBasePath;
    public final StickerPack stickerPack;
    /**
     * Number of stickers in the pack at bind time; DownloadConfirmListener starts this many
     * download threads.
     */
    public final int stickerCount;
    /**
     * Adapter position of the row, used as the row index into adapter.downloaders.
     */
    public final int position;

    public ItemClickListener(StickerPackAdapter adapter,
                      StickerPackAdapter.StickerHolder holder,
                      String stickerBasePath,
                      StickerPack stickerPack,
                      int stickerCount,
                      int position
    ) {
        this.adapter = adapter;
        this.holder = holder;
        this.stickerBasePath = stickerBasePath;
        this.stickerPack = stickerPack;
        this.stickerCount = stickerCount;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The holder shows the Glide previews on Android O and above and the Fresco ones below, so
        // only the visible set is checked.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && holder.glideImage1.isEnabled())
                || (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && holder.stickerImage1.isEnabled()))  {
            StickerPackAdapter.currentStickerPath = stickerBasePath + stickerPack.trayImage;
            StickerPackAdapter.currentPackName = stickerPack.name;
            Intent openStickers = new Intent(adapter.context, StickerDetailsActivity.class);
            // Passing the pack as an extra requires StickerPack to be Parcelable or Serializable.
            openStickers.putExtra("stickerpack", stickerPack);
            // The scale-up animation starts from the clicked view's bounds, given relative to the
            // view itself.
            ActivityOptions options = ActivityOptions.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight());
            Bundle bundle = options.toBundle();
            adapter.context.startActivity(openStickers, bundle);
        } else {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(adapter.context);
            alertDialogBuilder.setTitle("Download Pack");
            alertDialogBuilder.setMessage("Please click download button, to open this pack");
            alertDialogBuilder.setCancelable(true);
            // Nothing is downloaded until the user taps Download.
            alertDialogBuilder.setPositiveButton("Download", new DownloadConfirmListener(this));
            alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            AlertDialog alertDialog = alertDialogBuilder.create();
            if (!alertDialog.isShowing()) {
                alertDialog.show();
            }
        }
    }
}
