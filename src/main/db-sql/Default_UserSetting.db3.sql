-- Default_UserSetting.db3 : M20 per-song user settings used until the machine sends its own
-- UserSetting.db3 (app asset db/Default_UserSetting.db3). SQLiteHandler attaches it as user_db.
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
