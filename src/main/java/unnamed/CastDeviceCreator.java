/*
 * Rebuilds a CastDevice from a parcel written in a tagged-field format. It reads an object header
 * to learn where this object ends, then loops over field headers, dispatching on each field id to
 * ParcelReader helpers and skipping ids it does not know. Fields may come in any order and any may
 * be absent, in which case the local defaults are passed to the constructor. newArray supplies
 * arrays for parcel array reads.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.CastDevice;

import java.util.ArrayList;

public final class CastDeviceCreator implements Parcelable.Creator<CastDevice>
{

    @Override
    public final CastDevice createFromParcel(Parcel parcel)
    {
        int objectEnd = ParcelReader.readHeader(parcel);
        String deviceId = null;
        String hostAddress = null;
        String deviceVersion = null;
        String friendlyName = null;
        String modelName = null;
        ArrayList<ParcelableItem> images = null;
        String networkInfo = null;
        String servicesInfo = null;
        String currentApp = null;
        byte[] certificate = null;
        int type = 0;
        int port = 0;
        int addSrc = 0;
        // Absent fields keep these defaults: null for the strings, list and bytes, 0 for type,
        // port and addSrc, but -1 for capabilities.
        int capabilities = -1;

        // objectEnd is the end position returned by the header read, so the loop stops at the
        // end of this object rather than the end of the parcel.
        while (parcel.dataPosition() < objectEnd)
        {
            // Field header: the low 16 bits hold the field id
            int header = parcel.readInt();

            // For example, a header of 0x0004000B masks to 0x000B, which is 11, so the value is
            // read into networkInfo; the full header is still passed to the reader.
            switch (0xFFFF & header) {
                case 2:
                    deviceId = ParcelReader.readString(parcel, header);
                    break;
                case 3:
                    hostAddress = ParcelReader.readString(parcel, header);
                    break;
                case 4:
                    deviceVersion = ParcelReader.readString(parcel, header);
                    break;
                case 5:
                    friendlyName = ParcelReader.readString(parcel, header);
                    break;
                case 6:
                    modelName = ParcelReader.readString(parcel, header);
                    break;
                case 7:
                    type = ParcelReader.readInt(parcel, header);
                    break;
                case 8:
                    // Each list entry is built by ParcelableItem.CREATOR.
                    images = ParcelReader.readTypedList(parcel, header, ParcelableItem.CREATOR);
                    break;
                case 9:
                    addSrc = ParcelReader.readInt(parcel, header);
                    break;
                case 10:
                    capabilities = ParcelReader.readInt(parcel, header);
                    break;
                case 11:
                    networkInfo = ParcelReader.readString(parcel, header);
                    break;
                case 12:
                    servicesInfo = ParcelReader.readString(parcel, header);
                    break;
                case 13:
                    port = ParcelReader.readInt(parcel, header);
                    break;
                case 14:
                    currentApp = ParcelReader.readString(parcel, header);
                    break;
                case 15:
                    certificate = ParcelReader.readByteArray(parcel, header);
                    break;

                default:
                    // Unknown ids are skipped using their header, so a parcel that carries ids
                    // this switch does not handle still parses the rest.
                    ParcelReader.skipField(parcel, header);
            }
        }

        // Runs once the loop exits, comparing the parcel position against objectEnd before the
        // device is built.
        ParcelReader.ensureAtEnd(parcel, objectEnd);
        // The arguments follow field id order 2 through 15, so adding a field needs both a case
        // above and a constructor slot in that position.
        return new CastDevice(deviceId, hostAddress, deviceVersion, friendlyName, modelName, type, images,
                addSrc, capabilities, networkInfo, servicesInfo, port, currentApp, certificate);

    }

    @Override
    public final CastDevice[] newArray(int size)
    {
        // Every element starts out null.
        return new CastDevice[size];
    }

}
