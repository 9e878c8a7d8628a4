/*
 * Supplies round avatar bitmaps for people and caches them in one in-memory list that lives as
 * long as the singleton. Pictures come from three sources: the device owner's profile photo, a
 * contact found by phone number, email or name, or a JPEG named after a GUID in the app's files
 * directory. Each found picture is masked to a circle by roundCorneredImage. When no picture is
 * found, the contact lookups draw a grey initials disc instead. Every lookup scans the list first
 * and appends a new entry on a miss, so repeated calls with the same key return the same Bitmap
 * object.
 */
package com.dranoren.slandroidplatform.datamgr;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.provider.ContactsContract;

import androidx.core.content.ContextCompat;

import com.dranoren.slandroidplatform.SLAndroidPlatform;
import com.dranoren.slandroidplatform.SLLog;
import com.dranoren.slandroidplatform.math.ClVector2d;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class SLContactImageMgr {
    // ----------------------------------------------------------------------------------------------------
    private static final float scPipSize = 180.0f;

    // ----------------------------------------------------------------------------------------------------
    private static class ClContactImageObject {
        /**
         * The name and email fields are the cache keys for the contact lookups, and guid is the
         * key for file images; an entry normally has only one kind of key set.
         */
        public String   firstName;
        public String   lastName;
        public String   email;
        public String   guid;
        public Bitmap   image;
        /**
         * True only for entries made by the two-argument retrieveContactImage, so its cache check
         * ignores entries made by the other lookups.
         */
        public boolean  profile;
    };

    // ----------------------------------------------------------------------------------------------------
    // ^^^ INSTANCE ^^^
    // ----------------------------------------------------------------------------------------------------
    private static SLContactImageMgr  smpInstance = null;

    /**
     * Creates the manager lazily on the first call; every later call returns that same object and
     * its cache.
     */
    public static SLContactImageMgr getInstance() {
        if (smpInstance == null)
            smpInstance = new SLContactImageMgr();

        return smpInstance;
    }

    // ----------------------------------------------------------------------------------------------------
    // ^^^ ARCHIVES ^^^
    // ----------------------------------------------------------------------------------------------------
    private ArrayList<ClContactImageObject> mpContactImageArchive;

    // ----------------------------------------------------------------------------------------------------
    // ^^^ CONSTRUCTORS ^^^
    // ----------------------------------------------------------------------------------------------------
    public SLContactImageMgr() {
        // Entries are only ever added or have their image replaced, never removed, so the list
        // grows by one for each cache miss.
        mpContactImageArchive = new ArrayList<>();
    }

    // ----------------------------------------------------------------------------------------------------
    public boolean haveLocalProfilePhoto() {
        // Relies on SLDataMgr creating userLocal in its constructor; the user's guid must already
        // be set or this dereference fails.
        SLUser user = SLDataMgr.getInstance().userLocal;
        String GUID = user.guid.guid;
        // Uses the same "<filesDir>/<guid>.jpg" naming as updateFileImageCache, so a true result
        // means that method can find a file to load for this GUID.
        String urlPath = SLAndroidPlatform.getApplication().getFilesDir().getAbsolutePath() + "/" + GUID + ".jpg";

        File file = new File(urlPath);

        return file.exists();
    }

    // ----------------------------------------------------------------------------------------------------
    public Bitmap retrieveContactImage(String firstN, String lastN) {
        ContentResolver cr = null;
        Uri uri;
        InputStream inputStream = null;
        byte[] photo = null;

        for (int i = 0; i < mpContactImageArchive.size(); i++) {
            ClContactImageObject archiveObj = mpContactImageArchive.get(i);

            // sameName compares exactly and case-sensitively, unlike the case-insensitive matching
            // in the four-argument overload.
            if (archiveObj.profile && sameName(archiveObj.firstName, firstN) && sameName(archiveObj.lastName, lastN)) {
                return archiveObj.image;
            }
        }

        cr = SLAndroidPlatform.getApplication().getContentResolver();
        // Profile.CONTENT_URI is the device owner's own contact card, so the names passed in only
        // label the cache entry and the log line and play no part in choosing the photo.
        uri = ContactsContract.Profile.CONTENT_URI;

            try
            {
                // A SecurityException is swallowed here, which leaves inputStream null so the
                // method falls through to the initials image.
                inputStream = ContactsContract.Contacts.openContactPhotoInputStream(cr, uri);
            }
            catch (SecurityException e)
            {

            }
        if (inputStream != null) {
            try {
                // Sizes the buffer from available() and fills it with a single read call, so the
                // decoded bytes are whatever that one read delivered.
                int length = inputStream.available();
                photo = new byte[length];
                inputStream.read(photo, 0, length);
            } catch (IOException e) {

            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) { }
                    inputStream = null;
                }
            }
        }

        Bitmap bitmap = null;

        if (photo != null) {
            bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(photo));

            if (bitmap != null) {
                bitmap = roundCorneredImage(bitmap);

                SLLog.info("Found contact image: " + firstN);
            }
        }

        if (bitmap == null) {
            // Fallback disc is 180x180, the same size as the circle roundCorneredImage produces.
            bitmap = initialsImage(new ClVector2d(scPipSize, scPipSize), firstN, lastN);
        }

        // Add exception for NO permissions here............

        ClContactImageObject archiveObj = new ClContactImageObject();

        archiveObj.firstName = firstN;
        archiveObj.lastName = lastN;
        archiveObj.image = bitmap;
        // The entry is cached even when it holds the initials fallback, so later calls with the
        // same names return the initials without querying the profile again.
        archiveObj.profile = true;

        mpContactImageArchive.add(archiveObj);

        return bitmap;
    }

    private static boolean sameName(String a, String b) {
        // Treats two nulls as equal, so a lookup with a null name can still hit an entry stored
        // with a null name; null against a non-null name never matches.
        return a == null ? b == null : a.equals(b);
    }

    public Bitmap retrieveFileImage(String GUID) {
        // Returning before the cache scan also keeps an empty GUID from building a path of the
        // form "<filesDir>/.jpg".
        if (GUID == null || GUID.isEmpty()) {
            return null;
        }

        for (int i = 0; i < mpContactImageArchive.size(); i++) {
            ClContactImageObject archiveObj = mpContactImageArchive.get(i);

            if (archiveObj.guid != null && archiveObj.guid.equalsIgnoreCase(GUID)) {     // Just in case this is set...
                return archiveObj.image;
            }
        }

        // A cache miss goes straight to disk, so a GUID with no file costs a file-existence check
        // on every call because nothing is cached for it.
        return updateFileImageCache(GUID);
    }

    /**
     * Always rereads the file, even when a cached entry exists, so callers can use it to refresh
     * an avatar after its JPEG changes. A missing or undecodable file returns null and leaves any
     * cached image untouched.
     */
    public Bitmap updateFileImageCache(String GUID) {
        String urlPath = SLAndroidPlatform.getApplication().getFilesDir().getAbsolutePath() + "/" + GUID + ".jpg";

        File file = new File(urlPath);

        if (!file.exists()) {
            return null;
        }

        Bitmap bitmap = BitmapFactory.decodeFile(urlPath);

        if (bitmap == null) {
            SLLog.error("updateFileImageCache: Error loading file: " + urlPath);
            return null;
        }

        bitmap = roundCorneredImage(bitmap);

        for (int i = 0; i < mpContactImageArchive.size(); i++) {
            ClContactImageObject archiveObj = mpContactImageArchive.get(i);

            if (archiveObj.guid != null && archiveObj.guid.equalsIgnoreCase(GUID)) {     // Just in case this is set...
                // Replaces the bitmap in the first matching entry rather than adding a second
                // entry, so retrieveFileImage keeps finding one entry per GUID.
                archiveObj.image = bitmap;

                return archiveObj.image;
            }
        }

        ClContactImageObject archiveObj = new ClContactImageObject();

        archiveObj.guid = GUID;
        archiveObj.image = bitmap;

        mpContactImageArchive.add(archiveObj);

        return bitmap;
    }

    /**
     * The cache check requires first name, last name and email all to be non-empty and equal
     * ignoring case. An entry stored with a null or empty email therefore never matches, and each
     * such call runs the lookup again and appends another entry. phoneNumber is not part of the
     * cache key.
     */
    public Bitmap retrieveContactImage(String phoneNumber, String email, String firstN, String lastN) {
        for (int i = 0; i < mpContactImageArchive.size(); i++) {
            ClContactImageObject archiveObj = mpContactImageArchive.get(i);

            if (archiveObj.firstName != null && archiveObj.firstName.length() > 0 && archiveObj.firstName.equalsIgnoreCase(firstN) &&
                archiveObj.lastName != null && archiveObj.lastName.length() > 0 && archiveObj.lastName.equalsIgnoreCase(lastN) &&
                archiveObj.email != null && archiveObj.email.length() > 0 && archiveObj.email.equalsIgnoreCase(email)) {
                // Search by the first name, last name, and email...
                // ToDo: Technically search should also be for phone number, but android may not provide...
                return archiveObj.image;
            }
        }

        // 0 means no contact was found, and each lookup helper also returns 0 when READ_CONTACTS
        // is not granted.
        long userId = 0;

        // These should be moved to the server, or user object...
        if(phoneNumber != null && phoneNumber.length() > 0) {
            userId = getContactIdByNumber(phoneNumber);
        }

        if (userId == 0) {
            if (email != null && email.length() > 0) {
                userId = getContactIdByEmail(email);
            }
        }

        if (userId == 0) {
            // Joins the names with one space, for example "Ann" and "Lee" become "Ann Lee". A null
            // part is rendered as "null" by the string concatenation.
            userId = getContactIdByName(firstN + " " + lastN);
        }

        Bitmap bitmap = null;

        if (userId != 0) {
            bitmap = getPhoto(userId);

            if (bitmap != null) {
                bitmap = roundCorneredImage(bitmap);

                SLLog.info("Found user image: " + firstN);
            }
        }

        if (bitmap == null) {
            // This fallback is 100x100, smaller than the 180x180 used for found photos and for the
            // profile path.
            bitmap = initialsImage(new ClVector2d(100, 100), firstN, lastN);
        }

        // ToDo: Add exception for NO permissions here...

        ClContactImageObject archiveObj = new ClContactImageObject();

        archiveObj.firstName = firstN;
        archiveObj.lastName = lastN;
        archiveObj.email = email;
        archiveObj.image = bitmap;

        mpContactImageArchive.add(archiveObj);

        return bitmap;
    }

    // ----------------------------------------------------------------------------------------------------
    public static Bitmap roundCorneredImage(Bitmap bitmap) {
        // Only the alpha of this colour matters: it marks the oval as an opaque mask, and SRC_IN
        // then keeps source pixels only where that mask is opaque.
        final int color = 0xffff0000;

        // The output is always scPipSize square, whatever the input size.
        Bitmap output = Bitmap.createBitmap((int) scPipSize, (int) scPipSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect rectA = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Rect rectB = new Rect(0, 0, (int) scPipSize, (int) scPipSize);
        RectF rectF = new RectF(rectB);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawOval(rectF, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Scales the whole source into the square, so non-square images are stretched, not
        // cropped. For example, a 360x240 photo is squeezed to 180x180 and then clipped to the
        // circle.
        canvas.drawBitmap(bitmap, rectA, rectB, paint);

        return output;
    }

    /**
     * Scales to the same 180x180 square as roundCorneredImage but applies no circular mask, so the
     * corners keep the source's pixels.
     */
    public static Bitmap resizeImageToPipSize(Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap((int) scPipSize, (int) scPipSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect rectA = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Rect rectB = new Rect(0, 0, (int) scPipSize, (int) scPipSize);

        paint.setAntiAlias(true);
        canvas.drawBitmap(bitmap, rectA, rectB, paint);

        return output;
    }

    public static Bitmap initialsImage(String firstN, String lastN) {
        return initialsImage(new ClVector2d(180, 180), firstN, lastN);
    }

    /**
     * firstN and lastN must be non-null, because length() is called on both.
     */
    private static Bitmap initialsImage(ClVector2d size, String firstN, String lastN) {
        final int color = 0xff888888;

        Bitmap output = Bitmap.createBitmap((int) size.x, (int) size.y, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect rectB = new Rect(0, 0, (int) size.x, (int) size.y);
        RectF rectF = new RectF(rectB);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawOval(rectF, paint);

        String initials = "";

        // Builds up to two letters: "ann"/"lee" gives "AL", ""/"lee" gives "?L", and "ann"/""
        // gives "A". An empty first name always yields "?", while an empty last name adds nothing.
        if (firstN.length() > 0) {
            initials = initials + firstN.substring(0, 1);
        }
        else {
            initials = initials + "?";
        }

        if (lastN.length() > 0) {
            initials = initials + lastN.substring(0, 1);
        }

        initials = initials.toUpperCase();

        Paint textPaint = new Paint();

        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(SLAndroidPlatform.getInstance().getFont());
        // The text height is half the disc width, for example 90 px on a 180 px disc.
        textPaint.setTextSize(size.x * 0.5f);

        // With CENTER alignment, x is the horizontal middle. y is a baseline pushed down by a
        // third of the text size so the letters sit near the vertical middle: 90 + 30 = 120 on a
        // 180 px disc.
        canvas.drawText(initials, (int) (size.x / 2), (int) (size.y / 2 + textPaint.getTextSize() / 3), textPaint);

        return output;
    }

    /**
     * Reads the thumbnail stored in the contact's photo sub-directory. It returns null when the
     * query yields no cursor, no row or no blob, or when the bytes do not decode.
     */
    private Bitmap getPhoto(long id) {
        Uri photoUri = null;
        Bitmap bitmap = null;

        photoUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id);
        Uri photoUri2 = Uri.withAppendedPath(photoUri, ContactsContract.Contacts.Photo.CONTENT_DIRECTORY);
        Cursor cursor = SLAndroidPlatform.getApplication().getContentResolver().query(photoUri2, new String[] {
                ContactsContract.Contacts.Photo.PHOTO
        }, null, null, null);

        if (cursor == null) {
            return null;
        }

        try {
            if (cursor.moveToFirst()) {
                byte[] data = cursor.getBlob(0);

                if (data != null) {
                    bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(data));
                }
            }
        }
        finally {
            cursor.close();
        }

        return bitmap;
    }

    private long getContactIdByNumber(String number) {
        boolean hasPermission = false;

        // Without READ_CONTACTS this returns 0 before querying, which the caller treats the same
        // as no match.
        if (ContextCompat.checkSelfPermission(SLAndroidPlatform.getApplication().getBaseContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            hasPermission = true;
        }

        if(!hasPermission) {
            return 0;
        }

        // Uri.encode keeps characters such as "+" or spaces in the number from changing the path
        // of the filter URI.
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        Cursor cursor = null;

        cursor = SLAndroidPlatform.getApplication().getContentResolver().query(uri, new String[] { ContactsContract.PhoneLookup._ID, ContactsContract.PhoneLookup.DISPLAY_NAME }, null, null, null);

        String contactName = null;
        long contactId = 0;

        try {
            // Only the first matching row is used, so a number shared by several contacts resolves
            // to whichever row the provider returns first.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                contactId = cursor.getLong(cursor.getColumnIndex(ContactsContract.PhoneLookup._ID));
            }
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return contactId;
    }

    private long getContactIdByEmail(String email) {
        boolean hasPermission = false;

        if (ContextCompat.checkSelfPermission(SLAndroidPlatform.getApplication().getBaseContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            hasPermission = true;
        }

        if(!hasPermission) {
            return 0;
        }

        // Filters email rows by address and reads their CONTACT_ID, which is the aggregate contact
        // id that getPhoto expects.
        Uri uri = Uri.withAppendedPath(ContactsContract.CommonDataKinds.Email.CONTENT_FILTER_URI, Uri.encode(email));
        Cursor cursor = SLAndroidPlatform.getApplication().getContentResolver().query(uri, new String[] { ContactsContract.CommonDataKinds.Email.CONTACT_ID, ContactsContract.PhoneLookup.DISPLAY_NAME }, null, null, null);
        String contactName = null;
        long contactId = 0;

        // ToDo: Does this process give the selfie image from contacts...???

        try {
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                contactId = cursor.getLong(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.CONTACT_ID));
            }
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return contactId;
    }

    private long getContactIdByName(String name) {
        boolean hasPermission = false;

        if (ContextCompat.checkSelfPermission(SLAndroidPlatform.getApplication().getBaseContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            hasPermission = true;
        }

        if(!hasPermission) {
            return 0;
        }

        // Selects Data rows whose column named by Phone.NUMBER equals the passed "first last"
        // string, and takes CONTACT_ID from the first row.
        Cursor cursor = SLAndroidPlatform.getApplication().getContentResolver().query(ContactsContract.Data.CONTENT_URI, new String[] { ContactsContract.Data.CONTACT_ID, ContactsContract.PhoneLookup.DISPLAY_NAME }, ContactsContract.CommonDataKinds.Phone.NUMBER + " = ?", new String[] { name }, null);
        String contactName = null;
        long contactId = 0;

        try {
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                contactId = cursor.getLong(cursor.getColumnIndex(ContactsContract.Data.CONTACT_ID));
            }
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return contactId;
    }
}
