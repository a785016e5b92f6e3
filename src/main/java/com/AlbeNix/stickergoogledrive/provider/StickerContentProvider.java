/*
 * Answers WhatsApp's queries under STICKER_AUTHORITY. MATCHER turns each URI into one of four
 * codes, query builds a fresh MatrixCursor from the pack list, and openAssetFile maps a file URI
 * to a downloaded file. Nothing is cached: every query and file open parses
 * AdConfig.stickerPacksJson again through packs(), so a changed string shows up on the next call.
 * The tray name in the icon column and the redirect in openAssetFile work together: WhatsApp asks
 * for the name it was given and is served the copy from the try folder.
 */
package com.AlbeNix.stickergoogledrive.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import ads.WhatsAppChecker;
import ads.init.AdConfig;
import model.Sticker;
import model.StickerPack;

/**
 * Serves the config's sticker packs to WhatsApp in the columns of its sticker protocol, and the
 * downloaded files under filesDir/stickers_asset/identifier (the tray PNG from its "try" folder).
 */
public class StickerContentProvider extends ContentProvider {
    public static final int METADATA_ALL = 1, METADATA_ONE = 2, STICKERS = 3, STICKER_FILE = 4;
    public static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        String authority = WhatsAppChecker.STICKER_AUTHORITY;
        MATCHER.addURI(authority, "metadata", METADATA_ALL);
        MATCHER.addURI(authority, "metadata/*", METADATA_ONE);
        MATCHER.addURI(authority, "stickers/*", STICKERS);
        MATCHER.addURI(authority, "stickers_asset/*/*", STICKER_FILE);
    }

    @Override
    public boolean onCreate() {
        // No setup is needed, since all data is read when a call comes in.
        return true;
    }

    /**
     * The tray copy that StickerPackAdapter writes: ".png" removed, spaces to "_", ".png" added.
     */
    public static String trayFileName(StickerPack pack) {
        // Every ".png" is removed, not only the last, before spaces become underscores: "tray
        // icon.png" gives "tray_icon.png", "tray" gives "tray.png" and "a.png.png" gives "a.png".
        return pack.trayImage.replace(".png", "").replace(" ", "_") + ".png";
    }

    public List<StickerPack> packs() {
        try {
            // Any exception while parsing yields an empty list, so queries return empty cursors
            // instead of failing.
            return StickerPack.fromJson(AdConfig.stickerPacksJson);
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public StickerPack pack(String identifier) {
        for (StickerPack pack : packs()) {
            // With duplicate identifiers the first pack wins; no match gives null.
            if (pack.identifier.equals(identifier)) return pack;
        }
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        switch (MATCHER.match(uri)) {
            case METADATA_ALL:
                return packCursor(packs());
            case METADATA_ONE: {
                List<StickerPack> list = new ArrayList<>();
                // An unknown identifier still returns a cursor with the columns but no rows.
                StickerPack pack = pack(uri.getLastPathSegment());
                if (pack != null) list.add(pack);
                return packCursor(list);
            }
            case STICKERS: {
                MatrixCursor cursor = new MatrixCursor(new String[]{"sticker_file_name", "sticker_emoji"});
                StickerPack pack = pack(uri.getLastPathSegment());
                if (pack != null) {
                    for (Sticker sticker : pack.stickers) {
                        // Emojis are joined with commas, so ["a", "b"] becomes "a,b" and an empty
                        // list an empty string.
                        cursor.addRow(new Object[]{sticker.fileName, TextUtils.join(",", sticker.emojis)});
                    }
                }
                return cursor;
            }
            default:
                // File URIs land here too, since query handles only the three cursor codes.
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    public MatrixCursor packCursor(List<StickerPack> list) {
        // The thirteen columns must stay in the same order as the values added per row below.
        MatrixCursor cursor = new MatrixCursor(new String[]{"sticker_pack_identifier", "sticker_pack_name",
                "sticker_pack_publisher", "sticker_pack_icon", "android_play_store_link", "ios_app_download_link",
                "sticker_pack_publisher_email", "sticker_pack_publisher_website", "sticker_pack_privacy_policy_website",
                "sticker_pack_license_agreement_website", "image_data_version", "whatsapp_will_not_cache_stickers",
                "animated_sticker_pack"});
        for (StickerPack pack : list) {
            // The icon column carries trayFileName, the Play Store link is built from this app's
            // package name, the iOS link is empty and both flags are sent as 1 or 0.
            cursor.addRow(new Object[]{pack.identifier, pack.name, pack.publisher, trayFileName(pack),
                    "https://play.google.com/store/apps/details?id=" + getContext().getPackageName(), "",
                    pack.publisherEmail, pack.publisherWebsite, pack.privacyPolicyWebsite,
                    pack.licenseAgreementWebsite, pack.imageDataVersion, pack.avoidCache ? 1 : 0,
                    pack.animatedStickerPack ? 1 : 0});
        }
        return cursor;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        // Only stickers_asset URIs can be opened; any other gives FileNotFoundException.
        if (MATCHER.match(uri) != STICKER_FILE) throw new FileNotFoundException(uri.toString());
        List<String> segments = uri.getPathSegments();
        // Segment 0 is "stickers_asset"; for stickers_asset/pack1/01.webp this yields identifier
        // pack1 and file 01.webp, read from filesDir/stickers_asset/pack1/01.webp.
        String identifier = segments.get(1), fileName = segments.get(2);
        File folder = new File(getContext().getFilesDir() + "/stickers_asset/" + identifier);
        StickerPack pack = pack(identifier);
        // Only the pack's tray name is looked up in the try subfolder, as in
        // .../pack1/try/tray_icon.png; an unknown pack or any other name reads straight from the
        // pack folder.
        File file = pack != null && fileName.equals(trayFileName(pack))
                ? new File(folder, "try/" + fileName) : new File(folder, fileName);
        // A missing file makes open throw FileNotFoundException, which reaches the caller;
        // UNKNOWN_LENGTH with offset 0 hands over the whole file.
        ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        return new AssetFileDescriptor(descriptor, 0, AssetFileDescriptor.UNKNOWN_LENGTH);
    }

    @Override
    public String getType(Uri uri) {
        switch (MATCHER.match(uri)) {
            case METADATA_ALL:
                return "vnd.android.cursor.dir/vnd." + WhatsAppChecker.STICKER_AUTHORITY + ".metadata";
            case METADATA_ONE:
                return "vnd.android.cursor.item/vnd." + WhatsAppChecker.STICKER_AUTHORITY + ".metadata";
            case STICKERS:
                return "vnd.android.cursor.dir/vnd." + WhatsAppChecker.STICKER_AUTHORITY + ".stickers";
            default:
                // Everything not matched above, sticker files included, is typed by the last
                // segment's ending: "tray_icon.png" gives image/png, while "01.webp" and any other
                // ending give image/webp.
                return uri.getLastPathSegment().endsWith(".png") ? "image/png" : "image/webp";
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // All three write operations throw, so the provider only serves reads.
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not supported");
    }
}
