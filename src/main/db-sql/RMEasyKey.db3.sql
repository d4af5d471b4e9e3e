-- RMEasyKey.db3 : easy keys per song (app asset db/RMEasyKey.db3; the app also fetches a newer one
-- from the file server). Looked up by SongNo (strQuery_EasyKey).
CREATE TABLE RMEasyKey(
  FileSongNo   TEXT,
  SongNo       TEXT,
  EasyMankey   TEXT,
  EasyWomankey TEXT
);
INSERT INTO RMEasyKey(FileSongNo, SongNo, EasyMankey, EasyWomankey)
  VALUES('1001', '1001', '-2', '3');
INSERT INTO RMEasyKey(FileSongNo, SongNo, EasyMankey, EasyWomankey)
  VALUES('1002', '1002', '-1', '2');
INSERT INTO RMEasyKey(FileSongNo, SongNo, EasyMankey, EasyWomankey)
  VALUES('1004', '1004', '-3', '0');
INSERT INTO RMEasyKey(FileSongNo, SongNo, EasyMankey, EasyWomankey)
  VALUES('2001', '2001', '-2', '2');
INSERT INTO RMEasyKey(FileSongNo, SongNo, EasyMankey, EasyWomankey)
  VALUES('3001', '3001', '-1', '1');
