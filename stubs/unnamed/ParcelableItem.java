// Stand-in for the Google client library's parcelable web image (an image entry of a cast device):
// its url and pixel size.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes url, width and height as plain parcel values, and CREATOR reads them back in that order,
 * relying on Java's left-to-right argument evaluation.
 */
public final class ParcelableItem implements Parcelable {
    public static final Parcelable.Creator<ParcelableItem> CREATOR = new Parcelable.Creator<ParcelableItem>() {
        @Override
        public ParcelableItem createFromParcel(Parcel parcel) {
            return new ParcelableItem(parcel.readString(), parcel.readInt(), parcel.readInt());
        }

        @Override
        public ParcelableItem[] newArray(int size) {
            return new ParcelableItem[size];
        }
    };

    public final String url;
    public final int width;
    public final int height;

    public ParcelableItem(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(url);
        parcel.writeInt(width);
        parcel.writeInt(height);
    }
}
