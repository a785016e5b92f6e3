/*
 * Opens the app at a given AppListAdapter row by asking the adapter's PackageManager for the
 * package's launch intent and starting it from the adapter's context.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

public class LaunchClickListener implements View.OnClickListener {
    public final @NonNull AppListAdapter adapter;
    public final int position;
    public LaunchClickListener(@NonNull AppListAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        final Intent launchIntent = adapter.packageManager.getLaunchIntentForPackage(adapter.items.get(position).packageName);
        // getLaunchIntentForPackage returns null when the package has no launchable activity, and
        // in that case the click does nothing.
        if (launchIntent != null) {
            adapter.context.startActivity(launchIntent);
        }
    }
}
