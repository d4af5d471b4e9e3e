package kr.tj.realmasterassist.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import kr.tj.modcom.socket.packet.structs.ResMyFavoriteName;
import kr.tj.modcom.socket.packet.structs.ResMyFavoriteSongInfo;
import kr.tj.modcom.socket.packet.structs.innerobj.MyFavoriteSongInfo;
import kr.tj.modcom.socket.packet.structs.innerobj.MyFavoriteSongInfoMIDI;
import kr.tj.modcom.util.TjLog;
import kr.tj.realmasterassist.common.CommonCONST;
import kr.tj.realmasterassist.common.FilePathConst;
import kr.tj.realmasterassist.common.Hangul;
import kr.tj.realmasterassist.data.ConnectionInfoData;
import kr.tj.realmasterassist.data.ListLoveData_ARMR;
import kr.tj.realmasterassist.data.ListLoveData_MIDI;
import kr.tj.realmasterassist.data.ListSongData_ARMR;
import kr.tj.realmasterassist.data.ListSongData_MIDI;
import kr.tj.realmasterassist.data.SearchSongData;
import kr.tj.realmasterassist.data.SongLoveTitleData;
import kr.tj.realmasterassist.xmlparse.DataRow;

public class SQLiteHandler {
    private static SQLiteHandler _instance = null;
    private Context _context = null;

    public SQLiteHandler(Context context) {
        _context = context;
    }

    public static SQLiteHandler getInstance(Context context) {
        if (_instance == null)
            _instance = new SQLiteHandler(context);

        return _instance;
    }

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

    public boolean insertSongQuery(SparseArray<DataRow> dataList){
        MySQLiteOpenHelper helper;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
            helper = new MySQLiteOpenHelper(_context, "TJSongData.db");
        else
            helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/TJSongData.db");

        SQLiteDatabase db = helper.getWritableDatabase();

        db.beginTransaction();
        boolean result = false ;
        try{
            String mQuery = "";
            for(int i = 0 ; i < dataList.size() ; i++){
                DataRow row = dataList.get(i);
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
            if(db != null)
                db.endTransaction();
            db.close();
        }
        return result;
    }

    public boolean updateMidiSongQuery(int flag, String authUpdate){
        MySQLiteOpenHelper helper;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
            helper = new MySQLiteOpenHelper(_context, "TJSongData.db");
        else
            helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/TJSongData.db");

        SQLiteDatabase db = helper.getWritableDatabase();
        String mQuery = "";
        boolean result = false;
        try {
            db.beginTransaction();
            if(flag == 0){
                TjLog.d( "updateMidiSongQuery)" ,"flag == 0");
                mQuery = "update  TB_SongSearch_Kor Set Auth='1'  Where songgubun in ('0004','0013') ";
                db.execSQL(mQuery);
                TjLog.d( "updateMidiSongQuery)","mQuery:" + mQuery);

                mQuery = "update  TB_SongSearch_POPJPOP Set Auth='1'  Where songgubun in ('0004','0013') ";
                db.execSQL(mQuery);
                TjLog.d( "updateMidiSongQuery)","mQuery:" + mQuery);

                mQuery = "INSERT INTO TB_SongSearch_Kor(TB_SongSearch_Kor) VALUES('rebuild'),('optimize'); ";
                db.execSQL(mQuery);
                TjLog.d( "updateMidiSongQuery)","mQuery:" + mQuery);

                mQuery = "INSERT INTO TB_SongSearch_POPJPOP(TB_SongSearch_POPJPOP) VALUES('rebuild'),('optimize');  ";
                db.execSQL(mQuery);
                TjLog.d( "updateMidiSongQuery)","mQuery:" + mQuery);

            }else if(flag == 1){
                mQuery = "update TB_SongSearch_Kor Set Auth='3'  Where Auth='1' And songgubun in ('0004','0013') ";
                db.execSQL(mQuery);
                mQuery = "update TB_SongSearch_POPJPOP Set Auth='3' Where Auth='1' And songgubun in ('0004','0013') ";
                db.execSQL(mQuery);

                mQuery = "INSERT INTO TB_SongSearch_Kor(TB_SongSearch_Kor) VALUES('rebuild'),('optimize'); ";
                db.execSQL(mQuery);
                mQuery = "INSERT INTO TB_SongSearch_POPJPOP(TB_SongSearch_POPJPOP) VALUES('rebuild'),('optimize');  ";
                db.execSQL(mQuery);
            }else if(flag == 2){
                TjLog.d( "updateMidiSongQuery" ,"0004 update 처리함");
                ContentValues args = new ContentValues();

                args.put("Auth", "1");
                db.update("TB_SongSearch_Kor", args, "Auth in ('2','3') And songgubun = '0004'", null);
                db.update("TB_SongSearch_POPJPOP", args, "Auth in ('2','3') And songgubun = '0004'", null);
                ContentValues args2 = new ContentValues();
                args2.put("Auth", "3");
                db.update("TB_SongSearch_Kor", args2, "Auth = '1' And songgubun = '0013'", null);
                db.update("TB_SongSearch_POPJPOP", args2, "Auth = '1' And songgubun = '0013'", null);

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
            }else if(flag == 3){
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
                mQuery = "update TB_SongSearch_Kor Set Auth='1'  Where Auth='3' and substr(ltrim(publishdate),0,7) <= ?  And songgubun not in ('0004','0013') ";
                db.execSQL(mQuery, new Object[]{ authUpdate.substring(0,6) });
                mQuery = "update TB_SongSearch_Kor Set Auth='3'  Where Auth='1' and substr(ltrim(publishdate),0,7) > ?  And songgubun not in ('0004','0013') ";
                db.execSQL(mQuery, new Object[]{ authUpdate.substring(0,6) });

                mQuery = "update TB_SongSearch_POPJPOP Set Auth='1'  Where Auth='3' and substr(ltrim(publishdate),0,7) <= ?  And songgubun not in ('0004','0013') ";
                db.execSQL(mQuery, new Object[]{ authUpdate.substring(0,6) });
                mQuery = "update TB_SongSearch_POPJPOP Set Auth='3'  Where Auth='1' and substr(ltrim(publishdate),0,7) > ?  And songgubun not in ('0004','0013') ";
                db.execSQL(mQuery, new Object[]{ authUpdate.substring(0,6) });
            }else if(flag == 5){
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
                mQuery = "update TB_SongSearch_Kor Set Auth='0'  Where songgubun in ( '1002', '1003') ";
                db.execSQL(mQuery);
                mQuery = "update TB_SongSearch_POPJPOP Set Auth='0'  Where songgubun in ( '1002', '1003') ";
                db.execSQL(mQuery);
            }

            TjLog.d( "updateMidiSongQuery","UPDATE 처리 완료");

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

    public boolean updateInitMsSongData(){
        MySQLiteOpenHelper helper;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
            helper = new MySQLiteOpenHelper(_context, "TJSongData.db");
        else
            helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/TJSongData.db");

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

    public boolean updateMsSongData(String docid){
        MySQLiteOpenHelper helper;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
            helper = new MySQLiteOpenHelper(_context, "TJSongData.db");
        else
            helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/TJSongData.db");

        SQLiteDatabase db = helper.getWritableDatabase();
        boolean result = false;
        try{
            String mQuery = "";
            Object[] docids = splitInList(docid);
            StringBuilder placeholders = new StringBuilder();
            for (int i = 0; i < docids.length; i++) {
                if (i > 0)
                    placeholders.append(",");
                placeholders.append("?");
            }
            mQuery = "update TB_SongSearch_Kor Set Auth='1'  Where songgubun in ('1002' , '1003') and docid in (" + placeholders + ") ";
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

    private static Object[] splitInList(String list) {
        String[] parts = list.split(",");
        Object[] values = new Object[parts.length];
        for (int i = 0; i < parts.length; i++) {
            String part = parts[i].trim();
            if (part.length() >= 2 && part.startsWith("'") && part.endsWith("'"))
                part = part.substring(1, part.length() - 1);
            values[i] = part;
        }
        return values;
    }

    public String getMsDBSongNo() {
        SQLiteDatabase db = null;
        String checkYn = "";
        Cursor cursor = null;
        MySQLiteOpenHelper helper;

        try {
            String query = QueryManager.getInstance().strMsSongNo();
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                helper = new MySQLiteOpenHelper(_context, "BAN_MS_Content_APP.db3");
            else
                helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/BAN_MS_Content_APP.db3");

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
     * 최신곡의 Publishdate를 구한다.
     */
    public String getMaxpublishDT(){

        SQLiteDatabase db = null;
        String checkYn = "";
        Cursor cursor = null;
        MySQLiteOpenHelper helper;

        try {
            String query = QueryManager.getInstance().strMaxPublishQuery();
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                helper = new MySQLiteOpenHelper(_context, "TJSongData.db");
            else
                helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/TJSongData.db");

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

    public void updateDialogYN() {
        SQLiteDatabase db = null;
        MySQLiteOpenHelper helper;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
            helper = new MySQLiteOpenHelper(_context, "TJAuthImsi.db");
        else
            helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/TJAuthImsi.db");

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

    public String selectADidx(){
        SQLiteDatabase db = null;
        String result = "0";
        Cursor cursor = null;
        MySQLiteOpenHelper helper;

        try{
            String strQuery = QueryManager.getInstance().strADidx();
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                helper = new MySQLiteOpenHelper(_context, "TJAdData.db");
            else
                helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/TJAdData.db");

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

    public Boolean selectADInfoCount(){
        SQLiteDatabase db = null;
        Boolean result = false;
        Cursor cursor = null;
        MySQLiteOpenHelper helper;

        try{
            String strQuery = QueryManager.getInstance().strADInfoCount();
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                helper = new MySQLiteOpenHelper(_context, "TJAdData.db");
            else
                helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/TJAdData.db");

            db = helper.getReadableDatabase();
            cursor = db.rawQuery(strQuery,null);
            if (cursor != null) {
                if (cursor.getCount() != 0) {
                    // 커서를 가장 앞으로 이동
                    if(cursor.moveToFirst()){
                        do{
                            // 쿼리문에 맞게 column data type 에 맞게 가져옴
                            String strCnt = cursor.getString(0);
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

    public boolean insertADInfo(String idx, String startDT, String endDT) {
        SQLiteDatabase db = null;

        MySQLiteOpenHelper helper;
        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                helper = new MySQLiteOpenHelper(_context, "TJAdData.db");
            else
                helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/TJAdData.db");
            db = helper.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("idx", idx);
            values.put("check_YN", "Y");
            values.put("Start_DT", startDT);
            values.put("End_DT", endDT);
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

    public void updateAD(){
        SQLiteDatabase db = null;
        MySQLiteOpenHelper helper;

        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                helper = new MySQLiteOpenHelper(_context, "TJAdData.db");
            else
                helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/TJAdData.db");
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

    public void updateDayAD(){
        SQLiteDatabase db = null;
        MySQLiteOpenHelper helper;

        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                helper = new MySQLiteOpenHelper(_context, "TJAdData.db");
            else
                helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/TJAdData.db");
            db = helper.getWritableDatabase();

            long long_now = System.currentTimeMillis();
            Date date = new Date(long_now);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            String strNow = sdf.format(date);
            ContentValues args = new ContentValues();
            args.put("Check_YN", "Y");
            args.put("Reg_DT", strNow);
            db.update("TB_ADInfo", args, "reg_dt <> '" + strNow+"'", null);

        } catch (Exception e) {
            // 실패는 무시함
        } finally {
            if(db != null)
                db.close();
        }

    }

    // 네트워크 정보 불러오기
    public ConnectionInfoData selectBanConnectInfo(){
        SQLiteDatabase db = null;
        ConnectionInfoData conInfo = null;
        Cursor cursor = null;
        MySQLiteOpenHelper helper;


        String query = " Select mode, ssid, ssidpwd, identityno,  banpwd,  comVer, regdate FROM TB_UserBanjugiInfo" ;
        try{
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                helper = new MySQLiteOpenHelper(_context, "TJUserData.db");
            else
                helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/TJUserData.db");
            db = helper.getReadableDatabase();

            cursor = db.rawQuery(query,null);
            if (cursor != null) {
                if (cursor.getCount() != 0 )  {//데이터가 있으면

                    if(cursor.moveToFirst()){
                        do{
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

    public void insertBanConnectInfo(ConnectionInfoData conInfo)
    {
        SQLiteDatabase db = null ;
        MySQLiteOpenHelper helper;

        try
        {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                helper = new MySQLiteOpenHelper(_context, "TJUserData.db");
            else
                helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/TJUserData.db");
            db = helper.openDatabase("TJUserData.db", SQLiteDatabase.NO_LOCALIZED_COLLATORS);

            db.delete("TB_UserBanjugiInfo", null, null);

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

    public ArrayList<ListSongData_MIDI> selectSongInfo_MIDI(String listString, String songGubun, CommonCONST.ListEvent _listEvent, int nMax) {

        SQLiteDatabase db = null; ArrayList<ListSongData_MIDI> arSongData = new ArrayList<ListSongData_MIDI>();
        Cursor cursor = null; ListSongData_MIDI song = null;
        MySQLiteOpenHelper helper;

        try{
            String query = QueryManager.getInstance().strQuery_midi(listString , null , songGubun, CommonCONST.ListOption._LIST, _listEvent, null, nMax);

            if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                helper = new MySQLiteOpenHelper(_context, "TJSongData.db");
            else
                helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/TJSongData.db");

            db = helper.getReadableDatabase();

            cursor = db.rawQuery(query,null);
            if (cursor != null) {
                if (cursor.getCount() != 0 )  {//데이터가 있으면

                    if(cursor.moveToFirst()){
                        do{
                            song = new ListSongData_MIDI(
                                    cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                                    cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(8));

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

    public ListSongData_MIDI selectSongInfo_Hymn_MIDI(SQLiteDatabase db, ListSongData_MIDI song) {

        Cursor cursor = null;

        try {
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

    public int selectSongInfoCount_MIDI(String listString, String songGubun, CommonCONST.ListEvent _listEvent)
    {
        SQLiteDatabase db = null;
        int result = 0;
        Cursor cursor = null;

        MySQLiteOpenHelper helper;
        try
        {
            String query = QueryManager.getInstance().strQueryListCount_midi(listString , null , songGubun, CommonCONST.ListOption._LIST, _listEvent, null);

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                helper = new MySQLiteOpenHelper(_context, "TJSongData.db");
            else
                helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/TJSongData.db");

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

    public ArrayList<SearchSongData> selectSearchSonginfo_MIDI(String listString, String songGubun, String searchType , CommonCONST.SearchEvent _searchEvent){

        SQLiteDatabase db = null;
        ArrayList<SearchSongData> sArList = new ArrayList<SearchSongData>();
        Cursor cursor = null;
        String engKorString = "";
        String query = "";

        MySQLiteOpenHelper helper;

        try
        {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                helper = new MySQLiteOpenHelper(_context, "TJSongData.db");
            else
                helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/TJSongData.db");

            db = helper.getReadableDatabase();

            query = QueryManager.getInstance().strQuery_midi(listString , songGubun, searchType, CommonCONST.ListOption._AUTO, null, _searchEvent);
            cursor = db.rawQuery(query,null);
            if (listString.length() >= 3) {
                // db record 가 없을 경우 검색단어 자동완성(영어를 한글로변환) 시작함

                if (cursor.getCount() == 0)//입력자동완성 시작
                {
                    Hangul hg = new Hangul();
                    engKorString = hg.engToKor(listString);
                    query = QueryManager.getInstance().strQuery_midi(engKorString , songGubun , searchType, CommonCONST.ListOption._AUTO, null, _searchEvent);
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
                                    CountValue = selectCountSong_MIDI(cursor.getString(1) , searchType, cursor.getString(0));
                                    break;
                                case _AUTO_S:
                                    CountValue = selectCountSong_MIDI(cursor.getString(1) , searchType, cursor.getString(0));
                                    break;
                                default:
                                    CountValue = cursor.getString(3);
                                    break;
                            }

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

    public int selectCountSinger_MIDI(String listString, String songGubun) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        int result = 0;

        MySQLiteOpenHelper helper;

        try {
            String query = QueryManager.getInstance().strQuery_midi(listString , null , songGubun, CommonCONST.ListOption._AUTO, null, CommonCONST.SearchEvent._AUTO_SCNT);

            if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                helper = new MySQLiteOpenHelper(_context, "TJSongData.db");
            else
                helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/TJSongData.db");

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

    public String selectCountSong_MIDI(String listString, String songGubun, String searchType) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        String result = "";

        MySQLiteOpenHelper helper;
        String query = "";

        try {
            if(searchType.equals("T") || searchType.equals("ET")){
                query = QueryManager.getInstance().strQuery_midi(listString , null , songGubun, CommonCONST.ListOption._AUTO, null, CommonCONST.SearchEvent._AUTO_CNT);
            }else if(searchType.equals("S") || searchType.equals("ES")){
                query = QueryManager.getInstance().strQuery_midi(listString , null , songGubun, CommonCONST.ListOption._AUTO, null, CommonCONST.SearchEvent._AUTO_CNTS);
            }else if(searchType.equals("TS")){
                query = QueryManager.getInstance().strQuery_midi(listString , null , songGubun, CommonCONST.ListOption._AUTO, null, CommonCONST.SearchEvent._AUTO_CNTSUB);
            }else if(searchType.equals("B") || searchType.equals("EB")){
                query = QueryManager.getInstance().strQuery_midi(listString , null , songGubun, CommonCONST.ListOption._AUTO, null, CommonCONST.SearchEvent._AUTO_CNTB);
            }else{
                query = QueryManager.getInstance().strQuery_midi(listString , null , songGubun, CommonCONST.ListOption._AUTO, null, CommonCONST.SearchEvent._AUTO_CNTE);
            }

            if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                helper = new MySQLiteOpenHelper(_context, "TJSongData.db");
            else
                helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/TJSongData.db");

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
    public ArrayList<ListSongData_ARMR> selectSongInfo_ARMR(String listString, String songGubun, String playerGubun, String instGubun, CommonCONST.ListEvent _listEvent) {

        SQLiteDatabase db = null; ArrayList<ListSongData_ARMR> arSongData = new ArrayList<ListSongData_ARMR>();
        Cursor cursor = null; ListSongData_ARMR song = null;

        MySQLiteOpenHelper helper;

        try{
            String query = QueryManager.getInstance().strQuery_armr(listString , null , instGubun, songGubun, playerGubun , CommonCONST.ListOption._LIST, _listEvent, null);

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                helper = new MySQLiteOpenHelper(_context, "BAN_TJSaxData.db");
            else
                helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/BAN_TJSaxData.db");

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

    public ListSongData_ARMR selectSongInfo_ARMR(String query, ListSongData_ARMR song)
    {
        SQLiteDatabase db = null;
        Cursor cursor = null;

        MySQLiteOpenHelper helper;

        try
        {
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

    public ArrayList<SearchSongData> selectSearchSonginfo_ARMR(String listString, String songGubun, String playGubun, String instGubun, String searchType, CommonCONST.SearchEvent _searchEvent){

        SQLiteDatabase db = null; ArrayList<SearchSongData> sArList = new ArrayList<SearchSongData>();
        Cursor cursor = null;
        String engKorString = "";
        String query = "";

        MySQLiteOpenHelper helper;

        try{
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                helper = new MySQLiteOpenHelper(_context, "BAN_TJSaxData.db");
            else
                helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/BAN_TJSaxData.db");

            db = helper.getReadableDatabase();
            cursor = null;
            query = QueryManager.getInstance().strQuery_armr(listString , songGubun , searchType, playGubun, instGubun, CommonCONST.ListOption._AUTO, null, _searchEvent);
            cursor = db.rawQuery(query,null);


            if (listString.length() >= 3) {
                // db record 가 없을 경우 검색단어 자동완성(영어를 한글로변환) 시작함

                if (cursor.getCount() == 0)//입력자동완성 시작
                {
                    Hangul hg = new Hangul();
                    engKorString = hg.engToKor(listString);
                    query = QueryManager.getInstance().strQuery_armr(engKorString , songGubun , searchType, playGubun, instGubun, CommonCONST.ListOption._AUTO, null, _searchEvent);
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
                                    CountValue = selectCountSong_ARMR(cursor.getString(1) , searchType, playGubun ,instGubun , cursor.getString(0));
                                    break;
                                case _AUTO_S:
                                    CountValue = selectCountSong_ARMR(cursor.getString(1) , searchType, playGubun ,instGubun , cursor.getString(0));
                                    break;
                                default:
                                    CountValue = cursor.getString(3);
                                    break;
                            }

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

    public int selectCountSinger_ARMR(String listString, String playGubun, String insTgubun , String strSongGubun) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        int result = 0;

        MySQLiteOpenHelper helper;
        String query = "";

        try {
            query = QueryManager.getInstance().strQuery_armr(listString , null,  strSongGubun , playGubun , insTgubun , CommonCONST.ListOption._AUTO, null, CommonCONST.SearchEvent._AUTO_SCNT);

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                helper = new MySQLiteOpenHelper(_context, "BAN_TJSaxData.db");
            else
                helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/BAN_TJSaxData.db");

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

    public String selectCountSong_ARMR(String listString, String playGubun, String insTgubun , String strSongGubun , String searchType) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        String result = "";

        MySQLiteOpenHelper helper;
        String query = "";

        try {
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

    public ArrayList<String> selectInstType_ARMR(){

        SQLiteDatabase db = null; ArrayList<String> countryList = new ArrayList<String>();
        Cursor cursor = null;
        MySQLiteOpenHelper helper;

        try{
            String query = QueryManager.getInstance().strInstType_ARMR();
            if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                helper = new MySQLiteOpenHelper(_context, "BAN_TJSaxData.db");
            else
                helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/BAN_TJSaxData.db");
            db = helper.getReadableDatabase();
            String cntryCd = "";
            cursor = db.rawQuery(query,null);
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

    public ArrayList<String> selectPlayer_ARMR(){

        SQLiteDatabase db = null; ArrayList<String> countryList = new ArrayList<String>();
        Cursor cursor = null;
        MySQLiteOpenHelper helper;

        try{
            String query = QueryManager.getInstance().strPlayer_ARMR();
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                helper = new MySQLiteOpenHelper(_context, "BAN_TJSaxData.db");
            else
                helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/BAN_TJSaxData.db");
            db = helper.getReadableDatabase();
            String cntryCd = "";
            cursor = db.rawQuery(query,null);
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

    public ArrayList<ListSongData_MIDI> selectSongInfoSax_MIDI(String listString) {

        SQLiteDatabase db = null; ArrayList<ListSongData_MIDI> arSongData = new ArrayList<ListSongData_MIDI>();
        Cursor cursor = null; ListSongData_MIDI song = null;
        MySQLiteOpenHelper helper;

        try{
            String query = QueryManager.getInstance().strSaxList_MIDI(listString);

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                helper = new MySQLiteOpenHelper(_context, "TJSongData.db");
            else
                helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/TJSongData.db");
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

    public ArrayList<String> selectSaxSinger_MIDI()
    {
        SQLiteDatabase db = null; ArrayList<String> countryList = new ArrayList<String>();
        Cursor cursor = null; String strCntryCode = "";
        MySQLiteOpenHelper helper;
        try
        {
            String query = QueryManager.getInstance().strSaxSinger_MIDI();
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                helper = new MySQLiteOpenHelper(_context, "TJSongData.db");
            else
                helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/TJSongData.db");
            db = helper.getReadableDatabase();
            cursor = db.rawQuery(query,null);
            if (cursor != null) if (cursor.getCount() != 0 )
            {//데이터가 있으면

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

    public ArrayList<ListSongData_MIDI> selectSongInfoMs_MIDI(String listString) {

        SQLiteDatabase db = null; ArrayList<ListSongData_MIDI> arSongData = new ArrayList<ListSongData_MIDI>();
        Cursor cursor = null; ListSongData_MIDI song = null;
        MySQLiteOpenHelper helper;

        try{
            String query = QueryManager.getInstance().strMsList_MIDI(listString);

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                helper = new MySQLiteOpenHelper(_context, "TJSongData.db");
            else
                helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/TJSongData.db");
            db = helper.getReadableDatabase();

            cursor = db.rawQuery(query,null);
            if (cursor != null) {
                if (cursor.getCount() != 0 )  {//데이터가 있으면

                    if(cursor.moveToFirst()){
                        do{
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

    public ArrayList<String> selectMsPlayer_MIDI()
    {
        SQLiteDatabase db = null; ArrayList<String> countryList = new ArrayList<String>();
        Cursor cursor = null; String strCntryCode = "";
        MySQLiteOpenHelper helper;
        try
        {
            String query = QueryManager.getInstance().strMsPlayer_MIDI();
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                helper = new MySQLiteOpenHelper(_context, "TJSongData.db");
            else
                helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/TJSongData.db");
            db = helper.getReadableDatabase();
            cursor = db.rawQuery(query,null);
            if (cursor != null) if (cursor.getCount() != 0 )
            {//데이터가 있으면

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
    public ArrayList<ListSongData_MIDI> selectSongInfoCcm_MIDI(String listString , String listGubun ,String listOption ) {

        SQLiteDatabase db = null; ArrayList<ListSongData_MIDI> arSongData = new ArrayList<ListSongData_MIDI>();
        Cursor cursor = null; ListSongData_MIDI song = null;
        MySQLiteOpenHelper helper;

        try{
            String query = QueryManager.getInstance().strCcmList_MIDI(listString, listGubun , listOption);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                helper = new MySQLiteOpenHelper(_context, "TJSongData.db");
            else
                helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/TJSongData.db");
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



    public ArrayList<SongLoveTitleData> selectLoveSongTitle_MIDI() {
        SQLiteDatabase db = null;
        ArrayList<SongLoveTitleData> homearraylist = new ArrayList<SongLoveTitleData>();
        Cursor cursor = null;
        SongLoveTitleData loveTitle = null;
        MySQLiteOpenHelper helper;
        try {
            String query = QueryManager.getInstance().strLoveSongTitle_MIDI();
            if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                helper = new MySQLiteOpenHelper(_context, "BAN_MyFavoriteSong.db");
            else
                helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/BAN_MyFavoriteSong.db");
            db = helper.getReadableDatabase();
            cursor = db.rawQuery(query, null);
            if (cursor != null) {
                if (cursor.getCount() != 0) {
                    // 커서를 가장 앞으로 이동
                    if (cursor.moveToFirst()) {
                        do {
                            String title = cursor.getString(1) + "(" + cursor.getString(2) + ")";
                            loveTitle = new SongLoveTitleData(cursor.getString(0), title);

                            homearraylist.add(loveTitle);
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
        return homearraylist;
    }

    // 하나의 리스트 제목 받아오기
    public SongLoveTitleData selectLoveSongTitleChange_MIDI(String listNo)
    {
        SongLoveTitleData loveChangeResult = null;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        MySQLiteOpenHelper helper;
        try
        {
            if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                helper = new MySQLiteOpenHelper(_context, "BAN_MyFavoriteSong.db");
            else
                helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/BAN_MyFavoriteSong.db");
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

    public ArrayList<ListLoveData_MIDI> selectLoveSong_MIDI(String loveNo , int like)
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
                helper = new MySQLiteOpenHelper(_context, "BAN_MyFavoriteSong.db");
            else
                helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/BAN_MyFavoriteSong.db");
            db = helper.getReadableDatabase();

            cursor = db.rawQuery(query,null);
            if (cursor != null) {
                if (cursor.getCount() != 0 )  {//데이터가 있으면

                    if(cursor.moveToFirst()){
                        do{
                            // 쿼리문에 맞게 column data type 에 맞게 가져옴
                            loveData = new ListLoveData_MIDI(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                                    cursor.getString(4), cursor.getString(5), cursor.getString(6) , cursor.getString(7));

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

    private ListLoveData_MIDI selectSongGubun_MIDI(ListLoveData_MIDI loveSong)
    {
        SQLiteDatabase db = null;

        Cursor cursor = null;

        MySQLiteOpenHelper helper;

        try
        {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                helper = new MySQLiteOpenHelper(_context, "TJSongData.db");
            else
                helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/TJSongData.db");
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

    public ArrayList<SongLoveTitleData> selectLoveSongTitle_ARMR()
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
                helper = new MySQLiteOpenHelper(_context, "BAN_MyFavoriteSong.db");
            else
                helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/BAN_MyFavoriteSong.db");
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

    public SongLoveTitleData selectLoveSongTitleChange_ARMR(String listNo)
    {
        SongLoveTitleData loveChangeResult = null;

        SQLiteDatabase db = null;
        Cursor cursor = null;
        MySQLiteOpenHelper helper;

        try
        {
            if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                helper = new MySQLiteOpenHelper(_context, "BAN_MyFavoriteSong.db");
            else
                helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/BAN_MyFavoriteSong.db");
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

    public ArrayList<ListLoveData_ARMR> selectLoveSong_ARMR(String ListNo, int ListOption)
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
                helper = new MySQLiteOpenHelper(_context, "BAN_MyFavoriteSong.db");
            else
                helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/BAN_MyFavoriteSong.db");
            db = helper.getReadableDatabase();

            cursor = db.rawQuery(query,null);
            if (cursor != null) {
                if (cursor.getCount() != 0 )  {//데이터가 있으면
                    if(cursor.moveToFirst()){
                        do{
                            // 쿼리문에 맞게 column data type 에 맞게 가져옴
                            loveData = new ListLoveData_ARMR(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                                    cursor.getString(4), cursor.getString(5));
                            loveData = selectSongInfo_ARMR(cursor.getString(1), loveData);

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

    public ListLoveData_ARMR selectSongInfo_ARMR(String query, ListLoveData_ARMR leveSong)
    {
        SQLiteDatabase db = null;
        Cursor cursor = null;

        MySQLiteOpenHelper helper;

        try
        {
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
                            String playtype = cursor.getString(2);
                            String insttype = cursor.getString(3);
                            String titleKor = cursor.getString(4);
                            String singer = cursor.getString(5);
                            String Cntrycode = cursor.getString(6);

                            leveSong.set_playtype(playtype);
                            leveSong.set_insttype(insttype);
                            leveSong.setSongtitle_kor(titleKor);
                            leveSong.setSinger_kor(singer);
                            leveSong.set_contrycode(Cntrycode);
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
        return leveSong;

    }


    public String selectTitleInfo(int songListNo, int receiptNo)
    {
        SQLiteDatabase db = null;
        String result = "";
        Cursor cursor = null;

        MySQLiteOpenHelper helper;

        try
        {
            if(songListNo == 1)
            {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                    helper = new MySQLiteOpenHelper(_context, "BAN_TJSaxData.db");
                else
                    helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/BAN_TJSaxData.db");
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
                helper = new MySQLiteOpenHelper(_context, "TJSongData.db");
            else
                helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/TJSongData.db");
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

    public boolean updateLoveSongTitle(ResMyFavoriteName Response) {
        SQLiteDatabase db = null;
        MySQLiteOpenHelper helper;
        String strQuery = "";

        String strTBListName = "";
        String strTBSong = "";

        boolean result = false;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
            helper = new MySQLiteOpenHelper(_context, "BAN_MyFavoriteSong.db");
        else
            helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/BAN_MyFavoriteSong.db");
        db = helper.getWritableDatabase();

        db.beginTransaction();

        if(Response == null){
            db.endTransaction();
            if(db != null)
                db.close();
            return false;
        }

        try {

            if(Response.get_mode() == 2) {
                strTBListName = "KaraokeFavoriteList";
                strTBSong = "KaraokeFavoriteSong";
            }else if(Response.get_mode() == 1) {
                strTBListName = "SaxophoneFavoriteList";
                strTBSong = "SaxophoneFavoriteSong";
            }

            if(Response.get_mngType() == 0 ){ //삭제
                strQuery = "DELETE FROM " + strTBListName + " WHERE ListNo" + " = " + Response.get_listNo();
                db.execSQL(strQuery);

                strQuery = "DELETE FROM " + strTBSong + " WHERE ListNo" + " = " + Response.get_listNo();
                db.execSQL(strQuery);
            }else if(Response.get_mngType() == 1) { //추가

                // 리스트명은 바인딩으로 전달
                strQuery = "INSERT INTO " + strTBListName + " select " + Response.get_listNo() + ", ? ";
                db.execSQL(strQuery, new Object[]{ String.valueOf(Response.get_listName()) });
            }else if(Response.get_mngType() == 2){ //수정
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

    public boolean updateLoveSong(ResMyFavoriteSongInfo Response) {
        SQLiteDatabase db = null;
        MySQLiteOpenHelper helper;
        String strQuery = "";

        boolean result = false;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
            helper = new MySQLiteOpenHelper(_context, "BAN_MyFavoriteSong.db");
        else
            helper = new MySQLiteOpenHelper(_context, FilePathConst.DATABASE_PATH + "/BAN_MyFavoriteSong.db");
        db = helper.getWritableDatabase();

        db.beginTransaction();

        if(Response == null){
            db.endTransaction();
            if(db != null)
                db.close();
            return false;
        }
        try {

            if (Response.get_mode() == 2) {

                MyFavoriteSongInfoMIDI midiMyFavoriteInfo = (MyFavoriteSongInfoMIDI)Response.get_myFavoriteInfo();

                if( Response.get_mngType() == 0 ) {
                    strQuery = "DELETE FROM "+"KaraokeFavoriteSong"+" WHERE id" + " = " + midiMyFavoriteInfo.get_idx();
                    db.execSQL(strQuery);
                }else if( Response.get_mngType() == 1 ) {

                    // 문자열 값은 바인딩으로 전달
                    strQuery = "INSERT INTO "+"KaraokeFavoriteSong"+"(id, songno, title, singer, listno, UserFirstScoreType, UserKeyString, UserTempo) values ";
                    strQuery += "(" + midiMyFavoriteInfo.get_idx() + ", ?, ?, ?, " + Response.get_list_no() + ", " ;
                    strQuery += midiMyFavoriteInfo.get_userFirstScoreType() + ", ?, ?) ";
                    db.execSQL(strQuery, new Object[]{
                            String.valueOf(midiMyFavoriteInfo.get_songNo()),
                            String.valueOf(midiMyFavoriteInfo.get_title()),
                            String.valueOf(midiMyFavoriteInfo.get_singer()),
                            String.valueOf(midiMyFavoriteInfo.get_userKeyString()),
                            String.valueOf(midiMyFavoriteInfo.get_userTemp()) });
                } else if( Response.get_mngType() == 2 ) {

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
            } else if (Response.get_mode() == 1) {
                MyFavoriteSongInfo ArmrMyFavoriteInfo = Response.get_myFavoriteInfo();

                if( Response.get_mngType() == 0 ) {
                    strQuery = "DELETE FROM "+"SaxophoneFavoriteSong"+" WHERE id" + " = " + ArmrMyFavoriteInfo.get_idx();
                    db.execSQL(strQuery);
                }else if( Response.get_mngType() == 1 ) {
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

}
