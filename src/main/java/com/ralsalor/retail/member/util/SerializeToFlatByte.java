/*
 * Converts an object to bytes with Java's built-in object serialization and back again.
 * serializeToByte writes one object through an ObjectOutputStream into an in-memory buffer, and
 * restoreObject reads the first object back from such bytes. Both turn stream and class-lookup
 * failures into an unchecked IllegalArgumentException that wraps the cause.
 */
package com.ralsalor.retail.member.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Java serialization to and from byte arrays, for objects carried in a Bundle.
 */
public class SerializeToFlatByte {

    public static byte[] serializeToByte(Object object) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            // An object that is not Serializable makes writeObject throw an IOException, which
            // comes out as IllegalArgumentException.
            out.writeObject(object);
            // Closing flushes the object stream's buffered data into the byte buffer, so the array
            // is read only after this.
            out.close();
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
        return bytes.toByteArray();
    }

    /** The object in the bytes; null for null bytes. */
    public static Object restoreObject(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
