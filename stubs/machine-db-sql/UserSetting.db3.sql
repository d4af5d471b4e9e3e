-- stand-in data (not the maker's file): M20 machine's per-song user settings, sent to the app
-- over 3200/3250 and stored there as BANM20_UserSetting.db3 (attached as user_db by SQLiteHandler).
CREATE TABLE User_Song_Setting(
  SongNo              TEXT,
  CountryCode         TEXT,
  User_Gender         TEXT,
  User_Key            TEXT,
  User_Tempo          TEXT,
  UserManKey          TEXT,
  UserManTempo        TEXT,
  UserWomanKey        TEXT,
  UserWomanTempo      TEXT,
  UserMultiGenderFalg TEXT,
  isNewData           TEXT
);

-- user MP3 songs matched to catalogue songs (TJ_SongNo); empty unless the user added some
CREATE TABLE user_mp3_matching(
  SongNo      TEXT,
  TJ_SongNo   TEXT,
  CountryCode TEXT
);

INSERT INTO User_Song_Setting(SongNo, CountryCode, User_Gender, User_Key, User_Tempo, UserManKey, UserManTempo, UserWomanKey, UserWomanTempo, UserMultiGenderFalg, isNewData)
  VALUES('1002', '0', '0', '2', '1', '2', '1', '-3', '0', '0', '0');
INSERT INTO User_Song_Setting(SongNo, CountryCode, User_Gender, User_Key, User_Tempo, UserManKey, UserManTempo, UserWomanKey, UserWomanTempo, UserMultiGenderFalg, isNewData)
  VALUES('2001', '1', '0', '-1', '0', '-1', '0', '3', '0', '0', '1');
