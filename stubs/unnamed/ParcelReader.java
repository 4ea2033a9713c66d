// Stand-in for the Google client library's reader of tagged-field parcels: each field is an int
// header (low 16 bits the id, high 16 bits the size, or 0xFFFF with the size in the next int)
// followed by its value; an object is one such field holding the others.
package unnamed;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ParcelReader {
    // The id an object's own header carries, telling it apart from a plain field.
    public static final int OBJECT_ID = 0x0B7E;

    public static int readSize(Parcel parcel, int header) {
        int size = header >>> 16;
        return size == 0xFFFF ? parcel.readInt() : size;
    }

    // Returns the position where the value of size bytes starting here ends, refusing one that
    // would run past the parcel.
    public static int endOf(Parcel parcel, int size) {
        int start = parcel.dataPosition();
        if (size < 0 || start + size > parcel.dataSize()) {
            throw new BadParcelableException("Size " + size + " at " + start + " runs past the parcel");
        }
        return start + size;
    }

    // Reads the object's header and returns the position where the object ends.
    public static int readHeader(Parcel parcel) {
        int header = parcel.readInt();
        if ((header & 0xFFFF) != OBJECT_ID) {
            throw new BadParcelableException("Expected object header, got 0x" + Integer.toHexString(header));
        }
        return endOf(parcel, readSize(parcel, header));
    }

    public static String readString(Parcel parcel, int header) {
        int end = endOf(parcel, readSize(parcel, header));
        // A field written with no value stands for null.
        String value = end == parcel.dataPosition() ? null : parcel.readString();
        parcel.setDataPosition(end);
        return value;
    }

    public static int readInt(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        if (size != 4) {
            throw new BadParcelableException("Int field of size " + size);
        }
        endOf(parcel, size);
        return parcel.readInt();
    }

    public static byte[] readByteArray(Parcel parcel, int header) {
        int end = endOf(parcel, readSize(parcel, header));
        byte[] value = end == parcel.dataPosition() ? null : parcel.createByteArray();
        parcel.setDataPosition(end);
        return value;
    }

    public static <T> ArrayList<T> readTypedList(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int end = endOf(parcel, readSize(parcel, header));
        ArrayList<T> value = end == parcel.dataPosition() ? null : parcel.createTypedArrayList(creator);
        parcel.setDataPosition(end);
        return value;
    }

    public static void skipField(Parcel parcel, int header) {
        parcel.setDataPosition(endOf(parcel, readSize(parcel, header)));
    }

    // Refuses an object whose last field did not end exactly at the object's end.
    public static void ensureAtEnd(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new BadParcelableException("Overread: at " + parcel.dataPosition() + ", object ends at " + end);
        }
    }
}
