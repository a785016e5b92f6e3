/*
 * Sends the user to the store page for the package at a given AppListAdapter row. It tries a
 * market: URI first, and when no activity handles that, it opens a Play Store web URL.
 */
package app.adapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;

public class MarketClickListener implements View.OnClickListener {
    public final @NonNull AppListAdapter adapter;
    public final int position;
    public MarketClickListener(@NonNull AppListAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    private @NonNull Uri getUriTo() {
        return Uri.parse("market://details?id=" + adapter.items.get(position).packageName);
    }

    @Override
    public void onClick(final View v) {
        // These flags keep the store screen out of the back history and open it in its own
        // document task.
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, getUriTo())
                .addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            adapter.context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // Reached when nothing handles market: links, so the same package id is put into a web
            // URL instead.
            adapter.context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + adapter.items.get(position).packageName)));
        }
    }
}
