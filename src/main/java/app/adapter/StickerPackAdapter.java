/*
 * Feeds a RecyclerView with a mixed list of sticker packs and native ad items. getItemViewType
 * maps each item's class to a view type, and onCreateViewHolder inflates the matching layout and
 * holder. onBindViewHolder fills only pack rows with previews, a saved tray PNG, the downloaded
 * state and the click listener, while onViewAttachedToWindow fills ad rows each time they come on
 * screen. The adapter also holds the download state that ItemClickListener,
 * DownloadConfirmListener, DownloadProgressRunnable and DownloadTimeoutTimer read and reset, one
 * set per adapter rather than per row.
 */
package app.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.NoYouFall.chibinoherostc.R;
import com.AlbeNix.stickergoogledrive.activity.MainActivity;
import com.AlbeNix.stickergoogledrive.config.StickerApplication;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.startapp.sdk.ads.nativead.NativeAdDetails;

import ads.ImageDownloadThread;
import ads.init.AdConfig;

import model.Sticker;
import model.StickerPack;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for RecyclerView to display the list of sticker packs.
 */
public class StickerPackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Overwritten on every pack bind, so it holds the stickers of the pack bound last, not of any
     * particular row.
     */
    public List<Sticker> stickers;
    /**
     * Replaced by the constructor's list; positions index it for packs and ads alike, and each
     * element must be one of the types getItemViewType knows.
     */
    public List<Object> items = new ArrayList<>();
    public Context context;
    /**
     * Both statics are written by ItemClickListener just before it opens the details screen.
     */
    public static String currentStickerPath;
    public static String currentPackName;
    /**
     * Each holds the view most recently inflated for type 2 or type 3.
     */
    public View startAppView, appLovinView;
    /**
     * Created by DownloadConfirmListener and dismissed by DownloadProgressRunnable on completion
     * or by DownloadTimeoutTimer on timeout.
     */
    public ProgressDialog downloadDialog;
    /**
     * Starts null; DownloadProgressRunnable stores its last message here, and the next download
     * dialog opens with that text.
     */
    public String progressMessage;
    /**
     * Percentage from 0 to 100, reset to 0 when a download completes or times out.
     */
    public float downloadProgress = 0;
    /**
     * Indexed [adapter position][sticker index]; reallocated on every confirmed download.
     */
    public ImageDownloadThread[][] downloaders;
    /**
     * The timer, handler and runnable are set to null once finished or cancelled, so null means
     * nothing is pending.
     */
    public CountDownTimer countDownTimer;
    public Handler uiHandler;
    public Runnable progressRunnable;
    /**
     * Set by each AppLovinHolder constructor, so it points at the frame of the holder created
     * last.
     */
    public FrameLayout appLovinLayout;

    /**
     * Finds both preview sets, Fresco SimpleDraweeViews and Glide ImageViews, and shows one by
     * Android version; the rest of the adapter picks the same set with the same version check.
     */
    public class StickerHolder extends RecyclerView.ViewHolder{
        public TextView nameText;
        public TextView sizeText;
        public SimpleDraweeView stickerImage1;
        public SimpleDraweeView stickerImage2;
        public SimpleDraweeView stickerImage3;
        public SimpleDraweeView stickerImage4;
        public SimpleDraweeView stickerImage5;
        public ImageView glideImage1;
        public ImageView glideImage2;
        public ImageView glideImage3;
        public ImageView glideImage4;
        public ImageView glideImage5;
        public ImageView downloadIcon;
        public RelativeLayout cardView;

        public StickerHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.rv_sticker_name);
            stickerImage1 = itemView.findViewById(R.id.sticker_one);
            stickerImage2 = itemView.findViewById(R.id.img1);
            stickerImage3 = itemView.findViewById(R.id.img2);
            stickerImage4 = itemView.findViewById(R.id.img3);
            stickerImage5 = itemView.findViewById(R.id.img4);
            glideImage1 = itemView.findViewById(R.id.sticker_one_glide);
            glideImage2 = itemView.findViewById(R.id.img1_glide);
            glideImage3 = itemView.findViewById(R.id.img2_glide);
            glideImage4 = itemView.findViewById(R.id.img3_glide);
            glideImage5 = itemView.findViewById(R.id.img4_glide);
            // On O and above all five Glide views are shown and only stickerImage1 is hidden;
            // stickerImage2 to 5 keep the visibility the layout gives them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                glideImage1.setVisibility(View.VISIBLE);
                glideImage2.setVisibility(View.VISIBLE);
                glideImage3.setVisibility(View.VISIBLE);
                glideImage4.setVisibility(View.VISIBLE);
                glideImage5.setVisibility(View.VISIBLE);
                stickerImage1.setVisibility(View.GONE);
            } else {
                stickerImage1.setVisibility(View.VISIBLE);
                stickerImage2.setVisibility(View.VISIBLE);
                stickerImage3.setVisibility(View.VISIBLE);
                stickerImage4.setVisibility(View.VISIBLE);
                stickerImage5.setVisibility(View.VISIBLE);
                glideImage1.setVisibility(View.GONE);
                glideImage2.setVisibility(View.GONE);
                glideImage3.setVisibility(View.GONE);
                glideImage4.setVisibility(View.GONE);
                glideImage5.setVisibility(View.GONE);
            }
            cardView = itemView.findViewById(R.id.card_view);
            downloadIcon = itemView.findViewById(R.id.imgdown);
            sizeText = itemView.findViewById(R.id.txtsize);
        }
    }

    public class NativeAdHolder extends RecyclerView.ViewHolder {
        public NativeAdHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Its views are filled in onViewAttachedToWindow, not in onBindViewHolder.
     */
    public class NativeDetailsHolder extends RecyclerView.ViewHolder {

        public ImageView iconView;
        public TextView titleView;
        public TextView descriptionView;
        public Button actionButton;

        public NativeDetailsHolder(View view) {
            super(view);
            // The icon and title ids come from the com.unity3d.ads R class, the description and
            // button ids from the app's own R.
            this.iconView = view.findViewById(com.unity3d.ads.R.id.icon);
            this.titleView = view.findViewById(com.unity3d.ads.R.id.title);
            this.descriptionView = view.findViewById(R.id.description);
            this.actionButton = view.findViewById(R.id.button);
            // The button's listener is set once when the holder is created, not on each bind, and
            // gets this holder and the outer adapter.
            actionButton.setOnClickListener(new ForwardClickListener(this, StickerPackAdapter.this));

        }
    }

    public class AppLovinHolder extends RecyclerView.ViewHolder {
        public AppLovinHolder(View view) {
            super(view);
            // Writes the outer adapter's appLovinLayout field rather than a holder field.
            appLovinLayout = view.findViewById(R.id.applovin_native_layout);
        }
    }

    public StickerPackAdapter(Context context, ArrayList<Object> items) {
        this.context = context;
        this.items = items;
        this.stickers = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
       return items.size();
    }

    /**
     * Type 0 is a sticker pack, 1 a NativeAd, 2 a NativeAdDetails, and 3 a MaxNativeAdView or a
     * String, but only when adNetwork is "applovin". Any other object falls to 0 and is cast to
     * StickerPack on bind, so the list must hold only these types.
     */
    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if (item instanceof NativeAd) {
            return 1;
        } else if (item instanceof NativeAdDetails) {
            return 2;
        } else if (item instanceof StickerPack) {
            return 0;
        } else if (StickerApplication.adNetwork.equals("applovin") && (item instanceof MaxNativeAdView || item instanceof String)) {
            return 3;
        }  else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        int viewType = getItemViewType(position);

        // Ad rows get no data here; they are filled in onViewAttachedToWindow.
        if (viewType == 1 || viewType == 2 || viewType == 3) {

        } else {
            final StickerPack stickerPack = (StickerPack) items.get(position);
            final int stickerCount = stickerPack.stickers.size();
            stickers = stickerPack.stickers;
            final StickerHolder itemHolder = (StickerHolder) holder;

            itemHolder.nameText.setText(stickerPack.name);
            itemHolder.sizeText.setText(stickers.size() + " Stickers");
            // With identifier "12" and fileName "a.webp", a preview URL is thumbnailBaseUrl +
            // "12/a.webp".
            final String stickerBasePath = AdConfig.thumbnailBaseUrl + stickerPack.identifier + "/";

            // A pack needs at least five stickers: indices 0 to 4 are read for the previews, and a
            // shorter list throws IndexOutOfBoundsException.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Glide.with(context).asBitmap().load(stickerBasePath + stickers.get(0).fileName).into(itemHolder.glideImage1);
                Glide.with(context).asBitmap().load(stickerBasePath + stickers.get(1).fileName).into(itemHolder.glideImage2);
                Glide.with(context).asBitmap().load(stickerBasePath + stickers.get(2).fileName).into(itemHolder.glideImage3);
                Glide.with(context).asBitmap().load(stickerBasePath + stickers.get(3).fileName).into(itemHolder.glideImage4);
                Glide.with(context).asBitmap().load(stickerBasePath + stickers.get(4).fileName).into(itemHolder.glideImage5);

                // Each bind first marks the previews as not downloaded, disabled and at alpha 125
                // of 255, since a recycled row may still carry an earlier pack's state; the
                // last-file check below re-enables them.
                itemHolder.glideImage1.setEnabled(false);
                itemHolder.glideImage1.setImageAlpha(125);
                itemHolder.glideImage2.setEnabled(false);
                itemHolder.glideImage2.setImageAlpha(125);
                itemHolder.glideImage3.setEnabled(false);
                itemHolder.glideImage3.setImageAlpha(125);
                itemHolder.glideImage4.setEnabled(false);
                itemHolder.glideImage4.setImageAlpha(125);
                itemHolder.glideImage5.setEnabled(false);
                itemHolder.glideImage5.setImageAlpha(125);
            } else {
                DraweeController controller1 = Fresco.newDraweeControllerBuilder()
                        .setUri(stickerBasePath + stickers.get(0).fileName)
                        .build();
                itemHolder.stickerImage1.setController(controller1);

                DraweeController controller2 = Fresco.newDraweeControllerBuilder()
                        .setUri(stickerBasePath + stickers.get(1).fileName)
                        .build();
                itemHolder.stickerImage2.setController(controller2);

                DraweeController controller3 = Fresco.newDraweeControllerBuilder()
                        .setUri(stickerBasePath + stickers.get(2).fileName)
                        .build();
                itemHolder.stickerImage3.setController(controller3);

                DraweeController controller4 = Fresco.newDraweeControllerBuilder()
                        .setUri(stickerBasePath + stickers.get(3).fileName)
                        .build();
                itemHolder.stickerImage4.setController(controller4);

                DraweeController controller5 = Fresco.newDraweeControllerBuilder()
                        .setUri(stickerBasePath + stickers.get(4).fileName)
                        .build();
                itemHolder.stickerImage5.setController(controller5);

                itemHolder.stickerImage1.setEnabled(false);
                itemHolder.stickerImage1.setImageAlpha(125);
                itemHolder.stickerImage2.setEnabled(false);
                itemHolder.stickerImage2.setImageAlpha(125);
                itemHolder.stickerImage3.setEnabled(false);
                itemHolder.stickerImage3.setImageAlpha(125);
                itemHolder.stickerImage4.setEnabled(false);
                itemHolder.stickerImage4.setImageAlpha(125);
                itemHolder.stickerImage5.setEnabled(false);
                itemHolder.stickerImage5.setImageAlpha(125);
            }

            // Loads the tray image and stores a 96x96 centered PNG copy in the pack's "try" folder
            RequestBuilder<Bitmap> trayRequest = Glide.with(context).asBitmap().load(stickerBasePath + stickerPack.trayImage).listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    // The tray bitmap is drawn unscaled and centered on a 96x96 canvas. A 512x512
                    // bitmap is shifted by 48 - 256 = -208 on each axis, so only its middle 96x96
                    // shows. A 64x64 one lands at offset 16 with a transparent border.
                    Bitmap output = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
                    Matrix m = new Matrix();
                    Canvas canvas = new Canvas(output);
                    canvas.drawColor(Color.TRANSPARENT);
                    m.postTranslate(canvas.getWidth() / 2 -bitmap.getWidth() / 2, canvas.getHeight() / 2 - bitmap.getHeight() / 2);
                    canvas.drawBitmap(bitmap, m, null);

                    String trayImageName = stickerPack.trayImage;
                    String stickerPackName = stickerPack.identifier;

                    // The PNG goes to stickersPath/<identifier>/try, and the folders are created
                    // if needed.
                    String folderPath = MainActivity.stickersPath + "/" + stickerPackName;
                    File file = new File(folderPath + "/try");
                    file.mkdirs();
                    // Every ".png" is removed and spaces become underscores before ".png" is
                    // appended: "tray icon.png" becomes "tray_icon.png", and "tray.webp" becomes
                    // "tray.webp.png".
                    String nameFile = trayImageName.replace(".png", "").replace(" ", "_") + ".png";

                    File pngFile = new File(file, nameFile);

                    // Any earlier copy is deleted, so each bind rewrites the file.
                    if (pngFile.exists()) {
                        pngFile.delete();
                    }

                    try (FileOutputStream out = new FileOutputStream(pngFile)) {
                        // PNG is lossless, so the quality value 40 has no effect on the output.
                        output.compress(Bitmap.CompressFormat.PNG, 40, out);
                        out.flush();
                    } catch (Exception ex) {
                        // A write failure is only printed; the row still binds.
                        ex.printStackTrace();
                    }

                    // Returning false lets Glide carry on delivering the bitmap as usual.
                    return false;
                }

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    // A failed load is ignored, so no tray PNG is written for this bind.
                    return false;
                }
            });

            // Loads at the original size; the listener above gets the bitmap.
            trayRequest.submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);

            // A pack counts as downloaded only when the file of its last sticker exists on disk.
            // Only then are the previews enabled and shown at full alpha, with the download icon
            // hidden; a recycled row shows it again otherwise.
            itemHolder.downloadIcon.setVisibility(View.VISIBLE);
            // With identifier "12" and a last sticker "z.webp", the checked file is
            // stickersPath/12/z.webp.
            File f = new File(MainActivity.stickersPath + "/" + stickerPack.identifier + "/" + stickers.get(stickers.size() - 1).fileName);
            if (f.exists()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    itemHolder.glideImage1.setEnabled(true);
                    itemHolder.downloadIcon.setVisibility(View.GONE);

                    itemHolder.glideImage1.setImageAlpha(255);
                    itemHolder.glideImage2.setEnabled(true);
                    itemHolder.glideImage2.setImageAlpha(255);
                    itemHolder.glideImage3.setEnabled(true);
                    itemHolder.glideImage3.setImageAlpha(255);
                    itemHolder.glideImage4.setEnabled(true);
                    itemHolder.glideImage4.setImageAlpha(255);
                    itemHolder.glideImage5.setEnabled(true);
                    itemHolder.glideImage5.setImageAlpha(255);
                } else {
                    itemHolder.stickerImage1.setEnabled(true);
                    itemHolder.downloadIcon.setVisibility(View.GONE);
                    itemHolder.stickerImage1.setImageAlpha(255);
                    itemHolder.stickerImage2.setEnabled(true);
                    itemHolder.stickerImage2.setImageAlpha(255);
                    itemHolder.stickerImage3.setEnabled(true);
                    itemHolder.stickerImage3.setImageAlpha(255);
                    itemHolder.stickerImage4.setEnabled(true);
                    itemHolder.stickerImage4.setImageAlpha(255);
                    itemHolder.stickerImage5.setEnabled(true);
                    itemHolder.stickerImage5.setImageAlpha(255);
                }
            }

            /**
             * Set click listener to open the sticker details.
             */
            itemHolder.cardView.setOnClickListener(new ItemClickListener(this, itemHolder, stickerBasePath, stickerPack, stickerCount, position));

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Types 2 and 3 also record the inflated view in startAppView or appLovinView; type 0 and
        // any unknown type get a pack row.
        switch (viewType) {
            case 1:
                View nativeView = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ads, parent, false);
                return new NativeAdHolder(nativeView);
            case 2:
                startAppView = LayoutInflater.from(parent.getContext()).inflate(R.layout.startapp_native_ads, parent, false);

                return new NativeDetailsHolder(startAppView);
            case 3:
                appLovinView = LayoutInflater.from(parent.getContext()).inflate(R.layout.applovin_native, parent, false);
                return new AppLovinHolder(appLovinView);
            default:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_sticker, parent, false);
                return new StickerHolder(view);
        }

    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The absolute adapter position indexes items the same way bind's position does.
        int position = holder.getAbsoluteAdapterPosition();

        Object item = items.get(position);

        if (item instanceof NativeAd) {
            // Ad content is bound here on every attach, so an ad row is refilled each time it
            // scrolls back into view.
            NativeAd nativeAd = (NativeAd) items.get(position);
            // The template is looked up in this holder's row.
            TemplateView templateView = holder.itemView.findViewById(R.id.my_template);

            // Any exception from setNativeAd, including one from a null templateView, is only printed.
            try {
                templateView.setNativeAd(nativeAd);


            } catch (java.lang.Exception e) {

                System.out.println("CONTEXT = "+templateView);

            }

        } else if (item instanceof NativeAdDetails) {
            NativeAdDetails data = (NativeAdDetails) items.get(position);
            if (data != null) {
                NativeDetailsHolder detailsHolder = (NativeDetailsHolder) holder;
                detailsHolder.iconView.setImageBitmap(data.getImageBitmap());
                detailsHolder.iconView.setClipToOutline(true);
                // Titles longer than 32 characters are cut to 31 plus "...": a 40-character title
                // shows as 34 characters, while one of exactly 32 is kept whole.
                if (data.getTitle().length() > 32) {
                    String title = data.getTitle().substring(0, 31) + "...";
                    detailsHolder.titleView.setText(title);
                } else {
                    detailsHolder.titleView.setText(data.getTitle());
                }

                // Descriptions follow the same rule at 140: anything longer keeps its first 139
                // characters plus "...".
                if (data.getDescription().length() > 140) {
                    String description = data.getDescription().substring(0, 139) + "...";
                    detailsHolder.descriptionView.setText(description);
                } else {
                    detailsHolder.descriptionView.setText(data.getDescription());
                }

                detailsHolder.actionButton.setText((data.isApp() ? "Install" : "Open"));

                // Registration runs on every attach of the row, not once per holder.
                data.registerViewForInteraction(detailsHolder.iconView);
                data.registerViewForInteraction(detailsHolder.titleView);
                data.registerViewForInteraction(detailsHolder.descriptionView);
                data.registerViewForInteraction(detailsHolder.actionButton);

            }
        } else {
            // The AppLovin frame is found in this holder's row.
            if (StickerApplication.adNetwork.equals("applovin")) {
                // For a StickerPack item neither branch below matches, so these lookups change
                // nothing in a pack row.
                FrameLayout mAdviewLayout = holder.itemView.findViewById(R.id.applovin_native_layout);
                LinearLayout paddingFrame = holder.itemView.findViewById(R.id.padding_frame);

                if (item instanceof MaxNativeAdView) {
                    MaxNativeAdView nativeAdView = (MaxNativeAdView) items.get(position);

                    System.out.println("CEK SCROLL : " + position);
                    paddingFrame.setVisibility(View.VISIBLE);
                    mAdviewLayout.setVisibility(View.VISIBLE);
                    // A View can have only one parent, so an ad view still held by another frame
                    // is detached first. removeAllViews empties that whole parent, and this frame
                    // is cleared so it holds only this ad.
                    if (nativeAdView.getParent() != null ) {
                        ( (ViewGroup) nativeAdView.getParent()).removeAllViews();
                        mAdviewLayout.removeAllViews();
                        mAdviewLayout.addView(nativeAdView);
                        System.out.println("CEK SCROLL : A | " + nativeAdView);
                    } else {
                        mAdviewLayout.addView(nativeAdView);
                        System.out.println("CEK SCROLL : B | " + nativeAdView);
                    }
                } else if (item instanceof String && item.equals("Native Applovin")) {
                    paddingFrame.setVisibility(View.GONE);
                    mAdviewLayout.setVisibility(View.GONE);
                }

            }
        }

    }


}
