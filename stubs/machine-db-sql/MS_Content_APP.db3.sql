-- stand-in data (not the maker's file): M10 machine's MS content list, sent over 3200 and stored in
-- the app as BAN_MS_Content_APP.db3. getMsDBSongNo reads every docid; updateMsSongData then shows
-- those 1002/1003 songs in TJSongData.db.
CREATE TABLE TB_SongSearch_Kor(
  docid INTEGER PRIMARY KEY,
  Title TEXT
);

CREATE TABLE TB_SongSearch_POPJPOP(
  docid INTEGER PRIMARY KEY,
  Title TEXT
);
INSERT INTO TB_SongSearch_Kor(docid, Title)
  VALUES(1501, '사랑의 미로');
INSERT INTO TB_SongSearch_Kor(docid, Title)
  VALUES(1502, '찔레꽃');
INSERT INTO TB_SongSearch_POPJPOP(docid, Title)
  VALUES(2501, 'Besame Mucho');
