/*
 * RecyclerView adapter over a list of file paths, showing one sticker per row in a Fresco
 * SimpleDraweeView. Each bind loads the image from its path. It then attaches a
 * StickerClickListener that carries this adapter, the row position and a fresh one-slot stream
 * array. That listener reads paths and context back from this adapter to fill the details preview.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.NoYouFall.chibinoherostc.R;
import com.facebook.drawee.view.SimpleDraweeView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.interfaces.DraweeController;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Shows sticker files given as paths; .webp paths get a paused animation controller here.
 */
public class StickerListAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Each entry is turned into a file: URI through new File and Uri.fromFile, so entries are
     * local file paths.
     */
    public ArrayList<String> paths;

    public StickerListAdapter(ArrayList<String> paths, Context context) {
        this.paths = paths;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_image, parent, false);
        return new StickerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        StickerViewHolder stickerViewHolder = (StickerViewHolder) holder;
        // A new array is made on each bind, so every listener gets its own slot for the stream it
        // opens on click.
        InputStream[] streams = {null};
        File file = new File(paths.get(position));
        DraweeController controller;
        System.out.println();
        if(paths.get(position).endsWith(".webp")) {
            Log.d("adapter 2","onBindViewHolder: WEBP"+paths.get(position));
            PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
            builder.setUri(Uri.fromFile(file));
            builder.setAutoPlayAnimations(false);
            controller = builder.build();
            stickerViewHolder.image.setController(controller);
        } else {
            // Every other ending, including .png, goes through setImageURI without a custom
            // controller.
            stickerViewHolder.image.setImageURI(Uri.fromFile(file));
        }
        // The listener is replaced on every bind, so a recycled view clicks through to the
        // position it currently shows.
        stickerViewHolder.image.setOnClickListener(new StickerClickListener(this, position, streams));
    }

    public class StickerViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView image;
        public StickerViewHolder(@NonNull View v) {
            super(v);
            image = v.findViewById(R.id.sticker_image);
        }
    }
}
