/*
 * Binds a list of MoreApp entries to RecyclerView rows. Each row shows an icon fetched with Glide
 * from AdConfig.appsBaseUrl plus the entry's icon path, a shortened name, a rating and one action
 * button. Binding asks the PackageManager whether the entry's package is installed. It then
 * attaches either a MarketClickListener labelled Install or a LaunchClickListener labelled Open.
 * Both listeners read context, packageManager and items back from this adapter, using the position
 * captured at bind time.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ads.init.AdConfig;

import model.MoreApp;

import com.NoYouFall.chibinoherostc.R;
import com.bumptech.glide.Glide;

import java.util.List;

public class AppListAdapter extends RecyclerView.Adapter {
    public PackageManager packageManager;
    public Context context;
    /**
     * Read once in the constructor, so a later change to AdConfig.appsBaseUrl does not reach an
     * adapter that already exists.
     */
    public String baseUrl;
    public List<MoreApp> items;
    public AppListAdapter(Context context, List<MoreApp> items) {
        this.context = context;
        this.items = items;
        this.baseUrl = AdConfig.appsBaseUrl;
        this.packageManager = context.getPackageManager();
    }


    @Override
    public int getItemCount() {
        return items.size();
    }
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AppViewHolder appViewHolder = (AppViewHolder) holder;
        // The entry for this app's own package is left unbound, because the method returns before
        // any view is set.
        if (items.get(position).packageName.equals(context.getPackageName())) {
            return;
        }
        Glide.with(context).load(baseUrl + items.get(position).iconPath).into(appViewHolder.icon);
        // Names longer than 32 characters are cut to their first 29 plus "..", so a 40-character
        // name shows as 31 characters.
        if (items.get(position).name.length() > 32) {
            appViewHolder.name.setText(items.get(position).name.substring(0, 29) + "..");
        }
        else {
            appViewHolder.name.setText(items.get(position).name);
        }

        appViewHolder.rating.setRating((float) items.get(position).rating);
        boolean appInstalled = isAppInstalled(items.get(position).packageName);
        // The listeners keep the position rather than the item, and they index items with it only
        // when clicked.
        if (!appInstalled) {
            appViewHolder.action.setText("Install");
            appViewHolder.action.setOnClickListener(new MarketClickListener(this, position));
        }
        else {
            appViewHolder.action.setText("Open");
            appViewHolder.action.setOnClickListener(new LaunchClickListener(this, position));
        }
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.list_item_apps, viewGroup, false);
        return new AppViewHolder(v);
    }
    /**
     * A package counts as installed when getPackageInfo finds it, and a NameNotFoundException is
     * taken as not installed.
     */
    private boolean isAppInstalled(final @NonNull String packageName) {
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
    public class AppViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;
        public RatingBar rating;
        public Button action;
        public AppViewHolder(@NonNull View v) {
            super(v);
            icon = v.findViewById(R.id.iconApp);
            name = v.findViewById(R.id.appName);
            rating = v.findViewById(R.id.rating_bar_App);
            action = v.findViewById(R.id.ctaApp);
        }
    }
}
