/*
 * Reads a pack and its stickers from a JSON object, and fromJson turns a JSON array into packs. A
 * pack is also copied through a Parcel field by field. Required keys are read with getString or
 * getJSONArray, and optional ones with opt methods and defaults. totalSize is not read from JSON;
 * it only travels through the Parcel.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A sticker pack as the config's sticker_packs array describes it (WhatsApp's contents.json
 * fields); passed to the details screen as a Parcelable.
 */
public class StickerPack implements Parcelable {
    public String identifier;
    public String name;
    public String publisher;
    public String trayImage;
    public String publisherEmail;
    public String publisherWebsite;
    public String privacyPolicyWebsite;
    public String licenseAgreementWebsite;
    public String imageDataVersion;
    public boolean avoidCache;
    public boolean animatedStickerPack;
    public List<Sticker> stickers = new ArrayList<>();
    public long totalSize;

    public StickerPack(JSONObject json) throws JSONException {
        // identifier, name, publisher, tray_image_file and stickers are required: a missing one
        // throws JSONException, which fromJson passes on.
        identifier = json.getString("identifier");
        name = json.getString("name");
        publisher = json.getString("publisher");
        trayImage = json.getString("tray_image_file");
        // optString gives an empty string for a missing key, so these fields are not null after
        // JSON parsing.
        publisherEmail = json.optString("publisher_email");
        publisherWebsite = json.optString("publisher_website");
        privacyPolicyWebsite = json.optString("privacy_policy_website");
        licenseAgreementWebsite = json.optString("license_agreement_website");
        // A pack without image_data_version gets "1".
        imageDataVersion = json.optString("image_data_version", "1");
        // optBoolean gives false when the key is missing.
        avoidCache = json.optBoolean("avoid_cache");
        animatedStickerPack = json.optBoolean("animated_sticker_pack");
        JSONArray stickerArray = json.getJSONArray("stickers");
        for (int i = 0; i < stickerArray.length(); i++) {
            JSONObject sticker = stickerArray.getJSONObject(i);
            List<String> emojis = new ArrayList<>();
            // A sticker with no emojis array keeps an empty list, but each sticker must have
            // image_file.
            JSONArray emojiArray = sticker.optJSONArray("emojis");
            for (int e = 0; emojiArray != null && e < emojiArray.length(); e++) {
                emojis.add(emojiArray.getString(e));
            }
            stickers.add(new Sticker(sticker.getString("image_file"), emojis));
        }
    }

    /**
     * Parses every pack of the config's sticker_packs array, in order.
     */
    public static ArrayList<StickerPack> fromJson(JSONArray packs) throws JSONException {
        ArrayList<StickerPack> list = new ArrayList<>();
        // A null array yields an empty list.
        for (int i = 0; packs != null && i < packs.length(); i++) {
            list.add(new StickerPack(packs.getJSONObject(i)));
        }
        return list;
    }

    /**
     * Reads in exactly the order writeToParcel writes: nine strings, two flag bytes, the sticker
     * list, then totalSize. Any change must be made on both sides.
     */
    public StickerPack(Parcel in) {
        identifier = in.readString();
        name = in.readString();
        publisher = in.readString();
        trayImage = in.readString();
        publisherEmail = in.readString();
        publisherWebsite = in.readString();
        privacyPolicyWebsite = in.readString();
        licenseAgreementWebsite = in.readString();
        imageDataVersion = in.readString();
        // Each flag travels as one byte: 1 for true, 0 for false.
        avoidCache = in.readByte() != 0;
        animatedStickerPack = in.readByte() != 0;
        // Sticker.CREATOR rebuilds each sticker, matching writeTypedList below.
        stickers = in.createTypedArrayList(Sticker.CREATOR);
        totalSize = in.readLong();
    }

    public static final Creator<StickerPack> CREATOR = new Creator<StickerPack>() {
        @Override
        public StickerPack createFromParcel(Parcel in) {
            return new StickerPack(in);
        }

        @Override
        public StickerPack[] newArray(int size) {
            return new StickerPack[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(identifier);
        dest.writeString(name);
        dest.writeString(publisher);
        dest.writeString(trayImage);
        dest.writeString(publisherEmail);
        dest.writeString(publisherWebsite);
        dest.writeString(privacyPolicyWebsite);
        dest.writeString(licenseAgreementWebsite);
        dest.writeString(imageDataVersion);
        dest.writeByte((byte) (avoidCache ? 1 : 0));
        dest.writeByte((byte) (animatedStickerPack ? 1 : 0));
        // writeTypedList has each sticker write itself through its own writeToParcel.
        dest.writeTypedList(stickers);
        dest.writeLong(totalSize);
    }
}
