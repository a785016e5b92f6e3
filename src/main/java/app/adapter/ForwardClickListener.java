/*
 * Click listener that passes a tap on to the whole row of a StickerPackAdapter.NativeDetailsHolder
 * by calling performClick on the holder's itemView.
 */
package app.adapter;

import android.view.View;

import androidx.annotation.NonNull;

public class ForwardClickListener implements View.OnClickListener {
    public final @NonNull StickerPackAdapter.NativeDetailsHolder holder;
    public ForwardClickListener(@NonNull StickerPackAdapter.NativeDetailsHolder holder, StickerPackAdapter adapter) {
        this.holder = holder;
    }

    @Override
    public void onClick(@NonNull View v) {
        holder.itemView.performClick();
    }
}
