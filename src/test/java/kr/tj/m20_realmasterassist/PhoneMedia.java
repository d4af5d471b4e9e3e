package kr.tj.m20_realmasterassist;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/**
 * The phone's media store as the app sees it through content://media: one table of files (images,
 * video, audio, other) under the shared storage root, what MediaStore's insert, query, update,
 * delete, file descriptors and scan_file (MediaScannerConnection) do with it. Rows the app inserts
 * get their file at root/RELATIVE_PATH/DISPLAY_NAME and the app as owner, as Android does.
 */
public final class PhoneMedia extends ContentProvider {

    /**
     * type() matches a uri's second path segment against these names, and anything else counts as
     * "file".
     */
    private static final String[] TYPES = {"images", "video", "audio", "file"};

    /**
     * Set in onCreate, so every other method needs onCreate to have run first; the database lives
     * only as long as this provider instance.
     */
    private SQLiteDatabase _db;
    /**
     * Guarded by this object's lock because call() can arrive on any thread.
     */
    private final List<String> _scanned = new ArrayList<>();

    /** Registers the media store for the test's app. */
    public static PhoneMedia install() {
        return Robolectric.setupContentProvider(PhoneMedia.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database, so each test starts with no rows.
        _db = SQLiteDatabase.create(null);
        _db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, media_type TEXT, _data TEXT, _display_name TEXT, title TEXT,"
                + " mime_type TEXT, relative_path TEXT, _size INTEGER DEFAULT 0, duration INTEGER DEFAULT 0, date_added INTEGER,"
                + " date_modified INTEGER, width INTEGER DEFAULT 0, height INTEGER DEFAULT 0, bucket_id INTEGER DEFAULT 0,"
                + " bucket_display_name TEXT, owner_package_name TEXT, is_pending INTEGER DEFAULT 0, album TEXT, artist TEXT,"
                + " album_id INTEGER DEFAULT 0, is_music INTEGER, is_ringtone INTEGER, is_notification INTEGER, is_alarm INTEGER)");
        return true;
    }

    /** A file put on shared storage by another app (camera, downloads), as the media store lists it; returns its uri. */
    public Uri add(File file, String mimeType) {
        // With a null owner the row has no owner_package_name, unlike rows from insert or
        // scan_file.
        return scan(file, mimeType, null);
    }

    /** A file the app itself saved on shared storage earlier (it owns the row); returns its uri. */
    public Uri addOwn(File file, String mimeType) {
        return scan(file, mimeType, getContext().getPackageName());
    }

    /** Paths the app asked the media scanner to scan, in order. */
    public synchronized List<String> scanned() {
        // Returns a copy, so later scans do not change a list the test already holds.
        return new ArrayList<>(_scanned);
    }

    /** The value of one column of the row with that file, or null when there is none. */
    public String column(File file, String column) {
        try (Cursor c = _db.rawQuery("SELECT " + column + " FROM files WHERE _data = ?", new String[] {file.getAbsolutePath()})) {
            // Reads the first row with that absolute path. The result is null both when there is
            // no row and when the column is NULL.
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /** Files of the rows in a folder under the storage root (e.g. "Movies/TJMEDIA/"). */
    public List<File> files(String relativePath) {
        List<File> out = new ArrayList<>();
        // The comparison is exact, so the argument needs the trailing slash that insert and scan
        // store, e.g. "Movies/TJMEDIA/". Ordering by _id returns rows in insertion order.
        try (Cursor c = _db.rawQuery("SELECT _data FROM files WHERE relative_path = ? ORDER BY _id", new String[] {relativePath})) {
            while (c.moveToNext()) {
                out.add(new File(c.getString(0)));
            }
        }
        return out;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> args = new ArrayList<>();
        String where = where(uri, selection, selectionArgs, args);
        String columns = projection == null ? "*" : String.join(", ", projection);
        // where() always starts with "1", so the WHERE clause stays valid when the uri and
        // selection add no conditions.
        return _db.rawQuery("SELECT " + columns + " FROM files WHERE " + where + (sortOrder == null ? "" : " ORDER BY " + sortOrder),
                args.toArray(new String[0]));
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        // Works on a copy so the caller's values are not changed.
        ContentValues row = new ContentValues(values);
        String relative = values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH);
        // Normalizes the folder, e.g. "Movies/TJMEDIA" becomes "Movies/TJMEDIA/", so files() can
        // match it.
        if (relative != null && !relative.endsWith("/")) {
            row.put(MediaStore.MediaColumns.RELATIVE_PATH, relative + "/");
        }
        if (!row.containsKey(MediaStore.MediaColumns.DATA)) {
            // Without an explicit DATA, the path is root/RELATIVE_PATH/DISPLAY_NAME, e.g.
            // root/Movies/TJMEDIA/clip.mp4. Here RELATIVE_PATH and DISPLAY_NAME must both be
            // present, because new File throws on a null child.
            row.put(MediaStore.MediaColumns.DATA, new File(new File(root(), row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH)),
                    values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)).getAbsolutePath());
        }
        // media_type and owner come from the uri and this app, and override anything the caller
        // passed.
        row.put("media_type", type(uri));
        row.put(MediaStore.MediaColumns.OWNER_PACKAGE_NAME, getContext().getPackageName());
        if (!row.containsKey(MediaStore.MediaColumns.DATE_ADDED)) {
            // Seconds, not milliseconds.
            row.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
        }
        long id = _db.insert("files", null, row);
        return ContentUris.withAppendedId(contentUri(uri, type(uri)), id);
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        List<String> args = new ArrayList<>();
        String where = where(uri, selection, selectionArgs, args);
        // Values are written as given; unlike insert, update does not normalize paths.
        return _db.update("files", values, where, args.toArray(new String[0]));
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        List<String> args = new ArrayList<>();
        String where = where(uri, selection, selectionArgs, args);
        // Removes the files on disk first, using the same where and args, so exactly the rows
        // about to be deleted lose their files.
        try (Cursor c = _db.rawQuery("SELECT _data FROM files WHERE " + where, args.toArray(new String[0]))) {
            while (c.moveToNext()) {
                new File(c.getString(0)).delete();
            }
        }
        return _db.delete("files", where, args.toArray(new String[0]));
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The id comes from the last segment only; the uri's type is not checked here.
        try (Cursor c = _db.rawQuery("SELECT _data FROM files WHERE _id = ?", new String[] {uri.getLastPathSegment()})) {
            if (!c.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            File file = new File(c.getString(0));
            // Creates the folder so a freshly inserted row's file can be opened for writing.
            file.getParentFile().mkdirs();
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle out = new Bundle();
        // Any other method returns an empty bundle.
        if ("scan_file".equals(method)) {
            synchronized (this) {
                // Every requested path is recorded, even one with no file behind it.
                _scanned.add(arg);
            }
            File file = new File(arg);
            // Only an existing regular file gets a row, and its uri is returned under
            // EXTRA_STREAM.
            if (file.isFile()) {
                out.putParcelable(Intent.EXTRA_STREAM, scan(file, null, getContext().getPackageName()));
            }
        }
        return out;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /** A row for a file on storage, found by what it is; the one already there for that path is kept. */
    private synchronized Uri scan(File file, String mimeType, String owner) {
        // Guesses the type from the lowercased extension, e.g. "Song.MP3" gives audio/mpeg; any
        // unlisted extension falls to application/pdf.
        if (mimeType == null) {
            String name = file.getName().toLowerCase();
            mimeType = name.endsWith(".mp4") ? "video/mp4" : name.endsWith(".mp3") ? "audio/mpeg"
                    : name.endsWith(".jpg") ? "image/jpeg" : name.endsWith(".png") ? "image/png" : "application/pdf";
        }
        // application/pdf, or any mime type that is not video, audio or image, maps to "file".
        String type = mimeType.startsWith("video/") ? "video" : mimeType.startsWith("audio/") ? "audio"
                : mimeType.startsWith("image/") ? "images" : "file";
        Uri base = contentUri(null, type);
        // When a row for that path already exists it is returned unchanged, even if owner or mime
        // type differ.
        try (Cursor c = _db.rawQuery("SELECT _id FROM files WHERE _data = ?", new String[] {file.getAbsolutePath()})) {
            if (c.moveToFirst()) {
                return ContentUris.withAppendedId(base, c.getLong(0));
            }
        }
        ContentValues row = new ContentValues();
        row.put("media_type", type);
        row.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        // Strips only the last extension, e.g. "a.b.mp4" gives title "a.b".
        row.put(MediaStore.MediaColumns.TITLE, file.getName().replaceFirst("\\.[^.]*$", ""));
        row.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        row.put(MediaStore.MediaColumns.SIZE, file.length());
        String path = file.getParentFile().getAbsolutePath() + "/";
        String rootPath = root().getAbsolutePath() + "/";
        // Only files under the storage root get a relative path: root/Movies/TJMEDIA/x.mp4 gives
        // "Movies/TJMEDIA/". A file outside the root keeps it null, so files() never lists it.
        if (path.startsWith(rootPath)) {
            row.put(MediaStore.MediaColumns.RELATIVE_PATH, path.substring(rootPath.length()));
        }
        row.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, file.getParentFile().getName());
        row.put(MediaStore.MediaColumns.OWNER_PACKAGE_NAME, owner);
        row.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
        return ContentUris.withAppendedId(base, _db.insert("files", null, row));
    }

    /** The rows a uri names (its type, its id) and the selection. */
    private static String where(Uri uri, String selection, String[] selectionArgs, List<String> args) {
        // "1" is always true, so each condition below can be appended with AND.
        StringBuilder where = new StringBuilder("1");
        String type = type(uri);
        // A "file" uri covers every media type, so it adds no type condition.
        if (!type.equals("file")) {
            where.append(" AND media_type = ?");
            args.add(type);
        }
        String last = uri.getLastPathSegment();
        // A numeric last segment is a row id: .../images/media/5 adds media_type = images AND _id
        // = 5. For .../images/media the last segment is "media", so no id condition is added.
        if (last != null && last.matches("\\d+")) {
            where.append(" AND _id = ?");
            args.add(last);
        }
        if (selection != null && !selection.isEmpty()) {
            where.append(" AND (").append(selection).append(")");
            if (selectionArgs != null) {
                // Selection args go after the uri's own args, matching the order of the ?
                // placeholders.
                for (String a : selectionArgs) {
                    args.add(a);
                }
            }
        }
        return where.toString();
    }

    private static String type(Uri uri) {
        List<String> segments = uri.getPathSegments();
        for (String t : TYPES) {
            if (segments.size() > 1 && segments.get(1).equals(t)) {
                return t;
            }
        }
        return "file";
    }

    private static Uri contentUri(Uri uri, String type) {
        // With no uri the volume is the external one; otherwise it is the uri's first path
        // segment.
        String volume = uri == null ? MediaStore.VOLUME_EXTERNAL : uri.getPathSegments().get(0);
        return Uri.parse("content://" + MediaStore.AUTHORITY + "/" + volume + "/" + type + ("file".equals(type) ? "" : "/media"));
    }

    private static File root() {
        // Relative paths and default file locations are all resolved against this directory.
        return Environment.getExternalStorageDirectory();
    }
}
