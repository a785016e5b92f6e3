/*
 * Shows the sticker at a clicked StickerListAdapter position in the static
 * StickerDetailsActivity.stickerPreview view. A .webp path gets a Fresco controller that autoplays
 * the animation. A .png path is read from disk into a byte array and loaded as a bitmap through
 * Glide. Any other ending leaves the preview unchanged.
 */
package app.adapter;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.AlbeNix.stickergoogledrive.activity.StickerDetailsActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.interfaces.DraweeController;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class StickerClickListener implements View.OnClickListener {
    public final @NonNull StickerListAdapter adapter;
    public final int position;
    /**
     * One-element array created by the bind that built this listener, and onClick stores the
     * FileInputStream it opens in slot 0.
     */
    public final InputStream[] streams;
    public StickerClickListener(@NonNull StickerListAdapter adapter, final int position, InputStream[] streams) {
        this.adapter = adapter;
        this.position = position;
        this.streams = streams;
    }

    @Override
    public void onClick(final View v) {
        try {
            File file = new File(adapter.paths.get(position));
            // The extension checks are case-sensitive, so a path ending in .PNG or .WEBP matches
            // neither branch.
            if(adapter.paths.get(position).endsWith(".webp")) {
                Log.d("adapter 2","onBindViewHolder: Webp2" +adapter.paths.get(position));
                PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder().setUri(Uri.fromFile(file));
                // Unlike the list thumbnail, the preview starts playing as soon as it loads.
                controllerBuilder.setAutoPlayAnimations(true);
                DraweeController controller = controllerBuilder.build();

                StickerDetailsActivity.stickerPreview.setController(controller);
            } else if(adapter.paths.get(position).endsWith(".png")) {
                streams[0] = new FileInputStream(adapter.paths.get(position));
                RequestBuilder<Bitmap> builder = Glide.with(adapter.context)
                        .asBitmap();

                // Read the whole file into memory before handing it to the request
                InputStream inputStream = streams[0];
                ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
                int bufferSize = 1024;
                byte[] buffer = new byte[bufferSize];
                int len;
                // read returns -1 at end of file, and each pass writes only the len bytes actually
                // read, so a short last chunk adds no stale buffer bytes.
                while ((len = inputStream.read(buffer)) != -1) {
                    byteBuffer.write(buffer, 0, len);
                }
                inputStream.close();
                builder = builder.load(byteBuffer.toByteArray());

                // These defaults are applied only when the builder does not already set them:
                // AUTOMATIC disk caching, and skipping the memory cache.
                if (!builder.isDiskCacheStrategySet()) {
                    builder = builder.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC));
                }
                if (!builder.isSkipMemoryCacheSet()) {
                    builder = builder.apply(RequestOptions.skipMemoryCacheOf(true));
                }
                builder.into(StickerDetailsActivity.stickerPreview);

            }
        } catch (IOException e) {
            // An IOException from opening or reading the file is only printed, and the preview
            // keeps whatever it showed before.
            e.printStackTrace();
        }

    }
}
