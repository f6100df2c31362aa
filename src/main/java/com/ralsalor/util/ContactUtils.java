/*
 * Turns a contact-picker result into a name plus phone numbers. The picked URI is queried for the
 * contact's id and display name. Then the phone data table is queried for every row with that
 * contact id, and each number is added in cursor order.
 */
package com.ralsalor.util;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

public class ContactUtils {

    public static class Contact {
        private String name;
        /**
         * Starts empty, so a contact without phone numbers comes back with an empty list rather
         * than null.
         */
        private List<String> phones = new ArrayList<>();

        public String getName() {
            return name;
        }

        public List<String> getPhones() {
            return phones;
        }
    }

    /**
     * The name and phone numbers of the contact picked with ACTION_PICK on Contacts.CONTENT_URI;
     * null when there is no such contact.
     */
    public static Contact getContact(Context context, Intent data) {
        // A null intent or an intent without a data URI gives null at once.
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            return null;
        }
        Contact contact = null;
        String id = null;
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            // Only the first row of the picked URI is read. When the cursor is null or holds no
            // row, the method returns null.
            if (cursor.moveToFirst()) {
                contact = new Contact();
                id = cursor.getString(0);
                contact.name = cursor.getString(1);
            }
            cursor.close();
        }
        if (contact == null) {
            return null;
        }
        // The contact id selects the phone rows. Each cursor is closed as soon as it has been
        // read.
        Cursor phones = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
        if (phones != null) {
            while (phones.moveToNext()) {
                contact.phones.add(phones.getString(0));
            }
            phones.close();
        }
        return contact;
    }
}
