/*
 * Reads and updates the app's local SQLite databases: song search tables, ad and dialog flags,
 * stored connection details, favorite folders and songs, and search history. Each public method
 * opens its own connection through a fresh MySQLiteOpenHelper and closes it before returning.
 * Above API 28 the helper gets a bare file name; otherwise it gets a name under
 * FilePathConst.DATABASE_PATH. The methods run SQL written here or built by QueryManager and map
 * cursor rows into the data classes. Failures are logged through TjLog and turned into a default
 * such as false, "", 0, null or an empty or partial list, except where a connection is opened
 * before the try. The M20 section goes through openM20 and can attach a user settings or list
 * database to the same connection, so one statement can read or write across two files.
 */
package kr.tj.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kr.tj.commonModules.packet.structs.M20_ResMyFavoriteName;
import kr.tj.commonModules.packet.structs.M20_ResMyFavoriteSongInfo;
import kr.tj.commonModules.packet.structs.ResMyFavoriteName;
import kr.tj.commonModules.packet.structs.ResMyFavoriteSongInfo;
import kr.tj.commonModules.packet.structs.innerobj.MyFavoriteSongInfo;
import kr.tj.commonModules.packet.structs.innerobj.MyFavoriteSongInfoMIDI;
import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.common.Hangul;
import kr.tj.commonModules.constant.CommonCONST;
import kr.tj.commonModules.constant.FilePathConst;
import kr.tj.commonModules.data.CcmSongData;
import kr.tj.commonModules.data.ConnectionInfoData;
import kr.tj.commonModules.data.EasyKeyData;
import kr.tj.commonModules.data.LSSearchSongData;
import kr.tj.commonModules.data.ListLoveData_ARMR;
import kr.tj.commonModules.data.ListLoveData_MIDI;
import kr.tj.commonModules.data.ListSongData;
import kr.tj.commonModules.data.ListSongData_ARMR;
import kr.tj.commonModules.data.ListSongData_MIDI;
import kr.tj.commonModules.data.LoveSongFolderData;
import kr.tj.commonModules.data.M20_LoveSongData;
import kr.tj.commonModules.data.QuickData;
import kr.tj.commonModules.data.SearchSongData;
import kr.tj.commonModules.data.SongLoveTitleData;
import kr.tj.commonModules.xmlparse.DataRow;
import kr.tj.database.constant.constantDatabase;
import kr.tj.commonModules.packet.codemsg.PacketMSGList;

public class SQLiteHandler {
    /**
     * Shared handler returned by getInstance. It is created on the first call and never reset
     * here, so the Context passed to that first call is the one every later getInstance caller
     * ends up using.
     */
    private static SQLiteHandler _instance = null;
    /**
     * Context handed to every MySQLiteOpenHelper this class builds. No database handle is kept
     * between calls; each method opens a connection, uses it and closes it itself.
     */
    private Context _context = null;

    /**
     * Public, so callers can also build handlers of their own beside the shared one; each keeps
     * only the Context it was given and shares no other state.
     */
    public SQLiteHandler(Context context) {
        _context = context;
    }

    /**
     * Once the instance exists, the context argument of later calls is ignored and the first
     * caller's Context stays in use.
     */
    public static SQLiteHandler getInstance(Context context) {
        if (_instance == null)
            _instance = new SQLiteHandler(context);

        return _instance;
    }

    /**
     * Runs one statement on the database named exactly as given, without the API-level path split
     * the other methods apply. Errors are only logged, the caller gets no result back, and finally
     * closes the handle whether or not the statement ran.
     */
    public void excuteQuery(String query, String name ){
        SQLiteDatabase db = null;
        try{
            MySQLiteOpenHelper helper = new MySQLiteOpenHelper(_context, name);
            db = helper.getReadableDatabase();
            db.execSQL(query);
        }
        catch (SQLiteException ex1) {
            TjLog.d("selectDate", ex1.getMessage());
        }
        catch (Exception e) {
            TjLog.d("selectDate", e.getMessage());
        }
        finally {
            if(db != null)
                db.close();
        }
    }

    public boolean insertSongQuery_M10(SparseArray<DataRow> dataList, String strDBName){
        MySQLiteOpenHelper helper;
        // Above API 28 (Pie) the helper gets the bare file name; at 28 and below it gets the file
        // under FilePathConst.DATABASE_PATH. This split repeats through the methods below and has
        // to stay in step with getDBPath in the M20 section.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
            helper = new MySQLiteOpenHelper(_context, strDBName);
        else
            helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/" + strDBName);

        // Opened before the try, so a failure to open the file reaches the caller as an exception
        // rather than as a false return.
        SQLiteDatabase db = helper.getWritableDatabase();

        // One transaction wraps every row, so a failing statement in any row rolls back all rows
        // already applied; the method can only return true after the last row has run.
        db.beginTransaction();
        boolean result = false ;
        try{
            String mQuery = "";
            // SparseArray.get takes a key, not a position, so rows are fetched by keys 0 through
            // size-1. The array must be keyed contiguously from 0: a missing key yields null,
            // getValue then throws, and the whole batch is rolled back.
            for(int i = 0 ; i < dataList.size() ; i++){
                DataRow row = dataList.get(i);
                // Within each row the delete runs before the insert, so the insert sees the table
                // after that row's delete has taken effect. An empty query string skips that half
                // of the row, letting a row carry only a delete or only an insert.
                mQuery = row.getValue("Delete_QueryData");
                TjLog.d("insertSongQuery", "[QUERY] " + mQuery);
                if(!mQuery.equals("")){
                    db.execSQL(mQuery);
                }

                mQuery = row.getValue("Insert_QueryData");
                if(!mQuery.equals("")){
                    db.execSQL(mQuery);
                }
            }

            db.setTransactionSuccessful();
            result = true;
        }
        catch (SQLiteException ex1) {
            TjLog.d("excuteQuery", ex1.getMessage());
        }
        catch (Exception e) {
            TjLog.d("excuteQuery", e.getMessage());
        }
        finally {
            // endTransaction commits only if setTransactionSuccessful was reached; after any
            // exception the whole batch is discarded and result stays false.
            if(db != null)
                db.endTransaction();
            db.close();
        }
        return result;
    }

    /**
     * Rewrites the Auth column of TB_SongSearch_Kor and TB_SongSearch_POPJPOP according to flag,
     * inside one transaction. It returns true once the chosen statements commit and false if any
     * of them throws, in which case none of them are kept. A flag outside 0 to 7 runs no
     * statement, yet still commits and returns true.
     */
    public boolean updateMidiSongQuery(int flag, String authUpdate, String strDBName){
        MySQLiteOpenHelper helper;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
            helper = new MySQLiteOpenHelper(_context, strDBName);
        else
            helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/" + strDBName);

        SQLiteDatabase db = helper.getWritableDatabase();
        String mQuery = "";
        boolean result = false;
        try {
            db.beginTransaction();
            // Flag 0 sets Auth '1' on every row whose songgubun is '0004' or '0013' in both
            // tables, whatever Auth held before, then rebuilds and optimizes both indexes.
            if(flag == 0){
                TjLog.d( "updateMidiSongQuery)" ,"flag == 0");
                mQuery = "update  TB_SongSearch_Kor Set Auth='1'  Where songgubun in ('0004','0013') ";
                db.execSQL(mQuery);
                TjLog.d( "updateMidiSongQuery)","mQuery:" + mQuery);

                mQuery = "update  TB_SongSearch_POPJPOP Set Auth='1'  Where songgubun in ('0004','0013') ";
                db.execSQL(mQuery);
                TjLog.d( "updateMidiSongQuery)","mQuery:" + mQuery);

                // This uses the SQLite full-text special-command form: inserting into the hidden
                // column named after the table runs a command instead of adding a row. 'rebuild'
                // regenerates the index from the stored content, and 'optimize' merges its
                // segments.
                mQuery = "INSERT INTO TB_SongSearch_Kor(TB_SongSearch_Kor) VALUES('rebuild'),('optimize'); ";
                db.execSQL(mQuery);
                TjLog.d( "updateMidiSongQuery)","mQuery:" + mQuery);

                mQuery = "INSERT INTO TB_SongSearch_POPJPOP(TB_SongSearch_POPJPOP) VALUES('rebuild'),('optimize');  ";
                db.execSQL(mQuery);
                TjLog.d( "updateMidiSongQuery)","mQuery:" + mQuery);

            }else if(flag == 1){
                // Flag 1 moves only the rows of those two codes that hold Auth '1' to '3'. Rows
                // with any other Auth value are left alone, and both indexes are rebuilt and
                // optimized afterwards.
                mQuery = "update TB_SongSearch_Kor Set Auth='3'  Where Auth='1' And songgubun in ('0004','0013') ";
                db.execSQL(mQuery);
                mQuery = "update TB_SongSearch_POPJPOP Set Auth='3' Where Auth='1' And songgubun in ('0004','0013') ";
                db.execSQL(mQuery);

                mQuery = "INSERT INTO TB_SongSearch_Kor(TB_SongSearch_Kor) VALUES('rebuild'),('optimize'); ";
                db.execSQL(mQuery);
                mQuery = "INSERT INTO TB_SongSearch_POPJPOP(TB_SongSearch_POPJPOP) VALUES('rebuild'),('optimize');  ";
                db.execSQL(mQuery);
            }else if(flag == 2){
                // Flag 2 gives '0004' rows whose Auth is '2' or '3' the value '1', and turns
                // '0013' rows holding '1' into '3'. It then runs the publish-date pass for every
                // other code and finally optimizes both indexes.
                TjLog.d( "updateMidiSongQuery" ,"0004 update 처리함");
                ContentValues args = new ContentValues();

                args.put("Auth", "1");
                // db.update runs the literal WHERE clause because whereArgs is null. The returned
                // row counts are not checked, so a table with zero matching rows is not treated as
                // an error.
                db.update("TB_SongSearch_Kor", args, "Auth in ('2','3') And songgubun = '0004'", null);
                db.update("TB_SongSearch_POPJPOP", args, "Auth in ('2','3') And songgubun = '0004'", null);
                ContentValues args2 = new ContentValues();
                args2.put("Auth", "3");
                db.update("TB_SongSearch_Kor", args2, "Auth = '1' And songgubun = '0013'", null);
                db.update("TB_SongSearch_POPJPOP", args2, "Auth = '1' And songgubun = '0013'", null);

                // For songs outside the two codes, Auth follows a publish-date cutoff. SQLite's
                // substr(x,0,7) yields the first six characters, because start 0 sits before the
                // first character and uses up one of the seven. That prefix is compared as text
                // with the first six characters of authUpdate. Example: with cutoff "123456", a
                // row starting "123400" that holds Auth '3' becomes '1', and one starting "123499"
                // that holds '1' becomes '3'.
                mQuery = "update TB_SongSearch_Kor Set Auth='1'  Where Auth='3' and substr(ltrim(publishdate),0,7) <= ?  And songgubun not in ('0004','0013') ";
                // authUpdate must be at least six characters long. A shorter value throws
                // StringIndexOutOfBoundsException, which the generic catch logs, and the
                // transaction is rolled back with false returned.
                db.execSQL(mQuery, new Object[]{ authUpdate.substring(0,6) });
                mQuery = "update TB_SongSearch_Kor Set Auth='3'  Where Auth='1' and substr(ltrim(publishdate),0,7) > ?  And songgubun not in ('0004','0013') ";
                // The promote condition (<=) and the demote condition (>) never overlap, so a row
                // changed by the first statement is not flipped back by the second. The two
                // statements can run in either order with the same outcome.
                db.execSQL(mQuery, new Object[]{ authUpdate.substring(0,6) });

                mQuery = "update TB_SongSearch_POPJPOP Set Auth='1'  Where Auth='3' and substr(ltrim(publishdate),0,7) <= ?  And songgubun not in ('0004','0013') ";
                db.execSQL(mQuery, new Object[]{ authUpdate.substring(0,6) });
                mQuery = "update TB_SongSearch_POPJPOP Set Auth='3'  Where Auth='1' and substr(ltrim(publishdate),0,7) > ?  And songgubun not in ('0004','0013') ";
                db.execSQL(mQuery, new Object[]{ authUpdate.substring(0,6) });

                // Flags 2, 3, 5 and 6 only optimize the indexes. Flags 0 and 1 rebuild them first,
                // and flags 4 and 7 send no index command at all.
                mQuery = "INSERT INTO TB_SongSearch_Kor(TB_SongSearch_Kor) VALUES('optimize'); ";
                db.execSQL(mQuery);
                mQuery = "INSERT INTO TB_SongSearch_POPJPOP(TB_SongSearch_POPJPOP) VALUES('optimize'); ";
                db.execSQL(mQuery);
            }else if(flag == 3){
                // Flag 3 mirrors flag 2 with the codes swapped: '0013' rows holding '2' or '3' get
                // '1', and '0004' rows holding '1' get '3'. The same publish-date pass and
                // optimize follow.
                TjLog.d( "updateMidiSongQuery" ,"0013 update 처리함");
                ContentValues args = new ContentValues();

                args.put("Auth", "1");
                db.update("TB_SongSearch_Kor", args, "Auth in ('2','3') And songgubun = '0013'", null);
                db.update("TB_SongSearch_POPJPOP", args, "Auth in ('2','3') And songgubun = '0013'", null);
                ContentValues args2 = new ContentValues();
                args2.put("Auth", "3");
                db.update("TB_SongSearch_Kor", args2, "Auth = '1' And songgubun = '0004'", null);
                db.update("TB_SongSearch_POPJPOP", args2, "Auth = '1' And songgubun = '0004'", null);

                mQuery = "update TB_SongSearch_Kor Set Auth='1'  Where Auth='3' and substr(ltrim(publishdate),0,7) <= ?  And songgubun not in ('0004','0013') ";
                db.execSQL(mQuery, new Object[]{ authUpdate.substring(0,6) });
                mQuery = "update TB_SongSearch_Kor Set Auth='3'  Where Auth='1' and substr(ltrim(publishdate),0,7) > ?  And songgubun not in ('0004','0013') ";
                db.execSQL(mQuery, new Object[]{ authUpdate.substring(0,6) });

                mQuery = "update TB_SongSearch_POPJPOP Set Auth='1'  Where Auth='3' and substr(ltrim(publishdate),0,7) <= ?  And songgubun not in ('0004','0013') ";
                db.execSQL(mQuery, new Object[]{ authUpdate.substring(0,6) });
                mQuery = "update TB_SongSearch_POPJPOP Set Auth='3'  Where Auth='1' and substr(ltrim(publishdate),0,7) > ?  And songgubun not in ('0004','0013') ";
                db.execSQL(mQuery, new Object[]{ authUpdate.substring(0,6) });

                mQuery = "INSERT INTO TB_SongSearch_Kor(TB_SongSearch_Kor) VALUES('optimize'); ";
                db.execSQL(mQuery);
                mQuery = "INSERT INTO TB_SongSearch_POPJPOP(TB_SongSearch_POPJPOP) VALUES('optimize'); ";
                db.execSQL(mQuery);
            }else if(flag == 4){
                // Flag 4 runs only the publish-date pass for songs outside '0004' and '0013'. The
                // two codes themselves are not touched and no index command is sent.
                mQuery = "update TB_SongSearch_Kor Set Auth='1'  Where Auth='3' and substr(ltrim(publishdate),0,7) <= ?  And songgubun not in ('0004','0013') ";
                db.execSQL(mQuery, new Object[]{ authUpdate.substring(0,6) });
                mQuery = "update TB_SongSearch_Kor Set Auth='3'  Where Auth='1' and substr(ltrim(publishdate),0,7) > ?  And songgubun not in ('0004','0013') ";
                db.execSQL(mQuery, new Object[]{ authUpdate.substring(0,6) });

                mQuery = "update TB_SongSearch_POPJPOP Set Auth='1'  Where Auth='3' and substr(ltrim(publishdate),0,7) <= ?  And songgubun not in ('0004','0013') ";
                db.execSQL(mQuery, new Object[]{ authUpdate.substring(0,6) });
                mQuery = "update TB_SongSearch_POPJPOP Set Auth='3'  Where Auth='1' and substr(ltrim(publishdate),0,7) > ?  And songgubun not in ('0004','0013') ";
                db.execSQL(mQuery, new Object[]{ authUpdate.substring(0,6) });
            }else if(flag == 5){
                // Flag 5 gives both codes Auth '1' wherever it was '2' or '3'. Rows already at
                // '1', or holding any other value, are unchanged before the publish-date pass
                // runs.
                TjLog.d( "updateMidiSongQuery" ,"0004 0013 update 처리함");
                ContentValues args = new ContentValues();

                args.put("Auth", "1");
                db.update("TB_SongSearch_Kor", args, "Auth in ('2','3') And songgubun in  ('0004','0013')  ", null);

                db.update("TB_SongSearch_POPJPOP", args, "Auth in ('2','3') And songgubun in  ('0004','0013') ", null);

                mQuery = "update TB_SongSearch_Kor Set Auth='1'  Where Auth='3' and substr(ltrim(publishdate),0,7) <= ?  And songgubun not in ('0004','0013') ";
                db.execSQL(mQuery, new Object[]{ authUpdate.substring(0,6) });
                mQuery = "update TB_SongSearch_Kor Set Auth='3'  Where Auth='1' and substr(ltrim(publishdate),0,7) > ?  And songgubun not in ('0004','0013') ";
                db.execSQL(mQuery, new Object[]{ authUpdate.substring(0,6) });

                mQuery = "update TB_SongSearch_POPJPOP Set Auth='1'  Where Auth='3' and substr(ltrim(publishdate),0,7) <= ?  And songgubun not in ('0004','0013') ";
                db.execSQL(mQuery, new Object[]{ authUpdate.substring(0,6) });
                mQuery = "update TB_SongSearch_POPJPOP Set Auth='3'  Where Auth='1' and substr(ltrim(publishdate),0,7) > ?  And songgubun not in ('0004','0013') ";
                db.execSQL(mQuery, new Object[]{ authUpdate.substring(0,6) });

                mQuery = "INSERT INTO TB_SongSearch_Kor(TB_SongSearch_Kor) VALUES('optimize'); ";
                db.execSQL(mQuery);
                mQuery = "INSERT INTO TB_SongSearch_POPJPOP(TB_SongSearch_POPJPOP) VALUES('optimize'); ";
                db.execSQL(mQuery);
            }else if(flag == 6){
                // Flag 6 sets both codes from Auth '1' back to '3' and then runs the same
                // publish-date pass and optimize as flags 2, 3 and 5.
                TjLog.d( "updateMidiSongQuery" ,"0004 0013 update 초기화");
                ContentValues args = new ContentValues();

                args.put("Auth", "3");
                db.update("TB_SongSearch_Kor", args, "Auth = '1' And songgubun in  ('0004','0013')  ", null);

                db.update("TB_SongSearch_POPJPOP", args, "Auth = '1' And songgubun in  ('0004','0013') ", null);

                mQuery = "update TB_SongSearch_Kor Set Auth='1'  Where Auth='3' and substr(ltrim(publishdate),0,7) <= ?  And songgubun not in ('0004','0013') ";
                db.execSQL(mQuery, new Object[]{ authUpdate.substring(0,6) });
                mQuery = "update TB_SongSearch_Kor Set Auth='3'  Where Auth='1' and substr(ltrim(publishdate),0,7) > ?  And songgubun not in ('0004','0013') ";
                db.execSQL(mQuery, new Object[]{ authUpdate.substring(0,6) });

                mQuery = "update TB_SongSearch_POPJPOP Set Auth='1'  Where Auth='3' and substr(ltrim(publishdate),0,7) <= ?  And songgubun not in ('0004','0013') ";
                db.execSQL(mQuery, new Object[]{ authUpdate.substring(0,6) });
                mQuery = "update TB_SongSearch_POPJPOP Set Auth='3'  Where Auth='1' and substr(ltrim(publishdate),0,7) > ?  And songgubun not in ('0004','0013') ";
                db.execSQL(mQuery, new Object[]{ authUpdate.substring(0,6) });

                mQuery = "INSERT INTO TB_SongSearch_Kor(TB_SongSearch_Kor) VALUES('optimize'); ";
                db.execSQL(mQuery);
                mQuery = "INSERT INTO TB_SongSearch_POPJPOP(TB_SongSearch_POPJPOP) VALUES('optimize'); ";
                db.execSQL(mQuery);
            }else if(flag == 7){
                // Flag 7 sets Auth '0' on every row whose songgubun is '1002' or '1003'. These are
                // the same statements updateInitMsSongData runs, but here they sit inside the
                // transaction.
                mQuery = "update TB_SongSearch_Kor Set Auth='0'  Where songgubun in ( '1002', '1003') ";
                db.execSQL(mQuery);
                mQuery = "update TB_SongSearch_POPJPOP Set Auth='0'  Where songgubun in ( '1002', '1003') ";
                db.execSQL(mQuery);
            }

            TjLog.d( "updateMidiSongQuery","UPDATE 처리 완료");

            // Reached only when no statement above threw; this is what lets endTransaction in
            // finally commit instead of rolling back.
            db.setTransactionSuccessful();
            result = true;
        }
        catch (SQLiteException ex1) {
            TjLog.d("excuteQuery", ex1.getMessage());
        }
        catch (Exception e) {
            TjLog.d("excuteQuery", e.getMessage());
        }
        finally {
            if(db != null)
                db.endTransaction();
            db.close();
        }
        return result;
    }

    /**
     * Always works on the fixed song database file, whatever name other methods are given, and
     * rebuilds and optimizes both search indexes. No transaction is opened, so if the second
     * statement fails the first one stays applied and false is returned.
     */
    public boolean updateRebulidSongData(){
        MySQLiteOpenHelper helper;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
            helper = new MySQLiteOpenHelper(_context, "TJSongData.db");
        else
            helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/TJSongData.db");

        SQLiteDatabase db = helper.getWritableDatabase();
        boolean result = false;
        try{
            String mQuery = "INSERT INTO TB_SongSearch_Kor(TB_SongSearch_Kor) VALUES('rebuild'),('optimize'); ";
            db.execSQL(mQuery);
            mQuery = "INSERT INTO TB_SongSearch_POPJPOP(TB_SongSearch_POPJPOP) VALUES('rebuild'),('optimize');  ";
            db.execSQL(mQuery);
            result = true;
        }
        catch (SQLiteException ex1) {
            TjLog.d("excuteQuery", ex1.getMessage());
        }
        catch (Exception e) {
            TjLog.d("excuteQuery", e.getMessage());
        }
        finally {
            if(db != null)
                db.close();
        }

        return result;
    }

    /**
     * Sets Auth '0' on every songgubun '1002' or '1003' row in both search tables of the named
     * database. The two updates run without a transaction, so a failure on the second leaves the
     * first already applied.
     */
    public boolean updateInitMsSongData(String strDBName){
        MySQLiteOpenHelper helper;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
            helper = new MySQLiteOpenHelper(_context, strDBName);
        else
            helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/" + strDBName);

        SQLiteDatabase db = helper.getWritableDatabase();
        boolean result = false;
        try{
            String mQuery = "";
            mQuery = "update TB_SongSearch_Kor Set Auth='0'  Where songgubun in ( '1002', '1003') ";
            db.execSQL(mQuery);
            mQuery = "update TB_SongSearch_POPJPOP Set Auth='0'  Where songgubun in ( '1002', '1003') ";
            db.execSQL(mQuery);
            result = true;
        }
        catch (SQLiteException ex1) {
            TjLog.d("excuteQuery", ex1.getMessage());
        }
        catch (Exception e) {
            TjLog.d("excuteQuery", e.getMessage());
        }
        finally {
            if(db != null)
                db.close();
        }

        return result;
    }

    /**
     * Sets Auth '1' on songgubun '1002' or '1003' rows whose docid appears in the comma-separated
     * list. Each id becomes a bound parameter, so quotes or other characters in the list never
     * become part of the SQL text.
     */
    public boolean updateMsSongData(String docid, String strDBName){
        MySQLiteOpenHelper helper;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
            helper = new MySQLiteOpenHelper(_context, strDBName);
        else
            helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/" + strDBName);

        SQLiteDatabase db = helper.getWritableDatabase();
        boolean result = false;
        try{
            String mQuery = "";
            // Example: docid "'101', '205'" gives the values {"101","205"} and placeholders "?,?",
            // so both updates read docid in (?,?). An empty docid string still yields one value ""
            // and one placeholder.
            Object[] docids = splitInList(docid);
            StringBuilder placeholders = new StringBuilder();
            for (int i = 0; i < docids.length; i++) {
                if (i > 0)
                    placeholders.append(",");
                placeholders.append("?");
            }
            mQuery = "update TB_SongSearch_Kor Set Auth='1'  Where songgubun in ('1002' , '1003') and docid in (" + placeholders + ") ";
            // The same docids array and placeholder string serve both tables; their counts always
            // match because both come from the same split.
            db.execSQL(mQuery, docids);
            mQuery = "update TB_SongSearch_POPJPOP Set Auth='1'  Where songgubun in ('1002' , '1003') and docid in (" + placeholders + ") ";
            db.execSQL(mQuery, docids);
            result = true;
        }
        catch (SQLiteException ex1) {
            TjLog.d("excuteQuery", ex1.getMessage());
        }
        catch (Exception e) {
            TjLog.d("excuteQuery", e.getMessage());
        }
        finally {
            if(db != null)
                db.close();
        }

        return result;
    }

    /**
     * Splits on commas, trims each part and removes one pair of surrounding single quotes.
     * Example: " 'a' ,b,''" gives "a", "b" and "". A lone "'" is shorter than two characters and
     * is kept as is. Empty parts between commas are kept, but String.split drops trailing empty
     * ones, so "a,b," gives only two values.
     */
    private static Object[] splitInList(String list) {
        String[] parts = list.split(",");
        Object[] values = new Object[parts.length];
        for (int i = 0; i < parts.length; i++) {
            String part = parts[i].trim();
            // Both ends must be quotes and the part at least two characters long. A part quoted on
            // one side only, such as "'a", keeps its quote.
            if (part.length() >= 2 && part.startsWith("'") && part.endsWith("'"))
                part = part.substring(1, part.length() - 1);
            values[i] = part;
        }
        return values;
    }

    /**
     * Returns column 0 of the last row of QueryManager's strMsSongNo query, or "" when no row
     * comes back or the query fails. A writable handle is opened even though only a read runs.
     */
    public String getMsDBSongNo(String strDBName) {
        SQLiteDatabase db = null;
        String checkYn = "";
        Cursor cursor = null;
        MySQLiteOpenHelper helper;

        try {
            String query = QueryManager.getInstance().strMsSongNo();
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                helper = new MySQLiteOpenHelper(_context, strDBName);
            else
                helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/" + strDBName);

            db = helper.getWritableDatabase();
            cursor = db.rawQuery(query, null);
            if (cursor != null) {
                // Every row overwrites checkYn, so when several rows come back the value from the
                // final row is the one returned.
                if (cursor.getCount() != 0) {
                    // 커서를 가장 앞으로 이동
                    if (cursor.moveToFirst()) {
                        do {
                            // 쿼리문에 맞게 column data type 에 맞게 가져옴
                            checkYn = cursor.getString(0);
                        } while (cursor.moveToNext());
                    }
                }
            }
        }
        catch (SQLiteException ex1) {
            TjLog.d("getpublishDT", ex1.getMessage());
        }
        catch (Exception e) {
            TjLog.d("getpublishDT", e.getMessage());
        }
        finally {
            if(db != null)
                db.close();
            if(cursor != null)
                cursor.close();
        }

        return checkYn;
    }

    /**
     * 최신곡의 Publishdate를 구한다.
     */
    public String getMaxpublishDT(String strDBName){

        // Uses the same single-value pattern as getMsDBSongNo with QueryManager's
        // strMaxPublishQuery, returning "" on no rows or on failure and the last row's column 0
        // otherwise.
        SQLiteDatabase db = null;
        String checkYn = "";
        Cursor cursor = null;
        MySQLiteOpenHelper helper;

        try {
            String query = QueryManager.getInstance().strMaxPublishQuery();
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                helper = new MySQLiteOpenHelper(_context, strDBName);
            else
                helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/" + strDBName);

            db = helper.getWritableDatabase();
            cursor = db.rawQuery(query, null);
            if (cursor != null) {
                if (cursor.getCount() != 0) {
                    // 커서를 가장 앞으로 이동
                    if (cursor.moveToFirst()) {
                        do {
                            // 쿼리문에 맞게 column data type 에 맞게 가져옴
                            checkYn = cursor.getString(0);
                        } while (cursor.moveToNext());
                    }
                }
            }
        }
        catch (SQLiteException ex1) {
            TjLog.d("getpublishDT", ex1.getMessage());
        }
        catch (Exception e) {
            TjLog.d("getpublishDT", e.getMessage());
        }
        finally {
            if(db != null)
                db.close();
            if(cursor != null)
                cursor.close();
        }

        return checkYn;
    }

    /**
     * Reads check_yn from TB_AuthImsi in its fixed database file. It starts at "N", so an empty
     * table or any failure reads as "N", and with several rows the last one decides.
     */
    public String selectDialogYN() {
        SQLiteDatabase db = null;
        String checkYn = "N";
        Cursor cursor = null;
        MySQLiteOpenHelper helper;
        String query = "select check_yn from TB_AuthImsi ";

        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                helper = new MySQLiteOpenHelper(_context, "TJAuthImsi.db");
            else
                helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/TJAuthImsi.db");

            db = helper.getReadableDatabase();
            cursor = db.rawQuery(query, null);
            if (cursor != null) {
                if (cursor.getCount() != 0) {
                    // 커서를 가장 앞으로 이동
                    if (cursor.moveToFirst()) {
                        do {
                            // 쿼리문에 맞게 column data type 에 맞게 가져옴
                            checkYn = cursor.getString(0);
                        } while (cursor.moveToNext());
                    }
                }
            }
        }
        catch (SQLiteException ex1) {
            TjLog.d("selectSongVer", ex1.getMessage());
        }
        catch (Exception e) {
            TjLog.d("selectSongVer", e.getMessage());
        }
        finally {
            if(db != null)
                db.close();
            if(cursor != null)
                cursor.close();
        }

        return checkYn;
    }

    /**
     * Sets check_yn to 'Y' on every TB_AuthImsi row, since the where clause is null; this is the
     * counterpart of selectDialogYN. If the table is empty nothing changes, and selectDialogYN
     * keeps returning "N".
     */
    public void updateDialogYN() {
        SQLiteDatabase db = null;
        MySQLiteOpenHelper helper;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
            helper = new MySQLiteOpenHelper(_context, "TJAuthImsi.db");
        else
            helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/TJAuthImsi.db");

        // The writable handle is opened outside the try, so a failure to open propagates to the
        // caller instead of being logged.
        db = helper.getWritableDatabase();

        try {
            ContentValues args = new ContentValues();
            args.put("check_yn", "Y");
            db.update("TB_AuthImsi", args, null, null);

            db.close();
        } catch (SQLiteException ex1) {
            TjLog.d("excuteQuery", ex1.getMessage());
        } catch (Exception e) {
            TjLog.d("excuteQuery", e.getMessage());
        } finally {
            if (db != null)
                db.close();
        }
    }

    /**
     * Returns column 0 of the last row of QueryManager's strADidx query, or "0" when no row comes
     * back or the query fails.
     */
    public String selectADidx(String strDBName){
        SQLiteDatabase db = null;
        String result = "0";
        Cursor cursor = null;
        MySQLiteOpenHelper helper;

        try{
            String strQuery = QueryManager.getInstance().strADidx();
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                helper = new MySQLiteOpenHelper(_context, strDBName);
            else
                helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/" + strDBName);

            db = helper.getReadableDatabase();
            cursor = db.rawQuery(strQuery,null);
            if (cursor != null) {
                if (cursor.getCount() != 0) {
                    // 커서를 가장 앞으로 이동
                    if(cursor.moveToFirst()){
                        do{
                            // 쿼리문에 맞게 column data type 에 맞게 가져옴
                            result = cursor.getString(0);
                        }while(cursor.moveToNext());
                    }
                }
            }
        }
        catch (SQLiteException ex1) {
            TjLog.d("selectSongVer", ex1.getMessage());
        }
        catch (Exception e) {
            TjLog.d("selectSongVer", e.getMessage());
        }
        finally {
            if(db != null)
                db.close();
            if(cursor != null)
                cursor.close();
        }

        return result;
    }

    /**
     * Returns true when any returned row's first column is not the text "0", and false when there
     * are no rows.
     */
    public Boolean selectADInfoCount(String strDBName){
        SQLiteDatabase db = null;
        Boolean result = false;
        Cursor cursor = null;
        MySQLiteOpenHelper helper;

        try{
            String strQuery = QueryManager.getInstance().strADInfoCount();
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                helper = new MySQLiteOpenHelper(_context, strDBName);
            else
                helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/" + strDBName);

            db = helper.getReadableDatabase();
            cursor = db.rawQuery(strQuery,null);
            if (cursor != null) {
                if (cursor.getCount() != 0) {
                    // 커서를 가장 앞으로 이동
                    if(cursor.moveToFirst()){
                        do{
                            // 쿼리문에 맞게 column data type 에 맞게 가져옴
                            String strCnt = cursor.getString(0);
                            // A NULL in the column makes equals throw. The catch logs it, the scan
                            // stops there, and whatever result was reached before is returned.
                            if(!strCnt.equals("0"))
                                result = true;
                        }while(cursor.moveToNext());
                    }
                }
            }
        }
        catch (SQLiteException ex1) {
            TjLog.d("selectSongVer", ex1.getMessage());
        }
        catch (Exception e) {
            TjLog.d("selectSongVer", e.getMessage());
        }
        finally {
            if(db != null)
                db.close();
            if(cursor != null)
                cursor.close();
        }

        return result;
    }

    /**
     * Adds one TB_ADInfo row with check_YN 'Y', the given idx, start and end values, and Reg_DT
     * set to today. insertOrThrow turns any constraint failure into an exception, so such a row
     * makes the method return false instead of being skipped silently.
     */
    public boolean insertADInfo(String idx, String startDT, String endDT, String strDBName) {
        SQLiteDatabase db = null;

        MySQLiteOpenHelper helper;
        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                helper = new MySQLiteOpenHelper(_context, strDBName);
            else
                helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/" + strDBName);
            db = helper.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("idx", idx);
            values.put("check_YN", "Y");
            values.put("Start_DT", startDT);
            values.put("End_DT", endDT);
            // Reg_DT is today's date formatted yyyyMMdd in the device's default time zone;
            // updateDayAD later compares against a string built the same way.
            long long_now = System.currentTimeMillis();
            Date date = new Date(long_now);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            String strNow = sdf.format(date);
            values.put("Reg_DT", strNow);
            db.insertOrThrow("TB_ADInfo", null, values);

        }
        catch (SQLException et) {
            TjLog.d("insertADInfo", et.getMessage());
            return false;
        }
        catch (Exception e) {
            TjLog.d("insertADInfo", e.getMessage());
            return false;
        }
        finally {
            if(db != null)
                db.close();
        }

        return true;
    }

    /**
     * Marks every TB_ADInfo row Check_YN 'N' and stamps Reg_DT with today's yyyyMMdd. updateDayAD
     * sets the rows back to 'Y' once the stored day differs from the current one. All errors are
     * swallowed, and nothing is returned.
     */
    public void updateAD(String strDBName){
        SQLiteDatabase db = null;
        MySQLiteOpenHelper helper;

        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                helper = new MySQLiteOpenHelper(_context, strDBName);
            else
                helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/" + strDBName);
            db = helper.getWritableDatabase();

            ContentValues args = new ContentValues();
            args.put("Check_YN", "N");
            long long_now = System.currentTimeMillis();
            Date date = new Date(long_now);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            String strNow = sdf.format(date);
            args.put("Reg_DT", strNow);
            db.update("TB_ADInfo", args, null, null);

        } catch (Exception e) {
            // DB 는 finally 에서 닫음
        } finally {
            if(db != null)
                db.close();
        }

    }

    /**
     * Sets rows back to Check_YN 'Y' only when their stored day is not today, and restamps them.
     * Calling it again on the same day therefore changes nothing after the first call.
     */
    public void updateDayAD(String strDBName){
        SQLiteDatabase db = null;
        MySQLiteOpenHelper helper;

        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                helper = new MySQLiteOpenHelper(_context, strDBName);
            else
                helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/" + strDBName);
            db = helper.getWritableDatabase();

            long long_now = System.currentTimeMillis();
            Date date = new Date(long_now);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            String strNow = sdf.format(date);
            ContentValues args = new ContentValues();
            args.put("Check_YN", "Y");
            args.put("Reg_DT", strNow);
            // SQLite column names are case-insensitive, so reg_dt here, Reg_DT and Check_YN
            // address the same columns as in the other ad methods. Example: a row stamped with
            // yesterday's eight digits is reset, while one stamped today keeps 'N'.
            db.update("TB_ADInfo", args, "reg_dt <> '" + strNow+"'", null);

        } catch (Exception e) {
            // 실패는 무시함
        } finally {
            if(db != null)
                db.close();
        }

    }

    // 네트워크 정보 불러오기
    public ConnectionInfoData selectBanConnectInfo(String strDBName){
        SQLiteDatabase db = null;
        ConnectionInfoData conInfo = null;
        Cursor cursor = null;
        MySQLiteOpenHelper helper;


        // Seven columns are selected, but only the first six, mode through comVer, are passed to
        // ConnectionInfoData; regdate is read by the query and not used. The method returns null
        // when the table is empty or anything fails, and the last row wins when there are several.
        String query = " Select mode, ssid, ssidpwd, identityno,  banpwd,  comVer, regdate FROM TB_UserBanjugiInfo" ;
        try{
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                helper = new MySQLiteOpenHelper(_context, strDBName);
            else
                helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/" + strDBName);
            db = helper.getReadableDatabase();

            cursor = db.rawQuery(query,null);
            if (cursor != null) {
                if (cursor.getCount() != 0 )  {//데이터가 있으면

                    if(cursor.moveToFirst()){
                        do{
                            // Each row builds a new object that replaces the previous one, so only
                            // the final row's values reach the caller.
                            conInfo = new  ConnectionInfoData(
                                    cursor.getString(0),
                                    cursor.getString(1),
                                    cursor.getString(2),
                                    cursor.getString(3),
                                    cursor.getString(4),
                                    cursor.getString(5)
                            );
                        }while(cursor.moveToNext());
                    }
                }
            }
            cursor.close();
        }catch(Exception e){
            e.printStackTrace();
        }finally {
            if(db != null)
                db.close();
        }
        return conInfo;
    }

    /**
     * Replaces the stored connection info rather than adding to it. The delete, the checks and the
     * insert are not wrapped in a transaction.
     */
    public void insertBanConnectInfo(ConnectionInfoData conInfo, String strDBName)
    {
        SQLiteDatabase db = null ;
        MySQLiteOpenHelper helper;

        try
        {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                helper = new MySQLiteOpenHelper(_context, strDBName);
            else
                helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/" + strDBName);
            // Opened through the helper's openDatabase with NO_LOCALIZED_COLLATORS and given
            // strDBName itself, not the path-prefixed name the helper was built with.
            db = helper.openDatabase(strDBName, SQLiteDatabase.NO_LOCALIZED_COLLATORS);

            // Every existing row is removed first. A failed insert afterwards, or a null conInfo
            // throwing on get_mode, leaves the table empty.
            db.delete("TB_UserBanjugiInfo", null, null);

            // The insert happens only when mode is non-null and non-empty, so passing an empty
            // mode simply clears the stored info.
            if(conInfo.get_mode() != null && ! conInfo.get_mode().equals("")){
                ContentValues args = new ContentValues();
                args.put("mode", conInfo.get_mode());
                args.put("ssid", conInfo.get_ssid());
                args.put("ssidpwd", conInfo.get_ssidpwd());
                args.put("identityno", conInfo.get_conIdentity());
                args.put("comVer", String.valueOf(conInfo.get_comVer()));
                args.put("banpwd", String.valueOf(conInfo.get_conPw()));
                long long_now = System.currentTimeMillis();
                Date date = new Date(long_now);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                String strNow = sdf.format(date);
                args.put("regdate", strNow);
                db.insertOrThrow("TB_UserBanjugiInfo", null, args);
            }
        }
        catch (SQLException ex1) {
            TjLog.d("insertBanConnectInfo", ex1.getMessage());
        }
        catch (Exception e) {
            TjLog.d("insertBanConnectInfo", e.getMessage());
        }
        finally {
            if(db != null)
                db.close();
        }
    }

    /**
     * Lists songs from the _LIST query that strQuery_midi builds, then fills each song's playtype
     * from TB_HymnList on the same open connection. It returns an empty list on no rows or
     * failure, and a failure midway returns the songs read before it.
     */
    public ArrayList<ListSongData_MIDI> selectSongInfo_MIDI(String strDBName, String listString, String songGubun, CommonCONST.ListEvent _listEvent, int nMax, String strPublishDate, boolean isPrepeymode, boolean isExistCCm) {

        SQLiteDatabase db = null; ArrayList<ListSongData_MIDI> arSongData = new ArrayList<ListSongData_MIDI>();
        Cursor cursor = null; ListSongData_MIDI song = null;
        MySQLiteOpenHelper helper;

        try{
            String query = QueryManager.getInstance().strQuery_midi(listString , null , songGubun, CommonCONST.ListOption._LIST, _listEvent, null, nMax, strPublishDate, isPrepeymode, isExistCCm);

            if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                helper = new MySQLiteOpenHelper(_context, strDBName);
            else
                helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/" + strDBName);

            db = helper.getReadableDatabase();

            cursor = db.rawQuery(query,null);
            if (cursor != null) {
                if (cursor.getCount() != 0 )  {//데이터가 있으면

                    if(cursor.moveToFirst()){
                        do{
                            // Columns 0 to 6 and column 8 go to ListSongData_MIDI; column 7 of the
                            // list query is not used here. These positions follow the select list
                            // built in QueryManager, so both must change together.
                            song = new ListSongData_MIDI(
                                    cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                                    cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(8));

                            // The still-open db is passed along, and selectSongInfo_Hymn_MIDI does
                            // not close it. That is why this call has to stay inside the loop,
                            // before finally closes the connection.
                            song = selectSongInfo_Hymn_MIDI(db, song);

                            arSongData.add(song);
                        }while(cursor.moveToNext());
                    }
                }
            }
        }catch (SQLiteException ex1) {
            TjLog.d("selectSongVer", ex1.getMessage());
        } catch (Exception e) {
            TjLog.d("selectSongVer", e.getMessage());
        } finally {
            if(db != null)
                db.close();
            if(cursor != null)
                cursor.close();
        }

        return arSongData;
    }

    /**
     * Looks up the song number in TB_HymnList on a connection the caller owns and keeps open. If a
     * row exists, its first column overwrites the song's playtype; with no match the song comes
     * back unchanged. The same object is returned in every case.
     */
    public ListSongData_MIDI selectSongInfo_Hymn_MIDI(SQLiteDatabase db, ListSongData_MIDI song) {

        Cursor cursor = null;

        try {
            // Only the first matching row is read, because there is no loop over the cursor.
            String query = " SELECT playtype FROM TB_HymnList where songno = " + song.getSongno();

            cursor = db.rawQuery(query, null);
            if (cursor != null) {
                if (cursor.getCount() != 0) {
                    if (cursor.moveToFirst()) {
                        song.set_playtype(cursor.getString(0));
                    }
                }
            }
        } catch (SQLiteException ex1) {
            TjLog.d("selectSongVer", ex1.getMessage());
        } catch (Exception e) {
            TjLog.d("selectSongVer", e.getMessage());
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return song;
    }

    /**
     * Parses column 0 of the last row of the count query as an int, returning 0 when nothing comes
     * back. A NULL or non-numeric value makes parseInt throw NumberFormatException, which is
     * logged and leaves whatever was parsed before.
     */
    public int selectSongInfoCount_MIDI(String strDBName, String listString, String songGubun, CommonCONST.ListEvent _listEvent, String strPublishDate, boolean isPrepeymode, boolean isExistCCm)
    {
        SQLiteDatabase db = null;
        int result = 0;
        Cursor cursor = null;

        MySQLiteOpenHelper helper;
        try
        {
            String query = QueryManager.getInstance().strQueryListCount_midi(listString , null , songGubun, CommonCONST.ListOption._LIST, _listEvent, null, strPublishDate, isPrepeymode, isExistCCm);

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                helper = new MySQLiteOpenHelper(_context, strDBName);
            else
                helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/" + strDBName);

            db = helper.getReadableDatabase();

            cursor = db.rawQuery(query,null);
            if (cursor != null) {
                if (cursor.getCount() != 0 )  {//데이터가 있으면

                    if(cursor.moveToFirst()){
                        do{
                            // 쿼리문에 맞게 column data type 에 맞게 가져옴
                            result = Integer.parseInt(cursor.getString(0));
                        }while(cursor.moveToNext());
                    }
                }
            }
        }
        catch (SQLiteException ex1) {
            TjLog.d("selectSongVer", ex1.getMessage());
        }
        catch (Exception e) {
            TjLog.d("selectSongVer", e.getMessage());
        } finally {
            if(db != null)
                db.close();
            if(cursor != null)
                cursor.close();
        }

        return result;
    }

    /**
     * Builds auto-complete suggestions from the _AUTO query. It retries once with
     * Hangul.engToKor's conversion of the input when the first attempt gave no rows, then turns
     * each row into SearchSongData carrying a match count.
     */
    public ArrayList<SearchSongData> selectSearchSonginfo_MIDI(String strDBName, String listString, String songGubun, String searchType , CommonCONST.SearchEvent _searchEvent, String strPublishDate, boolean isPrepeymode, boolean isExistCCm){

        SQLiteDatabase db = null;
        ArrayList<SearchSongData> sArList = new ArrayList<SearchSongData>();
        Cursor cursor = null;
        String engKorString = "";
        String query = "";

        MySQLiteOpenHelper helper;

        try
        {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                helper = new MySQLiteOpenHelper(_context, strDBName);
            else
                helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/" + strDBName);

            db = helper.getReadableDatabase();

            // Search mode passes songGubun and searchType in the positions the list mode fills
            // with null and songGubun, and it leaves the list event null while passing the search
            // event.
            query = QueryManager.getInstance().strQuery_midi(listString , songGubun, searchType, CommonCONST.ListOption._AUTO, null, _searchEvent, strPublishDate, isPrepeymode, isExistCCm);
            cursor = db.rawQuery(query,null);
            // Inputs shorter than three characters never get the converted retry, so an empty
            // first result is final for them. Example: "ab" with no rows returns an empty list,
            // while "abc" with no rows is retried with the converted text.
            if (listString.length() >= 3) {
                // db record 가 없을 경우 검색단어 자동완성(영어를 한글로변환) 시작함

                if (cursor.getCount() == 0)//입력자동완성 시작
                {
                    Hangul hg = new Hangul();
                    engKorString = hg.engToKor(listString);
                    query = QueryManager.getInstance().strQuery_midi(engKorString , songGubun , searchType, CommonCONST.ListOption._AUTO, null, _searchEvent, strPublishDate, isPrepeymode, isExistCCm);
                    // The first cursor is closed before it is replaced, so only the retry cursor
                    // is left open for finally to close.
                    cursor.close();
                    cursor = db.rawQuery(query, null);
                }

            }

            if (cursor != null) {
                if (cursor.getCount() != 0 ) {
                    if (cursor.moveToFirst()) {
                        do {
                            String CountValue = "";
                            // For _AUTO_A, _AUTO_SING and _AUTO_S, the count comes from a
                            // selectCountSong_MIDI call per row, and each call opens its own
                            // connection. The row's text in column 1 and its kind code in column 0
                            // choose the count query. Every other event reads the count straight
                            // from column 3.
                            switch (_searchEvent)
                            {
                                case _AUTO_A:
                                case _AUTO_SING:
                                    CountValue = selectCountSong_MIDI(strDBName, cursor.getString(1) , searchType, cursor.getString(0), strPublishDate, isPrepeymode, isExistCCm);
                                    break;
                                case _AUTO_S:
                                    CountValue = selectCountSong_MIDI(strDBName, cursor.getString(1) , searchType, cursor.getString(0), strPublishDate, isPrepeymode, isExistCCm);
                                    break;
                                default:
                                    CountValue = cursor.getString(3);
                                    break;
                            }

                            // The fifth SearchSongData argument is the count scaled by kind. Kinds
                            // starting with "E" get count × 10000, kind "T" or "S" gets count ×
                            // 100, and any other kind gets the four-argument constructor. Example:
                            // CountValue "3" gives "30000" for "ES" and "300" for "T". A count
                            // that is not an integer throws and ends the loop, keeping the rows
                            // already added.
                            if(!TextUtils.isEmpty(cursor.getString(0)) && cursor.getString(0).startsWith("E")){
                                sArList.add(new SearchSongData(cursor.getString(1), cursor.getString(2), CountValue, cursor.getString(0), ""+Integer.parseInt(CountValue)*10000));
                            }else if(!TextUtils.isEmpty(cursor.getString(0)) && cursor.getString(0).equals("T") || !TextUtils.isEmpty(cursor.getString(0)) && cursor.getString(0).equals("S")){

                                sArList.add(new SearchSongData(cursor.getString(1), cursor.getString(2), CountValue, cursor.getString(0),""+Integer.parseInt(CountValue)*100));
                            }else
                                sArList.add(new SearchSongData(cursor.getString(1), cursor.getString(2), CountValue, cursor.getString(0)));

                        } while (cursor.moveToNext());
                    }
                }
            }
        }
        catch (SQLiteException ex1) {
            TjLog.d("selectSongVer", ex1.getMessage());
        }
        catch (Exception e) {
            TjLog.d("selectSongVer", e.getMessage());
        } finally {
            if(db != null)
                db.close();
            if(cursor != null)
                cursor.close();
        }

        return sArList;
    }

    /**
     * Returns how many rows the _AUTO_SCNT query yields, not a value read from a column, and 0 on
     * failure.
     */
    public int selectCountSinger_MIDI(String strDBName, String listString, String songGubun, String strPublishDate, boolean isPrepeymode, boolean isExistCCm) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        int result = 0;

        MySQLiteOpenHelper helper;

        try {
            String query = QueryManager.getInstance().strQuery_midi(listString , null , songGubun, CommonCONST.ListOption._AUTO, null, CommonCONST.SearchEvent._AUTO_SCNT, strPublishDate, isPrepeymode, isExistCCm);

            if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                helper = new MySQLiteOpenHelper(_context, strDBName);
            else
                helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/" + strDBName);

            db = helper.getReadableDatabase();

            cursor = db.rawQuery(query, null);
            // getCount walks the whole result to count it, so the cost grows with the number of
            // matching rows.
            result = cursor.getCount();
        }
        catch (SQLiteException ex1) {
            TjLog.d("selectSongVer", ex1.getMessage());
        }
        catch (Exception e) {
            TjLog.d("selectSongVer", e.getMessage());
        } finally {
            if(db != null)
                db.close();
            if(cursor != null)
                cursor.close();
        }

        return result;
    }

    /**
     * Returns column 0 of the last row of the count query chosen by searchType as text, or "" when
     * the query is empty or fails.
     */
    public String selectCountSong_MIDI(String strDBName, String listString, String songGubun, String searchType, String strPublishDate, boolean isPrepeymode, boolean isExistCCm) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        String result = "";

        MySQLiteOpenHelper helper;
        String query = "";

        try {
            // "T" or "ET" maps to _AUTO_CNT, "S" or "ES" to _AUTO_CNTS, "TS" to _AUTO_CNTSUB, and
            // "B" or "EB" to _AUTO_CNTB. Anything else, "E" included, uses _AUTO_CNTE. A null
            // searchType throws here before any query runs and yields "".
            if(searchType.equals("T") || searchType.equals("ET")){
                query = QueryManager.getInstance().strQuery_midi(listString , null , songGubun, CommonCONST.ListOption._AUTO, null, CommonCONST.SearchEvent._AUTO_CNT, strPublishDate, isPrepeymode, isExistCCm);
            }else if(searchType.equals("S") || searchType.equals("ES")){
                query = QueryManager.getInstance().strQuery_midi(listString , null , songGubun, CommonCONST.ListOption._AUTO, null, CommonCONST.SearchEvent._AUTO_CNTS, strPublishDate, isPrepeymode, isExistCCm);
            }else if(searchType.equals("TS")){
                query = QueryManager.getInstance().strQuery_midi(listString , null , songGubun, CommonCONST.ListOption._AUTO, null, CommonCONST.SearchEvent._AUTO_CNTSUB, strPublishDate, isPrepeymode, isExistCCm);
            }else if(searchType.equals("B") || searchType.equals("EB")){
                query = QueryManager.getInstance().strQuery_midi(listString , null , songGubun, CommonCONST.ListOption._AUTO, null, CommonCONST.SearchEvent._AUTO_CNTB, strPublishDate, isPrepeymode, isExistCCm);
            }else{
                query = QueryManager.getInstance().strQuery_midi(listString , null , songGubun, CommonCONST.ListOption._AUTO, null, CommonCONST.SearchEvent._AUTO_CNTE, strPublishDate, isPrepeymode, isExistCCm);
            }

            if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                helper = new MySQLiteOpenHelper(_context, strDBName);
            else
                helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/" + strDBName);

            db = helper.getReadableDatabase();

            cursor = db.rawQuery(query,null);

            if (cursor != null) {
                if (cursor.getCount() != 0 ) {
                    if(cursor.moveToFirst()){
                        do{
                            // 쿼리문에 맞게 column data type 에 맞게 가져옴
                            result = cursor.getString(0);
                        }while(cursor.moveToNext());
                    }
                }
            }
        }
        catch (SQLiteException ex1) {
            TjLog.d("selectSongVer", ex1.getMessage());
        }
        catch (Exception e) {
            TjLog.d("selectSongVer", e.getMessage());
        } finally {
            if(db != null)
                db.close();
            if(cursor != null)
                cursor.close();
        }

        return result;
    }

    //	----------------------------------------------     ARMR      ---------------------------------------------------------|
    public ArrayList<ListSongData_ARMR> selectSongInfo_ARMR(String strDBName, String listString, String songGubun, String playerGubun, String instGubun, CommonCONST.ListEvent _listEvent) {

        // Lists ARMR songs from the _LIST query of strQuery_armr. Columns 0 through 8 map in order
        // onto ListSongData_ARMR, and no per-song lookup follows.
        SQLiteDatabase db = null; ArrayList<ListSongData_ARMR> arSongData = new ArrayList<ListSongData_ARMR>();
        Cursor cursor = null; ListSongData_ARMR song = null;

        MySQLiteOpenHelper helper;

        try{
            // In list mode strQuery_armr gets instGubun, songGubun and playerGubun in that order
            // after a null second argument; the search and count callers below pass their values
            // in other positions, so each call must match the builder's own parameter order.
            String query = QueryManager.getInstance().strQuery_armr(listString , null , instGubun, songGubun, playerGubun , CommonCONST.ListOption._LIST, _listEvent, null);

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                helper = new MySQLiteOpenHelper(_context, strDBName);
            else
                helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/" + strDBName);

            db = helper.getReadableDatabase();

            cursor = db.rawQuery(query,null);

            if (cursor != null) {
                if (cursor.getCount() != 0 )  {
                    if(cursor.moveToFirst()){
                        do{
                            song = new ListSongData_ARMR(
                                    cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4),
                                    cursor.getString(5), cursor.getString(6), cursor.getString(7),cursor.getString(8));

                            arSongData.add(song);
                        }while(cursor.moveToNext());
                    }
                }
            }
        }
        catch (SQLiteException ex1) {
            TjLog.d("selectSongVer", ex1.getMessage());
        }
        catch (Exception e) {
            TjLog.d("selectSongVer", e.getMessage());
        } finally {
            if(db != null)
                db.close();
            if(cursor != null)
                cursor.close();
        }

        return arSongData;
    }

    /**
     * The query parameter here is not SQL: it is a key handed to strSaxInfo_ARMR, whose result
     * replaces it. The lookup always opens the fixed sax database file, never one chosen by the
     * caller. Composer, playtype and insttype are copied from columns 1 to 3 into song, with the
     * last row winning. With no rows, song is returned unchanged.
     */
    public ListSongData_ARMR selectSongInfo_ARMR(String query, ListSongData_ARMR song)
    {
        SQLiteDatabase db = null;
        Cursor cursor = null;

        MySQLiteOpenHelper helper;

        try
        {
            // Reassigning the parameter keeps the caller's string untouched; only this method's
            // local copy now holds the built SQL.
            query = QueryManager.getInstance().strSaxInfo_ARMR(query);

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                helper = new MySQLiteOpenHelper(_context, "BAN_TJSaxData.db");
            else
                helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/BAN_TJSaxData.db");
            db = helper.getReadableDatabase();

            cursor = db.rawQuery(query,null);
            if (cursor != null) {
                if (cursor.getCount() != 0 ) {
                    if(cursor.moveToFirst()){
                        do{
                            // 쿼리문에 맞게 column data type 에 맞게 가져옴
                            String composer = cursor.getString(1);
                            String playtype = cursor.getString(2);
                            String insttype = cursor.getString(3);

                            song.set_composer(composer);
                            song.set_playtype(playtype);
                            song.set_insttype(insttype);
                        }while(cursor.moveToNext());
                    }
                }
            }
        }
        catch (SQLiteException ex1) {
            TjLog.d("selectSongVer", ex1.getMessage());
        }
        catch (Exception e) {
            TjLog.d("selectSongVer", e.getMessage());
        } finally {
            if(db != null)
                db.close();
            if(cursor != null)
                cursor.close();
        }

        return song;
    }

    /**
     * Follows the same suggestion flow as selectSearchSonginfo_MIDI, including the three-character
     * engToKor retry, but uses the ARMR query builder and selectCountSong_ARMR for counts.
     */
    public ArrayList<SearchSongData> selectSearchSonginfo_ARMR(String strDBName, String listString, String songGubun, String playGubun, String instGubun, String searchType, CommonCONST.SearchEvent _searchEvent){

        SQLiteDatabase db = null; ArrayList<SearchSongData> sArList = new ArrayList<SearchSongData>();
        Cursor cursor = null;
        String engKorString = "";
        String query = "";

        MySQLiteOpenHelper helper;

        try{
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                helper = new MySQLiteOpenHelper(_context, strDBName);
            else
                helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/" + strDBName);

            db = helper.getReadableDatabase();
            cursor = null;
            query = QueryManager.getInstance().strQuery_armr(listString , songGubun , searchType, playGubun, instGubun, CommonCONST.ListOption._AUTO, null, _searchEvent);
            cursor = db.rawQuery(query,null);


            // As on the MIDI side, the converted retry happens only for inputs of three or more
            // characters whose first query returned nothing.
            if (listString.length() >= 3) {
                // db record 가 없을 경우 검색단어 자동완성(영어를 한글로변환) 시작함

                if (cursor.getCount() == 0)//입력자동완성 시작
                {
                    Hangul hg = new Hangul();
                    engKorString = hg.engToKor(listString);
                    query = QueryManager.getInstance().strQuery_armr(engKorString , songGubun , searchType, playGubun, instGubun, CommonCONST.ListOption._AUTO, null, _searchEvent);
                    cursor.close();
                    cursor = db.rawQuery(query, null);
                }

            }

            if (cursor != null) {
                if (cursor.getCount() != 0 ) {
                    if (cursor.moveToFirst()) {
                        do {

                            String CountValue = "";
                            switch (_searchEvent)
                            {
                                case _AUTO_A:
                                case _AUTO_SING:
                                    // Column 0 of the row fills the searchType slot of
                                    // selectCountSong_ARMR, and only its first letter picks the
                                    // count query. Another connection is opened for every row.
                                    CountValue = selectCountSong_ARMR(strDBName, cursor.getString(1) , searchType, playGubun ,instGubun , cursor.getString(0));
                                    break;
                                case _AUTO_S:
                                    CountValue = selectCountSong_ARMR(strDBName, cursor.getString(1) , searchType, playGubun ,instGubun , cursor.getString(0));
                                    break;
                                default:
                                    CountValue = cursor.getString(3);
                                    break;
                            }

                            // Only kinds starting with "E" get a scaled value here, count × 1000
                            // rather than the MIDI side's 10000. Example: count "4" gives "4000".
                            // Every other kind, "T" and "S" included, gets the four-argument
                            // constructor.
                            if(!TextUtils.isEmpty(cursor.getString(0)) && cursor.getString(0).startsWith("E")){
                                sArList.add(new SearchSongData(cursor.getString(1), cursor.getString(2), CountValue, cursor.getString(0), ""+Integer.parseInt(CountValue)*1000));
                            }else{
                                sArList.add(new SearchSongData(cursor.getString(1), cursor.getString(2), CountValue, cursor.getString(0)));
                            }

                        } while (cursor.moveToNext());
                    }
                }
            }
        }
        catch (SQLiteException ex1) {
            TjLog.d("selectSongVer", ex1.getMessage());
        }
        catch (Exception e) {
            TjLog.d("selectSongVer", e.getMessage());
        } finally {
            if(db != null)
                db.close();
            if(cursor != null)
                cursor.close();
        }

        return sArList;
    }

    /**
     * Returns the row count of the _AUTO_SCNT query, like selectCountSinger_MIDI, and 0 on
     * failure.
     */
    public int selectCountSinger_ARMR(String strDBName, String listString, String playGubun, String insTgubun , String strSongGubun) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        int result = 0;

        MySQLiteOpenHelper helper;
        String query = "";

        try {
            query = QueryManager.getInstance().strQuery_armr(listString , null,  strSongGubun , playGubun , insTgubun , CommonCONST.ListOption._AUTO, null, CommonCONST.SearchEvent._AUTO_SCNT);

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                helper = new MySQLiteOpenHelper(_context, strDBName);
            else
                helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/" + strDBName);

            db = helper.getReadableDatabase();

            cursor = db.rawQuery(query, null);
            result = cursor.getCount();
        }
        catch (SQLiteException ex1) {
            TjLog.d("selectSongVer", ex1.getMessage());
        }
        catch (Exception e) {
            TjLog.d("selectSongVer", e.getMessage());
        } finally {
            if(db != null)
                db.close();
            if(cursor != null)
                cursor.close();
        }

        return result;
    }

    /**
     * Returns column 0 of the last row of the chosen count query, or "" when nothing comes back or
     * anything fails.
     */
    public String selectCountSong_ARMR(String strDBName, String listString, String playGubun, String insTgubun , String strSongGubun , String searchType) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        String result = "";

        MySQLiteOpenHelper helper;
        String query = "";

        try {
            // Only the first letter is tested: "T…" maps to _AUTO_CNT, "E…" to _AUTO_CNTE, "B…" to
            // _AUTO_CNTB, and anything else to _AUTO_CNTS. So "ES" counts with _AUTO_CNTE here,
            // while the MIDI version sends it to _AUTO_CNTS.
            if(searchType.startsWith("T")){
                query = QueryManager.getInstance().strQuery_armr(listString , null,  playGubun , insTgubun , strSongGubun , CommonCONST.ListOption._AUTO, null, CommonCONST.SearchEvent._AUTO_CNT);
            }else if(searchType.startsWith("E")){
                query = QueryManager.getInstance().strQuery_armr(listString , null,  playGubun , insTgubun , strSongGubun , CommonCONST.ListOption._AUTO, null, CommonCONST.SearchEvent._AUTO_CNTE);
            }else if(searchType.startsWith("B")){
                query = QueryManager.getInstance().strQuery_armr(listString , null,  playGubun , insTgubun , strSongGubun , CommonCONST.ListOption._AUTO, null, CommonCONST.SearchEvent._AUTO_CNTB);
            }else{
                query = QueryManager.getInstance().strQuery_armr(listString , null,  playGubun , insTgubun , strSongGubun , CommonCONST.ListOption._AUTO, null, CommonCONST.SearchEvent._AUTO_CNTS);
            }

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                helper = new MySQLiteOpenHelper(_context, strDBName);
            else
                helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/" + strDBName);

            db = helper.getReadableDatabase();

            cursor = db.rawQuery(query,null);

            if (cursor != null) {
                if (cursor.getCount() != 0 ) {
                    if(cursor.moveToFirst()){
                        do{
                            // 쿼리문에 맞게 column data type 에 맞게 가져옴
                            result = cursor.getString(0);
                        }while(cursor.moveToNext());
                    }
                }
            }
        }
        catch (SQLiteException ex1) {
            TjLog.d("selectSongVer", ex1.getMessage());
        }
        catch (Exception e) {
            TjLog.d("selectSongVer", e.getMessage());
        } finally {
            if(db != null)
                db.close();
            if(cursor != null)
                cursor.close();
        }

        return result;
    }

    /**
     * Collects column 0 of each row after a leading "ALL" entry.
     */
    public ArrayList<String> selectInstType_ARMR(String strDBName){

        SQLiteDatabase db = null; ArrayList<String> countryList = new ArrayList<String>();
        Cursor cursor = null;
        MySQLiteOpenHelper helper;

        try{
            String query = QueryManager.getInstance().strInstType_ARMR();
            if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                helper = new MySQLiteOpenHelper(_context, strDBName);
            else
                helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/" + strDBName);
            db = helper.getReadableDatabase();
            String cntryCd = "";
            cursor = db.rawQuery(query,null);
            // "ALL" is added before the cursor is checked, so the list starts with it even when
            // the query returns nothing or fails. Callers can rely on index 0 always holding that
            // entry.
            countryList.add("ALL");
            if (cursor != null) {
                if (cursor.getCount() != 0 )  {//데이터가 있으면
                    if(cursor.moveToFirst()){
                        do{
                            // 쿼리문에 맞게 column data type 에 맞게 가져옴
                            cntryCd = cursor.getString(0);
                            countryList.add(cntryCd);
                        }while(cursor.moveToNext());
                    }
                }
            }
        }
        catch (SQLiteException ex1) {
            TjLog.d("selectSongVer", ex1.getMessage());
        }
        catch (Exception e) {
            TjLog.d("selectSongVer", e.getMessage());
        } finally {
            if(db != null)
                db.close();
            if(cursor != null)
                cursor.close();
        }

        return countryList;
    }

    /**
     * Works like selectInstType_ARMR, but the fixed first entry is the Korean label in the code
     * rather than "ALL".
     */
    public ArrayList<String> selectPlayer_ARMR(String strDBName){

        SQLiteDatabase db = null; ArrayList<String> countryList = new ArrayList<String>();
        Cursor cursor = null;
        MySQLiteOpenHelper helper;

        try{
            String query = QueryManager.getInstance().strPlayer_ARMR();
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                helper = new MySQLiteOpenHelper(_context, strDBName);
            else
                helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/" + strDBName);
            db = helper.getReadableDatabase();
            String cntryCd = "";
            cursor = db.rawQuery(query,null);
            // Added before the result is examined, so a failing or empty query still returns a
            // one-item list.
            countryList.add("연주자전체");
            if (cursor != null) {
                if (cursor.getCount() != 0 )  {//데이터가 있으면
                    if(cursor.moveToFirst()){
                        do{
                            // 쿼리문에 맞게 column data type 에 맞게 가져옴
                            cntryCd = cursor.getString(0);
                            countryList.add(cntryCd);
                        }while(cursor.moveToNext());
                    }
                }
            }
        }
        catch (SQLiteException ex1) {
            TjLog.d("selectSongVer", ex1.getMessage());
        }
        catch (Exception e) {
            TjLog.d("selectSongVer", e.getMessage());
        }
        finally {
            if(db != null)
                db.close();
            if(cursor != null)
                cursor.close();
        }

        return countryList;
    }

    /**
     * Reads the sax list from strSaxList_MIDI and maps it like selectSongInfo_MIDI, using columns
     * 0 to 6 and 8, but without the TB_HymnList playtype lookup.
     */
    public ArrayList<ListSongData_MIDI> selectSongInfoSax_MIDI(String strDBName, String listString, String strPublishDate) {

        SQLiteDatabase db = null; ArrayList<ListSongData_MIDI> arSongData = new ArrayList<ListSongData_MIDI>();
        Cursor cursor = null; ListSongData_MIDI song = null;
        MySQLiteOpenHelper helper;

        try{
            String query = QueryManager.getInstance().strSaxList_MIDI(listString, strPublishDate);

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                helper = new MySQLiteOpenHelper(_context, strDBName);
            else
                helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/" + strDBName);
            db = helper.getReadableDatabase();

            cursor = db.rawQuery(query,null);
            if (cursor != null) {
                if (cursor.getCount() != 0 )  {//데이터가 있으면

                    if(cursor.moveToFirst()){
                        do{
                            song = new ListSongData_MIDI(
                                    cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                                    cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(8));

                            arSongData.add(song);
                        }while(cursor.moveToNext());
                    }
                }
            }
        }
        catch (SQLiteException ex1) {
            TjLog.d("selectSongVer", ex1.getMessage());
        }
        catch (Exception e) {
            TjLog.d("selectSongVer", e.getMessage());
        } finally {
            if(db != null)
                db.close();
            if(cursor != null)
                cursor.close();
        }

        return arSongData;
    }

    /**
     * Returns the label followed by column 0 of each row.
     */
    public ArrayList<String> selectSaxSinger_MIDI(String strDBName)
    {
        SQLiteDatabase db = null; ArrayList<String> countryList = new ArrayList<String>();
        Cursor cursor = null; String strCntryCode = "";
        MySQLiteOpenHelper helper;
        try
        {
            String query = QueryManager.getInstance().strSaxSinger_MIDI();
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                helper = new MySQLiteOpenHelper(_context, strDBName);
            else
                helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/" + strDBName);
            db = helper.getReadableDatabase();
            cursor = db.rawQuery(query,null);
            if (cursor != null) if (cursor.getCount() != 0 )
            {//데이터가 있으면

                // Unlike selectPlayer_ARMR, the label is added only when the query returns rows,
                // so an empty result yields an empty list rather than a one-item list.
                countryList.add("연주자전체");

                if(cursor.moveToFirst())
                    do
                    {
                        // 쿼리문에 맞게 column data type 에 맞게 가져옴
                        strCntryCode = cursor.getString(0);
                        countryList.add(strCntryCode);
                    }
                    while(cursor.moveToNext());
            }
        }
        catch (SQLiteException ex1) {
            TjLog.d( "selectDate" , ex1.getMessage() );
        }
        catch (Exception e) {
            TjLog.d( "selectDate" , e.getMessage() );
        }
        finally{
            if(db != null)
                db.close();
            if(cursor != null)
                cursor.close();
        }

        return countryList;
    }

    /**
     * Reads the list from strMsList_MIDI for the given text and publish date.
     */
    public ArrayList<ListSongData_MIDI> selectSongInfoMs_MIDI(String strDBName, String listString, String strPublishDate) {

        SQLiteDatabase db = null; ArrayList<ListSongData_MIDI> arSongData = new ArrayList<ListSongData_MIDI>();
        Cursor cursor = null; ListSongData_MIDI song = null;
        MySQLiteOpenHelper helper;

        try{
            String query = QueryManager.getInstance().strMsList_MIDI(listString, strPublishDate);

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                helper = new MySQLiteOpenHelper(_context, strDBName);
            else
                helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/" + strDBName);
            db = helper.getReadableDatabase();

            cursor = db.rawQuery(query,null);
            if (cursor != null) {
                if (cursor.getCount() != 0 )  {//데이터가 있으면

                    if(cursor.moveToFirst()){
                        do{
                            // Uses the eleven-argument ListSongData_MIDI constructor: columns 0 to
                            // 6, an empty string in the eighth slot, then columns 7, 8 and 9.
                            song = new ListSongData_MIDI(
                                    cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                                    cursor.getString(4), cursor.getString(5), cursor.getString(6) , "" , cursor.getString(7)
                                    , cursor.getString(8), cursor.getString(9));

                            arSongData.add(song);
                        }while(cursor.moveToNext());
                    }
                }
            }
        }
        catch (SQLiteException ex1) {
            TjLog.d("selectSongVer", ex1.getMessage());
        }
        catch (Exception e) {
            TjLog.d("selectSongVer", e.getMessage());
        } finally {
            if(db != null)
                db.close();
            if(cursor != null)
                cursor.close();
        }

        return arSongData;
    }

    /**
     * Has the same shape as selectSaxSinger_MIDI: the label plus column 0 of each row, or an empty
     * list when there are no rows.
     */
    public ArrayList<String> selectMsPlayer_MIDI(String strDBName)
    {
        SQLiteDatabase db = null; ArrayList<String> countryList = new ArrayList<String>();
        Cursor cursor = null; String strCntryCode = "";
        MySQLiteOpenHelper helper;
        try
        {
            String query = QueryManager.getInstance().strMsPlayer_MIDI();
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                helper = new MySQLiteOpenHelper(_context, strDBName);
            else
                helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/" + strDBName);
            db = helper.getReadableDatabase();
            cursor = db.rawQuery(query,null);
            if (cursor != null) if (cursor.getCount() != 0 )
            {//데이터가 있으면

                // Appended only once the cursor has at least one row, before the loop over the
                // rows.
                countryList.add("연주자전체");

                if(cursor.moveToFirst())
                    do
                    {
                        // 쿼리문에 맞게 column data type 에 맞게 가져옴
                        strCntryCode = cursor.getString(0);
                        countryList.add(strCntryCode);
                    }
                    while(cursor.moveToNext());
            }
        }
        catch (SQLiteException ex1) {
            TjLog.d( "selectDate" , ex1.getMessage() );
        }
        catch (Exception e) {
            TjLog.d( "selectDate" , e.getMessage() );
        }
        finally{
            if(db != null)
                db.close();
            if(cursor != null)
                cursor.close();
        }

        return countryList;
    }

    /**
     * 찬양 리스트 데이터 가져옴
     */
    public ArrayList<ListSongData_MIDI> selectSongInfoCcm_MIDI(String strDBName, String listString , String listGubun ,String listOption, String strPublishDate, boolean isExistCCm ) {

        // Columns 0 to 8 map in order onto the nine-argument ListSongData_MIDI constructor. The
        // query comes from strCcmList_MIDI with the given list gubun, option, publish date and
        // isExistCCm flag.
        SQLiteDatabase db = null; ArrayList<ListSongData_MIDI> arSongData = new ArrayList<ListSongData_MIDI>();
        Cursor cursor = null; ListSongData_MIDI song = null;
        MySQLiteOpenHelper helper;

        try{
            String query = QueryManager.getInstance().strCcmList_MIDI(listString, listGubun , listOption, strPublishDate, isExistCCm);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                helper = new MySQLiteOpenHelper(_context, strDBName);
            else
                helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/" + strDBName);
            db = helper.getReadableDatabase();
            cursor = db.rawQuery(query,null);
            if (cursor != null) {
                if (cursor.getCount() != 0 )  {//데이터가 있으면
                    if(cursor.moveToFirst()){
                        do{
                            // 쿼리문에 맞게 column data type 에 맞게 가져옴
                            song = new ListSongData_MIDI(
                                    cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                                    cursor.getString(4), cursor.getString(5), cursor.getString(6) , cursor.getString(7) , cursor.getString(8));

                            arSongData.add(song);
                        }while(cursor.moveToNext());
                    }
                }
            }
        }
        catch (SQLiteException ex1) {
            TjLog.d("selectSongVer", ex1.getMessage());
        }
        catch (Exception e) {
            TjLog.d("selectSongVer", e.getMessage());
        } finally {
            if(db != null)
                db.close();
            if(cursor != null)
                cursor.close();
        }

        return arSongData;
    }



    /**
     * Each folder pairs its id from column 0 with a display title built from columns 1 and 2.
     */
    public ArrayList<SongLoveTitleData> selectLoveSongTitle_MIDI(String strDBName) {
        SQLiteDatabase db = null;
        ArrayList<SongLoveTitleData> arLoveTitle = new ArrayList<SongLoveTitleData>();
        Cursor cursor = null;
        SongLoveTitleData loveTitle = null;
        MySQLiteOpenHelper helper;
        try {
            String query = QueryManager.getInstance().strLoveSongTitle_MIDI();
            if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                helper = new MySQLiteOpenHelper(_context, strDBName);
            else
                helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/" + strDBName);
            db = helper.getReadableDatabase();
            cursor = db.rawQuery(query, null);
            if (cursor != null) {
                if (cursor.getCount() != 0) {
                    // 커서를 가장 앞으로 이동
                    if (cursor.moveToFirst()) {
                        do {
                            // The title is column 1 followed by column 2 in parentheses. Example:
                            // "Road" and "12" give "Road(12)". A NULL in either column appears as
                            // the text "null".
                            String title = cursor.getString(1) + "(" + cursor.getString(2) + ")";
                            loveTitle = new SongLoveTitleData(cursor.getString(0), title);

                            arLoveTitle.add(loveTitle);
                        } while (cursor.moveToNext());
                    }
                }
            }
        }
        catch (SQLiteException ex1) {
            TjLog.d("selectDate", ex1.getMessage());
        }
        catch (Exception e) {
            TjLog.d("selectDate", e.getMessage());
        } finally {
            if (db != null)
                db.close();
            if (cursor != null)
                cursor.close();
        }
        return arLoveTitle;
    }

    // 하나의 리스트 제목 받아오기
    public SongLoveTitleData selectLoveSongTitleChange_MIDI(String strDBName, String listNo)
    {
        // Returns the single folder matching listNo with the same title format as
        // selectLoveSongTitle_MIDI, or null when none matches. If several match, the last one is
        // returned.
        SongLoveTitleData loveChangeResult = null;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        MySQLiteOpenHelper helper;
        try
        {
            if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                helper = new MySQLiteOpenHelper(_context, strDBName);
            else
                helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/" + strDBName);
            db = helper.getReadableDatabase();
            String query = QueryManager.getInstance().strLoveSongTitle_MIDI(listNo);
            cursor = db.rawQuery(query,null);
            if (cursor != null) if (cursor.getCount() != 0 )
            {//데이터가 있으면
                // 커서를 가장 앞으로 이동
                if(cursor.moveToFirst())
                    do
                    {
                        // 쿼리문에 맞게 column data type 에 맞게 가져옴
                        String title = cursor.getString(1) + "(" + cursor.getString(2) + ")";
                        loveChangeResult = new SongLoveTitleData(cursor.getString(0), title);
                    }
                    while(cursor.moveToNext());
            }
        }
        catch (SQLiteException ex1) {
            TjLog.d("selectDate", ex1.getMessage());
        }
        catch (Exception e) {
            TjLog.d("selectDate", e.getMessage());
        }
        finally {
            if(db != null)
                db.close();
            if(cursor != null)
                cursor.close();
        }

        return loveChangeResult;
    }

    /**
     * Reads favorite songs, then enriches each one through selectSongGubun_MIDI. That method opens
     * the fixed M10 song database on a further connection per song, so a list of n songs opens n+1
     * connections in total.
     */
    public ArrayList<ListLoveData_MIDI> selectLoveSong_MIDI(String strDBName, String loveNo , int like)
    {
        SQLiteDatabase db = null;

        ArrayList<ListLoveData_MIDI> arLoveData = new ArrayList<ListLoveData_MIDI>();
        ListLoveData_MIDI loveData = null;
        Cursor cursor = null;
        MySQLiteOpenHelper helper;

        try
        {
            String query = QueryManager.getInstance().strLoveSong_MIDI(loveNo, like);
            if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                helper = new MySQLiteOpenHelper(_context, strDBName);
            else
                helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/" + strDBName);
            db = helper.getReadableDatabase();

            cursor = db.rawQuery(query,null);
            if (cursor != null) {
                if (cursor.getCount() != 0 )  {//데이터가 있으면

                    if(cursor.moveToFirst()){
                        do{
                            // 쿼리문에 맞게 column data type 에 맞게 가져옴
                            loveData = new ListLoveData_MIDI(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                                    cursor.getString(4), cursor.getString(5), cursor.getString(6) , cursor.getString(7));

                            // Returns the same object it received, with title, singer, country
                            // code, gubun and playtype overwritten when the song database has the
                            // song.
                            loveData = selectSongGubun_MIDI(loveData);

                            arLoveData.add(loveData);
                        }
                        while(cursor.moveToNext());
                    }
                }
            }
        }
        catch (SQLiteException ex1) {
            TjLog.d("selectSongVer", ex1.getMessage());
        }
        catch (Exception e) {
            TjLog.d("selectSongVer", e.getMessage());
        } finally {
            if(db != null)
                db.close();
            if(cursor != null)
                cursor.close();
        }

        return arLoveData;
    }

    /**
     * Ignores the caller's database name and always opens the song-data file that constantDatabase
     * names for model M10. With no matching row, loveSong keeps its original values, and the same
     * object is returned.
     */
    private ListLoveData_MIDI selectSongGubun_MIDI(ListLoveData_MIDI loveSong)
    {
        SQLiteDatabase db = null;

        Cursor cursor = null;

        MySQLiteOpenHelper helper;

        try
        {
            // Columns 0 to 4 of the detail query become title, singer, country code, songgubun and
            // playtype, in that order; the last row wins if several match.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                helper = new MySQLiteOpenHelper(_context, constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M10, constantDatabase.DB_TYPE.DB_SONGDATA));
            else
                helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/" + constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M10, constantDatabase.DB_TYPE.DB_SONGDATA));
            db = helper.getReadableDatabase();

            String query = QueryManager.getInstance().strLoveSongDetail_MIDI(loveSong.getSongno());
            cursor = db.rawQuery(query,null);
            if (cursor != null) {
                if (cursor.getCount() != 0 ) {
                    if(cursor.moveToFirst()){
                        do{
                            // 쿼리문에 맞게 column data type 에 맞게 가져옴
                            String titleKor = cursor.getString(0);
                            String singer = cursor.getString(1);
                            String Cntrycode = cursor.getString(2);
                            String songgubun = cursor.getString(3);
                            String playtype = cursor.getString(4);

                            loveSong.setSongtitle_kor(titleKor);
                            loveSong.setSinger_kor(singer);
                            loveSong.set_contrycode(Cntrycode);
                            loveSong.set_songgubun(songgubun);
                            loveSong.set_playtype(playtype);
                        }while(cursor.moveToNext());
                    }
                }
            }
        }
        catch (SQLiteException ex1) {
            TjLog.d("selectSongVer", ex1.getMessage());
        }
        catch (Exception e) {
            TjLog.d("selectSongVer", e.getMessage());
        } finally {
            if(db != null)
                db.close();
            if(cursor != null)
                cursor.close();
        }

        return loveSong;
    }

    /**
     * ARMR counterpart of selectLoveSongTitle_MIDI. It builds the same "column1(column2)" title
     * and returns an empty list on no rows or failure.
     */
    public ArrayList<SongLoveTitleData> selectLoveSongTitle_ARMR(String strDBName)
    {
        SQLiteDatabase db = null;
        ArrayList<SongLoveTitleData> arLoveTitle = new ArrayList<SongLoveTitleData>();
        Cursor cursor = null;
        SongLoveTitleData loveTitle = null;
        MySQLiteOpenHelper helper;

        try
        {
            String query = QueryManager.getInstance().strLoveSongTitle_ARMR();
            if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                helper = new MySQLiteOpenHelper(_context, strDBName);
            else
                helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/" + strDBName);
            db = helper.getReadableDatabase();

            cursor = db.rawQuery(query,null);
            if (cursor != null) {
                if (cursor.getCount() != 0 )  {
                    // 커서를 가장 앞으로 이동
                    if(cursor.moveToFirst()){
                        do{
                            String title = cursor.getString(1) + "(" + cursor.getString(2) + ")";

                            loveTitle = new SongLoveTitleData(cursor.getString(0), title);

                            arLoveTitle.add(loveTitle);
                        }while(cursor.moveToNext());
                    }
                }
            }
        }
        catch (SQLiteException ex1) {
            TjLog.d("selectDate", ex1.getMessage());
        }
        catch (Exception e) {
            TjLog.d("selectDate", e.getMessage());
        } finally {
            if(db != null)
                db.close();
            if(cursor != null)
                cursor.close();
        }

        return arLoveTitle;

    }

    /**
     * ARMR counterpart of selectLoveSongTitleChange_MIDI. It returns null when no folder matches
     * listNo, and the last match otherwise.
     */
    public SongLoveTitleData selectLoveSongTitleChange_ARMR(String strDBName, String listNo)
    {
        SongLoveTitleData loveChangeResult = null;

        SQLiteDatabase db = null;
        Cursor cursor = null;
        MySQLiteOpenHelper helper;

        try
        {
            if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                helper = new MySQLiteOpenHelper(_context, strDBName);
            else
                helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/" + strDBName);
            db = helper.getReadableDatabase();

            String query = QueryManager.getInstance().strLoveSongTitle_ARMR(listNo);
            cursor = db.rawQuery(query,null);
            if (cursor != null) {

                if (cursor.getCount() != 0 )  {//데이터가 있으면
                    // 커서를 가장 앞으로 이동
                    if(cursor.moveToFirst()){
                        do{
                            // 쿼리문에 맞게 column data type 에 맞게 가져옴

                            String title = cursor.getString(1) + "(" + cursor.getString(2) + ")";

                            loveChangeResult = new SongLoveTitleData(cursor.getString(0), title);
                        }
                        while(cursor.moveToNext());
                    }
                }
            }
        }
        catch (SQLiteException ex1) {
            TjLog.d("selectDate", ex1.getMessage());
        }
        catch (Exception e) {
            TjLog.d("selectDate", e.getMessage());
        }
        finally {
            if(db != null)
                db.close();
            if(cursor != null)
                cursor.close();
        }

        return loveChangeResult;

    }

    /**
     * Favorite rows come from strDBName, and each one is enriched from strSaxDBName through
     * selectSongInfo_ARMR keyed by column 1. Two databases are involved, and one extra connection
     * opens per row.
     */
    public ArrayList<ListLoveData_ARMR> selectLoveSong_ARMR(String strDBName, String strSaxDBName, String ListNo, int ListOption)
    {
        SQLiteDatabase db = null;
        ArrayList<ListLoveData_ARMR> arLoveData = new ArrayList<ListLoveData_ARMR>();
        ListLoveData_ARMR loveData = null;
        Cursor cursor = null;

        MySQLiteOpenHelper helper;
        try
        {
            String query = QueryManager.getInstance().strLoveSong_ARMR(ListNo, ListOption);
            if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                helper = new MySQLiteOpenHelper(_context, strDBName);
            else
                helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/" + strDBName);
            db = helper.getReadableDatabase();

            cursor = db.rawQuery(query,null);
            if (cursor != null) {
                if (cursor.getCount() != 0 )  {//데이터가 있으면
                    if(cursor.moveToFirst()){
                        do{
                            // 쿼리문에 맞게 column data type 에 맞게 가져옴
                            loveData = new ListLoveData_ARMR(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                                    cursor.getString(4), cursor.getString(5));
                            // Resolves to the overload that takes a database name, not the
                            // fixed-file one, because the loveData argument is a
                            // ListLoveData_ARMR.
                            loveData = selectSongInfo_ARMR(strSaxDBName, cursor.getString(1), loveData);

                            arLoveData.add(loveData);
                        }while(cursor.moveToNext());
                    }
                }
            }
        }
        catch (SQLiteException ex1) {
            TjLog.d("selectSongVer", ex1.getMessage());
        }
        catch (Exception e) {
            TjLog.d("selectSongVer", e.getMessage());
        } finally {
            if(db != null)
                db.close();
            if(cursor != null)
                cursor.close();
        }

        return arLoveData;
    }

    /**
     * Overload for favorites. Here query is again a key passed to strSaxInfo_ARMR, but the
     * database is the caller's, and columns 2 to 6 fill playtype, insttype, title, singer and
     * country code. Column 1, which the other overload reads as composer, is skipped.
     */
    public ListLoveData_ARMR selectSongInfo_ARMR(String strDBName, String query, ListLoveData_ARMR loveSong)
    {
        SQLiteDatabase db = null;
        Cursor cursor = null;

        MySQLiteOpenHelper helper;

        try
        {
            query = QueryManager.getInstance().strSaxInfo_ARMR(query);

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                helper = new MySQLiteOpenHelper(_context, strDBName);
            else
                helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/" + strDBName);
            db = helper.getReadableDatabase();

            cursor = db.rawQuery(query,null);
            if (cursor != null) {
                if (cursor.getCount() != 0 ) {
                    if(cursor.moveToFirst()){
                        do{
                            // 쿼리문에 맞게 column data type 에 맞게 가져옴
                            String playtype = cursor.getString(2);
                            String insttype = cursor.getString(3);
                            String titleKor = cursor.getString(4);
                            String singer = cursor.getString(5);
                            String Cntrycode = cursor.getString(6);

                            loveSong.set_playtype(playtype);
                            loveSong.set_insttype(insttype);
                            loveSong.setSongtitle_kor(titleKor);
                            loveSong.setSinger_kor(singer);
                            loveSong.set_contrycode(Cntrycode);
                        }while(cursor.moveToNext());
                    }
                }
            }
        }
        catch (SQLiteException ex1) {
            TjLog.d("selectSongVer", ex1.getMessage());
        }
        catch (Exception e) {
            TjLog.d("selectSongVer", e.getMessage());
        }
        finally {
            if(db != null)
                db.close();
            if(cursor != null)
                cursor.close();
        }
        return loveSong;

    }


    /**
     * Returns column 0 of the last row of the strSongTitle query, or "" when nothing matches or
     * anything fails.
     */
    public String selectTitleInfo(String strDBName, String strSaxDBName, int songListNo, int receiptNo)
    {
        SQLiteDatabase db = null;
        String result = "";
        Cursor cursor = null;

        MySQLiteOpenHelper helper;

        try
        {
            // A songListNo of 1 reads from strSaxDBName and any other value from strDBName, both
            // with the same strSongTitle query. The early return inside the try still runs
            // finally, so that connection is closed too.
            if(songListNo == 1)
            {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                    helper = new MySQLiteOpenHelper(_context, strSaxDBName);
                else
                    helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/" + strSaxDBName);
                db = helper.getReadableDatabase();
                String strQuery = QueryManager.getInstance().strSongTitle(songListNo, receiptNo);
                cursor = db.rawQuery(strQuery,null);
                if (cursor != null)
                {
                    if (cursor.getCount() != 0 )  {//데이터가 있으면
                        if(cursor.moveToFirst()){
                            do {
                                result = cursor.getString(0);
                            }while(cursor.moveToNext());
                        }
                    }
                }

                return result;
            }



            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                helper = new MySQLiteOpenHelper(_context, strDBName);
            else
                helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/" + strDBName);
            db = helper.getReadableDatabase();

            String strQuery = QueryManager.getInstance().strSongTitle(songListNo, receiptNo);
            cursor = db.rawQuery(strQuery,null);
            if (cursor != null) {
                if (cursor.getCount() != 0 )  {//데이터가 있으면

                    if(cursor.moveToFirst()){
                        do{
                            result = cursor.getString(0);
                            }while(cursor.moveToNext());
                    }
                }
            }
        }
        catch (SQLiteException ex1) {
            TjLog.d("selectSongVer", ex1.getMessage());
        }
        catch (Exception e) {
            TjLog.d("selectSongVer", e.getMessage());
        }

        finally {
            if(db != null)
                db.close();
            if(cursor != null)
                cursor.close();
        }

        return result;

    }

// ==============  begin :: 애창곡관리(리스트명) 수정 ================================================

    public boolean updateLoveSongTitle(String strDBName, ResMyFavoriteName Response) {
        // Applies one folder change received as ResMyFavoriteName. The mode picks the karaoke or
        // saxophone folder tables, and mngType picks delete, add or edit. A mode matching neither
        // leaves the table names empty, the SQL then fails, and false is returned.
        SQLiteDatabase db = null;
        MySQLiteOpenHelper helper;
        String strQuery = "";

        String strTBListName = "";
        String strTBSong = "";

        boolean result = false;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
            helper = new MySQLiteOpenHelper(_context, strDBName);
        else
            helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/" + strDBName);
        db = helper.getWritableDatabase();

        // The transaction starts before the null check, so the null path must end it itself;
        // ending without setTransactionSuccessful commits nothing.
        db.beginTransaction();

        if(Response == null){
            db.endTransaction();
            if(db != null)
                db.close();
            return false;
        }

        try {

            // The two table names must be set together, since delete uses both and add or edit use
            // the list table only.
            if(Response.get_mode() == PacketMSGList.INFO_4600_MODE_MIDI) {
                strTBListName = "KaraokeFavoriteList";
                strTBSong = "KaraokeFavoriteSong";
            }else if(Response.get_mode() == PacketMSGList.INFO_4600_MODE_MRAR) {
                strTBListName = "SaxophoneFavoriteList";
                strTBSong = "SaxophoneFavoriteSong";
            }

            // Deleting a folder also deletes every song row with that ListNo. Both deletes are
            // inside the one transaction, so either both happen or neither does.
            if(Response.get_mngType() == PacketMSGList.INFO_4600_MNGTYPE_DEL ){ //삭제
                strQuery = "DELETE FROM " + strTBListName + " WHERE ListNo" + " = " + Response.get_listNo();
                db.execSQL(strQuery);

                strQuery = "DELETE FROM " + strTBSong + " WHERE ListNo" + " = " + Response.get_listNo();
                db.execSQL(strQuery);
            }else if(Response.get_mngType() == PacketMSGList.INFO_4600_MNGTYPE_ADD) { //추가

                // 리스트명은 바인딩으로 전달
                strQuery = "INSERT INTO " + strTBListName + " select " + Response.get_listNo() + ", ? ";
                // The first select value is listNo written into the SQL text, and the name is
                // bound as the second value, so the insert fills the table's first two columns in
                // that order.
                db.execSQL(strQuery, new Object[]{ String.valueOf(Response.get_listName()) });
            }else if(Response.get_mngType() == PacketMSGList.INFO_4600_MNGTYPE_EDIT){ //수정
                strQuery = "UPDATE "+strTBListName+" SET ListName = ? WHERE ListNo" + " = " + Response.get_listNo();
                db.execSQL(strQuery, new Object[]{ String.valueOf(Response.get_listName()) });
            }

            db.setTransactionSuccessful();
            result = true;
        }
        catch (SQLiteException ex1) {
            TjLog.d("excuteQuery", ex1.getMessage());
        }
        catch (Exception e) {
            TjLog.d("excuteQuery", e.getMessage());
        }
        finally {
            db.endTransaction();
            if(db != null) db.close();
        }

        return result;

    }

    /**
     * Applies one favorite-song change. Ids and list numbers are written into the SQL text, while
     * string fields are bound. The same begin-then-null-check order as updateLoveSongTitle
     * applies, and any exception rolls back and returns false.
     */
    public boolean updateLoveSong(String strDBName, ResMyFavoriteSongInfo Response) {
        SQLiteDatabase db = null;
        MySQLiteOpenHelper helper;
        String strQuery = "";

        boolean result = false;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
            helper = new MySQLiteOpenHelper(_context, strDBName);
        else
            helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/" + strDBName);
        db = helper.getWritableDatabase();

        db.beginTransaction();

        if(Response == null){
            db.endTransaction();
            if(db != null)
                db.close();
            return false;
        }
        try {

            if (Response.get_mode() == PacketMSGList.INFO_4600_MODE_MIDI) {

                // In MIDI mode the info object is cast to MyFavoriteSongInfoMIDI. If it is another
                // type, the ClassCastException is logged and false is returned without any change.
                MyFavoriteSongInfoMIDI midiMyFavoriteInfo = (MyFavoriteSongInfoMIDI)Response.get_myFavoriteInfo();

                if( Response.get_mngType() == PacketMSGList.INFO_4600_MNGTYPE_DEL ) {
                    strQuery = "DELETE FROM "+"KaraokeFavoriteSong"+" WHERE id" + " = " + midiMyFavoriteInfo.get_idx();
                    db.execSQL(strQuery);
                }else if( Response.get_mngType() == PacketMSGList.INFO_4600_MNGTYPE_ADD ) {

                    // 문자열 값은 바인딩으로 전달
                    strQuery = "INSERT INTO "+"KaraokeFavoriteSong"+"(id, songno, title, singer, listno, UserFirstScoreType, UserKeyString, UserTempo) values ";
                    // The values follow the eight listed columns: id, three bound strings for
                    // songno, title and singer, then listno and UserFirstScoreType written as
                    // text, and two bound strings for UserKeyString and UserTempo.
                    strQuery += "(" + midiMyFavoriteInfo.get_idx() + ", ?, ?, ?, " + Response.get_list_no() + ", " ;
                    strQuery += midiMyFavoriteInfo.get_userFirstScoreType() + ", ?, ?) ";
                    db.execSQL(strQuery, new Object[]{
                            String.valueOf(midiMyFavoriteInfo.get_songNo()),
                            String.valueOf(midiMyFavoriteInfo.get_title()),
                            String.valueOf(midiMyFavoriteInfo.get_singer()),
                            String.valueOf(midiMyFavoriteInfo.get_userKeyString()),
                            String.valueOf(midiMyFavoriteInfo.get_userTemp()) });
                } else if( Response.get_mngType() == PacketMSGList.INFO_4600_MNGTYPE_EDIT ) {

                    // Edit changes only the three user settings of the song with that id, all
                    // bound; title, singer and list stay as stored.
                    strQuery = "UPDATE " + "KaraokeFavoriteSong" + " SET ";
                    strQuery += " UserFirstScoreType = ? ," ;
                    strQuery += " UserKeyString = ? ," ;
                    strQuery += " UserTempo = ? " ;
                    strQuery += " WHERE id" + " = " + midiMyFavoriteInfo.get_idx();

                    db.execSQL(strQuery, new Object[]{
                            String.valueOf(midiMyFavoriteInfo.get_userFirstScoreType()),
                            String.valueOf(midiMyFavoriteInfo.get_userKeyString()),
                            String.valueOf(midiMyFavoriteInfo.get_userTemp()) });
                }
            } else if (Response.get_mode() == PacketMSGList.INFO_4600_MODE_MRAR) {
                // The saxophone add writes only id, songno, title, singer and listno, with the
                // three strings bound and the numbers written into the SQL text.
                MyFavoriteSongInfo ArmrMyFavoriteInfo = Response.get_myFavoriteInfo();

                if( Response.get_mngType() == PacketMSGList.INFO_4600_MNGTYPE_DEL ) {
                    strQuery = "DELETE FROM "+"SaxophoneFavoriteSong"+" WHERE id" + " = " + ArmrMyFavoriteInfo.get_idx();
                    db.execSQL(strQuery);
                }else if( Response.get_mngType() == PacketMSGList.INFO_4600_MNGTYPE_ADD ) {
                    strQuery = "INSERT INTO "+"SaxophoneFavoriteSong"+"(id, songno, title, singer, listno) values ";
                    strQuery += "(" + ArmrMyFavoriteInfo.get_idx() + ", ?, ?, ?, " + Response.get_list_no() + ") ";
                    db.execSQL(strQuery, new Object[]{
                            String.valueOf(ArmrMyFavoriteInfo.get_songNo()),
                            String.valueOf(ArmrMyFavoriteInfo.get_title()),
                            String.valueOf(ArmrMyFavoriteInfo.get_singer()) });
                }

            }

            TextUtils.isEmpty(strQuery);

            db.setTransactionSuccessful();
            result = true;
        }
        catch (SQLiteException ex1) {
            TjLog.d("excuteQuery", ex1.getMessage());
        }
        catch (Exception e) {
            TjLog.d("excuteQuery", e.getMessage());
        }
        finally {
            db.endTransaction();
            if(db != null) db.close();
        }

        return result;

    }
// =============  end :: 애창곡관리(리스트명) 수정 ================================================

// ==============  begin :: M20 ================================================================

    // M20 곡 쿼리가 읽는 user_db (User_Song_Setting, user_mp3_matching) : 반주기에서 받은 사용자 설정 DB, 아직 없으면 기본 설정 DB
    private void attachUserDB(SQLiteDatabase db) {
        // The user settings file name comes from constantDatabase for model M20, and getDBPath
        // resolves it to the same directory the fallback file is looked up in.
        String strUserDBName = constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M20, constantDatabase.DB_TYPE.DB_USERSETTING);
        File userFile = new File(getDBPath(strUserDBName));
        if (!userFile.exists())
            userFile = new File(getDBPath("Default_UserSetting.db3"));
        // ATTACH binds the path as a parameter and exists only on this connection. It is dropped
        // when the caller closes db, so every query that reads user_db must attach on its own
        // connection first.
        db.execSQL("ATTACH DATABASE ? AS user_db", new Object[]{ userFile.getPath() });
    }

    // DBFileManager 가 복사하는 경로와 같은 곳
    private String getDBPath(String strDBName) {
        // Example: for "a.db" this gives <data dir>/databases/a.db above API 28, and
        // DATABASE_PATH/a.db at 28 or below.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
            return _context.getDataDir() + File.separator + "databases" + File.separator + strDBName;
        return FilePathConst.DATABASE_PATH + "/" + strDBName;
    }

    /**
     * Returns an open handle that the caller must close. isWrite chooses getWritableDatabase;
     * otherwise getReadableDatabase is used.
     */
    private SQLiteDatabase openM20(String strDBName, boolean isWrite) {
        MySQLiteOpenHelper helper;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
            helper = new MySQLiteOpenHelper(_context, strDBName);
        else
            helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/" + strDBName);
        return isWrite ? helper.getWritableDatabase() : helper.getReadableDatabase();
    }

    // 한 줄 한 칸 결과 (없으면 strDefault)
    private String selectOneValue(String strDBName, String query, String[] args, String strDefault) {
        // args binds any '?' markers in query, and the callers shown pass null. Only the first
        // row's first column is read, and a NULL there returns null, not strDefault.
        SQLiteDatabase db = null;
        Cursor cursor = null;
        String result = strDefault;
        try {
            db = openM20(strDBName, false);
            cursor = db.rawQuery(query, args);
            if (cursor != null && cursor.moveToFirst())
                result = cursor.getString(0);
        }
        catch (SQLiteException ex1) {
            TjLog.d("selectOneValue", ex1.getMessage());
        }
        catch (Exception e) {
            TjLog.d("selectOneValue", e.getMessage());
        }
        finally {
            if(cursor != null)
                cursor.close();
            if(db != null)
                db.close();
        }
        return result;
    }

    /**
     * Example: 3 gives "?,?,?", 1 gives "?", and 0 gives an empty string.
     * UpdateAuthSongQuery_MainDB returns before it could be called with 0.
     */
    private static String placeholders(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            if (i > 0)
                sb.append(",");
            sb.append("?");
        }
        return sb.toString();
    }

    /**
     * M20 곡 업데이트 : 행마다 Delete_QueryData / Insert_QueryData (M10 과 같은 형식)
     */
    public boolean insertSongQuery(SparseArray<DataRow> dataList, String strDBName){
        // Delegates unchanged, so M20 batches get the same single transaction, the same key rule
        // and the same all-or-nothing result as M10.
        return insertSongQuery_M10(dataList, strDBName);
    }

    /**
     * 곡 업데이트 후 검색 테이블 색인 재구성
     */
    public boolean M20_SongUpdateCompleteQuery(String strDBName){
        // Unlike the M10 rebuilds, this also rebuilds and optimizes TB_SongSearch_CHN. The three
        // commands run without a transaction, so if one fails, those before it stay applied and
        // false is returned.
        SQLiteDatabase db = null;
        boolean result = false;
        try{
            db = openM20(strDBName, true);
            db.execSQL("INSERT INTO TB_SongSearch_Kor(TB_SongSearch_Kor) VALUES('rebuild'),('optimize'); ");
            db.execSQL("INSERT INTO TB_SongSearch_POPJPOP(TB_SongSearch_POPJPOP) VALUES('rebuild'),('optimize'); ");
            db.execSQL("INSERT INTO TB_SongSearch_CHN(TB_SongSearch_CHN) VALUES('rebuild'),('optimize'); ");
            result = true;
        }
        catch (SQLiteException ex1) {
            TjLog.d("M20_SongUpdateCompleteQuery", ex1.getMessage());
        }
        catch (Exception e) {
            TjLog.d("M20_SongUpdateCompleteQuery", e.getMessage());
        }
        finally {
            if(db != null)
                db.close();
        }
        return result;
    }

    /**
     * 패키지(CCM, CCM2) 곡의 표시 아이콘(TJListDispInfo)을 리스트 DB 에서 곡 DB 로 복사
     */
    public boolean M20_CCM_Auth_UpdateCCM_ICON(String strListDBName, String strSongDBName, String strPakageGubun){
        // Copies TJListDispInfo rows for one package from the list database into the song database
        // and returns false on any failure.
        SQLiteDatabase db = null;
        boolean result = false;
        try{
            db = openM20(strSongDBName, true);
            // The list database is attached to the song database's connection as list_db, so a
            // single statement can read one file and write the other. Rows that conflict on a
            // unique key in TJListDispInfo are replaced by INSERT OR REPLACE, and the rest are
            // added.
            db.execSQL("ATTACH DATABASE ? AS list_db", new Object[]{ getDBPath(strListDBName) });
            db.execSQL("INSERT OR REPLACE INTO TJListDispInfo(SongNo, IconGubun, SongSource_IconGubun) "
                    + " SELECT SongNo, IconGubun, SongSource_IconGubun FROM list_db.TJListDispInfo "
                    + " WHERE SongNo IN (SELECT SongNo FROM list_db.TJListData_CCM WHERE PakageGubun = ?) ", new Object[]{ strPakageGubun });
            result = true;
        }
        catch (SQLiteException ex1) {
            TjLog.d("M20_CCM_Auth_UpdateCCM_ICON", ex1.getMessage());
        }
        catch (Exception e) {
            TjLog.d("M20_CCM_Auth_UpdateCCM_ICON", e.getMessage());
        }
        finally {
            if(db != null)
                db.close();
        }
        return result;
    }

    /**
     * 패키지(HYMN, CCM, CCM2) 구매 여부를 리스트 DB 와 곡 DB 의 Auth 에 반영 (구매 '1', 미구매 '3', 무료 '9' 는 그대로)
     */
    public boolean M20_CCM_Auth_UpdateCompleteQuery(String strListDBName, String strSongDBName, String strPakageGubun, boolean isBuy){
        // Auth becomes '1' when isBuy is true and '3' otherwise, following the existing comment's
        // meaning for these values.
        SQLiteDatabase db = null;
        boolean result = false;
        String strAuth = isBuy ? "1" : "3";
        String strSongNoQuery;
        Object[] args;
        // equalsIgnoreCase lets "hymn" or "Hymn" take the hymn branch too. A null package name
        // throws here, before the try, and reaches the caller.
        if (strPakageGubun.equalsIgnoreCase("HYMN")) {
            strSongNoQuery = "SELECT SongNo FROM list_db.TJListData_Hymn";
            args = new Object[]{ strAuth };
        } else {
            strSongNoQuery = "SELECT SongNo FROM list_db.TJListData_CCM WHERE PakageGubun = ?";
            args = new Object[]{ strAuth, strPakageGubun };
        }
        try{
            db = openM20(strSongDBName, true);
            db.execSQL("ATTACH DATABASE ? AS list_db", new Object[]{ getDBPath(strListDBName) });
            // args must match the '?' markers in order: the new Auth first for SET, then
            // PakageGubun for the subquery, and the hymn subquery has no marker. Example: isBuy
            // false with "CCM2" gives {"3","CCM2"}. The same args serve all four updates, which
            // run without a transaction, so a failure partway leaves earlier tables changed.
            db.execSQL("UPDATE list_db.TJSongInfo SET Auth = ? WHERE Auth <> '9' AND SongNo IN (" + strSongNoQuery + ")", args);
            db.execSQL("UPDATE TB_SongSearch_Kor SET Auth = ? WHERE Auth <> '9' AND docid IN (" + strSongNoQuery + ")", args);
            db.execSQL("UPDATE TB_SongSearch_POPJPOP SET Auth = ? WHERE Auth <> '9' AND docid IN (" + strSongNoQuery + ")", args);
            db.execSQL("UPDATE TB_SongSearch_CHN SET Auth = ? WHERE Auth <> '9' AND docid IN (" + strSongNoQuery + ")", args);
            result = true;
        }
        catch (SQLiteException ex1) {
            TjLog.d("M20_CCM_Auth_UpdateCompleteQuery", ex1.getMessage());
        }
        catch (Exception e) {
            TjLog.d("M20_CCM_Auth_UpdateCompleteQuery", e.getMessage());
        }
        finally {
            if(db != null)
                db.close();
        }
        return result;
    }

    /**
     * 서버에서 받은 곡 권한 행(SparseArray 의 toString, 예 {0={SongNo=12345}, 1={SongNo=23456}})의 숫자 값마다 Auth 를 strAuth 로.
     * 리스트 DB 는 TJSongInfo, 곡 DB 는 검색 테이블
     */
    public boolean UpdateAuthSongQuery_MainDB(String strDBName, String strAuth, String strAuthRows){
        ArrayList<String> songNoList = new ArrayList<String>();
        // The pattern takes each run of digits that follows '=' and is directly followed by ',' or
        // '}'. Example: "{0={SongNo=12345}, 1={SongNo=23456}}" gives 12345 and 23456, while "0="
        // is skipped because '{' follows it. Values containing letters are never matched.
        Matcher matcher = Pattern.compile("=(\\d+)(?=[,}])").matcher(strAuthRows);
        while (matcher.find())
            songNoList.add(matcher.group(1));
        // No numbers means nothing to update, so false comes back without the database being
        // opened.
        if (songNoList.size() == 0)
            return false;

        // args[0] is the Auth for SET, and args[1..n] are the song numbers for IN, matching
        // strIn's n markers. Example: two numbers give {strAuth, "12345", "23456"} with "?,?".
        Object[] args = new Object[songNoList.size() + 1];
        args[0] = strAuth;
        for (int i = 0; i < songNoList.size(); i++)
            args[i + 1] = songNoList.get(i);
        String strIn = placeholders(songNoList.size());

        SQLiteDatabase db = null;
        boolean result = false;
        try{
            db = openM20(strDBName, true);
            db.beginTransaction();
            // Comparing against the M20 list-data file name decides the target. That file gets
            // TJSongInfo updated by SongNo, and any other name gets the three search tables
            // updated by docid, all in one transaction.
            if (strDBName.equals(constantDatabase.GetDBFileName(constantDatabase.DB_MODEL.M20, constantDatabase.DB_TYPE.DB_LISTDATA))) {
                db.execSQL("UPDATE TJSongInfo SET Auth = ? WHERE SongNo IN (" + strIn + ")", args);
            } else {
                db.execSQL("UPDATE TB_SongSearch_Kor SET Auth = ? WHERE docid IN (" + strIn + ")", args);
                db.execSQL("UPDATE TB_SongSearch_POPJPOP SET Auth = ? WHERE docid IN (" + strIn + ")", args);
                db.execSQL("UPDATE TB_SongSearch_CHN SET Auth = ? WHERE docid IN (" + strIn + ")", args);
            }
            db.setTransactionSuccessful();
            result = true;
        }
        catch (SQLiteException ex1) {
            TjLog.d("UpdateAuthSongQuery_MainDB", ex1.getMessage());
        }
        catch (Exception e) {
            TjLog.d("UpdateAuthSongQuery_MainDB", e.getMessage());
        }
        finally {
            if(db != null) {
                // endTransaction is called only when a transaction is actually open, which it may
                // not be if beginTransaction threw.
                if (db.inTransaction())
                    db.endTransaction();
                db.close();
            }
        }
        return result;
    }

    /**
     * Each of these single-value wrappers runs one QueryManager query through selectOneValue, so
     * it returns column 0 of the first row, or "" when nothing matches or the query fails.
     */
    public String M20_getMaxpublishDT(String strDBName, int nCountryCode){
        return selectOneValue(strDBName, QueryManager.getInstance().strMaxPublishQuery_M20(nCountryCode), null, "");
    }

    public String M20_getMaxpublishDT_CCM(String strDBName, int nCountryCode){
        return selectOneValue(strDBName, QueryManager.getInstance().strMaxPublishQuery_M20_CCM(nCountryCode), null, "");
    }

    public String M20_CheckCCMSongNo(String strDBName, int nSongNo){
        return selectOneValue(strDBName, QueryManager.getInstance().strCheckCCMSongNo(nSongNo), null, "");
    }

    public String M20_selectTitleInfo(String strDBName, int songListNo, int receiptNo){
        return selectOneValue(strDBName, QueryManager.getInstance().strSongTitle_M20(receiptNo), null, "");
    }

    /**
     * 재생 표시 정보 : "IconGubun SongSource_IconGubun" (공백 구분), 없으면 ""
     */
    public String selectListDispInfo_M20(String strDBName, String strSongNo){
        // Joins columns 0 and 1 of the first row with one space. A NULL in either column appears
        // as "null" in the text.
        SQLiteDatabase db = null;
        Cursor cursor = null;
        String result = "";
        try {
            db = openM20(strDBName, false);
            cursor = db.rawQuery(QueryManager.getInstance().strListDispInfo_M20(strSongNo), null);
            if (cursor != null && cursor.moveToFirst())
                result = cursor.getString(0) + " " + cursor.getString(1);
        }
        catch (SQLiteException ex1) {
            TjLog.d("selectListDispInfo_M20", ex1.getMessage());
        }
        catch (Exception e) {
            TjLog.d("selectListDispInfo_M20", e.getMessage());
        }
        finally {
            if(cursor != null)
                cursor.close();
            if(db != null)
                db.close();
        }
        return result;
    }

    /**
     * Converts the int to its decimal text and defers to the String overload.
     */
    public EasyKeyData selectEasyKeyInfo(String strDBName, int nSongNo){
        return selectEasyKeyInfo(strDBName, String.valueOf(nSongNo));
    }

    /**
     * 이지키 정보, 없으면 값이 비어 있는 EasyKeyData
     */
    public EasyKeyData selectEasyKeyInfo(String strDBName, String strSongNo){
        // A new empty EasyKeyData is the result unless a first row exists, in which case columns 0
        // to 3 replace it. Errors leave the empty object in place.
        SQLiteDatabase db = null;
        Cursor cursor = null;
        EasyKeyData result = new EasyKeyData();
        try {
            db = openM20(strDBName, false);
            cursor = db.rawQuery(QueryManager.getInstance().strQuery_EasyKey(strSongNo), null);
            if (cursor != null && cursor.moveToFirst())
                result = new EasyKeyData(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3));
        }
        catch (SQLiteException ex1) {
            TjLog.d("selectEasyKeyInfo", ex1.getMessage());
        }
        catch (Exception e) {
            TjLog.d("selectEasyKeyInfo", e.getMessage());
        }
        finally {
            if(cursor != null)
                cursor.close();
            if(db != null)
                db.close();
        }
        return result;
    }

    // 건수 쿼리 결과 (Cnt 칸이 없으면 행 수)
    private int selectCount_M20(String strDBName, String query, boolean isUserDB) {
        // Example: a query whose result has a Cnt column of 42 returns 42 from the first row,
        // while a query without Cnt that returns 7 rows returns 7. A NULL Cnt reads as 0 through
        // getInt.
        SQLiteDatabase db = null;
        Cursor cursor = null;
        int result = 0;
        try {
            db = openM20(strDBName, false);
            // isUserDB attaches user_db first, which queries reading the user settings tables need
            // on this connection.
            if (isUserDB)
                attachUserDB(db);
            cursor = db.rawQuery(query, null);
            if (cursor != null) {
                int nCntIdx = cursor.getColumnIndex("Cnt");
                if (nCntIdx < 0)
                    result = cursor.getCount();
                else if (cursor.moveToFirst())
                    result = cursor.getInt(nCntIdx);
            }
        }
        catch (SQLiteException ex1) {
            TjLog.d("selectCount_M20", ex1.getMessage());
        }
        catch (Exception e) {
            TjLog.d("selectCount_M20", e.getMessage());
        }
        finally {
            if(cursor != null)
                cursor.close();
            if(db != null)
                db.close();
        }
        return result;
    }

    /**
     * Built by strQueryListCount_M20 with the same filter arguments selectSongInfo_M20 passes to
     * strQuery_M20, and counted with user_db attached.
     */
    public int selectSongInfoCount_M20(String strDBName, String strTitle, String strCountryCode, CommonCONST.ListEvent _listEvent, String strPublishDate){
        String query = QueryManager.getInstance().strQueryListCount_M20(strTitle, null, strCountryCode, CommonCONST.ListOption._LIST, _listEvent, null, strPublishDate);
        return selectCount_M20(strDBName, query, true);
    }

    public ArrayList<ListSongData> selectSongInfo_M20(String strDBName, String strTitle, String strCountryCode, CommonCONST.ListEvent _listEvent, int nCount, String strPublishDate){
        SQLiteDatabase db = null;
        Cursor cursor = null;
        ArrayList<ListSongData> arSongData = new ArrayList<ListSongData>();
        try {
            String query = QueryManager.getInstance().strQuery_M20(strTitle, null, strCountryCode, CommonCONST.ListOption._LIST, _listEvent, null, nCount, strPublishDate);
            db = openM20(strDBName, false);
            // The attach must come before rawQuery on this same connection, since the list query
            // can read user_db tables.
            attachUserDB(db);
            cursor = db.rawQuery(query, null);
            if (cursor != null && cursor.moveToFirst()) {
                // Mapping is by position. Column 1 is replaced by the requested country code,
                // columns 8, 7 and 6 are passed in that order, and columns 1, 13, 16, 17 and 21
                // are not read. An empty string is passed after column 20. Any change to
                // strQuery_M20's select list must be mirrored here.
                do {
                    // SongNo, UserGubun, Disp_Title, title_kor, Disp_Singer, singer_kor, SongType, PlayType, Player, Gender, User_Gender, ABKey, User_Key,
                    // OrgKey, Tempo, User_Tempo, auth, PublishDate, ManKey, WomanKey, BaseKey, SongGubun, UserManKey, UserManTempo, UserWomanKey, UserWomanTempo, UserMultiGenderFalg, isNewData
                    arSongData.add(new ListSongData(cursor.getString(0), strCountryCode, cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5),
                            cursor.getString(8), cursor.getString(7), cursor.getString(6), cursor.getString(9), cursor.getString(10), cursor.getString(11), cursor.getString(12),
                            cursor.getString(14), cursor.getString(15), cursor.getString(18), cursor.getString(19), cursor.getString(20), "",
                            cursor.getString(22), cursor.getString(23), cursor.getString(24), cursor.getString(25), cursor.getString(26), cursor.getString(27)));
                } while (cursor.moveToNext());
            }
        }
        catch (SQLiteException ex1) {
            TjLog.d("selectSongInfo_M20", ex1.getMessage());
        }
        catch (Exception e) {
            TjLog.d("selectSongInfo_M20", e.getMessage());
        }
        finally {
            if(cursor != null)
                cursor.close();
            if(db != null)
                db.close();
        }
        return arSongData;
    }

    /**
     * No Hangul retry and no user_db attach happen here. Each suggestion gets its count from a
     * second query run on the same connection.
     */
    public ArrayList<SearchSongData> selectSearchSonginfo_M20(String strDBName, String strSearch, String strSearchSub, String strCountryCode, CommonCONST.SearchEvent _searchEvent, String strPublishDate){
        SQLiteDatabase db = null;
        Cursor cursor = null;
        ArrayList<SearchSongData> sArList = new ArrayList<SearchSongData>();
        try {
            String query = QueryManager.getInstance().strQuery_M20(strSearch, strSearchSub, strCountryCode, CommonCONST.ListOption._AUTO, null, _searchEvent, strPublishDate);
            db = openM20(strDBName, false);
            cursor = db.rawQuery(query, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // 구분(T, S, P)별 곡 수
                    CommonCONST.SearchEvent cntEvent = CommonCONST.SearchEvent._AUTO_CNT;
                    if ("S".equals(cursor.getString(0)))
                        cntEvent = CommonCONST.SearchEvent._AUTO_CNTS;
                    else if ("P".equals(cursor.getString(0)))
                        cntEvent = CommonCONST.SearchEvent._AUTO_CNTP;
                    String cntQuery = QueryManager.getInstance().strQuery_M20(cursor.getString(1), null, strCountryCode, CommonCONST.ListOption._AUTO, null, cntEvent, strPublishDate);
                    // The count cursor is closed before the next row, so at most one extra cursor
                    // is open at a time.
                    Cursor cntCursor = db.rawQuery(cntQuery, null);
                    String CountValue = "0";
                    if (cntCursor.moveToFirst())
                        CountValue = cntCursor.getString(0);
                    cntCursor.close();

                    sArList.add(new SearchSongData(cursor.getString(1), cursor.getString(2), CountValue, cursor.getString(0)));
                } while (cursor.moveToNext());
            }
        }
        catch (SQLiteException ex1) {
            TjLog.d("selectSearchSonginfo_M20", ex1.getMessage());
        }
        catch (Exception e) {
            TjLog.d("selectSearchSonginfo_M20", e.getMessage());
        }
        finally {
            if(cursor != null)
                cursor.close();
            if(db != null)
                db.close();
        }
        return sArList;
    }

    // ---------------------------------- 검색 기록 (TB_QuickInfo) ----------------------------------

    public ArrayList<QuickData> selectQuickInfo_M20(String strDBName, String strMenu){
        SQLiteDatabase db = null;
        Cursor cursor = null;
        ArrayList<QuickData> arQuick = new ArrayList<QuickData>();
        try {
            db = openM20(strDBName, false);
            // The menu is bound as a parameter, and rows come back with the highest idx first.
            cursor = db.rawQuery("SELECT idx, SearchText, Menu, Gubun FROM TB_QuickInfo WHERE Menu = ? ORDER BY idx DESC", new String[]{ strMenu });
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    arQuick.add(new QuickData(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
                } while (cursor.moveToNext());
            }
        }
        catch (SQLiteException ex1) {
            TjLog.d("selectQuickInfo_M20", ex1.getMessage());
        }
        catch (Exception e) {
            TjLog.d("selectQuickInfo_M20", e.getMessage());
        }
        finally {
            if(cursor != null)
                cursor.close();
            if(db != null)
                db.close();
        }
        return arQuick;
    }

    // 같은 검색어는 지우고 새로 넣음 (최근 것이 먼저)
    public void insertQuickInfo_M20(String strDBName, String strText, String strMenu, String strGubun){
        // idx is not given, so the table assigns it, and the entry stamped with the current time
        // becomes the latest one for that menu.
        SQLiteDatabase db = null;
        try {
            db = openM20(strDBName, true);
            // The delete and the insert are separate statements without a transaction, so if the
            // insert fails the old entry is already gone. RegDate is yyyyMMddHHmmss in the default
            // time zone.
            db.execSQL("DELETE FROM TB_QuickInfo WHERE SearchText = ? AND Menu = ?", new Object[]{ strText, strMenu });
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            db.execSQL("INSERT INTO TB_QuickInfo(SearchText, Menu, Gubun, RegDate) VALUES(?, ?, ?, ?)",
                    new Object[]{ strText, strMenu, strGubun, sdf.format(new Date(System.currentTimeMillis())) });
        }
        catch (SQLException ex1) {
            TjLog.d("insertQuickInfo_M20", ex1.getMessage());
        }
        catch (Exception e) {
            TjLog.d("insertQuickInfo_M20", e.getMessage());
        }
        finally {
            if(db != null)
                db.close();
        }
    }

    /**
     * Removes the term from the given menu only; other menus keep their own copies.
     */
    public void delQuickInfo_M20(String strDBName, String strText, String strMenu){
        SQLiteDatabase db = null;
        try {
            db = openM20(strDBName, true);
            db.execSQL("DELETE FROM TB_QuickInfo WHERE SearchText = ? AND Menu = ?", new Object[]{ strText, strMenu });
        }
        catch (SQLException ex1) {
            TjLog.d("delQuickInfo_M20", ex1.getMessage());
        }
        catch (Exception e) {
            TjLog.d("delQuickInfo_M20", e.getMessage());
        }
        finally {
            if(db != null)
                db.close();
        }
    }

    /**
     * Clears every history entry of one menu; other menus are untouched.
     */
    public void delAllQuickInfo_M20(String strDBName, String strMenu){
        SQLiteDatabase db = null;
        try {
            db = openM20(strDBName, true);
            db.execSQL("DELETE FROM TB_QuickInfo WHERE Menu = ?", new Object[]{ strMenu });
        }
        catch (SQLException ex1) {
            TjLog.d("delAllQuickInfo_M20", ex1.getMessage());
        }
        catch (Exception e) {
            TjLog.d("delAllQuickInfo_M20", e.getMessage());
        }
        finally {
            if(db != null)
                db.close();
        }
    }

    // ---------------------------------- CCM, 찬송가 (TJLIST_TKM20.db) ----------------------------------

    public int selectAllCountCCMSong_M20(String strDBName, int nCategoryType, int nPlayType, String strPageType, int nCount, String strFilterType){
        // Uses the same builder as selectCCMSong_M20 but with 1 instead of 0 as its fifth
        // argument, and counts with user_db attached.
        String query = QueryManager.getInstance().strCCMSong_M20(nCategoryType, nPlayType, strPageType, 1, nCount, strFilterType);
        return selectCount_M20(strDBName, query, true);
    }

    /**
     * Returns an empty list on no rows or failure, and the rows read so far if a row fails
     * partway.
     */
    public ArrayList<CcmSongData> selectCCMSong_M20(String strDBName, int nCategoryType, int nPlayType, String strPageType, int nCount, String strFilterType){
        SQLiteDatabase db = null;
        Cursor cursor = null;
        ArrayList<CcmSongData> arSongData = new ArrayList<CcmSongData>();
        try {
            String query = QueryManager.getInstance().strCCMSong_M20(nCategoryType, nPlayType, strPageType, 0, nCount, strFilterType);
            db = openM20(strDBName, false);
            attachUserDB(db);
            cursor = db.rawQuery(query, null);
            if (cursor != null && cursor.moveToFirst()) {
                // Positions 12, 15, 16 and 20 are not passed; by the existing comment's list these
                // are OrgKey, Auth, PublishDate and PakageGubun. The remaining columns go in
                // order, 23 values in all.
                do {
                    // SongNo, Title, Title_Kor, Singer, Singer_Kor, SongType, PlayType, Player, Gender, User_Gender, ABKey, User_Key, OrgKey, Tempo, User_Tempo,
                    // Auth, PublishDate, ManKey, WomanKey, SongKey, PakageGubun, UserManKey, UserManTempo, UserWomanKey, UserWomanTempo, UserMultiGenderFalg, isNewData
                    arSongData.add(new CcmSongData(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4),
                            cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11),
                            cursor.getString(13), cursor.getString(14), cursor.getString(17), cursor.getString(18), cursor.getString(19),
                            cursor.getString(21), cursor.getString(22), cursor.getString(23), cursor.getString(24), cursor.getString(25), cursor.getString(26)));
                } while (cursor.moveToNext());
            }
        }
        catch (SQLiteException ex1) {
            TjLog.d("selectCCMSong_M20", ex1.getMessage());
        }
        catch (Exception e) {
            TjLog.d("selectCCMSong_M20", e.getMessage());
        }
        finally {
            if(cursor != null)
                cursor.close();
            if(db != null)
                db.close();
        }
        return arSongData;
    }

    // ---------------------------------- 애창곡 (BANM20_MyFavoriteSong.db) ----------------------------------

    public int selectCountLoveSongFolder_M20(String strDBName){
        // Counts folders without attaching user_db; the Cnt column or, if absent, the row count
        // decides the result.
        return selectCount_M20(strDBName, QueryManager.getInstance().strCountLoveSongFolder_M20(), false);
    }

    public ArrayList<LoveSongFolderData> selectLoveSongFolder_M20(String strDBName, int nStartLoc){
        SQLiteDatabase db = null;
        Cursor cursor = null;
        ArrayList<LoveSongFolderData> arFolder = new ArrayList<LoveSongFolderData>();
        try {
            db = openM20(strDBName, false);
            // nStartLoc goes to strLoveSongFolder_M20, and each row gives three strings from
            // columns 0 to 2.
            cursor = db.rawQuery(QueryManager.getInstance().strLoveSongFolder_M20(nStartLoc), null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    arFolder.add(new LoveSongFolderData(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
                } while (cursor.moveToNext());
            }
        }
        catch (SQLiteException ex1) {
            TjLog.d("selectLoveSongFolder_M20", ex1.getMessage());
        }
        catch (Exception e) {
            TjLog.d("selectLoveSongFolder_M20", e.getMessage());
        }
        finally {
            if(cursor != null)
                cursor.close();
            if(db != null)
                db.close();
        }
        return arFolder;
    }

    public int selectCountLoveSong_M20(String strDBName, String strSQLText, int nSelCategory, int nSelFolder, int nSortType, String strKeyword){
        // Count only, with no user_db attached; all filter arguments go straight to
        // strCountLoveSong_M20.
        return selectCount_M20(strDBName, QueryManager.getInstance().strCountLoveSong_M20(strSQLText, nSelCategory, nSelFolder, nSortType, strKeyword), false);
    }

    public ArrayList<M20_LoveSongData> selectLoveSong_M20(String strDBName, String strKeyword, int nSearchMode, int nListOption, int nSortMode){
        SQLiteDatabase db = null;
        Cursor cursor = null;
        ArrayList<M20_LoveSongData> arLoveData = new ArrayList<M20_LoveSongData>();
        try {
            db = openM20(strDBName, false);
            // Columns are read by name through getColumn, so the select list order may change
            // freely, but every named column must exist. A missing one throws and ends the list
            // with the rows read so far.
            cursor = db.rawQuery(QueryManager.getInstance().strLoveSong_M20(strKeyword, nSearchMode, nListOption, nSortMode, 0), null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    arLoveData.add(new M20_LoveSongData(
                            getColumn(cursor, "StaffNo"), getColumn(cursor, "MidiNo"), getColumn(cursor, "SongNo"), getColumn(cursor, "CountryCode"),
                            getColumn(cursor, "DisTitle"), getColumn(cursor, "DisTitle_Kor"), getColumn(cursor, "DisSinger"), getColumn(cursor, "DisSinger_Kor"),
                            getColumn(cursor, "Player"), getColumn(cursor, "PlayType"), getColumn(cursor, "SongType"), getColumn(cursor, "Gender"),
                            getColumn(cursor, "UserGender"), getColumn(cursor, "ABKey"), getColumn(cursor, "UserKey"), getColumn(cursor, "Tempo"),
                            getColumn(cursor, "UserTempo"), getColumn(cursor, "ManKey"), getColumn(cursor, "WomanKey"), getColumn(cursor, "SongKey"),
                            getColumn(cursor, "UserOctave"), getColumn(cursor, "UserFirstScoreType"), getColumn(cursor, "SortOrder"),
                            getColumn(cursor, "ListNo"), getColumn(cursor, "PlayOption")));
                } while (cursor.moveToNext());
            }
        }
        catch (SQLiteException ex1) {
            TjLog.d("selectLoveSong_M20", ex1.getMessage());
        }
        catch (Exception e) {
            TjLog.d("selectLoveSong_M20", e.getMessage());
        }
        finally {
            if(cursor != null)
                cursor.close();
            if(db != null)
                db.close();
        }
        return arLoveData;
    }

    // NULL 은 ""
    private static String getColumn(Cursor cursor, String strColumn) {
        // getColumnIndexOrThrow raises IllegalArgumentException for an unknown name instead of
        // returning -1, which stops the caller's loop.
        String value = cursor.getString(cursor.getColumnIndexOrThrow(strColumn));
        return value == null ? "" : value;
    }

    /**
     * 애창곡 검색 자동완성 : nSearchCode 0 제목, 1 가수, 2 연주자
     */
    public ArrayList<LSSearchSongData> selectLSSearchSonginfo_M20(String strDBName, String strSearch, int nSearchCode){
        SQLiteDatabase db = null;
        Cursor cursor = null;
        ArrayList<LSSearchSongData> arSearch = new ArrayList<LSSearchSongData>();
        try {
            db = openM20(strDBName, false);
            // The builder's two trailing arguments are fixed at 0. The last LSSearchSongData value
            // is column 0 read by position, while the rest are read by name.
            cursor = db.rawQuery(QueryManager.getInstance().strLoveSong_M20_AutoText_Cnt(strSearch, nSearchCode, 0, 0), null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    arSearch.add(new LSSearchSongData(getColumn(cursor, "SongNo"), getColumn(cursor, "DisTitle"), getColumn(cursor, "DisSinger"),
                            getColumn(cursor, "Player"), cursor.getString(0)));
                } while (cursor.moveToNext());
            }
        }
        catch (SQLiteException ex1) {
            TjLog.d("selectLSSearchSonginfo_M20", ex1.getMessage());
        }
        catch (Exception e) {
            TjLog.d("selectLSSearchSonginfo_M20", e.getMessage());
        }
        finally {
            if(cursor != null)
                cursor.close();
            if(db != null)
                db.close();
        }
        return arSearch;
    }

    /**
     * 반주기에서 온 애창곡 변경(4600) : mngType 0 삭제, 1 추가 (곡 정보는 곡 DB 에서), 2 수정. 곡은 ListNo + SortOrder 로 찾음
     */
    public boolean M20_updateLoveSong(String strDBName, M20_ResMyFavoriteSongInfo Response, String strSongDBName) {
        // A null response returns false before any database is opened.
        if(Response == null)
            return false;

        String[] songInfo = null;
        // Only an add needs song details. They are read first from the song database into an array
        // holding every column of the first matching row, and if none is found, the favorites
        // database is never opened.
        if(Response.get_mngType() == PacketMSGList.INFO_4600_MNGTYPE_ADD) {
            SQLiteDatabase songDb = null;
            Cursor cursor = null;
            try {
                songDb = openM20(strSongDBName, false);
                // Opened read-only and closed in its own finally before the favorites database is
                // opened, so the two files are never held open at the same time.
                cursor = songDb.rawQuery(QueryManager.getInstance().strFavoriteSerchSongInfo_M20(Response.get_SongNo(), Response.get_countryCode()), null);
                if (cursor != null && cursor.moveToFirst()) {
                    songInfo = new String[cursor.getColumnCount()];
                    for (int i = 0; i < songInfo.length; i++)
                        songInfo[i] = cursor.getString(i);
                }
            }
            catch (Exception e) {
                TjLog.d("M20_updateLoveSong", e.getMessage());
            }
            finally {
                if(cursor != null)
                    cursor.close();
                if(songDb != null)
                    songDb.close();
            }
            if(songInfo == null)
                return false;
        }

        SQLiteDatabase db = null;
        boolean result = false;
        try {
            db = openM20(strDBName, true);
            // userInfo holds the eleven user-setting values in column order, PlayOption through
            // RegDate, shared by the add and edit statements.
            Object[] userInfo = new Object[]{ Response.get_playOption(), Response.get_UserGender(), Response.get_UserKey(), Response.get_UserKeyString(),
                    Response.get_UserTempo(), Response.get_UserOctave(), Response.get_UserFirstOctave(), Response.get_UserSecondOctave(),
                    Response.get_UserThirdOctave(), Response.get_Title_Index(), Response.get_RegDate() };
            if(Response.get_mngType() == PacketMSGList.INFO_4600_MNGTYPE_DEL) {
                // A missing row makes the delete, or the edit below, change nothing, and result is
                // still true.
                db.execSQL("DELETE FROM FavoriteSong WHERE ListNo = ? AND SortOrder = ?", new Object[]{ Response.get_list_no(), Response.get_sortOrder() });
            } else if(Response.get_mngType() == PacketMSGList.INFO_4600_MNGTYPE_ADD) {
                // songInfo : songno, Disp_Title, Disp_Title_Kor, DisSinger, DisSinger_kor, Title, Title_c, Title_Kor, Title_c_Kor, Title_Trim, Title_c_Trim,
                // Singer, Singer_c, Singer_kor, Singer_c_kor, Singer_Trim, Singer_c_Trim, Player, Player_c, PlayType, SongType, Gender, ManKey, WomanKey, SongKey, ABKey, Tempo
                Object[] args = new Object[]{ Response.get_list_no(), Response.get_sortOrder(), Response.get_SongNo(), Response.get_TJSongNo(), Response.get_countryCode(),
                        userInfo[0], userInfo[1], userInfo[2], userInfo[3], userInfo[4], userInfo[5], userInfo[6], userInfo[7], userInfo[8], userInfo[9], userInfo[10],
                        songInfo[1], songInfo[7], songInfo[3], songInfo[13], songInfo[5], songInfo[6], songInfo[7], songInfo[8], songInfo[9], songInfo[10],
                        songInfo[11], songInfo[12], songInfo[13], songInfo[14], songInfo[15], songInfo[16], songInfo[17], songInfo[18],
                        songInfo[19], songInfo[20], songInfo[21], songInfo[22], songInfo[23], songInfo[24], songInfo[25], songInfo[26] };
                // The 42 values follow the 42 column names in order: 5 identifiers, the 11 user
                // settings, then 26 song fields from songInfo. placeholders(args.length) emits one
                // marker per value, so adding a column means adding both a name and a value. A
                // song row with fewer than 27 columns throws, is logged, and returns false.
                db.execSQL("INSERT INTO FavoriteSong(ListNo, SortOrder, SongNo, TJSongNo, CountryCode, "
                        + " PlayOption, UserGender, UserKey, UserKeyString, UserTempo, UserOctave, UserFirstScoreType, UserSecondOctave, UserThirdOctave, Title_Index, RegDate, "
                        + " DisTitle, DisTitle_Kor, DisSinger, DisSinger_Kor, Title, Title_c, Title_Kor, Title_c_Kor, Title_Trim, Title_c_Trim, "
                        + " Singer, Singer_c, Singer_Kor, Singer_c_Kor, Singer_Trim, Singer_c_Trim, Player, Player_c, "
                        + " PlayType, SongType, Gender, ManKey, WomanKey, SongKey, ABKey, Tempo) "
                        + " VALUES(" + placeholders(args.length) + ")", args);
            } else if(Response.get_mngType() == PacketMSGList.INFO_4600_MNGTYPE_EDIT) {
                db.execSQL("UPDATE FavoriteSong SET PlayOption = ?, UserGender = ?, UserKey = ?, UserKeyString = ?, UserTempo = ?, UserOctave = ?, "
                        + " UserFirstScoreType = ?, UserSecondOctave = ?, UserThirdOctave = ?, Title_Index = ?, RegDate = ? "
                        + " WHERE ListNo = ? AND SortOrder = ?",
                        new Object[]{ userInfo[0], userInfo[1], userInfo[2], userInfo[3], userInfo[4], userInfo[5], userInfo[6], userInfo[7], userInfo[8],
                                userInfo[9], userInfo[10], Response.get_list_no(), Response.get_sortOrder() });
            }
            result = true;
        }
        catch (SQLiteException ex1) {
            TjLog.d("M20_updateLoveSong", ex1.getMessage());
        }
        catch (Exception e) {
            TjLog.d("M20_updateLoveSong", e.getMessage());
        }
        finally {
            if(db != null)
                db.close();
        }
        return result;
    }

    /**
     * 반주기에서 온 애창곡 폴더 변경(4601) : mngType 0 삭제, 1 추가, 2 수정
     */
    public boolean M20_updateLoveSongTitle(String strDBName, M20_ResMyFavoriteName Response) {
        if(Response == null)
            return false;

        SQLiteDatabase db = null;
        boolean result = false;
        try {
            db = openM20(strDBName, true);
            // Deleting a folder removes its FavoriteSong rows in the same transaction, so neither
            // delete can survive alone.
            db.beginTransaction();
            if(Response.get_mngType() == PacketMSGList.INFO_4600_MNGTYPE_DEL) {
                db.execSQL("DELETE FROM FavoriteList WHERE ListNo = ?", new Object[]{ Response.get_listNo() });
                db.execSQL("DELETE FROM FavoriteSong WHERE ListNo = ?", new Object[]{ Response.get_listNo() });
            } else if(Response.get_mngType() == PacketMSGList.INFO_4600_MNGTYPE_ADD) {
                // Add and edit bind name, visibility and sort order; an edit for a ListNo that
                // does not exist changes nothing and still returns true.
                db.execSQL("INSERT INTO FavoriteList(ListNo, ListName, ShowYn, SortOrder) VALUES(?, ?, ?, ?)",
                        new Object[]{ Response.get_listNo(), Response.get_listName(), Response.get_showYN(), Response.get_sortOrder() });
            } else if(Response.get_mngType() == PacketMSGList.INFO_4600_MNGTYPE_EDIT) {
                db.execSQL("UPDATE FavoriteList SET ListName = ?, ShowYn = ?, SortOrder = ? WHERE ListNo = ?",
                        new Object[]{ Response.get_listName(), Response.get_showYN(), Response.get_sortOrder(), Response.get_listNo() });
            }
            db.setTransactionSuccessful();
            result = true;
        }
        catch (SQLiteException ex1) {
            TjLog.d("M20_updateLoveSongTitle", ex1.getMessage());
        }
        catch (Exception e) {
            TjLog.d("M20_updateLoveSongTitle", e.getMessage());
        }
        finally {
            if(db != null) {
                if (db.inTransaction())
                    db.endTransaction();
                db.close();
            }
        }
        return result;
    }
// ==============  end :: M20 ================================================================

}
