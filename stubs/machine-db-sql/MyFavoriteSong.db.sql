-- stand-in data (not the maker's file): M20 machine's favourites, sent over 3200/3250 and stored in
-- the app as BANM20_MyFavoriteSong.db; kept in step by 4600 (songs, by ListNo + SortOrder) and 4601 (folders).
-- Its schema differs from M10's MyFavoriteSong.db (m10_MyFavoriteSong.db.sql).
CREATE TABLE FavoriteList(
  ListNo    INTEGER,
  ListName  TEXT,
  ShowYn    TEXT,
  SortOrder INTEGER
);

-- one row per favourite (the machine's 4600 record plus the song's titles and keys from the song database)
CREATE TABLE FavoriteSong(
  id                 INTEGER PRIMARY KEY AUTOINCREMENT,
  ListNo             INTEGER,
  SortOrder          INTEGER,
  SongNo             TEXT,
  TJSongNo           TEXT,
  CountryCode        TEXT,
  PlayOption         TEXT,
  UserGender         TEXT,
  UserKey            TEXT,
  UserKeyString      TEXT,
  UserTempo          TEXT,
  UserOctave         TEXT,
  UserFirstScoreType TEXT,
  UserSecondOctave   TEXT,
  UserThirdOctave    TEXT,
  Title_Index        TEXT,
  RegDate            TEXT,
  StaffNo            TEXT,
  MidiNo             TEXT,
  DisTitle           TEXT,
  DisTitle_Kor       TEXT,
  DisSinger          TEXT,
  DisSinger_Kor      TEXT,
  Title              TEXT,
  Title_c            TEXT,
  Title_Kor          TEXT,
  Title_c_Kor        TEXT,
  Title_Trim         TEXT,
  Title_c_Trim       TEXT,
  Singer             TEXT,
  Singer_c           TEXT,
  Singer_Kor         TEXT,
  Singer_c_Kor       TEXT,
  Singer_Trim        TEXT,
  Singer_c_Trim      TEXT,
  Player             TEXT,
  Player_c           TEXT,
  PlayType           TEXT,
  SongType           TEXT,
  Gender             TEXT,
  ManKey             TEXT,
  WomanKey           TEXT,
  SongKey            TEXT,
  ABKey              TEXT,
  Tempo              TEXT
);

INSERT INTO FavoriteList(ListNo, ListName, ShowYn, SortOrder)
  VALUES(1, '즐겨찾기', 'Y', 1);
INSERT INTO FavoriteList(ListNo, ListName, ShowYn, SortOrder)
  VALUES(2, '팝송', 'Y', 2);
INSERT INTO FavoriteList(ListNo, ListName, ShowYn, SortOrder)
  VALUES(3, '지운 폴더', 'N', 3);
INSERT INTO FavoriteSong(ListNo, SortOrder, SongNo, TJSongNo, CountryCode, PlayOption, UserGender, UserKey, UserKeyString, UserTempo, UserOctave, UserFirstScoreType, UserSecondOctave, UserThirdOctave, Title_Index, RegDate, StaffNo, MidiNo, DisTitle, DisTitle_Kor, DisSinger, DisSinger_Kor, Title, Title_c, Title_Kor, Title_c_Kor, Title_Trim, Title_c_Trim, Singer, Singer_c, Singer_Kor, Singer_c_Kor, Singer_Trim, Singer_c_Trim, Player, Player_c, PlayType, SongType, Gender, ManKey, WomanKey, SongKey, ABKey, Tempo)
  VALUES(1, 1, '1001', '1001', '0', '0', '0', '0', '', '0', '0', '0', '0', '0', '', '2024-01-01 10:00:00', '0', '1', '사랑했지만', '', '김광석', '', '사랑했지만', 'ㅅㄹㅎㅈㅁ', '', '', '사랑했지만', 'ㅅㄹㅎㅈㅁ', '김광석', 'ㄱㄱㅅ', '', '', '김광석', 'ㄱㄱㅅ', '', '', '0001', '1', '0', '-5', '0', 'C', 'C', '0');
INSERT INTO FavoriteSong(ListNo, SortOrder, SongNo, TJSongNo, CountryCode, PlayOption, UserGender, UserKey, UserKeyString, UserTempo, UserOctave, UserFirstScoreType, UserSecondOctave, UserThirdOctave, Title_Index, RegDate, StaffNo, MidiNo, DisTitle, DisTitle_Kor, DisSinger, DisSinger_Kor, Title, Title_c, Title_Kor, Title_c_Kor, Title_Trim, Title_c_Trim, Singer, Singer_c, Singer_Kor, Singer_c_Kor, Singer_Trim, Singer_c_Trim, Player, Player_c, PlayType, SongType, Gender, ManKey, WomanKey, SongKey, ABKey, Tempo)
  VALUES(1, 2, '1004', '1004', '0', '0', '1', '-2', '-2', '1', '0', '0', '0', '0', '', '2024-01-02 10:00:00', '0', '0', '좋은 날', '', '아이유', '', '좋은 날', 'ㅈㅇ ㄴ', '', '', '좋은날', 'ㅈㅇㄴ', '아이유', 'ㅇㅇㅇ', '', '', '아이유', 'ㅇㅇㅇ', '', '', '0003', '1', '1', '0', '+5', 'Eb', 'Eb', '0');
INSERT INTO FavoriteSong(ListNo, SortOrder, SongNo, TJSongNo, CountryCode, PlayOption, UserGender, UserKey, UserKeyString, UserTempo, UserOctave, UserFirstScoreType, UserSecondOctave, UserThirdOctave, Title_Index, RegDate, StaffNo, MidiNo, DisTitle, DisTitle_Kor, DisSinger, DisSinger_Kor, Title, Title_c, Title_Kor, Title_c_Kor, Title_Trim, Title_c_Trim, Singer, Singer_c, Singer_Kor, Singer_c_Kor, Singer_Trim, Singer_c_Trim, Player, Player_c, PlayType, SongType, Gender, ManKey, WomanKey, SongKey, ABKey, Tempo)
  VALUES(1, 3, '1006', '1006', '0', '14', '2', '0', '', '0', '1', '2', '0', '0', '', '2024-01-03 10:00:00', '0', '0', '아리랑(경기)', '', '민요', '', '아리랑', 'ㅇㄹㄹ', '', '', '아리랑', 'ㅇㄹㄹ', '민요', 'ㅁㅇ', '', '', '민요', 'ㅁㅇ', '한소리', 'ㅎㅅㄹ', '0001', '1', '2', '0', '+5', 'G', 'G', '0');
INSERT INTO FavoriteSong(ListNo, SortOrder, SongNo, TJSongNo, CountryCode, PlayOption, UserGender, UserKey, UserKeyString, UserTempo, UserOctave, UserFirstScoreType, UserSecondOctave, UserThirdOctave, Title_Index, RegDate, StaffNo, MidiNo, DisTitle, DisTitle_Kor, DisSinger, DisSinger_Kor, Title, Title_c, Title_Kor, Title_c_Kor, Title_Trim, Title_c_Trim, Singer, Singer_c, Singer_Kor, Singer_c_Kor, Singer_Trim, Singer_c_Trim, Player, Player_c, PlayType, SongType, Gender, ManKey, WomanKey, SongKey, ABKey, Tempo)
  VALUES(2, 1, '2001', '2001', '1', '0', '0', '0', '', '0', '0', '0', '0', '0', '', '2024-01-01 10:00:00', '0', '1', 'Yesterday', '예스터데이', 'The Beatles', '비틀즈', 'Yesterday', 'yesterday', '예스터데이', 'ㅇㅅㅌㄷㅇ', 'Yesterday', 'yesterday', 'The Beatles', 'the beatles', '비틀즈', 'ㅂㅌㅈ', 'TheBeatles', 'thebeatles', '', '', '0001', '1', '0', '-5', '0', 'F', 'F', '0');
INSERT INTO FavoriteSong(ListNo, SortOrder, SongNo, TJSongNo, CountryCode, PlayOption, UserGender, UserKey, UserKeyString, UserTempo, UserOctave, UserFirstScoreType, UserSecondOctave, UserThirdOctave, Title_Index, RegDate, StaffNo, MidiNo, DisTitle, DisTitle_Kor, DisSinger, DisSinger_Kor, Title, Title_c, Title_Kor, Title_c_Kor, Title_Trim, Title_c_Trim, Singer, Singer_c, Singer_Kor, Singer_c_Kor, Singer_Trim, Singer_c_Trim, Player, Player_c, PlayType, SongType, Gender, ManKey, WomanKey, SongKey, ABKey, Tempo)
  VALUES(2, 2, '3001', '3001', '3', '0', '0', '0', '', '0', '0', '0', '0', '0', '', '2024-01-02 10:00:00', '0', '0', 'Lemon', '레몬', '米津玄師', '요네즈 켄시', 'Lemon', 'lemon', '레몬', 'ㄹㅁ', 'Lemon', 'lemon', '米津玄師', '米津玄師', '요네즈 켄시', 'ㅇㄴㅈ ㅋㅅ', '米津玄師', '米津玄師', '', '', '0001', '1', '0', '-5', '0', 'B', 'B', '0');
