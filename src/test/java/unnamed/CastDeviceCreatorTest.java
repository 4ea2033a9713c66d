/*
 * Builds parcels by hand in a field-header layout and reads them back with CastDeviceCreator. Each
 * header int has the field id in its low 16 bits and the size in its high 16 bits, or 0xFFFF there
 * with the size in the following int. begin and end write that long form and patch the size in
 * afterwards, while number writes the short form for a 4-byte int. One test checks shuffled and
 * unknown fields and where reading stops; the other checks that malformed headers throw
 * BadParcelableException.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.os.BadParcelableException;
import android.os.Parcel;

import com.google.android.gms.cast.CastDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CastDeviceCreatorTest {

    // Writes a field header whose size follows as the next int (0xFFFF), patched in by end().
    static int begin(Parcel p, int id) {
        p.writeInt(0xFFFF0000 | id);
        p.writeInt(0);
        // Returns where the field's data begins; end steps back 4 bytes from it to reach the
        // placeholder size.
        return p.dataPosition();
    }

    static void end(Parcel p, int start) {
        int end = p.dataPosition();
        p.setDataPosition(start - 4);
        // The size counts only the data written after the header, for example 12 for data spanning
        // 12 bytes.
        p.writeInt(end - start);
        p.setDataPosition(end);
    }

    static void string(Parcel p, int id, String value) {
        int start = begin(p, id);
        p.writeString(value);
        end(p, start);
    }

    // An int field with its size (4) in the header's high bits.
    static void number(Parcel p, int id, int value) {
        p.writeInt((4 << 16) | id);
        p.writeInt(value);
    }

    static CastDevice read(Parcel p) {
        p.setDataPosition(0);
        return new CastDeviceCreator().createFromParcel(p);
    }

    @Test
    public void readsShuffledFieldsSkipsUnknownAndLeavesAbsentCapabilities() {
        Parcel p = Parcel.obtain();
        // The whole device is itself a long-form field with OBJECT_ID, whose size covers every
        // field written before its end call.
        int object = begin(p, ParcelReader.OBJECT_ID);
        number(p, 13, 8009);
        string(p, 5, "Living room");
        int start = begin(p, 15);
        p.writeByteArray(new byte[] {1, 2, 3});
        end(p, start);
        // An id the reader does not know is skipped by its recorded size.
        string(p, 99, "from a newer writer");
        number(p, 7, 2);
        start = begin(p, 8);
        p.writeTypedList(Arrays.asList(new ParcelableItem("http://icon", 48, 32)));
        end(p, start);
        string(p, 2, "device-1");
        number(p, 9, 1);
        string(p, 3, "host");
        string(p, 4, "1.0");
        string(p, 6, "Chromecast");
        string(p, 11, "wifi");
        string(p, 12, "services");
        string(p, 14, "player");
        end(p, object);
        // Reading 777 after the creator returns proves the reader stopped at the object's end.
        p.writeInt(777); // data after the object is not its own

        CastDevice device = read(p);
        assertEquals(Arrays.asList("device-1", "host", "1.0", "Living room", "Chromecast", "wifi", "services", "player"),
                Arrays.asList(device.deviceId, device.hostAddress, device.deviceVersion, device.friendlyName,
                        device.modelName, device.networkInfo, device.servicesInfo, device.currentApp));
        assertEquals(Arrays.asList(2, 1, 8009, -1),
                Arrays.asList(device.type, device.addSrc, device.port, device.capabilities));
        ParcelableItem image = device.images.get(0);
        assertEquals(Arrays.asList("http://icon", 48, 32), Arrays.asList(image.url, image.width, image.height));
        assertArrayEquals(new byte[] {1, 2, 3}, device.certificate);
        assertEquals(777, p.readInt());
    }

    @Test
    public void refusesWrongHeaderSizePastParcelAndOverread() {
        Parcel wrongId = Parcel.obtain();
        number(wrongId, 7, 2);
        // The first header carries id 7 rather than OBJECT_ID, so the parcel is refused.
        assertThrows(BadParcelableException.class, () -> read(wrongId));

        Parcel tooLong = Parcel.obtain();
        // Claims a 400-byte object, more than the parcel holds.
        tooLong.writeInt((400 << 16) | ParcelReader.OBJECT_ID);
        number(tooLong, 7, 2);
        assertThrows(BadParcelableException.class, () -> read(tooLong));

        // The object claims 8 bytes, but its one field runs on past them.
        Parcel overread = Parcel.obtain();
        overread.writeInt((8 << 16) | ParcelReader.OBJECT_ID);
        string(overread, 2, "a longer device id");
        assertThrows(BadParcelableException.class, () -> read(overread));
    }
}
