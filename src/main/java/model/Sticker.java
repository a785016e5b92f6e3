/*
 * Carries one sticker's file name and emoji list, and writes them to and reads them from a Parcel
 * in the same order.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One sticker of a pack: its file name inside the pack folder and its emojis.
 */
public class Sticker implements Parcelable {
    public String fileName;
    public List<String> emojis;

    public Sticker(String fileName, List<String> emojis) {
        this.fileName = fileName;
        this.emojis = emojis;
    }

    public Sticker(Parcel in) {
        fileName = in.readString();
        // Fields are read in the order writeToParcel writes them; changing one side without the
        // other corrupts the read.
        emojis = in.createStringArrayList();
    }

    public static final Creator<Sticker> CREATOR = new Creator<Sticker>() {
        @Override
        public Sticker createFromParcel(Parcel in) {
            return new Sticker(in);
        }

        @Override
        public Sticker[] newArray(int size) {
            return new Sticker[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileName);
        // A null emoji list is written as empty, so a sticker read back always has a non-null
        // list.
        dest.writeStringList(emojis == null ? new ArrayList<String>() : emojis);
    }
}
