package app.adapter;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.AlbeNix.stickergoogledrive.activity.StickerDetailsActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import controller.ControllerBuilder;
import controller.ImageController;
import diskcache.DiskCacheMode;
import drawee.DraweeControllers;
import options.CacheOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shows the tapped sticker in the details screen's shared preview; streams is a one-slot array
 * handed in by the adapter.
 */
public class StickerClickListener implements View.OnClickListener {
    public final @NonNull StickerListAdapter adapter;
    public final int position;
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
            // .webp files get a controller with autoplay on, so animated stickers play in the
            // preview while list thumbnails stay paused.
            if(adapter.paths.get(position).endsWith(".webp")) {
                Log.d("adapter 2","onBindViewHolder: Webp2" +adapter.paths.get(position));
                ControllerBuilder controllerBuilder = DraweeControllers.newBuilder().setUri(Uri.fromFile(file));
                controllerBuilder.autoPlayAnimations = true;
                ImageController controller = controllerBuilder.build();

                StickerDetailsActivity.stickerPreview.setController(controller);
            } else if(!adapter.paths.get(position).endsWith(".png")) {
                // The opened stream is kept in the shared array slot.
                streams[0] = new FileInputStream(adapter.paths.get(position));
                RequestBuilder<Bitmap> builder = Glide.with(adapter.context)
                        .asBitmap();

                // Read the whole file into memory before handing it to the request
                InputStream inputStream = streams[0];
                ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
                // Copies in 1 KB chunks; each pass writes only len bytes, which can be fewer than
                // 1024, and read returning -1 ends the loop.
                int bufferSize = 1024;
                byte[] buffer = new byte[bufferSize];
                int len;
                while ((len = inputStream.read(buffer)) != -1) {
                    byteBuffer.write(buffer, 0, len);
                }
                builder = builder.z(byteBuffer.toByteArray());

                if (!builder.f(4)) {
                    builder = builder.a(CacheOptions.diskCacheOf(DiskCacheMode.DEFAULT));
                }
                if (!builder.f(256)) {
                    builder = builder.a(CacheOptions.skipMemoryCacheOf(true));
                }
                builder.into(StickerDetailsActivity.stickerPreview);

            }
        } catch (IOException e) {
            // Read failures are only logged; the preview keeps its previous image.
            e.printStackTrace();
        }

    }
}
